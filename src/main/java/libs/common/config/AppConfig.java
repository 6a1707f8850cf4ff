/*
 * Immutable once built. The Builder's setters return the builder so calls can chain, and build
 * copies its three values into a new AppConfig. Anything never set keeps the Java default, so both
 * flags are false and the name is null.
 */
package libs.common.config;

/**
 * Settings an application hands to the library: debug mode, whether the Logger writes, and the
 * app name.
 */
public class AppConfig {

    private final boolean debugMode;
    private final boolean loggingEnabled;
    private final String appName;

    private AppConfig(Builder builder) {
        debugMode = builder.debugMode;
        loggingEnabled = builder.loggingEnabled;
        appName = builder.appName;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {

        /**
         * A fresh Builder turns logging off, so a config that never sets it leaves the Logger
         * silent.
         */
        private boolean debugMode;
        private boolean loggingEnabled;
        private String appName;

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
