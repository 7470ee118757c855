/*
 * Lets the user erase parts of an image in a scratch view, then hands the result to the editor.
 * The image comes from the session bitmap when the isFromCrop extra is true, otherwise from the
 * file whose path is stored under "file_path" in the "pref" preferences. The reset button renders
 * the view to a PNG on external storage, writes that path back to "pref" and to the session, and
 * starts EditorActivity with isBackgroundSet false before finishing.
 */
package com.easy.photo.b.g.changer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.easy.photo.b.g.changer.util.Constants;
import com.winsontan520.WScratchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class EraseActivity extends BaseActivity {
	private WScratchView scratchView;
	Button resetButton;
	File file;
	String mImagename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erase);
		session = (Session) getApplication();

		// initComponent must run before initData, which writes into the scratch view it finds.
		initComponent();
		initData();
		initAddListner();
		displayIntrestial();
		showBanner();
	}

	/**
	 * Scales by separate width and height factors; note that newHeight comes before newWidth. For
	 * a 1000x500 bitmap with (250, 500), both factors are 0.5, giving a 500x250 result.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Log.i("scalewidth", scaleWidth + "");
		Log.i("scaleheight", scaleHeight + "");
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;

	}

	private File captureImage() {
		Calendar cal = Calendar.getInstance();

		// Draws the scratch view, as it currently looks, into an ARGB bitmap the size of the view
		// so it can be saved as a PNG.
		Bitmap b = Bitmap.createBitmap(scratchView.getWidth(),
				scratchView.getHeight(), Bitmap.Config.ARGB_8888);
		b = ThumbnailUtils.extractThumbnail(b, scratchView.getWidth(),
				scratchView.getHeight());
		Canvas c = new Canvas(b);
		scratchView.draw(c);

		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath() + "/"
				+ Constants.TEMP_DIR + "/");
		dir.mkdirs();
		// The name is fixed, so each capture overwrites the previous temporary image.
		mImagename = Constants.TEMP_IMG + ".png";
		file = new File(dir, mImagename);

		try (OutputStream fos = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	void initComponent() {
		scratchView = (WScratchView) findViewById(R.id.scratch_view);
		resetButton = (Button) findViewById(R.id.reset_button);
	}

	@Override
	void initAddListner() {
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				captureImage();
				getApplicationContext().getSharedPreferences("pref", MODE_PRIVATE);
				SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences(
						"pref", MODE_PRIVATE).edit();
				// The saved path is what initData decodes the next time this screen opens without
				// isFromCrop.
				edit.putString("file_path", file.getPath());
				edit.commit();

				Intent i = new Intent(EraseActivity.this, EditorActivity.class);
				session.setFilePath(file.getPath());
				i.putExtra("isBackgroundSet",false);
				startActivity(i);
				finish();
			}

		});

	}

	@Override
	void initData() {
		// True means the image is taken from the session; otherwise it is decoded from the last
		// path saved in "pref".
		boolean isFromCrop = getIntent().getExtras().getBoolean(
				"isFromCrop");
		if(isFromCrop)
			scratchView.setScratchBitmap(session.getBitmap());
		else
		{
			SharedPreferences mySharedPref = getApplicationContext()
					.getSharedPreferences("pref", MODE_PRIVATE);
			String picture = mySharedPref.getString("file_path", "");
			Bitmap mbitmap = BitmapFactory.decodeFile(picture);
			scratchView.setScratchBitmap(mbitmap);
		}
	}

}
