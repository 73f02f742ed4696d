package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.File;

/**
 * A WebView for web forms: links open in place, title and URL changes are reported, and a file
 * input opens the image picker of the hosting activity (request code 34); the activity hands the
 * picked file back through uploadFile / uploadFiles.
 */
public class InsertNewWebView extends InsertWebView {

    public static final int FILE_CHOOSER_REQUEST = 34;

    public interface OnTitleChangedListener extends TitleChangedListener {
    }

    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> uploadFiles;
    /** The file a camera capture from the picker is written to, as a "content:" URI string of the app's FileProvider. */
    public String mCM;

    public InsertNewWebView(Context context) {
        super(context);
        init();
    }

    public InsertNewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebChromeClient(new TitleChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                return openPicker();
            }
        });
    }

    private boolean openPicker() {
        if (!(getContext() instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        File photo = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", photo);
        mCM = output.toString();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        ((Activity) getContext()).startActivityForResult(chooser, FILE_CHOOSER_REQUEST);
        return true;
    }
}
