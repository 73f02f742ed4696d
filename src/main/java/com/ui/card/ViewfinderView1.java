/*
 * Draws a camera overlay with a dimmed mask around a framing rectangle, a thin grey border inset
 * from its corners, and thick light corner brackets. SetViewfinderSize stores the view size
 * (width, height) and the preview size (x, y). Every onDraw and GetDrawRect recomputes the
 * rectangle through getFramingRect, which turns the preview size into 1/1024 ratios of the view
 * and lets getSize fit a rectangle about 1.58 times as wide as high, with a margin of one ninth of
 * the view. drawViewfinder and drawResultBitmap switch the mask shade and request a redraw.
 */
package com.ui.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it.
 * 
 */
public final class ViewfinderView1 extends View {

	/**
	 * Stroke width of the corner brackets; half of it pads the mask and the horizontal bracket
	 * arms so they line up with the outer edge of the stroke.
	 */
	int linewidth = 8;

	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
	private static final long ANIMATION_DELAY = 100L;
	private static final int OPAQUE = 0xFF;
	private Rect framingRectInPreview;

	public int isleft = 0;
	public int isright = 0;
	public int istop = 0;
	public int isbottom = 0;
	/**
	 * x and y hold the preview size, width and height the view size; width must be non-zero before
	 * drawing, since getFramingRect divides by both width and height.
	 */
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;

	private Rect framingRect;

	/**
	 * Margin divisor: the frame is inset from the view edge by one ninth of the view height or
	 * width, depending on the branch taken in getSize.
	 */
	private int ScalSize = 9;
	Paint paint = new Paint();

