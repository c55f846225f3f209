/*
 * Wraps one interstitial ad. The constructor creates it with the unit id from resources and
 * requests an ad at once. The class is its own ad listener, so load, failure and close events
 * update a flag and are passed on to one optional IOnAdCallback. showInterstitialAd and hasAd
 * report success only while the SDK says an ad is loaded.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elrilia.nextlauncher.theme.constellation.R;

/**
 * Admob广告控制类
 */
public class AdmobAdControl extends AdListener {
	
	public final static String US = "us";

	/**
	 * Cached instance created by the first getInstance call and returned by every later one.
	 */
	private static AdmobAdControl sAdmobAdControl;
	
	/**
	 * 插屏广告对象
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Set true when an ad loads or is shown, and false when it closes or fails to load.
	 */
	private boolean mIsShowinitInterstitialAd;

	private View mView;

	private Context mApplicationContext;

	private IOnAdCallback mAdCallback;


	/**
	 * Creates the instance from this context only on the first call; later calls ignore their
	 * argument and return the cached object.
	 */
	public AdmobAdControl getInstance(Context context) {
		if(sAdmobAdControl == null) {
			sAdmobAdControl = new AdmobAdControl(context);
		}
		return sAdmobAdControl;
	}
	
	public AdmobAdControl(Context context) {
		// Only the application context is kept, so the ad object holds no reference to the passed
		// Activity.
		mApplicationContext = context.getApplicationContext();
		initInterstitialAd();
	}

	private void initInterstitialAd() {
		// The null check means the ad object and unit id are set once, while every call still
		// issues a fresh load request.
		if (mInterstitialAd == null) {
			mInterstitialAd = new InterstitialAd(mApplicationContext);
			mInterstitialAd.setAdUnitId(mApplicationContext
					.getString(R.string.admob_id));
		}
		requestNewInterstitial();
	}

	private void loadInterstitialAd() {
		mInterstitialAd.setAdListener(this);
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	private void requestNewInterstitial() {
		mInterstitialAd.setAdListener(this);
		// Marks the emulator as a test device, so runs on an emulator receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Returns false without requesting a new ad when nothing is loaded, so the caller must handle
	 * the no-ad case itself.
	 */
	public boolean showInterstitialAd() {
		boolean result = false;
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			mIsShowinitInterstitialAd = true;
			result = true;
			LogUtil.i("lky", "AdmobAdControl showInterstitialAd is not null");
		} else {
			LogUtil.i("lky", "AdmobAdControl showInterstitialAd is null");
		}
		return result;
	}

	@Override
	public void onAdClosed() {
		// A new ad is requested after each close, so a later show has one loaded.
		mIsShowinitInterstitialAd = false;
		requestNewInterstitial();
		if (mAdCallback != null) {
			mAdCallback.onAdClosed();
		}
	}


	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Rechecks isLoaded before setting the flag, then hands the InterstitialAd itself to the
		// callback as its Object argument.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mIsShowinitInterstitialAd = true;
			if (mAdCallback != null) {
				mAdCallback.onAdLoaded(mInterstitialAd);
			}
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Only the flag and callback change here; this method issues no new request.
		mIsShowinitInterstitialAd = false;
		if (mAdCallback != null) {
			mAdCallback.onAdFailed();
		}
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}
	
	@Override 
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
	}
	
	public boolean hasAd() {
		if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			return true;
		} 
		return false;
	}

	/**
	 * Holds one listener; a later call replaces it, and null stops forwarding.
	 */
	public void setAdCallbackListener(IOnAdCallback cb) {
		mAdCallback = cb;
	}

	public interface IOnAdCallback {

		/**
		 * admob监听广告控件关闭
		 */
		public void onAdClosed();

		/**
		 * admob监听广告控件加载失败
		 */
		public void onAdFailed();

		/**
		 * admob监听广告控件加载成功
		 */
		public void onAdLoaded(Object ad);

	}

}
