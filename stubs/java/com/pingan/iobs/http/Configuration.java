// Stand-in for the IOBS object-storage SDK, which no registry serves: upload settings.
package com.pingan.iobs.http;

public class Configuration {
    public final Zone zone;
    public final FileRecorder recorder;

    private Configuration(Builder builder) {
        this.zone = builder.zone;
        this.recorder = builder.recorder;
    }

    public static class Builder {
        private Zone zone;
        private FileRecorder recorder;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder recorder(FileRecorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
