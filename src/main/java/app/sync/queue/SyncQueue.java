/*
 * Reports a fixed delay and count with enabled always true, and close and refresh change nothing.
 */
package app.sync.queue;

public class SyncQueue {
    public void close() {}
    public boolean isEnabled() { return true; }
    public void refresh() {}
    public long getDelay() { return 50213L; }
    public int getCount() { return 57; }
}
