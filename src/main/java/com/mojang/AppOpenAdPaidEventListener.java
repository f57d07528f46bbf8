/*
 * Forwards every paid event of an app-open ad to the view's logPaidEvent, tagged with the format
 * name app_open_ads.
 */
package com.mojang;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class AppOpenAdPaidEventListener implements OnPaidEventListener {
	final BaseView view;

	AppOpenAdPaidEventListener(BaseView view) {
		this.view = view;

	}

	@Override
	public void onPaidEvent(AdValue adValue) {
		view.logPaidEvent(adValue, "app_open_ads");
	}
}
