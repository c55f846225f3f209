package com.sytadex.go.launcherex.theme.classic;

/**
 * 分页切换的监听
 */
public interface OnPagerChangedListener {

	/**
	 * 停在新的一页，pos从0开始
	 */
	public void onPagerSelected(int pos);

	/**
	 * 页面移动中，scrollX为当前的横向滚动距离
	 */
	public void onPagerScrolled(int pos, int scrollX);
}
