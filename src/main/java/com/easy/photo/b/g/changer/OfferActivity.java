/*
 * Shows a grid of promoted apps built from JSON returned by the offer API. initData acts only when
 * the device is connected: it reuses the JSON string cached in the session, or runs loaddata,
 * whose result is cached in the session and then parsed by setAdsList into OfferArray and a new
 * grid adapter. Tapping an item opens that app's store page. Back and the close image both finish
 * with a result bundle holding CAMERA_CODE under "param_result".
 */
package com.easy.photo.b.g.changer;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.easy.photo.b.g.changer.adapter.gridAdapter;
import com.easy.photo.b.g.changer.util.Constants;
import com.easy.photo.b.g.changer.util.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferActivity extends BaseActivity {

	GridView offerGrid;
	gridAdapter offerAdepter;
	ProgressDialog pDialog;
	ImageView imgClose;

	JSONParser ServerHandler;
	ArrayList<HashMap<String, String>> OfferArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offer_wall);

		ServerHandler = new JSONParser();

		// initComponent creates OfferArray and finds the grid, so it must come before initData,
		// which may fill them.
		initComponent();
		initData();
		initAddListner();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here so the caller gets the same result as from the close image.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle conData = new Bundle();
			conData.putInt("param_result", Constants.CAMERA_CODE);
			Intent intent = new Intent();
			intent.putExtras(conData);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void setAdsList(String result) {

		try {

			JSONObject jobj = new JSONObject(result);
			// With org.json, a boolean true in the JSON does not equal the string "true", so only
			// a string "true" status passes. Each entry becomes a map, and img_promo is prefixed
			// with the image base URL, e.g. "a.png" becomes app_web_image_url + "a.png".
			if (jobj.get("status").equals("true")) {
				JSONArray jsonarray = jobj.getJSONArray("data");
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jdata = jsonarray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("app_id", jdata.getString("app_id"));
					map.put("app_link", jdata.getString("app_link"));
					map.put("img_promo", Constants.app_web_image_url
							+ jdata.getString("img_promo"));

					// Entries are appended, so repeated calls add to the list rather than
					// replacing it.
					OfferArray.add(map);
				}
				offerAdepter = new gridAdapter(OfferActivity.this, OfferArray);
				offerGrid.setAdapter(offerAdepter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the POST request off the main thread and passes the response text to onPostExecute on
	 * the UI thread.
	 */
	public class loaddata extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> parameter = new ArrayList<NameValuePair>();
			JSONObject json = ServerHandler.makeHttpRequest(
					Constants.app_web_url, "POST", parameter);

			String data = json.toString();
			Log.i("data", "---------" + data);
			if (data == "")
				data = "";
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Caching before parsing lets later visits skip the network request.
			session.setJson(result);
			setAdsList(result);

		}
	}

	@Override
	void initComponent() {
		OfferArray = new ArrayList<HashMap<String, String>>();
		offerGrid = (GridView) findViewById(R.id.offerGrid);
		imgClose=(ImageView)findViewById(R.id.imgClose);
	}

	@Override
	void initAddListner() {
		offerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// app_link is used as the package id in the store URI.
				String applink = OfferArray.get(position).get("app_link");
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + applink)));
				} catch (ActivityNotFoundException anfe) {
					// Used when no app handles the market: scheme, opening the same listing on the
					// web store.
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ applink)));
				}
			}
		});

		imgClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle conData = new Bundle();
				conData.putInt("param_result", Constants.CAMERA_CODE);
				Intent intent = new Intent();
				intent.putExtras(conData);
				setResult(RESULT_OK, intent);
				finish();
				
				
			}
		});
		
	}

	@Override
	void initData() {
		if (session.isConnectingToInternet()) {
			// An empty cached string means nothing has been fetched yet.
			if (session.getJson().equals(""))
				new loaddata().execute();
			else
				setAdsList(session.getJson());

		}
	}

}
