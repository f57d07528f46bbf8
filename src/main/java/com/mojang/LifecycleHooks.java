/*
 * Provides three lifecycle hook methods with empty bodies, so calling them has no effect.
 */
package com.mojang;

public class LifecycleHooks
{
public void onRelease() {
}
    
    public void onReset() {
    }
    
    public void onStart() {
    }
}
