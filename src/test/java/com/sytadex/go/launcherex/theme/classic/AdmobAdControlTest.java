/*
 * Checks the order of AdmobAdControl's callbacks under Robolectric. Construction starts a load
 * that answers on the main looper, so load() idles the looper before the test reads the events.
 * The first test shows that a shown ad reports closed and the control then loads again. The second
 * removes the active network, so the load reports failed and hasAd stays false.
 */
package com.sytadex.go.launcherex.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdControlTest {

	private final List<String> mEvents = new ArrayList<String>();

	private AdmobAdControl load() {
		AdmobAdControl control = new AdmobAdControl(RuntimeEnvironment.getApplication());
		control.setAdCallbackListener(new AdmobAdControl.IOnAdCallback() {
			@Override
			public void onAdClosed() {
				mEvents.add("closed");
			}

			@Override
			public void onAdFailed() {
				mEvents.add("failed");
			}

			@Override
			public void onAdLoaded(Object ad) {
				mEvents.add("loaded");
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return control;
	}

	@Test
	public void loadsReportsAndShowsAnInterstitial() {
		AdmobAdControl control = load();
		assertEquals("[loaded]", mEvents.toString());
		assertTrue(control.hasAd());
		assertTrue(control.showInterstitialAd());
		shadowOf(Looper.getMainLooper()).idle();
		// The second "loaded" is the reload after the close, which is why showInterstitialAd
		// succeeds again below.
		assertEquals("[loaded, closed, loaded]", mEvents.toString());
		assertTrue(control.showInterstitialAd());
	}

	@Test
	public void aFailedLoadIsReported() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the load reports a failure instead of loaded.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		AdmobAdControl control = load();
		assertEquals("[failed]", mEvents.toString());
		assertFalse(control.hasAd());
	}
}
