/*
 * Returns one fixed label string on every call.
 */
package com.mojang;

public class LabelProvider
{
    public String getLabel() {
        return "j1Mn";
    }
}
