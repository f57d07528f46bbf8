/* Stand-in for IronSource's AdInfo (the ad service is not rebuilt). */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
