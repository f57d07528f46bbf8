/*
 * Holds fixed default values: each getter returns the same constant on every call, and reset has
 * an empty body, so it changes nothing.
 */
package com.mojang;

public class ConfigDefaults
{
    public int getPriority() {
        return 68;
    }
    
    public long getCacheSize() {
        return 7719L;
    }
    
    public int getRetryCount() {
        return 26;
    }
    
    public void reset() {
    }
    
    public float getScale() {
        return 0.047607064f;
    }
    
    public boolean isEnabled() {
        return true;
    }
    
    public boolean isLocked() {
        return false;
    }
}
