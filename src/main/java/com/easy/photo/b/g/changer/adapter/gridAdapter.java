/*
 * Adapter for the offer grid: each entry is a map, and each cell is an ImageView filled by
 * downloading the URL under img_promo on an AsyncTask. Cells are cached by position, so
 * convertView is never reused and each position's image is fetched at most once per adapter.
 */
package com.easy.photo.b.g.changer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class gridAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> offers;
	HashMap<Integer, ImageView> cells = new HashMap<Integer, ImageView>();

	public gridAdapter(Context context, ArrayList<HashMap<String, String>> offers) {
		this.context = context;
		this.offers = offers;
	}

	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// GridView asks for a cell more than once; each is made and loaded once.
		if (cells.containsKey(position))
			return cells.get(position);
		// The cell is cached before its download starts, so a repeated call for that position
		// returns the same view even while it is still loading.
		final ImageView image = new ImageView(context);
		cells.put(position, image);
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... url) {
				try {
					InputStream in = new URL(url[0]).openStream();
					Bitmap promo = BitmapFactory.decodeStream(in);
					in.close();
					return promo;
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure null reaches onPostExecute, which leaves the cell blank.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap promo) {
				image.setImageBitmap(promo);
			}
		}.execute(offers.get(position).get("img_promo"));
		return image;
	}
}
