/*
 * After normal measuring, adjusts two children's heights. The parent of similar_theme_item2 gets
 * the height of one item in a three-column row: the image scaled to a third of the width, plus its
 * caption. When the native ad container is shown, its cover gets the full width scaled by the
 * static cover ratio, but never less than the measured height. Each height is written only when it
 * changes, because requestLayout triggers another measure.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrilia.nextlauncher.theme.constellation.R;

/**
 * 推荐的主题视图
 */
public class RecommendedForYouView extends FrameLayout {

	/**
	 * FacebookNativeAd图片宽度
	 */
	static int sFBNativeAdCoverWidth = 1;
	/**
	 * FacebookNativeAd图片高度
	 */
	static int sFBNativeAdCoverHeight = 1;

	public RecommendedForYouView(Context context) {
		super(context);
	}

	public RecommendedForYouView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendedForYouView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final View item = findViewById(R.id.similar_theme_item2);

		if (item != null) {

			// Both margins come off the parent's measured width before the row is split into three
			// columns.
			int l = ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).leftMargin;
			int r = ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).rightMargin;
			View p = (View) item.getParent();
			int pw = p.getMeasuredWidth();

			ImageView image = (ImageView) item
					.findViewById(R.id.similar_theme_item_image);
			View text = item.findViewById(R.id.similar_theme_item_text);

			// The cast needs the image to hold a BitmapDrawable; a null drawable skips the resize.
			BitmapDrawable d = (BitmapDrawable) image.getDrawable();
			if (d != null) {
				int w = pw - l - r;
				w /= 3; // 计算一行放3个item的宽度
				// Keeps the image aspect ratio with integer math: for a 1080-pixel parent with 30
				// and 30 margins, w = 340; a 400x300 image then gives 300*340/400 = 255, plus a
				// 40-pixel caption makes 295.
				int h = d.getIntrinsicHeight() * w / d.getIntrinsicWidth();
				h += text.getMeasuredHeight();

				// Writing only a changed height stops the requestLayout from causing endless
				// re-measuring.
				if (p.getLayoutParams().height != h) {
					p.getLayoutParams().height = h;
					p.requestLayout();
				}
			}
		}

		final View adView = findViewById(R.id.facebook_native_ad_container);
		// The result is used without a null check, so the layout must contain this container.
		if (adView.getVisibility() != View.GONE) {
			int w = MeasureSpec.getSize(widthMeasureSpec);
			int h = MeasureSpec.getSize(heightMeasureSpec);

			// 广告图片控件
			View adCover = adView.findViewById(R.id.nativeAdMedia);
			// Uses the preset cover instead whenever the media view is not visible.
			if (adCover.getVisibility() != View.VISIBLE) {
				adCover = adView.findViewById(R.id.presetCover);
			}

			// With the default 1:1 ratio and a width of 720, the cover is 720 high unless the
			// height spec is larger.
			h = Math.max((int) ((float) (sFBNativeAdCoverHeight * w) / sFBNativeAdCoverWidth), h);

			if (adCover.getLayoutParams().height != h) {
				adCover.getLayoutParams().height = h;
				adCover.requestLayout();
			}
		}
	}
}
