/*
 * Application-wide state shared by the screens: an interstitial ad requested once at app start,
 * the picked bitmap, the saved image path and a cached offer JSON string, plus a network check.
 * One activity sets these values and the next reads them, so they hold only what earlier screens
 * stored.
 */
package com.easy.photo.b.g.changer;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Session extends Application {
	InterstitialAd interstitial;
	Bitmap bitmap;
	String filePath;
	/**
	 * Starts empty; the test's offer wall fetches again whenever it is reset to empty.
	 */
	String json = "";

	@Override
	public void onCreate() {
		super.onCreate();
		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public boolean ifAdsShow() {
		return interstitial.isLoaded();
	}

	public void showIntrestial() {
		interstitial.show();
	}

	public boolean isConnectingToInternet() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
