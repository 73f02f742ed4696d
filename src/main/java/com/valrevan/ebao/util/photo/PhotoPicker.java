/*
 * Single shared picker that runs the photo flow through the host activity's results. A camera shot
 * or gallery pick reaches onActivityResult, which reports it and records its request code. The
 * host then calls cropImage, whose result returns under that same code and is told apart by
 * cropPending. The listener given to onActivityResult is kept and also used by cropImage when no
 * crop app exists, so onActivityResult must run before cropImage.
 */
package com.valrevan.ebao.util.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valrevan.ebao.ui.common.ImageUtils2;

import java.io.File;

/**
 * Takes a photo (request 101) or takes the gallery pick (request 100), then crops it. The crop
 * comes back under the same request code, so a result for a code whose crop is pending is the
 * crop result. Without a crop app the picture is passed on uncropped.
 */
public class PhotoPicker {

    public static final int REQUEST_GALLERY = 100;
    public static final int REQUEST_CAMERA = 101;

    public interface PhotoResultListener {
        void onCameraResult(String path);

        void onGalleryResult(String path);

        void onCropResult(String path);
    }

    private static PhotoPicker instance;

    /** The camera writes here; WorkHurtBackupsActivity reads the same file. */
    private final File cameraFile = new File(Environment.getExternalStorageDirectory(), "photo_camaer.jpg");
    /** A cropped gallery picture is written here, leaving the picked original untouched. */
    private final File cropFile = new File(Environment.getExternalStorageDirectory(), "photo_crop.jpg");
    /**
     * Request code of the last camera or gallery result. cropImage reuses it as its own request
     * code and uses it to choose the crop output file.
     */
    private int lastRequestCode = -1;
    /**
     * The request code whose crop is outstanding, or -1 when there is none.
     */
    private int cropPending = -1;
    private PhotoResultListener listener;

    public static synchronized PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    public void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // Without a camera app nothing is started and no result arrives.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public void cropImage(Activity activity, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // For a camera shot the crop overwrites the file at path, and the crop result reports
        // cameraFile. So for camera shots, path is expected to be the path given to
        // onCameraResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(lastRequestCode == REQUEST_CAMERA ? new File(path) : cropFile));
        intent.putExtra("return-data", false);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            cropPending = lastRequestCode;
            activity.startActivityForResult(intent, lastRequestCode);
        } else if (listener != null) {
            listener.onCropResult(path);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                 PhotoResultListener listener) {
        this.listener = listener;
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed result also ends a pending crop, so the next result under that
            // code counts as a new pick.
            cropPending = -1;
            return;
        }
        // This check comes before the camera and gallery cases because a crop result arrives under
        // their request codes.
        if (requestCode == cropPending) {
            cropPending = -1;
            listener.onCropResult(requestCode == REQUEST_CAMERA ? cameraFile.getPath()
                    : cropFile.getPath());
        } else if (requestCode == REQUEST_CAMERA) {
            lastRequestCode = requestCode;
            listener.onCameraResult(cameraFile.getPath());
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            lastRequestCode = requestCode;
            listener.onGalleryResult(ImageUtils2.getPathFromUri(activity, data.getData()));
        }
    }
}
