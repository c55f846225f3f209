/*
 * Forwards info-level messages to Android's Log under the given tag.
 */
package com.sytadex.go.launcherex.theme.classic;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
