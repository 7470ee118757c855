/*
 * Start screen: its button opens the gallery picker, and the picked image is decoded into the
 * session bitmap before the erase screen opens with isFromCrop true. Back does not close this
 * screen directly but opens the offer screen for a result. A RESULT_OK reply under EXIT_CODE then
 * finishes it, so leaving runs through the offer screen.
 */
package com.easy.photo.b.g.changer;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.easy.photo.b.g.changer.util.Constants;

import java.io.FileNotFoundException;

public class MainActivity extends BaseActivity {
	Button pickButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		addAppToOpen();

		initComponent();
		initData();
		initAddListner();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.GALLERY_CODE && resultCode == RESULT_OK) {
			try {
				// decodeStream gives null for content it can't decode, and that null is stored as
				// is; a missing file is only logged, and erase is not opened.
				session.setBitmap(BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData())));
				startActivity(new Intent(this, EraseActivity.class).putExtra("isFromCrop", true));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == Constants.EXIT_CODE && resultCode == RESULT_OK)
			finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivityForResult(new Intent(this, OfferActivity.class),
					Constants.EXIT_CODE);
			// Returning true consumes back, so the default finish never runs here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	void initComponent() {
		pickButton = (Button) findViewById(R.id.pick_button);
	}

	@Override
	void initData() {
	}

	@Override
	void initAddListner() {
		pickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
						Constants.GALLERY_CODE);
			}
		});
	}
}
