package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.widget.TextView;

import com.elrilia.nextlauncher.theme.constellation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric and prints what its first screen shows. Not a test: the README's
 * start command runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * This is marked as a test so JUnit can run it. It asserts nothing, so it passes whenever
	 * start-up does not throw.
	 */
	@Test
	public void start() throws Exception {
		// This uses the same launch path as the activity tests, so it shows the screen that they
		// test.
		Activity activity = Launcher.start();
		ScrollLayout pages = (ScrollLayout) activity.findViewById(R.id.free_wallpaper_scroll_layout);
		System.out.println("Screen: " + activity.getTitle());
		System.out.println("Indicator: " + ((TextView) activity.findViewById(R.id.indicator)).getText());
		for (int id : ((FreeWallpapersActivity) activity).mWallpapers) {
			System.out.println("Page: " + activity.getResources().getResourceEntryName(id));
		}
		System.out.println("Pages laid out: " + pages.getChildCount() + " of " + pages.getWidth() + "x"
				+ pages.getHeight() + " px");
		System.out.println("Button: " + ((TextView) activity.findViewById(R.id.free_wallpapers_apply_btn)).getText());
	}
}
