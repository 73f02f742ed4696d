/*
 * The paint is set up once as a white 4 px outline and then reused. drawFaces clears the whole
 * canvas, then maps each face box from frame to canvas coordinates.
 */
package com.bh.hnfaceidentification.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.weltarix.data.ImageStruct;

import java.util.List;

/**
 * Draws the found face boxes over the camera preview, scaled from the frame to the canvas and
 * mirrored for the front camera. No faces (null) just clears the overlay.
 */
public class DrawFaceRectUtil {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean isReverse;

	public DrawFaceRectUtil() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);
	}

	public void setUpPaintColor(int color) {
		paint.setColor(color);
	}

	public void setIsReverse(boolean reverse) {
		isReverse = reverse;
	}

	public void drawFaces(Canvas canvas, List<ImageStruct.ImageResult.FaceRect> faces, int imgWidth, int imgHeight) {
		// The canvas is cleared before the checks so old boxes vanish even when there are no faces
		// or no frame size.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (faces == null || imgWidth <= 0 || imgHeight <= 0) {
			return;
		}
		// Example: a 640x480 frame on a 1280x960 canvas gives sx = sy = 2, so a box from x 100 to
		// 200 lands at 200 to 400.
		float sx = (float) canvas.getWidth() / imgWidth;
		float sy = (float) canvas.getHeight() / imgHeight;
		for (ImageStruct.ImageResult.FaceRect face : faces) {
			float left = face.mRect_left * sx;
			float right = face.mRect_right * sx;
			if (isReverse) {
				// Only x is mirrored: on a 1280-wide canvas 200..400 becomes 880..1080, with the
				// edges swapped so left stays smaller.
				float l = canvas.getWidth() - right;
				right = canvas.getWidth() - left;
				left = l;
			}
			canvas.drawRect(new RectF(left, face.mRect_top * sy, right, face.mRect_bottom * sy), paint);
		}
	}
}
