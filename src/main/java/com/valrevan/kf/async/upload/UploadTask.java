/*
 * Uploads one image file as a multipart POST off the main thread and reports its progress and
 * result. The byte count from the entity's stream becomes a percent, which is published to the
 * listener under the task's index. The finished response, tagged with the picture type, is posted
 * to the handler as a message. setHandler, setListener and setIndex are called before execute,
 * since the progress and completion callbacks read them.
 */
package com.valrevan.kf.async.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrevan.kf.AppConfig;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

class UploadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private Handler handler;
    private UploadProgressListener listener;
    private int index;
    private long totalLength;
    // 要上传的图片
    private String filePath;
    //图片类型，0是现场照片，1是身份证照片
    private int pictureType;

    public UploadTask(Context context, String filePath,int type) {
        Log.i("upload", "new HttpMultipartPost");
        this.context = context;
        this.filePath = filePath;
        this.pictureType=type;
    }
     public UploadTask(Context context) {
        Log.i("upload", "new HttpMultipartPost");
        this.context = context;
    }
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    public void setListener(UploadProgressListener listener) {
        this.listener=listener;
    }
    @Override
    protected void onPreExecute() {
        Log.i("upload", "onPreExecute");
    }

    @Override
    protected String doInBackground(String... params) {
        // The params are only logged by length; the file uploaded is always the path given to the
        // constructor.
        return uploadFile(params);
    }
    protected String uploadFile(String... params) {
        String result=null;
        Log.i("upload", "doInBackground" + params.length);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = null;
        HttpResponse response = null;
        // Both the connect and read timeouts are 120000 ms, which is two minutes.
        httpClient.getParams().setParameter("http.connection.timeout", 120000);
        // add socket read time out
        httpClient.getParams().setParameter("http.socket.timeout", 120000);
        BasicHttpContext localContext = new BasicHttpContext();
        httpPost = new HttpPost(AppConfig.serverUrl + "/common/uploadimage.htm");
        try {
            ProgressMultipartEntity multipartContent = new ProgressMultipartEntity(new ProgressMultipartEntity.ProgressListener() {
                @Override
                public void onProgress(long progress) {
                    // The percent divides by the total entity length; for example, 1000 of 4000
                    // bytes gives 25.
                    publishProgress((int) ((progress / (float) totalLength) * 100));
                }
            });
            FileBody fb = new FileBody(new File(filePath));
            multipartContent.addPart("image", fb);
            // Read after the file part is added and before execute, because the progress callback
            // divides by it.
            totalLength = multipartContent.getContentLength();
            httpPost.setEntity(multipartContent);
            response = httpClient.execute(httpPost, localContext);
            int code = response.getStatusLine().getStatusCode();
            System.out.println("code=" + response.getStatusLine().getStatusCode());
            // A 200 status yields the response body and any other status an empty string; an
            // exception leaves the result null.
            if(code==200){
                result=EntityUtils.toString(response.getEntity());
            }else{
                result="";
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;

    }
    @Override
    protected void onProgressUpdate(Integer... progress) {
        publishUpload(progress);
    }
    protected void publishUpload(Integer... progress ){
        // Runs on the main thread, so the listener may touch views; the total is the full entity
        // length, including the multipart framing.
        listener.progross(index,progress[0],totalLength);
    }
    @Override
    protected void onPostExecute(String result) {
        sendResult(result);
    }
    protected void sendResult(String result){
        Log.i("result: "," result"+result);
        UploadResult rs=new UploadResult();
        rs.type=pictureType;
        rs.response=result;
        // The handler set before execute receives the result as what 0xf010, with an UploadResult
        // as obj.
        Message msg = handler.obtainMessage();
        msg.what = 0xf010;
        msg.obj = rs;
        handler.sendMessage(msg);
    }
    @Override  
    protected void onCancelled() {  
        super.onCancelled();  
    }  
    public void setIndex(int index) {
        this.index = index;
    }


}
