// Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), which no registry serves: see
// com.duanqu.qupai.sdk.android.QupaiService.
package com.duanqu.qupai.engine.session;

/**
 * The recorder's settings, made with the Builder.
 */
public class VideoSessionCreateInfo {

    private final int outputDurationLimit;
    private final int outputVideoBitrate;
    private final boolean hasImporter;
    private final String waterMarkPath;
    private final int waterMarkPosition;
    private final boolean hasEditorPage;

    private VideoSessionCreateInfo(Builder builder) {
        outputDurationLimit = builder.outputDurationLimit;
        outputVideoBitrate = builder.outputVideoBitrate;
        hasImporter = builder.hasImporter;
        waterMarkPath = builder.waterMarkPath;
        waterMarkPosition = builder.waterMarkPosition;
        hasEditorPage = builder.hasEditorPage;
    }

    public static class Builder {
        private int outputDurationLimit;
        private int outputVideoBitrate;
        private boolean hasImporter;
        private String waterMarkPath;
        private int waterMarkPosition;
        private boolean hasEditorPage;

        public Builder setOutputDurationLimit(int seconds) {
            outputDurationLimit = seconds;
            return this;
        }

        public Builder setOutputVideoBitrate(int bitrate) {
            outputVideoBitrate = bitrate;
            return this;
        }

        public Builder setHasImporter(boolean hasImporter) {
            this.hasImporter = hasImporter;
            return this;
        }

        public Builder setWaterMarkPath(String path) {
            waterMarkPath = path;
            return this;
        }

        public Builder setWaterMarkPosition(int position) {
            waterMarkPosition = position;
            return this;
        }

        public Builder setHasEditorPage(boolean hasEditorPage) {
            this.hasEditorPage = hasEditorPage;
            return this;
        }

        public VideoSessionCreateInfo build() {
            return new VideoSessionCreateInfo(this);
        }
    }
}
