// Stand-in for the Aliyun player SDK's AliPlayerFactory (the SDK is not here). No player exists,
// so only the version query is answered.
package com.aliyun.player;

public class AliPlayerFactory {

    public static String getSdkVersion() {
        // A fixed word in this stub; the SDK gives its version.
        return "stand-in";
    }
}
