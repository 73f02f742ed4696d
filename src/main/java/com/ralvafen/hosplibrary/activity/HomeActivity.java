/*
 * Hosts MyHospFragment in the hosp_container layout and reports back navigation as a statistics
 * event. The fragment is created only on a fresh start; after a restore, the existing instance is
 * looked up again.
 */
package com.ralvafen.hosplibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.fragment.MyHospFragment;

public class HomeActivity extends BaseActivity {

	Fragment hosp;

	FragmentManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hosp_activity_home);


		manager=getSupportFragmentManager();
		if (savedInstanceState == null) {
			FragmentTransaction transaction=manager.beginTransaction();
			hosp=new MyHospFragment();

			// Added only on first creation; the system restores it after a configuration change.
			transaction.add(R.id.hosp_container, hosp).commit();
		} else {
			// After a restore, the fragment the system re-attached is picked up instead of adding
			// a second one.
			hosp=manager.findFragmentById(R.id.hosp_container);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is logged, not auto-repeats. Both paths then hand the key to
		// the superclass, so back handling itself is unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
			PalmHospApplication.getInstance(this).statisticsEvent(this, "HOSP_WDYY_1_009", "返回");
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void backButtonPressed() {
		PalmHospApplication.getInstance(this).statisticsEvent(this, "HOSP_WDYY_1_009", "返回");
	}




}
