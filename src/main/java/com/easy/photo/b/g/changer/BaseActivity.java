/*
 * Base for the app's screens: onCreate binds the application object as the Session and opens the
 * "mpref" preferences, which the ad and launch-count helpers below rely on, so subclasses must
 * call super.onCreate first.
 */
package com.easy.photo.b.g.changer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public abstract class BaseActivity extends Activity {

	Session session;
	SharedPreferences sharedpreferences;

	public void displayIntrestial() {
		if(session.ifAdsShow()){
			session.showIntrestial();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = (Session) getApplication();
		sharedpreferences = getSharedPreferences("mpref", MODE_PRIVATE);

	}

	public void showBanner() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The request marks the emulator as a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}

	public void addAppToOpen() {
		SharedPreferences.Editor edit = sharedpreferences.edit();
		// Adds one to the stored "launch" count, starting from 0 when the key is absent.
		edit.putInt("launch",
				sharedpreferences.getInt("launch", 0) + 1);
		edit.commit();
	}

	public boolean checkRateUs() {
		int x = sharedpreferences.getInt("launch", 0);
		// True once the count exceeds 3, e.g. from the fourth recorded launch on.
		if (x > 3) {
			return true;
		} else {
			return false;
		}
	}

	abstract void initComponent();

	abstract void initData();

	abstract void initAddListner();

}
