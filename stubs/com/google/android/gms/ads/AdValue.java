/* Stand-in for Google Mobile Ads' AdValue (the ad service is not rebuilt): what a shown ad earned. */
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return "USD";
    }
}
