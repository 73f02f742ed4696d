/*
 * Shows one user's log history, fetched from a server, in a list. onCreate reads the id, name and
 * state extras and fills the header. It loads the server host and port from the "license"
 * preferences, then starts WorkThread. WorkThread posts the id as JSON to logList.action and turns
 * the returned array into row maps and a UserLogAdapter inside startM. It then sends COMPLETED so
 * the handler attaches the adapter on the UI thread. When state is 2, a second thread waits eight
 * seconds and sends AUDIT, which shows a prompt leading to FaceCompareAuditActivity.
 */
package com.bh.hnfaceidentification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bh.hnfaceidentification.util.JsonUtil;
import com.bh.hnfaceidentification.util.UserLogAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShowUserLogActivity extends Activity{
    /**
     * id, name and state come from the launching Intent's extras. id is also the key sent to the
     * server. A state of 2 triggers the delayed audit prompt.
     */
    String id;
    String name;
    int state;
    
    @ViewInject(R.id.succList)
    private ListView succList;
    @ViewInject(R.id.idText)
    private TextView idText;
    @ViewInject(R.id.nameText)
    private TextView nameText;
    @ViewInject(R.id.txt_title)
    private TextView txt_title;
    @ViewInject(R.id.imb_top_bar_left_back)
    private ImageButton IB_back;
    @ViewInject(R.id.typeImage)
    private ImageView typeImage;
    
    SharedPreferences sharedPreferences;
    
    private static final int COMPLETED = 0;
    private static final int AUDIT = 1;
    
    /**
     * Host and port for the log request, read by initLicensePreference. They must be set before
     * WorkThread runs, because startM builds its URL from them.
     */
    String submit_url;
    int submit_port;
    
    /**
     * Rebuilt on every startM call, with one map per log entry under the keys "timeStr", "type"
     * and "status".
     */
    private List<HashMap<String, Object>> listItem;
    UserLogAdapter userLogAdapter;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETED:
                    // userLogAdapter is built on the worker thread but attached here, because
                    // views are touched only on the UI thread. If startM threw before creating the
                    // adapter, the field is still null at this point.
                    ShowUserLogActivity.this.succList.setAdapter(userLogAdapter);
                    break;
                case AUDIT:
                    // The eight-second delay means the user may already have left. Showing a
                    // dialog on a finishing activity is skipped.
                    if (isFinishing()) {
                        break;
                    }
                    HomeOfCustomDialog.Builder alertDialog = new HomeOfCustomDialog.Builder(ShowUserLogActivity.this);
                    alertDialog.setMessage("您处于申诉状态！");
                    alertDialog.setTitle("系统提示");
                    alertDialog.setPositiveButton("确认",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent_audit = new Intent(ShowUserLogActivity.this, FaceCompareAuditActivity.class);
                            startActivity(intent_audit);
                            // Finishing here keeps Back from returning to this log screen after
                            // the audit screen opens.
                            finish();
                        }
                    });
                    alertDialog.create().show();
                    break;
                default:
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_show_log);
        ViewUtils.inject(this);
        Intent intent = this.getIntent();
        // The caller must pass extras, because getExtras returns null without them. A missing
        // "state" reads as 0, which shows no prompt.
        Bundle extras = intent.getExtras();
        id = extras.getString("id");
        name = extras.getString("name");
        state = extras.getInt("state");
        IB_back.setVisibility(View.VISIBLE);
        init();
        // Must run before WorkThread starts, since startM reads submit_url and submit_port.
        initLicensePreference();
        new WorkThread().start();
        if(state == 2) {//当处于申诉状态给出提示
            // The AUDIT message is posted after a fixed 8000 ms, whether or not the log list has
            // loaded.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(8000);
                        Message msg = new Message();
                        msg.what = AUDIT;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
    
    @OnClick({R.id.imb_top_bar_left_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_top_bar_left_back:
                // Back opens LoginUiActivity and finishes this screen, rather than returning to
                // whatever launched it.
                Intent intent_main = new Intent(this, LoginUiActivity.class);
                startActivity(intent_main);
                finish();
                break;
        }
    }

    private void init() {
        txt_title.setText("日志纪录");
        idText.setText(id);
        nameText.setText(name);
    }
    
    public void initLicensePreference(){
        sharedPreferences = this.getSharedPreferences("license", Context.MODE_PRIVATE);
        // Defaults apply when the keys were never saved: host "face.server.example", port 8081.
        submit_url = sharedPreferences.getString("submit_address","face.server.example");
        submit_port = sharedPreferences.getInt("submit_port", 8081);
    }
    
    /**
     * Does the network work off the UI thread. COMPLETED is always sent after startM returns, even
     * when startM caught an exception.
     */
    private class WorkThread extends Thread {
        @Override
        public void run() {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", id);
            String listStr = null;
            try {
                // If serialisation throws, listStr stays null and the request is still sent with
                // it as the "params" value.
                listStr = JsonUtil.toJson(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShowUserLogActivity.this.startM("logList.action", listStr);
            Message msg = new Message();
            msg.what = COMPLETED;
            handler.sendMessage(msg);
        }
    }

    private void startM(String s1, String str) {
        listItem = new ArrayList<HashMap<String, Object>>();
        try {
            String path = "http://"+submit_url+":"+submit_port+"/face/" + s1;
            Log.e("bh", path);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("params", str));
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(path);
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 15000);
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            String postReturn = "";
            postReturn = EntityUtils.toString(response.getEntity());
            // The body must be a JSON array. Any other body throws JSONException, and the list
            // stays empty with no adapter.
            JSONArray jsonArray = new JSONArray(postReturn);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getInt and getString throw when a key is missing or not convertible. That
                // abandons the remaining entries: rows added so far stay in listItem, but no
                // adapter is created.
                int status = jsonObject.getInt("status");
                String timeStr = jsonObject.getString("timeStr");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // parse reads only the leading yyyy-MM-dd part of timeStr. Any trailing time text
                // is ignored, and the reformatted date has '-' swapped for '.', so a date-and-time
                // value ends up as just yyyy.MM.dd.
                timeStr = simpleDateFormat.format(simpleDateFormat.parse(timeStr)).replace('-', '.');
                // value is not shown, but an entry without it is rejected
                jsonObject.getInt("sim");
                int type = jsonObject.getInt("type");
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("timeStr", timeStr);
                    // Only types 1 to 5 get an icon resource. Any other value leaves the "type"
                    // key absent, so that row shows no type image.
                    if(type == 1) {
                        map.put("type",R.drawable.log_type_pc);
                    }else if(type == 2) {
                        map.put("type",R.drawable.log_type_zhongduan);
                    }else if(type == 3) {
                        map.put("type",R.drawable.log_type_fuwutai);
                    }else if(type == 4) {
                        map.put("type",R.drawable.log_type_ios);
                    }else if(type == 5) {
                        map.put("type",R.drawable.log_type_android);
                    }
                // Only 1 and 2 get a label. Other status values leave the "status" key out of the
                // row.
                if (status == 1) {
                    map.put("status", "通过");
                } else if (status == 2) {
                    map.put("status", "不通过");
                }
                listItem.add(map);
            }
            // The adapter is stored in a field and attached later by the handler. Assigning it
            // here on the worker thread does not update the list by itself.
            userLogAdapter = new UserLogAdapter(this, listItem);

            userLogAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data,
                                            String textRepresentation) {
                    boolean bind = false;
                    // Only Bitmap values are bound by hand. Returning false lets the adapter's
                    // default binding handle everything else, such as the drawable resource ids
                    // stored under "type".
                    if (view instanceof ImageView && data instanceof Bitmap) {
                        ImageView iv = (ImageView) view;
                        iv.setImageBitmap((Bitmap) data);
                        bind = true;
                    }
                    return bind;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
