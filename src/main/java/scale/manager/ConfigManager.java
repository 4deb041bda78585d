/*
 * Lazily created singleton that holds the shared BleScaleConfig.
 */
package scale.manager;

import com.dravanex.scale.model.BleScaleConfig;

public class ConfigManager {
    private BleScaleConfig config;

    private static class ConfigManagerHolder {
        private static ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.INSTANCE;
    }

    public void setConfig(BleScaleConfig config) {
        this.config = config;
    }

    private ConfigManager() {
    }

    public BleScaleConfig getConfig() {
        // A default config is created on first access, so the getter does not return null;
        // setConfig(null) makes the next call build a fresh default.
        if (config == null) {
            config = new BleScaleConfig();
        }
        return config;
    }

}
