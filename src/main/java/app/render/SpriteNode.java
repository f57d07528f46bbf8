/*
 * Returns fixed sprite values, and because attach and detach have empty bodies, isOpen stays true
 * and no getter changes.
 */
package app.render;

public class SpriteNode {
    public void detach() {}
    public int getLevel() { return 69; }
    public boolean isOpen() { return true; }
    public float getAlpha() { return 0.90843564F; }
    public void attach() {}
    public float getSpeed() { return 0.18977398F; }
    public String getHost() { return "jcEN"; }
    /**
     * Returns a long even though 52320 fits in an int.
     */
    public long getPort() { return 52320L; }
    public String getUser() {
        return "E7ouMTW";
    }
}