	Paint borderPaint;
	private Bitmap resultBitmap;
	private int scannerAlpha;
	Paint maskPaint;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		// The color has a zero alpha byte, so the setAlpha call that follows is what makes the
		// stroke visible; the same holds for borderPaint.
		paint.setColor(0xf8f8f8);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(linewidth);
		paint.setAlpha(OPAQUE);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(0x666666);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2.0f);
		borderPaint.setAlpha(OPAQUE);

		maskPaint = new Paint();

		scannerAlpha = 0;
	}

	public ViewfinderView1(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setColor(0xf8f8f8);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(linewidth);
		paint.setAlpha(OPAQUE);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(0x666666);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2.0f);
		borderPaint.setAlpha(OPAQUE);

		maskPaint = new Paint();
		scannerAlpha = 0;
	}

	/**
	 * Viewfinder rectangle inside a view of the given size; the preview
	 * factors are scaled by 1024.
	 */
	public Rect getSize(int width, int height, int previewX, int previewY) {
		Rect frame = new Rect();
		if (!(width == 0 || height == 0)) {

			// Multiplying by the 1/1024 factor and shifting right by 10 gives back about the
			// preview dimensions.
			int previewWidth = (width * previewX) >> 10;
			int previewHeight = (height * previewY) >> 10;
			// round preview dimensions up to even values
			if (previewWidth % 2 != 0)
				previewWidth += 1;
			if (previewHeight % 2 != 0)
				previewHeight += 1;

			// Flag 0 when the preview is at least 203/128 as wide as it is high; the frame then
			// spans the height minus margins and its width is derived. Example with view and
			// preview both 1920x1080: margin 1080/9 = 120, innerheight 840, innerwidth
			// (840*203*1024>>7)/1024 = 1332, so left is (1920-1332)>>1 = 294, right 1625, bottom
			// 959.
			int lenThan1Flg = (previewHeight * 203) <= ((previewWidth) << 7) ? 0
					: 1;
			if (lenThan1Flg == 0)
			{
				int leftoffset = height / ScalSize;// top and bottom scaler
				int innerheight = (height - (leftoffset << 1));
				int innerwidth = ((innerheight * 203 * previewY) >> 7) / previewX;
				frame.left = (width - innerwidth) >> 1;
				frame.top = leftoffset;
				frame.right = frame.left + innerwidth - 1;
				frame.bottom = frame.top + innerheight - 1;

			} else {
				// Narrower previews fill the width minus margins instead, with a height of 81/128
				// of that width scaled by the two preview factors, centred vertically.
				int topoffset = width / ScalSize; // left and right scaler
				int innerwidth = (width - (topoffset << 1));
				int innerheight = ((innerwidth * 81) >> 7) * previewX / previewY;

				frame.left = topoffset;
				frame.top = (height - innerheight) >> 1;
				frame.right = frame.left + innerwidth - 1;
				frame.bottom = frame.top + innerheight - 1;
			}
		}
		return frame;
	}

	/**
	 * Stores the view width and height and returns the viewfinder border box
	 * for the given preview size.
	 */
	public Rect getFramingRect(int bitmapWidth, int bitmapHeight,
			int previewX, int previewY) {
		width = bitmapWidth;
		height = bitmapHeight;
		// Preview size as a fraction of the view in 1/1024 units; 1024 means the preview equals
		// the view in that direction.
		int leftedge = ((previewX) << 10) / width;
		int topedge = ((previewY) << 10) / height;

		Rect temp = getSize(width, height, leftedge, topedge);
		framingRect = new Rect();
		framingRect.left = temp.left;
		framingRect.right = temp.right;
		framingRect.top = temp.top;
		framingRect.bottom = temp.bottom;

		return framingRect;
	}

	public Rect getFramingRectInPreview() {
		// Applies the same frame rules as getSize directly to the stored preview size x by y,
		// without view scaling, so the result is in preview pixels; the branch test here is
		// strict.
		int frameheightInImag = y;
		int framewidthInImag = x;
		int topInImg, bottomInImg, leftInImg, rightInImg;

		int lenThan1Flg = (frameheightInImag * 203) >> 7 < framewidthInImag ? 0
				: 1;
		if (lenThan1Flg == 0)
		{
			int leftoffset = frameheightInImag / ScalSize;// top and bottom
														// scaler
			int innerheight = (frameheightInImag - (leftoffset << 1));
			int innerwidth = innerheight * 203 >> 7;
			int leftofset = (framewidthInImag - innerwidth) >> 1;
			leftInImg = leftofset;
			topInImg = leftoffset;
			rightInImg = leftofset + innerwidth - 1;
			bottomInImg = leftoffset + innerheight - 1;

		} else {
			int topoffset = framewidthInImag / ScalSize; // left and right
															// scaler
			int innerwidth = (framewidthInImag - (topoffset << 1));
			int innerheight = (innerwidth * 81) >> 7;
			int topofset = (frameheightInImag - innerheight) >> 1;
			leftInImg = topoffset;
			topInImg = topofset;
			rightInImg = topoffset + innerwidth - 1;
			bottomInImg = topofset + innerheight - 1;
		}
		Rect framingRectInPreview = new Rect();
		framingRectInPreview.left = leftInImg;
		framingRectInPreview.right = rightInImg;
		framingRectInPreview.top = topInImg;
		framingRectInPreview.bottom = bottomInImg;
		return framingRectInPreview;
	}

	public void SetViewfinderSize(int Width, int Height, int previewX,
			int previewY) {
		x = previewX;
		y = previewY;
		width = Width;
		height = Height;
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {

		Rect frame = getFramingRect(width, height, x, y);
		if (frame == null) {
			return;
		}

		int roundw = canvas.getWidth();
		int roundh = canvas.getHeight();
		// All four edge flags are assigned before they are tested, so each border side is drawn at
		// full alpha whatever SetEdgeVal stored.
		istop = 1;
		isleft = 2;
		isbottom = 4;
		isright = 8;

		if (istop == 1) {
			borderPaint.setAlpha(OPAQUE);
			// Border sides are inset by one tenth of the canvas height at both ends, leaving the
			// corners to the brackets drawn below.
			canvas.drawLine(frame.left + (roundh / 10), frame.top, frame.right
					- roundh / 10, frame.top, borderPaint);
		} else {
			borderPaint.setAlpha(0);
			canvas.drawLine(frame.left + (roundh / 10), frame.top, frame.right
					- roundh / 10, frame.top, borderPaint);
		}
		if (isleft == 2) {
			borderPaint.setAlpha(OPAQUE);
			canvas.drawLine(frame.left, frame.top + (roundh / 10), frame.left,
					frame.bottom - roundh / 10, borderPaint);

		} else {
			borderPaint.setAlpha(0);
			canvas.drawLine(frame.left, frame.top + (roundh / 10), frame.left,
					frame.bottom - roundh / 10, borderPaint);

		}
		if (isbottom == 4) {
			borderPaint.setAlpha(OPAQUE);
			canvas.drawLine(frame.left + (roundh / 10), frame.bottom,
					frame.right - (roundh / 10), frame.bottom, borderPaint);
		} else {
			borderPaint.setAlpha(0);
			canvas.drawLine(frame.left + (roundh / 10), frame.bottom,
					frame.right - (roundh / 10), frame.bottom, borderPaint);
		}

		if (isright == 8) {
			borderPaint.setAlpha(OPAQUE);
			canvas.drawLine(frame.right, frame.top + (roundh / 10), frame.right,
					frame.bottom - (roundh / 10), borderPaint);
		} else {
			borderPaint.setAlpha(0);
			canvas.drawLine(frame.right, frame.top + (roundh / 10), frame.right,
					frame.bottom - (roundh / 10), borderPaint);
		}

		paint.setAlpha(OPAQUE);
		// The bitmap itself is not drawn; it only selects the darker mask (alpha 0xb0) over the
		// lighter 0x60 one.
		if (resultBitmap != null) {// get result bitmap
			maskPaint.setColor(Color.parseColor("#b0000000"));
		} else {
			maskPaint.setColor(Color.parseColor("#60000000"));// unfilled
																// color
		}
		// Four mask bands: full width above and below the frame, plus left and right strips at
		// frame height, each stopping half a stroke outside the frame edge.
		canvas.drawRect(0, 0, roundw, frame.top - linewidth / 2, maskPaint);
		canvas.drawRect(0, frame.top - linewidth / 2, frame.left - linewidth /2
				, frame.bottom + linewidth / 2, maskPaint);
		canvas.drawRect(frame.right + linewidth / 2, frame.top - linewidth / 2,
				roundw, frame.bottom + linewidth / 2, maskPaint);
		canvas.drawRect(0, frame.bottom + linewidth / 2, roundw, roundh,
				maskPaint);

		// Corner brackets have arms one tenth of the canvas height long; the horizontal arms reach
		// half a stroke past the frame edge so they cover the square end of the vertical arm's
		// stroke.
		canvas.drawLine(frame.left, frame.top, frame.left, frame.top + roundh
				/ 10, paint);
		canvas.drawLine(frame.left, frame.bottom - roundh / 10, frame.left,
				frame.bottom, paint);
		canvas.drawLine(frame.left - linewidth / 2, frame.top, frame.left
				+ roundh / 10, frame.top, paint);
		canvas.drawLine(frame.left - linewidth / 2, frame.bottom, frame.left
				+ roundh / 10, frame.bottom, paint);

		canvas.drawLine(frame.right, frame.top, frame.right, frame.top
				+ roundh / 10, paint);
		canvas.drawLine(frame.right, frame.bottom - roundh / 10, frame.right,
				frame.bottom, paint);
		canvas.drawLine(frame.right - (roundh / 10), frame.top, frame.right
				+ (linewidth / 2), frame.top, paint);
		canvas.drawLine(frame.right - (roundh / 10), frame.bottom, frame.right
				+ (linewidth / 2), frame.bottom, paint);

	}

	public void SetEdgeVal(int edgeval) {
		// Each flag keeps its bit value rather than 1: edgeval 5 gives istop 1, isleft 0, isbottom
		// 4, isright 0, which is why onDraw compares against 1, 2, 4 and 8.
		istop = edgeval & 1;
		isleft = edgeval & 2;
		isbottom = edgeval & 4;
		isright = edgeval & 8;

	}

	public void drawViewfinder() {
		// Clearing the bitmap selects the lighter mask, and invalidate schedules onDraw.
		resultBitmap = null;
		invalidate();
	}

	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	public Rect GetDrawRect() {
		// Returns the rectangle onDraw uses, in view coordinates, and replaces framingRect.
		return getFramingRect(width, height, x, y);
	}

}
