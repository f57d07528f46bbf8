/* Stand-in for the AdMob mediation adapter (the ad service is not rebuilt): only names the network of a request's extras. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
