// Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), which no registry serves: see
// com.duanqu.qupai.sdk.android.QupaiService.
package com.duanqu.qupai.engine.session;

/**
 * The recorder's settings, made with the Builder. The stand-in has no recorder to read them
 * (QupaiService only needs to know they were given), so the Builder keeps none of them.
 */
public class VideoSessionCreateInfo {

    private VideoSessionCreateInfo() {
    }

    public static class Builder {

        public Builder setOutputDurationLimit(int seconds) {
            return this;
        }

        public Builder setOutputVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setHasImporter(boolean hasImporter) {
            return this;
        }

        public Builder setWaterMarkPath(String path) {
            return this;
        }

        public Builder setWaterMarkPosition(int position) {
            return this;
        }

        public Builder setHasEditorPage(boolean hasEditorPage) {
            return this;
        }

        public VideoSessionCreateInfo build() {
            return new VideoSessionCreateInfo();
        }
    }
}
