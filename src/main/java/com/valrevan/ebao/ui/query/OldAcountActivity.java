/*
 * Queries an individual pension account for one contribution period, which runs from July to the
 * following June, and shows summary figures plus a list of entries. onCreate builds the views and
 * requests the current period; getData records the requested start year and sends the query
 * through the shared SiQueryFacade, with this activity as listener. The reply arrives in
 * onCallBack, which switches between the whole-page content and empty views and passes a
 * successful result to setViewValue. The calendar button opens a popup of three periods, and
 * picking one calls getData again with that period's start year.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.EiAccount;
import com.valrevan.app.vo.insurance.EiAccountListInfo;
import com.valrevan.ebao.adapter.PensionaAcountAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.LinearLayoutForListView;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.jl.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OldAcountActivity extends BaseActivity {

    /*  适配器定义 */
    private PensionaAcountAdapter adapter;
    private LinearLayoutForListView listView;

    /**
     * Backing list given to the adapter once; it is cleared and refilled in place so the adapter
     * keeps reading the same list object.
     */
    private List<EiAccount> beans = new ArrayList<EiAccount>();

    private View mEmpty;

    private CheckYearPop mCheckYearPop;

    private View allContent;
    private View allEmpty;

    /**
     * Start year last passed to getData, read back by setViewValue to label the period the result
     * belongs to.
     */
    private String mSelectYear="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_acount);
        initView();
        getData(getCurSiYear()+"");
    }

    /**
     * Returns the start year of the period that contains today, because months 1 to 6 belong to
     * the period that began the previous July. For example, month 3 of year Y gives Y-1, shown as
     * "Y-1.7-Y.6", while month 9 gives Y.
     */
    private int getCurSiYear() {
        Calendar calendar = Calendar.getInstance();
        int sicurryear = calendar.get(Calendar.YEAR);
        int curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (curMonth > 0 && curMonth < 7) {
            // 属于下半年的月份，计算查询年份必须往前一年
            sicurryear = sicurryear - 1;
        }
        return sicurryear;
    }

    private void initView() {
        initTopbar();
        tvTitle.setText("养老个人账户查询");
        mEmpty = findViewById(R.id.empty);
        ImageButton rightBtn = (ImageButton) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.ic_calendar);
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popSelectedText();
            }
        });
        allContent= findViewById(R.id.all_content);
        allEmpty=findViewById(R.id.all_empty);

            /*  列表 */
        listView = (LinearLayoutForListView) findViewById(R.id.listview);
        adapter = new PensionaAcountAdapter(this, beans);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getData(String year) {
        // Saved before the request so that the header built in setViewValue matches the year
        // actually queried.
        mSelectYear=year;
        SiQueryFacade mSiQueryFacade = SiQueryFacade.getInstance();
        // The listener is registered on every call, and the reply comes back to onCallBack under
        // the method name "queryOldSiAccount".
        mSiQueryFacade.addListener(OldAcountActivity.this);
        mSiQueryFacade.queryOldSiAccount(QueryParams.yearOnlyParams(year));
    }

    /**
     * Fills the summary text views from the result and then replaces the list contents; a null
     * bean leaves the screen unchanged.
     */
    protected void setViewValue(EiAccountListInfo bean) {
        if (bean != null) {
            TextView year = (TextView) findViewById(R.id.year);
            TextView base = (TextView) findViewById(R.id.base);
            TextView spgz = (TextView) findViewById(R.id.spgz);
            TextView grjn = (TextView) findViewById(R.id.grjn);
            TextView org_fee = (TextView) findViewById(R.id.org_fee);
            TextView spgzhb = (TextView) findViewById(R.id.spgzhb);
            // A stored start year Y becomes the header "Y.7-(Y+1).6". A non-numeric year throws,
            // the exception is swallowed, and the header keeps its old text.
            try{
                int curryear=Integer.valueOf(mSelectYear);
                year.setText(OldAcountActivity.this.getString(R.string.old_year,curryear+".7-"+(curryear+1)+".6"));
            }catch (Exception e){
            }

            base.setText(OldAcountActivity.this.getString(R.string.curr_base_line,bean.getBase()));
            spgz.setText(OldAcountActivity.this.getString(R.string.social_salary,bean.getSocial_salary()));
            grjn.setText(OldAcountActivity.this.getString(R.string.person_fee,bean.getP_total()));
            org_fee.setText(OldAcountActivity.this.getString(R.string.org_fee,bean.getOrg_total()));
            spgzhb.setText(OldAcountActivity.this.getString(R.string.social_fee,bean.getSocial_total()));

            // Cleared before the check so that an empty result does not leave the previous
            // period's rows behind.
            beans.clear();
            if (bean.getEiAccountList() != null && bean.getEiAccountList().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
                beans.addAll(bean.getEiAccountList());
                adapter.notifyDataSetChanged();
            } else {
                // An empty entry list hides the whole content area, including the summary just
                // filled in, and shows the page-level empty view.
                allContent.setVisibility(View.GONE);
                allEmpty.setVisibility(View.VISIBLE);
            }
            // Runs in both branches, after beans has been either refilled or emptied.
            listView.bindLinearLayout();
        }
    }

    /**
     *  选择查询时间段弹框
     */
    private void popSelectedText() {
        // The popup and its items are built only on the first click; later clicks just toggle it.
        if (mCheckYearPop == null) {
            mCheckYearPop = new CheckYearPop(mContext);
            mCheckYearPop.setNumColumns(1);
            mCheckYearPop.setShowTitle("请选择以下时间段查看");
            ArrayList<YearItem> list = new ArrayList<>();
            // Items run from the current calendar year Y down to Y-2, each labelled "y.7-(y+1).6"
            // and keyed by its index.
            int yyyy = Integer.valueOf(DateFormatUtil.getCurrentYear());
            for (int i=0;i<3;i++) {
                int y=yyyy-i;
                list.add(new YearItem(i + "",y+".7-"+(y+1)+".6"));
            }

            mCheckYearPop.setData(list);
            mCheckYearPop.setOnCheckYearListener(new CheckYearPop.CheckYearListener() {
                @Override
                public void checkYear(int position, YearItem item) {
                    mCheckYearPop.dismiss();
                    // The first four characters of a label are its start year, so "Y.7-…" yields
                    // Y, the form that getData expects.
                    getData(item.label.substring(0,4));
                }
            });
        }

        if (mCheckYearPop.isShowing()) {
            mCheckYearPop.dismiss();
        } else {
            mCheckYearPop.showAsDropDown(btnRight, 0, 0);
        }
    }

    @Override
    public void onCallBack(String method, int stateCode, BaseEntity object, String... values) {
        super.onCallBack(method, stateCode, object, values);
        if(
                "queryOldSiAccount".equals(method)){
            // State code 0 counts as success. The content is shown first, and setViewValue may
            // hide it again if the entry list is empty.
            if (stateCode == 0) {
                allContent.setVisibility(View.VISIBLE);
                allEmpty.setVisibility(View.GONE);
                setViewValue((EiAccountListInfo) object);
            }else{
                allContent.setVisibility(View.GONE);
                allEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
