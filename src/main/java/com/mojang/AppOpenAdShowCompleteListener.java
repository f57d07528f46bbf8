/*
 * Completion listener that showAdIfAvailable passes in; its onShowAdComplete does nothing when a
 * show attempt ends.
 */
package com.mojang;

class AppOpenAdShowCompleteListener implements  OpenAdsView.OnShowAdCompleteListener{
	final OpenAdsView.AppOpenAdManager manager;

	AppOpenAdShowCompleteListener(OpenAdsView.AppOpenAdManager appOpenAdManager) {
		this.manager = appOpenAdManager;
	}

	@Override  public void onShowAdComplete() {

	}
}
