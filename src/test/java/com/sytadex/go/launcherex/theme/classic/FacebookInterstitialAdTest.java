/*
 * Checks that FacebookInterstitialAd forwards the load, show and close events to its IOnAdListener
 * and passes itself as the ad. Every callback goes through record, which fails the test if the
 * reported ad is not mAd and then logs the event name. load() builds a real activity with
 * Robolectric, starts the load and idles the main looper so the posted answer arrives.
 */
package com.sytadex.go.launcherex.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookInterstitialAdTest {

	private final List<String> mEvents = new ArrayList<String>();

	private FacebookInterstitialAd mAd;

	private void load() {
		mAd = new FacebookInterstitialAd(Robolectric.buildActivity(Activity.class).setup().get());
		mAd.setListener(new FacebookInterstitialAdBase.IOnAdListener() {
			@Override
			public void onAdLoaded(FacebookInterstitialAdBase ad) {
				record("loaded", ad);
			}

			@Override
			public void onAdFailed(FacebookInterstitialAdBase ad) {
				record("failed", ad);
			}

			@Override
			public void onAdShow(FacebookInterstitialAdBase ad) {
				record("shown", ad);
			}

			@Override
			public void onAdClosed(FacebookInterstitialAdBase ad) {
				record("closed", ad);
			}
		});
		mAd.loadAd();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void record(String event, FacebookInterstitialAdBase ad) {
		// The check is identity, not equality, because AdCoreController calls showAd on the ad it
		// is handed, so the wrapper must report itself.
		assertTrue(ad == mAd);
		mEvents.add(event);
	}

	@Test
	public void loadsShowsAndClosesReportingItself() {
		load();
		assertEquals("[loaded]", mEvents.toString());
		assertTrue(mAd.isAdLoaded());
		mAd.showAd();
		shadowOf(Looper.getMainLooper()).idle();
		// Display and close arrive together in one looper pass, and isAdLoaded turns false once
		// the ad has been shown.
		assertEquals("[loaded, shown, closed]", mEvents.toString());
		assertFalse(mAd.isAdLoaded());
	}

	@Test
	public void anErrorIsReportedAsFailed() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		load();
		assertEquals("[failed]", mEvents.toString());
		assertFalse(mAd.isAdLoaded());
	}
}
