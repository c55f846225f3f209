/*
 * Base for a Facebook interstitial wrapper that reports load, failure, display and close to one
 * IOnAdListener, passing itself so the listener can act on that ad. The constructor stores the
 * activity before it calls configAd, so subclasses can use mActivity and getString inside
 * configAd. Subclass field initializers have not yet run at that point.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.content.Context;

/**
 * Facebook插屏广告的基类：保存Activity，构造时配置广告
 */
public abstract class FacebookInterstitialAdBase {

	protected Activity mActivity;

	protected IOnAdListener mListener;

	public FacebookInterstitialAdBase(Activity act) {
		mActivity = act;
		// 子类在这里创建广告并设置监听，之后才能loadAd
		configAd(act);
	}

	public String getString(int resId) {
		return mActivity.getString(resId);
	}

	public void setListener(IOnAdListener listener) {
		mListener = listener;
	}

	protected abstract void configAd(Context context);

	protected abstract String getAdId();

	public abstract void loadAd();

	public abstract boolean isAdLoaded();

	public abstract boolean isValid();

	public abstract void showAd();

	public abstract void destroy();

	public interface IOnAdListener {

		public void onAdLoaded(FacebookInterstitialAdBase ad);

		public void onAdFailed(FacebookInterstitialAdBase ad);

		public void onAdShow(FacebookInterstitialAdBase ad);

		public void onAdClosed(FacebookInterstitialAdBase ad);
	}
}
