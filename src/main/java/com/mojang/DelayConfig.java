/*
 * Supplies a fixed delay in milliseconds; getDelayMillis returns the same constant every time.
 */
package com.mojang;

public class DelayConfig
{
    public long getDelayMillis() {
        return 68357L;
    }
}
