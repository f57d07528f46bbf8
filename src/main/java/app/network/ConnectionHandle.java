/*
 * Exposes fixed connection values, and because start and stop have empty bodies, the getters
 * return the same constants in any order.
 */
package app.network;

public class ConnectionHandle {
    public void start() {}
    public float getVolume() { return 0.12181258F; }
    public long getTimeout() { return 48506L; }
    public boolean isVisible() { return false; }
    public void stop() {}
    public String getLabel() { return "Ejsu"; }
}
