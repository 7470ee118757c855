/* Stand-in for the scratch view library, which no registry serves: shows a bitmap, erased by touch. */
package com.winsontan520;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WScratchView extends View {
	private final Paint eraser = new Paint();
	private Bitmap bitmap;
	private float lastX, lastY;

	public WScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		eraser.setStyle(Paint.Style.STROKE);
		eraser.setStrokeCap(Paint.Cap.ROUND);
		eraser.setStrokeWidth(30);
	}

	public void setScratchBitmap(Bitmap b) {
		bitmap = b == null ? null : b.copy(Bitmap.Config.ARGB_8888, true);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null)
			return false;
		float x = event.getX() * bitmap.getWidth() / getWidth();
		float y = event.getY() * bitmap.getHeight() / getHeight();
		boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
		new Canvas(bitmap).drawLine(down ? x : lastX, down ? y : lastY, x, y, eraser);
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}
}
