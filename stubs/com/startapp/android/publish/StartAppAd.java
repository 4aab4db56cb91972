/*
 * Stand-in for the StartApp ad SDK: an ad service is not rebuilt here and no ad network
 * can be reached, so every load reports to its listener that no ad was received, and
 * nothing is ever shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	private static final String NO_NETWORK = "no ad network: StartApp ads are a stand-in in this build";

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String devId, String appId) {
	}

	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(new Ad(NO_NETWORK));
	}

	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(new Ad(NO_NETWORK));
	}
}
