/*
 * Runs one interstitial ad in front of a caller's action and tells the caller exactly once when
 * the ad is over. showAd tries the Facebook ad first, and a failed Facebook load switches to a
 * fresh AdmobAdControl. The close of either ad, or an Admob failure, ends in finish. The pending
 * IShowAdFinished also serves as the flag that the flow is still running. The progress indicator
 * is shown and dismissed only when the activity is a FreeWallpapersActivity.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;

/**
 * 广告总控：先展示Facebook插屏广告，失败时改用Admob，广告结束后回调一次
 */
public class AdCoreController implements FacebookInterstitialAdBase.IOnAdListener,
		AdmobAdControl.IOnAdCallback {

	private Activity mActivity;

	private FacebookInterstitialAd mFacebookAd;

	private AdmobAdControl mAdmobAdControl;

	private IShowAdFinished mShowAdFinished;

	public AdCoreController(Activity activity) {
		mActivity = activity;
	}

	public void showAd(IShowAdFinished showAdFinished) {
		mShowAdFinished = showAdFinished;
		if (mActivity instanceof FreeWallpapersActivity) {
			((FreeWallpapersActivity) mActivity).showProgress();
		}
		mFacebookAd = new FacebookInterstitialAd(mActivity);
		if (mFacebookAd.isValid()) {
			mFacebookAd.setListener(this);
			mFacebookAd.loadAd();
		} else {
			showAdmobAd();
		}
	}

	/**
	 * 每次新建AdmobAdControl，因为构造时才开始加载
	 */
	private void showAdmobAd() {
		mAdmobAdControl = new AdmobAdControl(mActivity);
		mAdmobAdControl.setAdCallbackListener(this);
		// If the Admob ad has not loaded yet, nothing is shown here; onAdLoaded shows it once the
		// load reports back.
		if (mAdmobAdControl.hasAd()) {
			mAdmobAdControl.showInterstitialAd();
		}
	}

	/**
	 * 广告关闭或全部失败时收起进度条，只回调一次
	 */
	private void finish() {
		if (mShowAdFinished == null) {
			return;
		}
		if (mActivity instanceof FreeWallpapersActivity) {
			((FreeWallpapersActivity) mActivity).dismissProgress();
		}
		mFacebookAd.destroy();
		// Clearing the field before the call makes any later close or failure return at the null
		// check instead of calling back again.
		IShowAdFinished showAdFinished = mShowAdFinished;
		mShowAdFinished = null;
		showAdFinished.showAdFinished();
	}

	@Override
	public void onAdLoaded(FacebookInterstitialAdBase ad) {
		ad.showAd();
	}

	@Override
	public void onAdFailed(FacebookInterstitialAdBase ad) {
		showAdmobAd();
	}

	@Override
	public void onAdShow(FacebookInterstitialAdBase ad) {
	}

	@Override
	public void onAdClosed(FacebookInterstitialAdBase ad) {
		finish();
	}

	@Override
	public void onAdLoaded(Object ad) {
		// Once the flow has finished, the ad that loads again after a close is not shown.
		if (mShowAdFinished != null) {
			mAdmobAdControl.showInterstitialAd();
		}
	}

	@Override
	public void onAdFailed() {
		finish();
	}

	@Override
	public void onAdClosed() {
		finish();
	}

	public interface IShowAdFinished {

		public void showAdFinished();
	}
}
