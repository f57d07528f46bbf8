/* Stand-in for IronSource's ImpressionDataListener (the ad service is not rebuilt). */
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
