// Stand-in for the Aliyun short-video SDK's AliyunSnapVideoParam (the SDK is not here). The
// recorder stand-in records nothing, so the builder keeps none of the settings; the SDK's enum
// settings are plain ints (see LittleVideoParamConfig).
package com.aliyun.svideo.sdk.external.struct.snap;

/**
 * Each chained setter drops its value and build() returns a bare param, whereas the SDK's builder
 * carries the chosen recording settings into the param it builds.
 */
public class AliyunSnapVideoParam {

    public static class Builder {

        public Builder setResolutionMode(int resolutionMode) {
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            return this;
        }

        public Builder setRecordMode(int recordMode) {
            return this;
        }

        public Builder setBeautyLevel(int beautyLevel) {
            return this;
        }

        public Builder setBeautyStatus(boolean beautyStatus) {
            return this;
        }

        public Builder setCameraType(int cameraType) {
            return this;
        }

        public Builder setFlashType(int flashType) {
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            return this;
        }

        public Builder setVideoQuality(int videoQuality) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setVideoCodec(int videoCodec) {
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
