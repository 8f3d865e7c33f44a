#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar (argument 1, default target), puts their
# classes on the class paths and makes the R classes and the resources apk with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
for kind in main test; do
    dest=$t/classes; [ $kind = test ] && dest=$t/test-classes
    mkdir -p "$dest"
    for aar in $t/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        d=${aar%.aar}
        if [ ! -d "$d" ]; then
            unzip -qo "$aar" -d "$d"
            for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
            done
        fi
    done
done
# AMap's map jar carries the assets that its markers need.
mkdir -p $t/assets
map=$(find ~/.m2/repository/com/amap/api/3dmap -name '*.jar' | head -n 1)
[ -n "$map" ] && unzip -qo "$map" 'assets/*' -d $t/map 2>/dev/null && cp -r $t/map/assets/. $t/assets/
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
res=()
pkgs=android.com.codbking:com.aliyun.apsara.alivclittlevideo
for d in $t/aar/main/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs:$p"
done
mkdir -p $t/generated-sources/r
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A $t/assets \
    --custom-package com.draratra.app --extra-packages "$pkgs" \
    -m -J $t/generated-sources/r -F $t/resources.ap_
