/*
 * Shows a non-cancellable "payment timed out" dialog built from VerifyDialog. Its text comes
 * either from a minute count or from a caller-supplied message. Each newInstance factory stores
 * one of the two arguments. onCreate reads both, and times defaults to -1 to mark the message
 * form. Confirming reports the timeout through EBaoPayApi.finishPay with RequestConfig.payOrderId
 * and then dismisses; cancelling only dismisses.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.view.VerifyDialog;

public class TimeoutDialogFragment extends DialogFragment {
    
    /**
     * -1 means no minute count was given, so the content string is shown instead.
     */
    private long times = -1l;
    private MResource mResource;
    private String content;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        times = args.getLong("times", -1);
        content = args.getString("content");
    }
    
    public static TimeoutDialogFragment newInstance(Long time){
        TimeoutDialogFragment frag = new TimeoutDialogFragment();
        Bundle args = new Bundle();
        // The Long is unboxed here, so passing null throws NullPointerException.
        args.putLong("times", time);
        frag.setArguments(args);
        return frag;
    }
    
    public static TimeoutDialogFragment newInstance(String content){
        TimeoutDialogFragment frag = new TimeoutDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        frag.setArguments(args);
        return frag;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VerifyDialog builder;
        // newInstance(30L) builds the message around 30 minutes; newInstance(String) leaves times
        // at -1 and shows that string as given.
        if (times == -1l) {
            builder = new VerifyDialog(getActivity(), "付款超时", "知道了","", content);
        }else{
            builder = new VerifyDialog(getActivity(), "付款超时", "知道了","", "下单后" + times+"分钟未支付，订单将被取消，请返回商户重新生成订单");
        }
        // The dialog ignores back presses and outside taps, so only its two buttons close it.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setClicklistener(new VerifyDialog.ClickListenerInterface() {
            
            @Override
            public void doConfirm() {
                // Reports status "3" and the timeout message for the current pay order before
                // closing.
                EBaoPayApi.getApi().finishPay("3", "付款超时", RequestConfig.payOrderId);
                TimeoutDialogFragment.this.dismiss();
            }
            
            @Override
            public void doCancel() {
                TimeoutDialogFragment.this.dismiss();
            }
        });
        return builder;
    }
    
    @Override
    public boolean isCancelable() {
        return false;
    }
    
    @Override
    public int getTheme() {
        // mResource is set in onAttach, so this relies on attach happening before the theme is
        // read.
        return mResource.style("PayDialog");
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mResource = MResource.init(activity);
    }
}
