/* Stand-in for IronSource's ImpressionData (the ad service is not rebuilt): what one shown ad earned, and where. */
package com.ironsource.mediationsdk.impressionData;

/**
 * Holds only six fields, unlike IronSource's ImpressionData, which also reports the auction id,
 * precision and more.
 */
public class ImpressionData {
    private final String country, adNetwork, adUnit, instanceName, placement;
    private final Double revenue;

    public ImpressionData(String country, String adNetwork, String adUnit, String instanceName, String placement, Double revenue) {
        this.country = country;
        this.adNetwork = adNetwork;
        this.adUnit = adUnit;
        this.instanceName = instanceName;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getCountry() {
        return country;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getPlacement() {
        return placement;
    }

    public Double getRevenue() {
        return revenue;
    }
}
