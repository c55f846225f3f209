/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves here: only the members this app
 * calls. A load answers later on the main looper: loaded when the device has a connected network,
 * else a network error. Showing has no ad to display, so it reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private static final int ERROR_CODE_NETWORK_ERROR = 2;

	private final Context mContext;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private String mAdUnitId;

	private AdListener mAdListener;

	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (mAdUnitId == null) {
			throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo network = ((ConnectivityManager) mContext
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				mLoaded = network != null && network.isConnected();
				if (mAdListener == null) {
					return;
				}
				if (mLoaded) {
					mAdListener.onAdLoaded();
				} else {
					mAdListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		// Here both come at once; the real SDK reports closed only when the user closes the ad.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdOpened();
					mAdListener.onAdClosed();
				}
			}
		});
	}
}
