/*
 * Converts one NV21 camera preview frame into a rotated bitmap and writes two PNG files only when
 * the detected face sits inside a fixed position window. saveImage encodes the frame as JPEG,
 * decodes it, and rotates it according to the open camera id. It then checks the face's left and
 * top against that window and, when the check passes, writes the full bitmap and a copy reduced by
 * resizeBitmap. The Boolean it returns says whether the position check passed.
 */
package com.bh.hnfaceidentification.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import com.bh.hnfaceidentification.util.Consts;
import com.weltarix.data.DataWrapper;
import com.weltarix.data.ImageStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Register {
	public Boolean saveImage(byte[] data
			, Camera camera1
			, List<DataWrapper.MFaceRect> facerect
			, String image
			, String toumingImage)
	{
		int left=0,top=0,bottom=0;
		Boolean b_rect=false;

		// Only the last rectangle in the list is used. An empty list leaves left and top at 0, and
		// the check below then fails because width/12 is never negative.
		for (ImageStruct.ImageResult.FaceRect mface: facerect
				) {
			top=mface.mRect_top/2;//偏移矫正
			left=mface.mRect_left ;
			bottom=mface.mRect_bottom ;
			Log.i("huakuang","left =" + left+"   top = " +top+"  button=" +bottom);
		}
		YuvImage image1 = new YuvImage(
				data,
				ImageFormat.NV21,
				camera1.getParameters().getPreviewSize().width,
				camera1.getParameters().getPreviewSize().height,
				null
		);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image1.compressToJpeg(
				new Rect(
						0,
						0,
						camera1.getParameters().getPreviewSize().width,
						camera1.getParameters().getPreviewSize().height),80, baos);
		byte[] bytes = baos.toByteArray(); 
		Matrix matrix = new Matrix();
		// Camera id 1 is rotated 270° and any other id 90°, so in either case a 640×480 preview
		// becomes a 480×640 bitmap.
		if(Consts.mOpenCameraId==1){
			matrix.postRotate(270);
		}else{
			matrix.postRotate(90);
		}
		Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		Bitmap nbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		Log.i("dsa","left="+left+"top="+top+"bottom="+bottom);
		Log.e("nbmp.getWidth()/12", "-----" + nbmp.getWidth()/12 );
		Log.e("left", "-----" + left);
		Log.e("nbmp.getHeight()/10", "-----" + nbmp.getHeight()/10);
		Log.e("top", "-----" + top);
		// Example: for a 480×640 bitmap, 480/12 = 40 and 640/10 = 64, so left must be 41..129 and
		// the already halved top must be 65..99.
		if(nbmp.getWidth()/12<left&& left<130&&nbmp.getHeight()/10<top&&top<100)
		{
			File myCaptureFile = new File(image);
			File homecaptureFile = new File(toumingImage);
			FileOutputStream homebos = null;
			try {
				FileOutputStream bos = new FileOutputStream(myCaptureFile);
				homebos= new FileOutputStream(homecaptureFile);

				// 采用压缩转档方法
				int scaledWidth= nbmp.getWidth()*2/3;
				int scaledHeight=nbmp.getHeight()*2/3;
				// The full bitmap goes into the first stream and the 150-wide version into the
				// second.
				nbmp.compress(Bitmap.CompressFormat.PNG, 80, bos);

				Bitmap	biduiBitmap=resizeBitmap(nbmp, 150, 150);
				biduiBitmap.compress(Bitmap.CompressFormat.PNG,80,homebos );
				Log.i("biduiBitmap.getHeight",""+biduiBitmap.getHeight() );
				Log.i("biduiBitmap.getWidth()",""+biduiBitmap.getWidth() );

				// 关闭流
				bos.close();
				homebos.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			b_rect=true;
		}
		return b_rect;

	}
	public Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight){
		int width = bm.getWidth();
		int height = bm.getHeight();

		Bitmap bitmap = bm;
		// A bitmap smaller than the target in both dimensions is returned as it is and is never
		// enlarged.
		if(width >= newWidth || height >= newHeight){
			if( width > newWidth ){
				// Example: for 480×640 to 150×150, scale is 3.2, so the height becomes
				// floor(640/3.2) = 200 and the image is scaled to 150×200 before the crop.
				double scale = width*1.0/newWidth;
				int Height = (int) Math.floor(height/scale);
				bitmap = Bitmap.createScaledBitmap(bm, newWidth, Height, false);
				width = newWidth;
				height = Height;
			}
			if(height > newHeight){
				// The crop starts at y = 0, so it keeps the top newHeight rows and drops the
				// bottom ones.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, newHeight);
			}
		}
		return bitmap;
	}
}
