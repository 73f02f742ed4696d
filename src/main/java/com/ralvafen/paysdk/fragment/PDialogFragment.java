/*
 * A password dialog whose host activity receives its results through OnPayDialogListener. The
 * close button only dismisses the dialog, and the forget link calls onForget and logs an event.
 * Once the password view reports a finished entry, the dialog dismisses, passes the password to
 * the listener and logs a second event. The custom keyboard from the layout is attached to the
 * password view as soon as the view is created.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvafen.paysdk.gridpasswordview.GridPasswordView;
import com.ralvafen.paysdk.keyboard.KeyboardPasswordView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;

/**
 * 弹框
 */
public class PDialogFragment extends SDKDialogFragment {

    /**
     * The on-screen keyboard from the layout that feeds the password view.
     */
    private KeyboardView keyboard_view;
    OnPayDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // OnPayDialogListener, so every host must implement it.
        listener = (OnPayDialogListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the container only for layout parameters, without attaching to it.
        View view = inflater.inflate(mResource.layout("pay_pdialog"), container, false);
        view.findViewById(mResource.id("pay_imgBtn_left")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        view.findViewById(mResource.id("forgetTv")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onForget();
                        EBaoPayApi.getApi().onEvent(activity, "Pay_YZ_1_001_02");
                    }
                });
        keyboard_view = (KeyboardView) view.findViewById(mResource.id("keyboard_view"));
        KeyboardPasswordView passView = (KeyboardPasswordView) view
                .findViewById(mResource.id("passView"));
        passView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Dismissal is requested before the listener receives the password, and the event
                // is logged last.
                dismiss();
                listener.onValFinish(psw);
                EBaoPayApi.getApi().onEvent(activity, "Pay_YZ_1_001_01");
            }
        });
        // The keyboard is shown right away, so input can start as soon as the dialog appears.
        passView.showKeyboard(getActivity(), keyboard_view);
        return view;
    }

    public interface OnPayDialogListener {
        void onValFinish(String psw);

        void onForget();
    }
}
