/* Stand-in for IronSource's InitializationListener (the ad service is not rebuilt). */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
