/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves here: the error that a
 * failed load reports.
 */
package com.facebook.ads;

public class AdError {

	public static final AdError NETWORK_ERROR = new AdError();

	private AdError() {
	}
}
