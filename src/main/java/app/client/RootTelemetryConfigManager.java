/*
 * Process-wide holder for the current RootTelemetryConfiguration, created lazily under the class
 * lock. updateConfig keeps only newer versions and falls back to an all-default configuration for
 * null. getConfig returns null until the first update.
 */
package app.client;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigManager {
    public static final RootTelemetryConfiguration defaultConfig;
    public static RootTelemetryConfigManager instance;
    public RootTelemetryConfiguration config;

    static {
        defaultConfig = new RootTelemetryConfiguration(0, false, false, 0, 0);
    }

    public static synchronized RootTelemetryConfigManager getInstance() {
        if (RootTelemetryConfigManager.instance == null) {
            RootTelemetryConfigManager.instance = new RootTelemetryConfigManager();
        }
        return RootTelemetryConfigManager.instance;
    }

    public RootTelemetryConfiguration getConfig() {
        return this.config;
    }

    public final synchronized void updateConfig(RootTelemetryConfiguration newConfig) {
        if(newConfig == null) {
            this.config = RootTelemetryConfigManager.defaultConfig;
        } else if(this.config == null || this.config.getVersion() < newConfig.getVersion()) {
            this.config = newConfig;
        }
    }
}
