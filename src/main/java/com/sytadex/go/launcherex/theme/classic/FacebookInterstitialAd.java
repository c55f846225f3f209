/*
 * Facebook interstitial built on FacebookInterstitialAdBase. configAd creates the SDK ad with the
 * id from getAdId and maps its events onto the base class's mListener: error to failed, loaded,
 * displayed to shown, dismissed to closed, each passing this wrapper. loadAd, isAdLoaded, showAd
 * and destroy delegate to that ad, so configAd must have run first.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.elrilia.nextlauncher.theme.constellation.R;

public class FacebookInterstitialAd extends FacebookInterstitialAdBase {

	private InterstitialAd mAd;

	FacebookInterstitialAd(Activity act) {
		super(act);
	}

	@Override
	protected void configAd(Context context) {
		mAd = new InterstitialAd(context, getAdId());
		mAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				// mListener is checked on every event, so a listener set after configAd still
				// receives later events.
				if (mListener != null) {
					mListener.onAdFailed(FacebookInterstitialAd.this);
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				if (mListener != null) {
					mListener.onAdLoaded(FacebookInterstitialAd.this);
				}
			}

			// Clicks are not forwarded to mListener.
			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				if (mListener != null) {
					mListener.onAdShow(FacebookInterstitialAd.this);
				}
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				if (mListener != null) {
					mListener.onAdClosed(FacebookInterstitialAd.this);
				}
			}
		});
	}

	@Override
	protected String getAdId() {
		return getString(R.string.facebook_id);
	}

	@Override
	public void loadAd() {
		mAd.loadAd();
	}

	@Override
	public boolean isAdLoaded() {
		return mAd.isAdLoaded();
	}

	@Override
	public boolean isValid() {
		// The ad counts as usable only on Gingerbread (API 9) or newer.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	@Override
	public void showAd() {
		mAd.show();
	}

	@Override
	public void destroy() {
		mAd.destroy();
	}
}
