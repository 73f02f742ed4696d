/*
 * Keeps one shared manager that starts image upload tasks, gives each task a progress row in a
 * shared dialog, and cancels them together. Every getInstance call rebinds the context, creates a
 * fresh dialog and resets the index counter. uploadImage inflates a row, registers it, and gives
 * the task the next index so its progress lands in that row. cancelAll clears the dialog, drops
 * the handler and its queued results, and resets all counters.
 */
package com.valrevan.kf.async.upload;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrevan.kf.R;

import java.util.ArrayList;

public class UploadManager {
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    private ArrayList<UploadTask> tasks;
    private int requestCount = 0;
    private MyUploadDialog dialog;
    private int sceneCount=1;
    private int idCount=1;
    private static UploadManager instance;

    private UploadManager(){
        tasks=new  ArrayList<UploadTask>();
    }
    public static UploadManager getInstance(Context context){
        if(instance==null){
            instance=new UploadManager();
        }
        instance.context=context;
        // A new dialog on each call starts with no rows; the tasks list and the label counters are
        // not reset here.
        instance.dialog=new MyUploadDialog(context);
        instance.requestCount=0;
        instance.dialog.setCanceledOnTouchOutside(false);
        if(instance.inflater==null) {
            // The inflater is kept from the first context ever passed in.
            instance.inflater=LayoutInflater.from(context);
        }
        return instance;
    }
    public void setHandler(Handler handler) {
       this.handler = handler;
    }
    public void uploadImage(String filePath,int type){
        UploadTask  upload=new UploadTask(context,filePath,type);
        upload.setHandler(handler);
        View progressLayout = inflater.inflate(R.layout.upload_progressbar_layout, null);
        // Type 0 gets a scene-photo label and any other type an ID-card label, each numbered from
        // its own counter starting at 1.
        if(type==0){
            ((TextView) progressLayout.findViewById(R.id.picture_type)).setText("现场照片"+sceneCount++);
        }else{
            ((TextView) progressLayout.findViewById(R.id.picture_type)).setText("身份证照片"+idCount++);
        }
        dialog.setProgressLayout(progressLayout);
        dialog.show();
        upload.setListener(dialog);
        // The index is set before execute so that progress updates address the row just added to
        // the dialog.
        upload.setIndex(requestCount++);
        upload.execute();
        tasks.add(upload);
    }
    public void cancelAll(){
         dialog.removeUploadView();
        if(handler!=null) {
            // 0xf010 is the what code UploadTask uses for its result messages, so this discards
            // results that are already queued.
            handler.removeMessages(0xf010);
            handler=null;
        }
        for(UploadTask task:tasks){
            task.cancel(true);
            task.onCancelled();
        }
        tasks.clear();
        requestCount=0;
        sceneCount=1;
        idCount=1;
    }
    public int getTaskCount() {
        return tasks.size();
    }
}
