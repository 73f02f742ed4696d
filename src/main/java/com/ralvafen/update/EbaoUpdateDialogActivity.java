/*
 * Dialog activity that offers an update and then shows download progress or an error. onCreate
 * reads the force flag and update info from the intent, finds views by name through ResourceLookup
 * and shows the offer state. In forced mode the dialog stays open and follows the download through
 * DialogDownloadListener, which switches it to the downloading or error state. Otherwise the
 * dialog hands the download off and closes.
 */
package com.ralvafen.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvafen.update.common.EbaoUpdateInfo;
import com.ralvafen.update.common.IDownloadListener;
import com.ralvafen.update.download.UpdateManager;
import com.ralvafen.update.utils.ResourceLookup;

public class EbaoUpdateDialogActivity extends Activity {

    private ResourceLookup resources;

    private TextView contentText;
    private TextView versionText;
    private TextView sizeText;
    private TextView errorText;

    private TextView okButton;
    private TextView cancelButton;

    private EbaoUpdateInfo updateInfo;

    private View contentLayout;
    private View updateFrame;
    private View downloadingLayout;
    /**
     * Package-visible so DialogDownloadListener can move the bar and write the percent text.
     */
    TextView progressText;
    ProgressBar progressBar;

    int progressBarId;
    int okButtonId;
    int cancelButtonId;
    /**
     * Comes from the intent's force extra and is false when absent; it decides the cancel label,
     * whether back works and whether the dialog follows the download.
     */
    boolean forceUpdate;

    View.OnClickListener clickListener = new DialogButtonClickListener(this);

    IDownloadListener downloadListener = new DialogDownloadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        resources = ResourceLookup.getInstance(this);
        setContentView(resources.getLayout("ebao_update_dialog"));
        Intent intent = getIntent();
        forceUpdate = intent.getBooleanExtra("force", false);
        // May be null; initViews then shows the labels with no values.
        updateInfo = (EbaoUpdateInfo) intent.getSerializableExtra("response");

        initViews();
    }

    private void initViews() {
        progressBarId = resources.getId("ebao_update_pb");

        progressBar = (ProgressBar) findViewById(progressBarId);
        contentText = (TextView) findViewById(resources.getId("ebao_update_content"));
        versionText = (TextView) findViewById(resources.getId("ebao_version"));
        sizeText = (TextView) findViewById(resources.getId("ebao_size"));
        errorText = (TextView) findViewById(resources.getId("ebao_update_error"));
        progressText = (TextView) findViewById(resources.getId("ebao_text_progress"));
        if (updateInfo != null) {
            versionText.setText("当前版本：" + updateInfo.ver_name);
            contentText.setText("更新内容：" + updateInfo.app_info);
            sizeText.setText("软件大小：" + updateInfo.size);
        }else {
            versionText.setText("当前版本：");
            contentText.setText("更新内容：");
            sizeText.setText("软件大小：");
        }
        cancelButtonId = resources.getId("ebao_update_id_cancel");

        cancelButton = (TextView) findViewById(cancelButtonId);
        okButtonId = resources.getId("ebao_update_id_ok");

        okButton = (TextView) findViewById(okButtonId);

        contentLayout = findViewById(resources.getId("ebao_content_layout"));
        updateFrame = findViewById(resources.getId("ebao_update_frame"));
        downloadingLayout = findViewById(resources.getId("ebao_downloading_layout"));
        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);

        showUpdateState();
    }

    final void startDownload() {
        // Only a forced update registers the dialog's listener and stays open; otherwise the
        // listener is set to null before the hand-off and the activity closes at once.
        if (forceUpdate) {
            UpdateManager.setDownloadListener(downloadListener);
            UpdateManager.downloadUpdate(this, updateInfo);
        } else {
            UpdateManager.setDownloadListener((IDownloadListener) null);
            UpdateManager.downloadUpdate(this, updateInfo);
            finish();
        }
    }

    @Override
    // 强制更新时禁止返回键
    public void onBackPressed() {
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }

    /**
     * Reached when a forced download fails. It shows the frame with the error text and replaces
     * the confirm button's original click listener with one that starts the download again.
     */
    final void showErrorState() {
        contentLayout.setVisibility(View.GONE);
        downloadingLayout.setVisibility(View.GONE);
        updateFrame.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        cancelButton.setText("关闭");
        okButton.setText("重新下载");
        okButton.setOnClickListener(new DownloadClickListener(this));
    }

    /**
     * Initial offer state; the cancel label depends only on whether the update is forced.
     */
    private void showUpdateState() {
        if (forceUpdate) {
            cancelButton.setText("关闭");
        } else {
            cancelButton.setText("下次再说");
        }
        okButton.setText("立即更新");
        contentLayout.setVisibility(View.VISIBLE);
        updateFrame.setVisibility(View.VISIBLE);
        downloadingLayout.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    /**
     * Shown when the download starts; only the downloading layout stays visible.
     */
    final void showDownloadingState() {
        updateFrame.setVisibility(View.GONE);
        downloadingLayout.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

}
