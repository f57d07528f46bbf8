/*
 * Supplies constant prefix, suffix, size and flag values; clearState and flush are empty, so the
 * getters never change.
 */
package com.mojang;

public class SettingsDefaults
{
public String getSuffix() {
        return "Ija";
    }
    
    public int getPaddingSize() {
        return 36;
    }
    
    public int getMaxItems() {
        return 41;
    }
    
    public boolean isDebug() {
        return false;
    }
    
    public String getPrefix() {
        return "PQ2";
    }
public void clearState() {
    }
    
    public void flush() {
    }
}
