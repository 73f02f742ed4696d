/*
 * Shows the town and country pension personal account: a current total, a receive year, and a list
 * of per-entry amounts. onCreate builds the views and sends one query through the shared
 * SiQueryFacade with default paged parameters. The reply is handled in onCallBack under
 * "TC_OLD_ACCOUNT", which fills the totals and the list on success or shows the empty view
 * otherwise.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.towncountry.SiUserAccountInfo;
import com.valrevan.app.vo.insurance.towncountry.SiUserAccountListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.query.adapter.TCOldAccountAdapter;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城乡老年个人账户查询
 */
public class TcOldAccountActivity extends BaseActivity {

    private TCOldAccountAdapter mAdapter;
    private TextView mTotalMoney, mTotalYear;

    private View mContent, mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_old_account);
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText("养老个人账户查询");
        mContent = findViewById(R.id.tc_old_account_content);
        mEmpty = findViewById(R.id.tc_oldac_empty);
        // The empty view starts hidden and is shown only after a reply with a non-zero state code.
        mEmpty.setVisibility(View.GONE);
        mTotalMoney = (TextView) findViewById(R.id.tc_oldac_cur_total_money);
        mTotalYear = (TextView) findViewById(R.id.tc_oldac_pay_year);
        //ListView
        ListView lv = (ListView) findViewById(R.id.tc_oldac_ns_listview);
        mAdapter = new TCOldAccountAdapter(mContext);
        lv.setAdapter(mAdapter);
    }

    private void getData() {
        SiQueryFacade.getInstance().queryOldSiAccount(QueryParams.defaultPagedParams());
    }

    @Override
    public void onCallBack(String method, int stateCode, BaseEntity object, String... values) {
        super.onCallBack(method, stateCode, object, values);
        if ("TC_OLD_ACCOUNT".equals(method)) {
            if (stateCode == 0) {
                mContent.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
                SiUserAccountListInfo sial = (SiUserAccountListInfo) object;
                // Both totals are shown exactly as the strings arrive, with no formatting.
                mTotalMoney.setText(sial.getAccount());
                mTotalYear.setText(sial.getReceive_year());

                if (sial.getSiUserAccountInfos() != null && sial.getSiUserAccountInfos().size() > 0) {
                    // 过滤掉金额为0元的记录
                    List<SiUserAccountInfo> list = new ArrayList<>();
                    for (SiUserAccountInfo item : sial.getSiUserAccountInfos()) {
                        // Only the exact string "0元" is dropped, so an amount written any other
                        // way, such as "0.00元", is kept.
                        if (!item.getAccount().equals("0元"))
                            list.add(item);
                    }
                    // When the entry list is null or empty, the adapter is not updated and keeps
                    // whatever it showed before.
                    mAdapter.setData(list);
                }
            } else {
                mContent.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
