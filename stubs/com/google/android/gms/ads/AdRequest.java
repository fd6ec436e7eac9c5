// Stand-in for the ads SDK's AdRequest, which no registry here serves: a plain request with
// nothing in it, built by its Builder. No ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
