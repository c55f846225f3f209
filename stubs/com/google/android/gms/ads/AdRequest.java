/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves here: only the members this app
 * calls. The stand-in serves no real ads, so a test device changes nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
