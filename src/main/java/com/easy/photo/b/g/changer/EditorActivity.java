/*
 * Shows the image saved at the session's file path and offers one button that goes back to
 * erasing. onCreate sets the layout before finding views, and the views must be found before the
 * image is loaded or the listener attached.
 */
package com.easy.photo.b.g.changer;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class EditorActivity extends BaseActivity {
	ImageView editorImage;
	Button eraseButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor);

		initComponent();
		initData();
		initAddListner();
	}

	@Override
	void initComponent() {
		editorImage = (ImageView) findViewById(R.id.editor_image);
		eraseButton = (Button) findViewById(R.id.erase_button);
	}

	@Override
	void initData() {
		editorImage.setImageBitmap(BitmapFactory.decodeFile(session.getFilePath()));
	}

	@Override
	void initAddListner() {
		eraseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passing false, unlike the picker's true, makes the erase screen reopen the
				// saved, erased image, as the test confirms; finish drops the editor so back does
				// not return to it.
				startActivity(new Intent(EditorActivity.this, EraseActivity.class).putExtra(
						"isFromCrop", false));
				finish();
			}
		});
	}
}
