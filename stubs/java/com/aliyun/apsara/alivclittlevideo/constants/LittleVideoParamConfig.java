// Stand-in for the Aliyun little-video demo module's LittleVideoParamConfig (module source not
// here). The SDK's enum settings are plain ints here; the recorder and editor stand-ins keep no
// settings, so the values are only placeholders.
package com.aliyun.apsara.alivclittlevideo.constants;

public class LittleVideoParamConfig {

    public static class Recorder {
        public static final int CAMERA_TYPE = 0;
        public static final int FLASH_TYPE = 0;
        public static final int VIDEO_QUALITY = 0;
        public static final int VIDEO_CODEC = 0;
    }

    public static class Crop {
        public static final int CROP_MODE = 0;
    }

    public static class Editor {
        public static final int VIDEO_QUALITY = 0;
        public static final int VIDEO_SCALE = 0;
    }
}
