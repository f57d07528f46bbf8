/* Stand-in for IronSource's IronSourceError (the ad service is not rebuilt). */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "IronSourceError: " + message;
    }
}
