/*
 * Hosts a CompanyDetaFragment that shows one company, passing it the id string that the launching
 * intent carries under the extra "id".
 */
package com.valrevan.ebao.hr.findjob.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hr.findjob.fragment.CompanyDetaFragment;
import com.valrevan.kf.R;

/**
 * 公司详情
 */
public class CompanyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        tvTitle.setText("公司详情");
        if (savedInstanceState == null) {
            getID();
        }
    }

    /**
     * 设置公司ID
     */
    private void getID(){
        // If the intent has no "id" extra, getStringExtra returns null and the fragment is still
        // created, with a null id in its arguments.
        if (getIntent()!=null) {
            showContentFragment(getIntent().getStringExtra("id"));
        }
    }

    /**
     * 显示详情的fragment
     */
    private void showContentFragment(String id){
        CompanyDetaFragment fragment=new CompanyDetaFragment();
        // The id travels in the arguments bundle, which the FragmentManager keeps when it restores
        // the fragment after recreation.
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added on first creation only; after recreation the restored one is kept.
        transaction.add(R.id.activity_com_deta_content,fragment);
        transaction.show(fragment);
        // commit is asynchronous; the fragment is attached on a later pass of the main thread.
        transaction.commit();
    }
}
