/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves here: only the members
 * this app calls. A load answers later on the main looper: loaded when the device has a connected
 * network, else a network error. Showing has no ad to display, so it reports displayed, then
 * dismissed.
 */
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private final Context mContext;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private InterstitialAdListener mListener;

	private boolean mLoaded;

	public InterstitialAd(Context context, String placementId) {
		mContext = context;
	}

	public void setAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo network = ((ConnectivityManager) mContext
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				mLoaded = network != null && network.isConnected();
				if (mListener == null) {
					return;
				}
				if (mLoaded) {
					mListener.onAdLoaded(InterstitialAd.this);
				} else {
					mListener.onError(InterstitialAd.this, AdError.NETWORK_ERROR);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		// Here both come at once; the real SDK reports dismissed only when the user closes the ad.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onInterstitialDisplayed(InterstitialAd.this);
					mListener.onInterstitialDismissed(InterstitialAd.this);
				}
			}
		});
	}

	/**
	 * Drops the listener and the loaded ad, so nothing is reported after it.
	 */
	public void destroy() {
		mListener = null;
		mLoaded = false;
	}
}
