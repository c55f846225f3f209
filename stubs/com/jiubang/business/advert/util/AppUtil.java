/*
 * Stand-in for AppUtil of the outside advert library, which no registry serves here. It holds only
 * the member this app calls, and asks the PackageManager for real.
 */
package com.jiubang.business.advert.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用相关的工具方法
 */
public class AppUtil {

	/**
	 * 桌面付费版的包名
	 */
	private static final String PRIME_LAUNCHER_PACKAGE = "com.sytadex.go.launcherex.prime";

	/**
	 * 是否安装了桌面付费版
	 */
	public static boolean getIsPrimeLauncher(Context context) {
		try {
			context.getPackageManager().getPackageInfo(PRIME_LAUNCHER_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
