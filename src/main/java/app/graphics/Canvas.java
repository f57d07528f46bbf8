/*
 * Returns fixed canvas values, and since open and unlock have empty bodies, isLocked always
 * returns false.
 */
package app.graphics;

public class Canvas {
    public int getWidth() { return 48; }
    public void open() {}
    public boolean isLocked() { return false; }
    public void unlock() {}
    public long getDuration() { return 44701L; }
}
