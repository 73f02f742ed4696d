/*
 * Shows town and country resident pension payment standards for one year, with a calendar popup
 * that lists the current year and the seven years before it. onCreate builds the views and popup,
 * attaches the adapter, and requests standards with an empty year string; picking a year in the
 * popup repeats the request with that year. Replies arrive in onCallBack under "TC_SI_STANDARD",
 * which fills the year header and the list, or shows the empty view when the call fails or returns
 * no rows. After a successful reply, the popup's checked item moves to the year the data belongs
 * to.
 */
package com.valrevan.ebao.ui.query;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.towncountry.PaymentStandardListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.query.adapter.PayStandardAdapter;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayStandardActivity extends BaseActivity implements CheckYearPop.CheckYearListener {
    private TextView mYear;
    private PayStandardAdapter mAdapter;

    private CheckYearPop mCheckYearPop;

    private View mContent, mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paystandard);
        initView();
        ListView mLvContent = (ListView) findViewById(R.id.lv_content);
        mAdapter = new PayStandardAdapter(mContext);
        mLvContent.setAdapter(mAdapter);
        // The first request passes an empty year, and the year actually returned is read from the
        // first row in onCallBack.
        getPayStandard("");
    }

    private void getPayStandard(String year) {
        SiQueryFacade mSiQueryFacade = SiQueryFacade.getInstance();
        // The activity registers as listener on each request, so every result comes back through
        // onCallBack.
        mSiQueryFacade.addListener(PayStandardActivity.this);
        mSiQueryFacade.queryPaymentStandard(QueryParams.yearPagedParams(year));
    }

    @Override
    public void onCallBack(String method, int stateCode, BaseEntity object, String... values) {
        super.onCallBack(method, stateCode, object, values);
        if ("TC_SI_STANDARD".equals(method)) {
            if (stateCode == 0) {
                PaymentStandardListInfo pil = (PaymentStandardListInfo) object;
                if (pil.getPaymentStandards() != null && pil.getPaymentStandards().size() > 0) {
                    mContent.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    // Both the header and the popup selection use the year of the first row only.
                    mYear.setText("年份：" + pil.getPaymentStandards().get(0).getYear());
                    mAdapter.setData(pil.getPaymentStandards());

                    try{
                        // Popup items run downward from the current year, so the item index equals
                        // the difference in years. For current year Y and data for Y-2, position 2
                        // is checked. A non-numeric year throws and is only logged.
                        int curYear=Calendar.getInstance().get(Calendar.YEAR);
                        int lastYear=Integer.valueOf(pil.getPaymentStandards().get(0).getYear());
                        mCheckYearPop.setCheckPost(curYear-lastYear);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    mContent.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                }
            }else{
                mContent.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        initTopbar();
        tvTitle.setText("城乡居民养老保险缴费标准");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.ic_calendar);
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // initPop runs inside initView, so the popup already exists before this listener
                // can fire.
                if(mCheckYearPop.isShowing())
                    mCheckYearPop.dismiss();
                else
                    mCheckYearPop.showAsDropDown(btnRight,0,0);
            }
        });
        mContent = findViewById(R.id.content);
        mEmpty = findViewById(R.id.empty_data);
        mEmpty.setVisibility(View.GONE);
        mYear = (TextView) findViewById(R.id.tv_year);
        initPop();
    }

    private void initPop() {
        if (mCheckYearPop == null) {
            mCheckYearPop = new CheckYearPop(mContext);
            mCheckYearPop.setOnCheckYearListener(this);

            ArrayList<YearItem> list = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Eight items, from the current year Y down to Y-7, each labelled with the plain year
            // and keyed by its offset.
            for (int i = 0; i < 8; i++) {
                list.add(new YearItem(i+"",(year - i)+""));
            }
            mCheckYearPop.setData(list);
        }
    }

    /**
     * 查询哪一年
     * @param poszition
     * @param item
     */
    @Override
    public void checkYear(int poszition, YearItem item) {
        // The label is already a plain year string, so it is passed on unchanged.
        mCheckYearPop.dismiss();
        getPayStandard(item.label);
    }
}
