/*
 * Shows bundled wallpapers as pages of a ScrollLayout with a "current/total" indicator, and sets
 * the current page as the system wallpaper. onCreate adds each image view and its resource id
 * together, so a page index also indexes mWallpapers. A theme wallpaper that hits OutOfMemoryError
 * is retried with its small version; a free wallpaper that fails is skipped. Outside the prime
 * launcher, applying first runs an ad through AdCoreController and applies the wallpaper when the
 * ad flow finishes.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrilia.nextlauncher.theme.constellation.R;
import com.jiubang.business.advert.util.AppUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 免费壁纸
 */
public class FreeWallpapersActivity extends Activity implements
		OnPagerChangedListener {
	private Activity mActivity;
	
	TextView mIndicator;
	ScrollLayout mLayout;
	List<Integer> mWallpapers;
	int[] mThemeWallpaperIds = {
		R.drawable.default_wallpaper
	};
	/**
	 * Fallback ids matched by index to mThemeWallpaperIds, so both arrays need the same length.
	 */
	int[] mThemeWallpaperSmallIds = {
		R.drawable.default_wallpaper_small
	};
	
	int[] mWallpaperIds = {
			R.drawable.free_wallpaper1, 
			R.drawable.free_wallpaper2, 
			R.drawable.free_wallpaper3 
		};
	boolean mIsPrimeLauncher;
	/**
	 * Number of free wallpapers that failed to load; reaching mWallpaperIds.length means none of
	 * them loaded.
	 */
	private int mOutMemoryCount = 0;
	private ProgressBar mAdmobLoadingProgress;

	public FreeWallpapersActivity() {
		mWallpapers = new ArrayList<Integer>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mActivity = this;
		mIsPrimeLauncher = AppUtil.getIsPrimeLauncher(this);
		setContentView(R.layout.free_wallpapers);
		mAdmobLoadingProgress = (ProgressBar) findViewById(R.id.ad_loading_progress);
		mIndicator = (TextView) findViewById(R.id.indicator);

		ScrollLayout layout = (ScrollLayout) findViewById(R.id.free_wallpaper_scroll_layout);
		mLayout = layout;
		// 主题自带的壁纸内存不足时改用小图
		int i = 0;
		// An id is added to mWallpapers only after its view is added, which keeps page position
		// and list position equal for applyWallpaper.
		for (i = 0; i < mThemeWallpaperIds.length; ++i) {
			ImageView image = new ImageView(this);
			try {
				image.setImageResource(mThemeWallpaperIds[i]);
				layout.addView(image);
				mWallpapers.add(mThemeWallpaperIds[i]);
			} catch (OutOfMemoryError error) {
				try {
					image.setImageResource(mThemeWallpaperSmallIds[i]);
					layout.addView(image);
					mWallpapers.add(mThemeWallpaperSmallIds[i]);
				} catch (OutOfMemoryError error2) {
					Toast.makeText(mActivity, "sorry,can not load wallpaper",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		for (i = 0; i < mWallpaperIds.length; ++i) {
			ImageView image = new ImageView(this);
			try {
				image.setImageResource(mWallpaperIds[i]);
				layout.addView(image);
				mWallpapers.add(mWallpaperIds[i]);
			} catch (OutOfMemoryError error) {
				++mOutMemoryCount;
			}
			// Checked inside the loop, but with three ids it can only be true on the third pass,
			// when all three failed.
			if (mOutMemoryCount == mWallpaperIds.length) {
				Toast.makeText(mActivity, "sorry,can not load wallpaper",
						Toast.LENGTH_SHORT).show();
			}
		}

		updateIndicator();
		layout.setOnPageChangedListener(this);
		View applyBtn = findViewById(R.id.free_wallpapers_apply_btn);
		applyBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Taps are ignored while the ad loading progress is visible, so a second ad or
				// apply cannot start.
				if(mAdmobLoadingProgress.getVisibility() == View.VISIBLE) {
					return;
				}
				if(mIsPrimeLauncher) {
					applyWallpaper();
				} else {
					new AdCoreController(mActivity).showAd(new AdCoreController.IShowAdFinished(){
						@Override
						public void showAdFinished() {
							// The wallpaper is applied only from the ad flow's finished callback.
							applyWallpaper();
						}
					});	
				}
			}
		});
	}

	void updateIndicator() {
		// getCurScreen is zero-based, so the first of four pages shows "1/4".
		int cur = mLayout.getCurScreen() + 1;
		int size = mLayout.getChildCount();

		mIndicator.setText(cur + "/" + size);
	}

	@Override
	public void onPagerSelected(int pos) {
		updateIndicator();
	}

	@Override
	public void onPagerScrolled(int pos, int scrollX) {
		
	}

	void applyWallpaper() {
		WallpaperManager manager = WallpaperManager.getInstance(this);
		int index = mLayout.getCurScreen();
		// Clamps the page into the list range; for example, page 5 with four stored ids picks
		// index 3.
		index = Math.max(0, Math.min(index, mWallpapers.size() - 1));
		
		String str = "";
		try {
			// On IOException from setResource, the toast reports failure instead of success.
			manager.setResource(mWallpapers.get(index));
			str = getResources().getString(R.string.free_wallpapers_apply_success_toast);
		} catch (IOException e) {
			e.printStackTrace();
			str = getResources().getString(R.string.free_wallpapers_apply_fail_toast);
		}
		
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 显示进度条
	 */
	public void showProgress() {
		// The null check covers calls made before onCreate has found the view.
		if(mAdmobLoadingProgress != null) {
			mAdmobLoadingProgress.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 不显示进度条
	 */
	public void dismissProgress() {
		// GONE also re-enables the apply button, which checks for VISIBLE.
		if(mAdmobLoadingProgress != null) {
			mAdmobLoadingProgress.setVisibility(View.GONE);
		}
	}
}
