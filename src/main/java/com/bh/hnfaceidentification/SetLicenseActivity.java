/*
 * Lets the user view and edit two host-and-port pairs, one for a license server and one for a
 * submit server, kept in the private "license" preferences file. onCreate inflates the layout,
 * injects the views and then calls showLicense, which opens the preferences and fills the four
 * fields with stored values or defaults. The click handler saves the trimmed fields, writes the
 * defaults back, or closes the screen. ShowUserLogActivity reads the same submit_address and
 * submit_port keys with the same defaults, so values saved here change where its requests go.
 */
package com.bh.hnfaceidentification;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SetLicenseActivity extends Activity{

    @ViewInject(R.id.txt_title)
    private TextView txt_title;
    @ViewInject(R.id.imb_top_bar_left_back)
    private ImageButton imb_top_bar_left_back;

    @ViewInject(R.id.editText1)
    private EditText editText1;
    @ViewInject(R.id.editText2)
    private EditText editText2;
    @ViewInject(R.id.editText3)
    private EditText editText3;
    @ViewInject(R.id.editText4)
    private EditText editText4;

    /**
     * These are assigned only in initSharedPreference. onClick and setDefaultLicense write through
     * editor, so showLicense must run before any click.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ui_set_license);
        // Injection must come after setContentView because the annotated views are looked up in
        // the inflated layout, and initTopBar and showLicense use them straight after.
        ViewUtils.inject(this);
        initTopBar();
        showLicense();
    }

    public void initTopBar(){
        imb_top_bar_left_back.setVisibility(View.VISIBLE);
        txt_title.setText("服务器地址设置");
    }

    public void showLicense(){
        initSharedPreference();
        editText1.setText(sharedPreferences.getString("license_address", "face.server.example"));
        // Ports are stored as ints, so they become text for the field. An absent key shows 30052
        // here and 8081 below.
        editText2.setText(sharedPreferences.getInt("license_port", 30052)+"");
        editText3.setText(sharedPreferences.getString("submit_address", "face.server.example"));
        editText4.setText(sharedPreferences.getInt("submit_port", 8081)+"");
    }

    public void initSharedPreference(){
        sharedPreferences = this.getSharedPreferences("license", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @OnClick({R.id.imb_top_bar_left_back, R.id.btn_commit, R.id.btn_default, R.id.btn_cancel})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.imb_top_bar_left_back:
                finish();
                break;
            case R.id.btn_commit:
                String license_address = editText1.getText().toString().trim();
                String license_port = editText2.getText().toString().trim();
                String submit_address = editText3.getText().toString().trim();
                String submit_port = editText4.getText().toString().trim();
                // Only emptiness is checked. The port fields must also hold text that
                // Integer.parseInt accepts, or the call throws before commit is reached.
                if(!"".equals(license_address) && !"".equals(license_port) && !"".equals(submit_address) && !"".equals(submit_port)) {
                    editor.putString("license_address", license_address);
                    editor.putInt("license_port", Integer.parseInt(license_port));
                    editor.putString("submit_address", submit_address);
                    editor.putInt("submit_port", Integer.parseInt(submit_port));
                    // commit writes synchronously, so the new values are stored before the toast
                    // appears.
                    editor.commit();
                    Toast.makeText(SetLicenseActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SetLicenseActivity.this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                }
                Log.i("Test", "=======>"+license_address);
                break;
            case R.id.btn_default:
                setDefaultLicense();
                // The defaults are committed first, then the fields are reset to the same values
                // so the screen and storage agree.
                editText1.setText("face.server.example");
                editText2.setText("30052");
                editText3.setText("face.server.example");
                editText4.setText("8081");
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites all four keys with the defaults that showLicense falls back to and commits at
     * once. The fields are left alone here, which is why the caller resets them.
     */
    public void setDefaultLicense(){
        editor.putString("license_address", "face.server.example");
        editor.putInt("license_port",30052);
        editor.putString("submit_address", "face.server.example");
        editor.putInt("submit_port", 8081);
        editor.commit();
    }
}
