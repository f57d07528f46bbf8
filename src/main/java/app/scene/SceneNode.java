/*
 * Reports a fixed scene node that is visible, dirty and unselected, with constant size, offsets
 * and opacity, and dispose changes none of it.
 */
package app.scene;

public class SceneNode {
    public long getBase() { return 50446L; }
    public int getWidth() { return 79; }
    public boolean isVisible() { return true; }
    public boolean isSelected() { return false; }
    public long getOrigin() { return 7332L; }
    public void dispose() {}
    public float getOpacity() {
        return 0.46012163F;
    }
    public boolean isDirty() { return true; }
    /**
     * Returns a float, unlike getWidth, which returns an int.
     */
    public float getHeight() { return 0.64199066F; }
}
