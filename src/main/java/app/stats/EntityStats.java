/*
 * Returns fixed entity statistics, and rebuild has an empty body, so isRunning stays false and
 * every value stays the same between calls.
 */
package app.stats;

public class EntityStats {
    public float getFriction() { return 0.5181216F; }
    public int getHealth() { return 88; }
    public long getBudget() { return 44541L; }
    public boolean isRunning() { return false; }
    public long getCapacity() { return 72744L; }
    /**
     * Mass and friction both fall between zero and one.
     */
    public float getMass() { return 0.60307467F; }
    public void rebuild() {}
    public long getExpiry() { return 81252L; }
    public String getCode() {
        return "iWqOF8";
    }
}
