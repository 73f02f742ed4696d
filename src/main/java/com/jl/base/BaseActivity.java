/*
 * Base activity that adds itself to ActivityCollector on create and removes itself on destroy.
 * When it stops, it cancels queued requests tagged with its class name, and the action bar home
 * button finishes it.
 */
package com.jl.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.jl.application.AndroidApplication;
import com.jl.core.activity.ActivityCollector;
import com.jl.model.RequestSender;

public class BaseActivity extends FragmentActivity {

    public AndroidApplication getAndroidApplication() {
        return (AndroidApplication) getApplication();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This cancels only requests whose tag equals this class's fully qualified name string, so
        // callers must pass getClass().getName() as requestTag for their requests to be dropped
        // here.
        RequestSender.cancelRequests(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }

	/*
	 * ActionBar上方按钮
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
