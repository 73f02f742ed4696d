/*
 * Draws a captcha string onto a fixed 200×80 white bitmap. Each character gets its own slot, a
 * random color and a small random offset, and then four random lines are drawn over the text.
 */
package com.ralvafen.paysdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a captcha text as an image: each character slightly moved and tinted, with a few noise
 * lines across.
 */
public class CodeUtils {

	private static final int WIDTH = 200;
	private static final int HEIGHT = 80;
	private static final int LINES = 4;
	/**
	 * A shared singleton, so all captchas draw from one Random.
	 */
	private static CodeUtils instance;
	private final Random random = new Random();

	public static synchronized CodeUtils getInstance() {
		if (instance == null) {
			instance = new CodeUtils();
		}
		return instance;
	}

	public Bitmap createBitmap(String code) {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 0.6f);
		paint.setFakeBoldText(true);
		String text = code == null ? "" : code;
		// Splits the width into length+1 slots. With 4 characters, step is 200/5 = 40, so
		// character i starts between 40i+20 and 40i+40. Null or empty text draws only the lines.
		int step = text.length() == 0 ? WIDTH : WIDTH / (text.length() + 1);
		for (int i = 0; i < text.length(); i++) {
			paint.setColor(randomColor());
			int x = step * i + step / 2 + random.nextInt(step / 2 + 1);
			// The baseline sits at 56 px plus an offset from -8 to +7, so it lands between 48 and
			// 63.
			int y = (int) (HEIGHT * 0.7f) + random.nextInt(HEIGHT / 5) - HEIGHT / 10;
			canvas.drawText(String.valueOf(text.charAt(i)), x, y, paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINES; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	private int randomColor() {
		// Each channel is below 160, which keeps the marks clearly darker than the white
		// background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
