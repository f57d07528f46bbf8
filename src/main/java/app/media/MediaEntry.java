/*
 * Describes a media entry with a fixed size, index and key and an active flag that is always true.
 */
package app.media;

public class MediaEntry {
    public long getSize() { return 34160L; }
    public long getIndex() { return 64893L; }
    public String getKey() { return "RBVNiH"; }
    public boolean isActive() { return true; }
}
