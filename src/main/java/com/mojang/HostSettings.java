/*
 * Returns fixed host, key and colour-index values on every call.
 */
package com.mojang;

public class HostSettings
{
public int getColorIndex() {
        return 66;
    }
    
    public String getHostName() {
        return "BfNp";
    }
    
    public String getKeyName() {
        return "M_b9aDl";
    }
}
