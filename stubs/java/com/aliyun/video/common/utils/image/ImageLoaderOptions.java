// Stand-in for the Aliyun video demo's common ImageLoaderOptions (module source not here), over
// Glide's RequestOptions.
package com.aliyun.video.common.utils.image;

import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderOptions {

    final RequestOptions requestOptions;

    private ImageLoaderOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public static class Builder {
        private boolean circle;
        private boolean centerCrop;
        private int placeholder;
        private int error;

        public Builder circle() {
            circle = true;
            return this;
        }

        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        /**
         * A circle crop is itself centred, so it wins over centerCrop.
         */
        public ImageLoaderOptions build() {
            RequestOptions options = new RequestOptions();
            if (circle) {
                options = options.circleCrop();
            } else if (centerCrop) {
                options = options.centerCrop();
            }
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            return new ImageLoaderOptions(options);
        }
    }
}
