/*
 * Returns fixed settings constants, and the three floats all lie between zero and one.
 */
package app.config.settings;

public class SettingsFlags {
    public boolean isDisabled() { return false; }
    public long getLimit() { return 99619L; }
    /**
     * Has an empty body, so every getter keeps returning the same value.
     */
    public void reset() {}
    public float getScale() { return 0.499233F; }
    public float getRatio() { return 0.39750516F; }
    public float getWeight() { return 0.5531543F; }
}
