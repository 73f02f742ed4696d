/*
 * Builds a text field and a confirm button in code, stacked vertically. The button checks the
 * trimmed text and hands it to the listener with empty region codes; it does nothing else.
 */
package com.valrevan.ebao.view.addressSelect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Address entry of the certificate mailing form: the user types the full address and confirms it.
 * No region table ships with the app, so the province, city and district codes handed to the
 * listener are empty.
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    private final EditText addressEt;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        // Delegates with no attributes, so both constructors build the same two views.
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addressEt = new EditText(context);
        addressEt.setHint("请输入省、市、区（县）及详细地址");
        addView(addressEt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // toast instead of reaching the listener.
                String address = addressEt.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(getContext(), "请输入地址", Toast.LENGTH_SHORT).show();
                } else if (listener != null) {
                    listener.onSureClick(address, "", "", "");
                }
            }
        });
        addView(sure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * May be set after construction; the click reads the field at tap time.
     */
    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }
}
