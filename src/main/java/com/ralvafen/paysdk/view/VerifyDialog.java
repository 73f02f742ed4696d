/*
 * Shows a confirm/cancel message dialog whose title, message and button labels come from the
 * constructor. Its views are inflated in onCreate, so the layout is built on the first show. A
 * button with an empty label is hidden along with the divider line. Taps on the visible buttons go
 * to the ClickListenerInterface given to setClicklistener, which must be set before a button can
 * be tapped. The buttons do not dismiss the dialog themselves.
 */
package com.ralvafen.paysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvafen.paysdk.support.MResource;

public class VerifyDialog extends Dialog {
    private Context context;
    private String title, content, confirm, cancel;
    private ClickListenerInterface clickListenerInterface;
    private TextView clear_title, clear_cache_content;
    private MResource mResource;
    private View pay_dialog_hline;

    public VerifyDialog(Context context, String title, String confirm,
                        String cancel, String content) {
        super(context, MResource.init(context).style("SDKDialog"));
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    /**
     * Leaves confirm and cancel null, so both buttons and the divider are hidden.
     */
    public VerifyDialog(Context context, String title, String content) {
        super(context, MResource.init(context).style("SDKDialog"));
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * With every text null, the layout's own title and message show and both buttons are hidden.
     */
    public VerifyDialog(Context context) {
        super(context, MResource.init(context).style("SDKDialog"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate; calling it again inflates a fresh layout and replaces the content view.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 获取自定义Dialog布局中的控件
        mResource = MResource.init(context);
        View view = inflater.inflate(mResource.layout("pay_dialog_exit"), null);
        this.setContentView(view);
        pay_dialog_hline = view.findViewById(mResource.id("pay_dialog_hline"));
        clear_title = (TextView) view.findViewById(mResource.id("clear_title"));
        clear_cache_content = (TextView) view.findViewById(mResource.id("clear_cache_content"));
        TextView clear_cache_ok = (TextView) view
                .findViewById(mResource.id("clear_cache_ok"));
        TextView clear_cache_cancel = (TextView) view
                .findViewById(mResource.id("clear_cache_cancel"));

        // An empty or null title or message keeps the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            clear_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            clear_cache_content.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            clear_cache_cancel.setText(cancel);
        } else {
            clear_cache_cancel.setVisibility(View.GONE);
            // The divider is hidden when either button is missing, and it stays only when both are
            // shown.
            pay_dialog_hline.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirm)) {
            clear_cache_ok.setText(confirm);
        } else {
            clear_cache_ok.setVisibility(View.GONE);
            pay_dialog_hline.setVisibility(View.GONE);
        }
        clear_cache_ok.setOnClickListener(new clickListener());
        clear_cache_cancel.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        // The width is 80% of the screen width, so 1080 pixels gives 864; the height keeps the
        // window's existing value.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Buttons are told apart by comparing the view id with the ids that MResource resolves
            // by name.
            if (id == mResource.id("clear_cache_ok")) {
                clickListenerInterface.doConfirm();
            } else if (id == mResource.id("clear_cache_cancel")) {
                clickListenerInterface.doCancel();
            }

        }

    }

    public interface ClickListenerInterface {

        void doConfirm();

        void doCancel();
    }
}
