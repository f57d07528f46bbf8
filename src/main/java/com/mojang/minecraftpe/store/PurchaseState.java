/*
 * Reports no purchase: isPurchased always returns false, and restorePurchases has an empty body.
 */
package com.mojang.minecraftpe.store;

public class PurchaseState
{
public void restorePurchases() {
    }
    
    public boolean isPurchased() {
        return false;
    }
}
