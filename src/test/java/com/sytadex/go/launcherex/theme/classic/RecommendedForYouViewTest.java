/*
 * Checks the sizes that the recommended_for_you layout assigns to its theme row and its cover
 * views when measured 720 px wide with free height. The row's expected height is the image height
 * worked out below plus the item's text height. At most one of presetCover and nativeAdMedia takes
 * the 720 px square height. By default it is the preset cover, and once the media view is visible
 * it is the media view. Neither takes it when the ad container is gone.
 */
package com.sytadex.go.launcherex.theme.classic;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.elrilia.nextlauncher.theme.constellation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendedForYouViewTest {

	private View mView;

	@Before
	public void inflate() {
		mView = LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.recommended_for_you, null);
	}

	/** Measures and lays the view out 720 px wide, as the README's example does. */
	private void measure() {
		mView.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
	}

	private int heightOf(int id) {
		// This reads the height stored in the layout params, not the measured size, so the checks
		// see what the layout code assigned.
		return mView.findViewById(id).getLayoutParams().height;
	}

	@Test
	public void sizesTheRowOfThemesAndThePresetCover() {
		measure();
		View row = (View) mView.findViewById(R.id.similar_theme_item2).getParent();
		int text = mView.findViewById(R.id.similar_theme_item2).findViewById(R.id.similar_theme_item_text)
				.getMeasuredHeight();
		// Item 2's margins are 10 and 10, so the image is (720 - 20) / 3 = 233 wide; the
		// 40 by 30 placeholder is then 30 * 233 / 40 = 174 high.
		assertEquals(174 + text, row.getLayoutParams().height);
		assertEquals(720, heightOf(R.id.presetCover));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, heightOf(R.id.nativeAdMedia));
	}

	@Test
	public void aVisibleMediaViewIsTheCoverSized() {
		mView.findViewById(R.id.nativeAdMedia).setVisibility(View.VISIBLE);
		measure();
		// Making the media view visible before measuring moves the square height from the preset
		// cover to the media view.
		assertEquals(720, heightOf(R.id.nativeAdMedia));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, heightOf(R.id.presetCover));
	}

	@Test
	public void aGoneContainerLeavesTheCoversAlone() {
		mView.findViewById(R.id.facebook_native_ad_container).setVisibility(View.GONE);
		measure();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, heightOf(R.id.presetCover));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, heightOf(R.id.nativeAdMedia));
	}
}
