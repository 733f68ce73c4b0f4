/*
 * The switch that lets presets be applied at all; on by default.
 */
package config;

public class FeatureFlags {
    public static final FeatureFlags shared = new FeatureFlags();
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
