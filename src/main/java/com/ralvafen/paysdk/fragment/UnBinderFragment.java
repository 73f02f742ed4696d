/*
 * A confirmation dialog for unbinding a bank card, built as an AlertDialog around a vertical
 * layout created in code. The layout holds a single centred line of text, which is fixed in the
 * code rather than taken from arguments. The dialog theme is the "PayDialog" style, looked up by
 * name through MResource.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.paysdk.support.MResource;

public class UnBinderFragment extends DialogFragment {
    MResource mResource;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Initialised here because getTheme needs it to resolve the style.
        mResource = MResource.init(activity);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        getActivity().getLayoutInflater();
        
        LinearLayout layout = new LinearLayout(getActivity());
        // Full-size vertical container passed to the builder as the dialog's custom view.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tvContent = new TextView(getActivity());
        tvContent
                .setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fixed text: the question plus a card description on the second line.
        tvContent.setText("确定要解绑该银行卡？\n建设银行储蓄卡(6278)");
        tvContent.setGravity(Gravity.CENTER);
        layout.addView(tvContent);
        // The negative button has a null listener, so tapping it only closes the dialog through
        // AlertDialog's default handling.
        builder.setView(layout)
                // Add action buttons
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int id) {
                            }
                        }).setNegativeButton("取消", null);
        return builder.create();
    }
    
    @Override
    public int getTheme() {
        return mResource.style("PayDialog");
    }
    
}
