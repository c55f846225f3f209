/*
 * Drives the free-wallpapers screen end to end under Robolectric: paging by synthetic touch drags,
 * the page indicator, and the apply button with the ad flow in front of it. start() opens the
 * activity that the package's launch intent names and casts it to FreeWallpapersActivity. Ad loads
 * answer on the main looper, so each test idles or steps the looper to let the ad flow finish. It
 * then checks the progress view, the resource wallpaper that was set and the toasts.
 */
package com.sytadex.go.launcherex.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrilia.nextlauncher.theme.constellation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeWallpapersActivityTest {

	private FreeWallpapersActivity mActivity;

	private ScrollLayout mPages;

	private void start() throws Exception {
		mActivity = (FreeWallpapersActivity) Launcher.start();
		mPages = (ScrollLayout) mActivity.findViewById(R.id.free_wallpaper_scroll_layout);
	}

	private String indicator() {
		return ((TextView) mActivity.findViewById(R.id.indicator)).getText().toString();
	}

	/** Drags a finger across the pages by dx pixels, in four steps over the given time. */
	private void drag(float dx, long millis) {
		long t = SystemClock.uptimeMillis();
		float x = dx < 0 ? mPages.getWidth() - 10 : 10;
		mPages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
		for (int i = 1; i <= 4; i++) {
			// Evenly spaced MOVE events give the velocity tracker a steady speed; on a 720 px view
			// a swipe moves 540 px in 100 ms, 5400 px/s, far past the 600 px/s fling limit.
			mPages.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 4,
					MotionEvent.ACTION_MOVE, x + dx * i / 4, 100, 0));
		}
		mPages.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x + dx, 100, 0));
	}

	private void swipeToNextPage() {
		drag(-mPages.getWidth() * 3 / 4, 100);
	}

	private View progress() {
		return mActivity.findViewById(R.id.ad_loading_progress);
	}

	private void apply() {
		mActivity.findViewById(R.id.free_wallpapers_apply_btn).performClick();
	}

	private boolean wallpaperIs(int id) {
		return WallpaperManager.getInstance(mActivity).hasResourceWallpaper(id);
	}

	@Test
	public void opensOnTheThemeWallpaperOfFourPages() throws Exception {
		start();
		assertEquals("1/4", indicator());
		assertEquals(4, mPages.getChildCount());
		assertEquals(R.drawable.default_wallpaper, (int) mActivity.mWallpapers.get(0));
		assertEquals(View.GONE, progress().getVisibility());
	}

	@Test
	public void swipeMovesBetweenPages() throws Exception {
		start();
		swipeToNextPage();
		assertEquals("2/4", indicator());
		drag(mPages.getWidth() * 3 / 4, 100);
		assertEquals("1/4", indicator());
	}

	@Test
	public void shortDragsSettleByDistanceUnlessFlung() throws Exception {
		start();
		// A third of a page over 2 seconds is too slow to fling and is less than half a page, so
		// (w/3 + w/2) / w rounds down to page one.
		drag(-mPages.getWidth() / 3, 2000);
		assertEquals("1/4", indicator());
		// A quarter page in 40 ms counts as a fling, so it turns the page even though less than
		// half of the next page was shown.
		drag(-mPages.getWidth() / 4, 40);
		assertEquals("2/4", indicator());
	}

	@Test
	public void lastPageDoesNotScrollPastItsEnd() throws Exception {
		start();
		for (int i = 0; i < 3; i++) {
			swipeToNextPage();
		}
		drag(-mPages.getWidth(), 100);
		assertEquals("4/4", indicator());
		// The full-width drag on the last page is clamped at (4 - 1) page widths of scroll, and
		// the fling's target of page 4 is clamped back to index 3.
		assertEquals(3 * mPages.getWidth(), mPages.getScrollX());
	}

	@Test
	public void paidEditionAppliesAtOnceWithoutAnAd() throws Exception {
		PackageInfo prime = new PackageInfo();
		prime.packageName = "com.sytadex.go.launcherex.prime";
		// Installing the prime package makes AppUtil.getIsPrimeLauncher's PackageManager lookup
		// succeed; with it present, apply sets the wallpaper without showing progress.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(prime);
		start();
		apply();
		assertTrue(wallpaperIs(R.drawable.default_wallpaper));
		assertEquals(mActivity.getString(R.string.free_wallpapers_apply_success_toast),
				ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, progress().getVisibility());
	}

	@Test
	public void appliesTheShownPageOnceTheAdIsOver() throws Exception {
		start();
		swipeToNextPage();
		swipeToNextPage();
		apply();
		// Right after the tap, the progress view shows and the wallpaper is not yet set; both
		// change only after the looper runs the ad load and close.
		assertEquals(View.VISIBLE, progress().getVisibility());
		assertFalse(wallpaperIs(R.drawable.free_wallpaper2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, progress().getVisibility());
		assertTrue(wallpaperIs(R.drawable.free_wallpaper2));
		assertEquals(mActivity.getString(R.string.free_wallpapers_apply_success_toast),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapsAreIgnoredWhileTheAdLoads() throws Exception {
		start();
		apply();
		apply();
		shadowOf(Looper.getMainLooper()).idle();
		// The second tap comes while the first ad is still loading; a single toast shows that it
		// started no second apply.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void offlineBothAdsFailAndTheWallpaperIsStillApplied() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		start();
		apply();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, progress().getVisibility());
		assertTrue(wallpaperIs(R.drawable.default_wallpaper));
	}

	@Test
	public void whenFacebookFailsOneAdmobAdIsShownBeforeApplying() throws Exception {
		final ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo online = network.getActiveNetworkInfo();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		start();
		looper.idle();
		// The network is removed only after the start-up tasks have run, so only work posted by
		// the tap sees the device offline.
		shadowOf(network).setActiveNetworkInfo(null);
		apply();
		// Facebook's load, posted by the tap, runs offline; AdMob's, posted after it fails, online.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				shadowOf(network).setActiveNetworkInfo(online);
			}
		});
		// A second ad shown after the first closes would keep the looper busy.
		for (int i = 0; i < 10 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
		// An idle looper within ten tasks means the flow stopped after one Admob ad, and the
		// single toast shows the wallpaper was applied once.
		assertTrue(looper.isIdle());
		assertTrue(wallpaperIs(R.drawable.default_wallpaper));
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
