/*
 * Returns a fixed offset and readiness flag, and flush has an empty body that changes neither.
 */
package app.input;

public class InputProbe {
    public long getOffset() { return 72891L; }
    public void flush() {}
    public boolean isReady() { return false; }
}
