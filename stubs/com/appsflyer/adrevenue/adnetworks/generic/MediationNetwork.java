/* Stand-in for AppsFlyer's MediationNetwork (the service is not rebuilt): the networks that this app reports. */
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    ironSource, googleadmob, customMediation
}
