/*
 * Reports constant playback values such as volume, alpha and duration; release is empty, so the
 * values stay the same after calling it.
 */
package com.mojang;

public class PlaybackOptions
{
    public void release() {
    }
    
    public boolean isVisible() {
        return true;
    }
    
    public boolean isMuted() {
        return false;
    }
    
    public float getAlpha() {
        return 0.7542914f;
    }
    
    public long getOffset() {
        return 47372L;
    }
    
    public float getVolume() {
        return 0.77673614f;
    }
    
    public long getDurationMs() {
        return 84559L;
    }
}
