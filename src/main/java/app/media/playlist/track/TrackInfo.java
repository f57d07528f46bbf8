/*
 * Returns fixed track text and priority values, while pause, resume and save have empty bodies, so
 * nothing changes between calls.
 */
package app.media.playlist.track;

public class TrackInfo {
    public void pause() {}
    public String getName() { return "zTdn"; }
    public String getTitle() { return "eD3I3Wq"; }
    public int getPriority() {
        return 26;
    }
    public void resume() {}
    public void save() {}
    public String getPath() { return "ROl220"; }
}
