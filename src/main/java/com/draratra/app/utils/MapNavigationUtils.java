/*
 * Launches route planning in one of three external map apps through each app's URI scheme, and
 * checks whether an app is installed by its package name. Destinations arrive as the AMap LatLng
 * type. startBaiduNavigation first converts them with convertCoordinate, while the other two
 * launchers use them unchanged. Each launcher catches exceptions from building or starting the
 * intent, such as no app handling the URI, and only prints them.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationUtils {
    public static boolean isBaiduMapInstalled(Context context){
        return isAppInstalled(context, "com.baidu.BaiduMap");
    }

    public static boolean isAmapInstalled(Context context){
        return isAppInstalled(context, "com.autonavi.minimap");
    }

    public static boolean isTencentMapInstalled(Context context){
        return isAppInstalled(context, "com.tencent.map");
    }

    /**
     * Scans the whole installed-package list on every call and looks for an exact package-name
     * match. A null list counts as nothing installed.
     */
    public static boolean isAppInstalled(Context context, String uri){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }

        return pName.contains(uri);//true表示已安装
    }

    public static void startAmapNavigation(Context context, LatLng target, final String placeName){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // The destination goes in as latitude and longitude plus placeName as the display
            // name, inserted into the URI as given.
            intent.setData(Uri.parse(
                    "amapuri://route/plan/?dlat="+target.latitude+"&dlon="+target.longitude
                            +"&dname="+placeName+"&dev=0&t=0"
            ));
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startBaiduNavigation(Context context, LatLng target, final String placeName){
        try {
            Intent intent = new Intent();

            LatLng baiduLatLng = MapNavigationUtils.convertCoordinate(target);
            // The destination is written as latlng:lat,lng|name:place using the converted
            // coordinates, with driving mode.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                            +baiduLatLng.latitude+","+baiduLatLng.longitude
                            +"|name:"+ placeName
                            +"&mode=driving"
            ));
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startTencentNavigation(Context context, LatLng target, final String placeName){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The origin parameters are left empty. The destination is named by placeName and
            // located by tocoord, latitude first.
            intent.setData(Uri.parse(
                    "qqmap://map/routeplan?type=drive&from=&fromcoord=&to="+placeName
                            +"&tocoord="+target.latitude+","+target.longitude
                            +"&policy=0&referer=appName"));
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 高德坐标转换为百度坐标
     * @param amapLatLng
     * @return
     */
    public static LatLng convertCoordinate(LatLng amapLatLng){
        // Maps the point to polar form with x as longitude and y as latitude. It nudges the radius
        // by a sine term and the angle by a cosine term, then shifts the result by 0.0065 in
        // longitude and 0.006 in latitude. BD_X_PI works out to about 52.36. For example, 0,0
        // gives z = 0 and theta = 0.000003, so the result is latitude 0.006 and longitude 0.0065.
        double BD_X_PI = Math.PI * 3000.0 / 180.0;
        double x = amapLatLng.longitude;
        double y = amapLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * BD_X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * BD_X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLon);
    }
}
