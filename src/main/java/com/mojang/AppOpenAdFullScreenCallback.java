package com.mojang;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * After an app-open ad is dismissed or fails to show, clears the manager's ad, signals completion
 * and requests the next ad.
 */
class AppOpenAdFullScreenCallback extends FullScreenContentCallback {
	final OpenAdsView.AppOpenAdManager manager;
	final BaseView view;
	final OpenAdsView.OnShowAdCompleteListener onShowAdCompleteListener;
	final Activity activity;

	AppOpenAdFullScreenCallback(OpenAdsView.AppOpenAdManager appOpenAdManager, BaseView view, OpenAdsView.OnShowAdCompleteListener onShowAdCompleteListener, Activity activity) {
		this.manager = appOpenAdManager;
		this.view = view;
		this.onShowAdCompleteListener = onShowAdCompleteListener;
		this.activity = activity;
	}

	@Override  public void onAdDismissedFullScreenContent() {
		// Called when fullscreen content is dismissed.
		// Make sure to set your reference to null so you don't
		// show it a second time.
		view.activity_context.runOnUiThread(() -> manager.mBackground.dismiss());
		// Must happen before loadOpenAd. Otherwise isAdAvailable still returns true and the load
		// returns early.
		manager.appOpenAd = null;
		onShowAdCompleteListener.onShowAdComplete();
		manager.loadOpenAd(activity);
		// Cleared only after the next load has been requested.
		manager.isShowingAd = false;
	}

	@Override  public void onAdFailedToShowFullScreenContent(AdError adError) {
		// Called when fullscreen content failed to show.
		// Make sure to set your reference to null so you don't
		// show it a second time.
		manager.appOpenAd = null;
		onShowAdCompleteListener.onShowAdComplete();
		manager.loadOpenAd(activity);
		manager.isShowingAd = false;
	}

	@Override public void onAdShowedFullScreenContent() {
		// Called when fullscreen content is shown.
	}
}
