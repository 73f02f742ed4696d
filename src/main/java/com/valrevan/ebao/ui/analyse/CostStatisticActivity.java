/*
 * Shows one person's medical costs for a chosen year as a pie chart, with three selectable
 * breakdowns of four categories each. onCreate builds the views, reads the current year and
 * requests that year's statistics from TreatmentService, with this activity as listener.
 * onCallBack stores the returned list and re-checks the first tab, which calls setData. setData
 * picks the list entry for the active tab, fills the shared xVals, yVals and colors through
 * menuData1, menuData2 or menuData3, and redraws the chart. Tapping a percent label highlights its
 * slice and opens a ranking screen for that category and year; the calendar button lets the user
 * pick another year, which repeats the request.
 */
package com.valrevan.ebao.ui.analyse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.statistics.CostStat;
import com.valrevan.app.vo.statistics.CostStatListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.CheckYearPop;
import com.valrevan.ebao.view.check.YearItem;
import com.valrevan.kf.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;
import com.jl.model.RequestParams2;
import com.jl.util.MoneyFormatter;
import com.jl.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc   : 费用统计
 */
public class CostStatisticActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not used in the methods shown; the visible back and right buttons come from BaseActivity.
     */
    Button btn_back;
    /**
     * layout holds the chart content and empty the placeholder; setData and onCallBack always set
     * the two to opposite visibilities.
     */
    private View layout, empty;
    private LinearLayout ll_menu1, ll_menu2, ll_menu3, mShowTag;
    private TextView menu1_1, menu1_2, menu1_3, menu1_4;
    private TextView menu2_1, menu2_2, menu2_3, menu2_4;
    private TextView menu3_1, menu3_2, menu3_3, menu3_4;
    /**
     * Active breakdown, 0 to 2, written by setData; the chart selection listener reads it to pick
     * which label group to check.
     */
    private int type = 0;
    private RadioGroup radiogroup, group1, group2, group3;
    /**
     * Pie labels and slice values shared by all three menuData methods; each call clears and
     * refills them before setData wraps them in a PieDataSet.
     */
    private ArrayList<String> xVals = new ArrayList<String>();
    private ArrayList<Entry> yVals = new ArrayList<Entry>();
    /**
     * One CostStat per breakdown, indexed by type; filled only by a successful onCallBack and null
     * until then.
     */
    private List<CostStat> stats;
    private TextView totalAmount;
    private PieChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_statistic);
        // initView must run first, since it creates the radio group and chart that onCallBack and
        // setData use; initTime must run before the request because the year is read from curYear.
        initView();
        initTime();
        getExpenseInfo(curYear + "");
    }

    /**
     * Current calendar year; setData compares it with curSelectYear to choose the wording of the
     * total line.
     */
    private int curYear;

    private void initView() {
        tvTitle.setText("个人年度费用统计");

        // The right title button becomes a calendar icon that toggles the year popup.
        ImageButton rightBtn = (ImageButton)findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.ic_calendar);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });

        empty=findViewById(R.id.emptyLayout);
        layout=findViewById(R.id.chart_content);
        group1 = (RadioGroup) findViewById(R.id.radio_group_1);
        group2 = (RadioGroup) findViewById(R.id.radio_group_2);
        group3 = (RadioGroup) findViewById(R.id.radio_group_3);
        ll_menu1 = (LinearLayout) findViewById(R.id.ll_menu1);
        // The percent views are only kept as click targets routed to onClick; the amount views are
        // held in the menu fields so menuData methods can write formatted money into them.
        TextView grzfPercentTv = (TextView) findViewById(R.id.grzfPercentTv);
        TextView grzhPercentTv =(TextView) findViewById(R.id.grzhPercentTv);
        TextView tcjjPercentTv = (TextView) findViewById(R.id.tcjjPercentTv);
        menu1_1 = (TextView) findViewById(R.id.grzfAmountTv);
        menu1_2 = (TextView) findViewById(R.id.grzhAmountTv);
        menu1_3 = (TextView) findViewById(R.id.tcjjAmountTv);
        menu1_4 = (TextView) findViewById(R.id.dbhzAmountTv);

        ll_menu2 = (LinearLayout) findViewById(R.id.ll_menu2);
        TextView ywfyPercentTv = (TextView) findViewById(R.id.ywfyPercentTv);
        menu2_1 = (TextView) findViewById(R.id.ywfyAmountTv);
        TextView zlfyPercentTv = (TextView) findViewById(R.id.zlfyPercentTv);
        menu2_2 = (TextView) findViewById(R.id.zlfyAmountTv);
        TextView clfyPercentTv = (TextView) findViewById(R.id.clfyPercentTv);
        menu2_3 = (TextView) findViewById(R.id.clfyAmountTv);
        TextView qtfyPercentTv = (TextView) findViewById(R.id.qtfyPercentTv);
        menu2_4 = (TextView) findViewById(R.id.qtfyAmountTv);

        // Belongs to the first breakdown (buttons1 index 3) even though it is looked up after the
        // second group's views.
        TextView dbhzPercentTv = (TextView) findViewById(R.id.dbhzPercentTv);

        ll_menu3 = (LinearLayout) findViewById(R.id.ll_menu3);
        TextView mzPercentTv = (TextView) findViewById(R.id.mzPercentTv);
        menu3_1 = (TextView) findViewById(R.id.mzAmountTv);
        TextView tsbPercentTv = (TextView) findViewById(R.id.tsbPercentTv);
        menu3_2 = (TextView) findViewById(R.id.tsbAmountTv);
        TextView zyPercentTv = (TextView) findViewById(R.id.zyPercentTv);
        // menu3_3 shows the third amount (zz) and menu3_4 the fourth (zy), matching the order
        // menuData3 writes them.
        menu3_3 = (TextView) findViewById(R.id.zzAmountTv);
        TextView zzPercentTv = (TextView) findViewById(R.id.zzPercentTv);
        menu3_4 = (TextView) findViewById(R.id.zyAmountTv);
        totalAmount = (TextView) findViewById(R.id.total_amount);

        grzfPercentTv.setOnClickListener(this);
        grzhPercentTv.setOnClickListener(this);
        tcjjPercentTv.setOnClickListener(this);
        dbhzPercentTv.setOnClickListener(this);
        ywfyPercentTv.setOnClickListener(this);
        zlfyPercentTv.setOnClickListener(this);
        clfyPercentTv.setOnClickListener(this);
        qtfyPercentTv.setOnClickListener(this);
        mzPercentTv.setOnClickListener(this);
        tsbPercentTv.setOnClickListener(this);
        zyPercentTv.setOnClickListener(this);
        zzPercentTv.setOnClickListener(this);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        mShowTag = (LinearLayout) findViewById(R.id.show_tag);
        // Each tab shows its own amount panel and rebuilds the chart through setData; mShowTag
        // stays visible only for the first breakdown.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_0:
                        ll_menu1.setVisibility(View.VISIBLE);
                        ll_menu2.setVisibility(View.GONE);
                        ll_menu3.setVisibility(View.GONE);
                        mShowTag.setVisibility(View.VISIBLE);
                        setData(0);
                        mShowTag.setVisibility(View.VISIBLE);
                        // Replays the slice animation after the data was swapped.
                        mChart.animateX(1800);
                        break;
                    case R.id.btn_1:
                        ll_menu1.setVisibility(View.GONE);
                        ll_menu2.setVisibility(View.VISIBLE);
                        ll_menu3.setVisibility(View.GONE);
                        mShowTag.setVisibility(View.INVISIBLE);
                        setData(1);
                        mChart.animateX(1800);
                        break;
                    case R.id.btn_2:
                        ll_menu1.setVisibility(View.GONE);
                        ll_menu2.setVisibility(View.GONE);
                        ll_menu3.setVisibility(View.VISIBLE);
                        mShowTag.setVisibility(View.INVISIBLE);
                        setData(2);
                        mChart.animateX(1800);
                        break;
                }
            }
        });
        //饼状图
        mChart = (com.github.mikephil.charting.charts.PieChart) findViewById(R.id.chart1);
        mChart.setHoleRadius(55f); //半径
        mChart.setDrawHoleEnabled(true);
        mChart.setDescription(""); //数据描述
        mChart.setDrawYValues(true);
        mChart.setRotationAngle(0); // 初始旋转角度
        mChart.setDrawXValues(false);// 不显示X值
        mChart.setRotationEnabled(false); // 禁止手动旋转
        mChart.setUsePercentValues(true);// 显示成百分比
        mChart.animateXY(1000, 1000);  //设置动画
        // Hides the legend: moves it off the chart when one exists, otherwise turns legend drawing
        // off.
        Legend legend = mChart.getLegend();
        if (legend != null)
            legend.setPosition(Legend.LegendPosition.NONE);
        else
            mChart.setDrawLegend(false);
        // Slice selection syncs the percent labels below the chart, using the group that matches
        // the active breakdown.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex) {
                if (type == 0) {
                    // e.getData() is the fixed category index 0 to 3 given as the third Entry
                    // argument, not the slice position; if the first category is skipped for being
                    // 0, the personal-account slice sits at position 0 but carries 1, so
                    // buttons1[1] is still checked.
                    group1.check(buttons1[(Integer) e.getData()]);
                } else if (type == 1) {
                    group2.check(buttons2[(Integer) e.getData()]);
                } else if (type == 2) {
                    group3.check(buttons3[(Integer) e.getData()]);
                }
            }

            @Override
            public void onNothingSelected() {
                if (type == 0) {
                    group1.check(-1);
                } else if (type == 1) {
                    group2.check(-1);
                } else if (type == 2) {
                    group3.check(-1);
                }
            }
        });

    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        // Adding zero years leaves the date unchanged; only the year is taken.
        calendar.add(Calendar.YEAR, 0);
        curYear = calendar.get(Calendar.YEAR);
    }

    /**
     * Label ids in the same category order as the Entry data indexes in menuData1, menuData2 and
     * menuData3, so an entry's data value indexes straight into these arrays.
     */
    private int buttons1[] = {R.id.grzfPercentTv, R.id.grzhPercentTv, R.id.tcjjPercentTv, R.id.dbhzPercentTv};
    private int buttons2[] = {R.id.ywfyPercentTv, R.id.zlfyPercentTv, R.id.clfyPercentTv, R.id.qtfyPercentTv};
    private int buttons3[] = {R.id.mzPercentTv, R.id.tsbPercentTv, R.id.zzPercentTv, R.id.zyPercentTv};

    /**
     * Turns the first breakdown's four amounts into percent shares of total and adds a slice only
     * for shares above 0; total comes from setData, so 200 as total and "50" as the first amount
     * give a 25 percent slice.
     */
    private void menuData1(CostStat stat, float total, ArrayList<Integer> colors) {
        if (stat != null) {
            xVals.clear();
            yVals.clear();
            colors.clear();

            String grzf_amount = stat.getStat_amount1();
            String grjz_amount = stat.getStat_amount2();
            String tcjj_amount = stat.getStat_amount3();
            String dbzf_amount = stat.getStat_amount4();
            float grzf = 0, grzh = 0, tcjj = 0, dbzf = 0;
            // If an amount is missing or unparsable, its share stays 0, so it is left out of the
            // chart. Its text is still shown through MoneyFormatter.
            try {
                grzf = Float.parseFloat(grzf_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                grzh = Float.parseFloat(grjz_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tcjj = Float.parseFloat(tcjj_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dbzf = Float.parseFloat(dbzf_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // position counts only the slices actually added, so x-indexes stay contiguous; each
            // category keeps its fixed color, so a slice's color does not change when an earlier
            // category is skipped.
            int position = 0;
            if (grzf > 0) {
                yVals.add(new Entry(grzf, position++, 0));
                xVals.add(getString(R.string.personal_cash));
                colors.add(getResources().getColor(R.color.huang));
            }
            if (grzh > 0) {
                yVals.add(new Entry(grzh, position++, 1));
                xVals.add(getString(R.string.personal_account));
                colors.add(getResources().getColor(R.color.fen));
            }
            if (tcjj > 0) {
                yVals.add(new Entry(tcjj, position++, 2));
                xVals.add(getString(R.string.plan_fund));
                colors.add(getResources().getColor(R.color.zi));
            }
            if (dbzf > 0) {
                yVals.add(new Entry(dbzf, position++, 3));
                xVals.add(getString(R.string.supple_medical));
                colors.add(getResources().getColor(R.color.lan));
            }
            // Amounts are shown as the raw strings, so a share of 0 still shows its amount;
            // String.valueOf turns a null amount into the text "null" before formatting.
            menu1_1.setText(MoneyFormatter.format(String.valueOf(grzf_amount)));
            menu1_2.setText(MoneyFormatter.format(String.valueOf(grjz_amount)));
            menu1_3.setText(MoneyFormatter.format(String.valueOf(tcjj_amount)));
            menu1_4.setText(MoneyFormatter.format(String.valueOf(dbzf_amount)));
        }
    }

    /**
     * Same steps as menuData1 for the second breakdown, with the drug_cost, diag_cost,
     * material_cost and other_cost labels and the same four colors in the same order.
     */
    private void menuData2(CostStat stat, float total, ArrayList<Integer> colors) {
        if (stat != null) {
            xVals.clear();
            yVals.clear();
            colors.clear();

            String ywfy_amount = stat.getStat_amount1();
            String zlfy_amount = stat.getStat_amount2();
            String clfy_amount = stat.getStat_amount3();
            String qtfy_amount = stat.getStat_amount4();
            float ywfy = 0, zlfy = 0, clfy = 0, qtfy = 0;
            try {
                ywfy = Float.parseFloat(ywfy_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                zlfy = Float.parseFloat(zlfy_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clfy = Float.parseFloat(clfy_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                qtfy = Float.parseFloat(qtfy_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Entry data 0 to 3 matches the buttons2 order, which the selection listener relies
            // on.
            int position = 0;
            if (ywfy > 0) {
                yVals.add(new Entry(ywfy, position++, 0));
                xVals.add(getString(R.string.drug_cost));
                colors.add(getResources().getColor(R.color.huang));
            }
            if (zlfy > 0) {
                yVals.add(new Entry(zlfy, position++, 1));
                xVals.add(getString(R.string.diag_cost));
                colors.add(getResources().getColor(R.color.fen));
            }
            if (clfy > 0) {
                yVals.add(new Entry(clfy, position++, 2));
                xVals.add(getString(R.string.material_cost));
                colors.add(getResources().getColor(R.color.zi));
            }
            if (qtfy > 0) {
                yVals.add(new Entry(qtfy, position++, 3));
                xVals.add(getString(R.string.other_cost));
                colors.add(getResources().getColor(R.color.lan));
            }
            // Amount text is written whether or not its slice was added.
            menu2_1.setText(MoneyFormatter.format(String.valueOf(ywfy_amount)));
            menu2_2.setText(MoneyFormatter.format(String.valueOf(zlfy_amount)));
            menu2_3.setText(MoneyFormatter.format(String.valueOf(clfy_amount)));
            menu2_4.setText(MoneyFormatter.format(String.valueOf(qtfy_amount)));
        }
    }

    /**
     * Same steps as menuData1 for the third breakdown, using the out, buy_drug, zzmb and inhosp
     * labels; data 0 to 3 matches the buttons3 order.
     */
    private void menuData3(CostStat stat, float total, ArrayList<Integer> colors) {
        if (stat != null) {
            xVals.clear();
            yVals.clear();
            colors.clear();

            String mz_amount = stat.getStat_amount1();
            String tsb_amount = stat.getStat_amount2();
            String zz_amount = stat.getStat_amount3();
            String zy_amount = stat.getStat_amount4();
            float mz = 0, tsb = 0, zz = 0, zy = 0;
            try {
                mz = Float.parseFloat(mz_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tsb = Float.parseFloat(tsb_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                zz = Float.parseFloat(zz_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                zy = Float.parseFloat(zy_amount) / total * 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int position = 0;
            if (mz > 0) {
                yVals.add(new Entry(mz, position++, 0));
                xVals.add(getString(R.string.out));
                colors.add(getResources().getColor(R.color.huang));
            }
            if (tsb > 0) {
                yVals.add(new Entry(tsb, position++, 1));
                xVals.add(getString(R.string.buy_drug));
                colors.add(getResources().getColor(R.color.fen));
            }
            if (zz > 0) {
                yVals.add(new Entry(zz, position++, 2));
                xVals.add(getString(R.string.zzmb));
                colors.add(getResources().getColor(R.color.zi));
            }
            if (zy > 0) {
                yVals.add(new Entry(zy, position++, 3));
                xVals.add(getString(R.string.inhosp));
                colors.add(getResources().getColor(R.color.lan));
            }
            // The amounts go to the panel views in the order mz, tsb, zz, zy.
            menu3_1.setText(MoneyFormatter.format(String.valueOf(mz_amount)));
            menu3_2.setText(MoneyFormatter.format(String.valueOf(tsb_amount)));
            menu3_3.setText(MoneyFormatter.format(String.valueOf(zz_amount)));
            menu3_4.setText(MoneyFormatter.format(String.valueOf(zy_amount)));
        }
    }

    /**
     * Rebuilds the chart and totals for breakdown type; called from the tab listener, so it runs
     * again after each successful statistics response.
     */
    private void setData(int type) {
        // Stored before anything else so chart selection callbacks fired during the redraw already
        // see the new breakdown.
        this.type = type;
        CostStat stat = null;
        float total = 0;
        // All three breakdowns must be present before any is shown; stats.get(type) relies on the
        // list being ordered by breakdown.
        if (stats != null && stats.size() >= 3) {
            stat = stats.get(type);
            String total_amount = stat.getTotal_amount();
            // An empty total leaves the current visibilities as they are; an unparsable total
            // keeps total at 0 and so shows the empty view.
            if (!TextUtils.isEmpty(total_amount)) {
                try {
                    total = Float.parseFloat(total_amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (total == 0) {
                    empty.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }

        // The total line names the selected year, or 今 when the selected year is curYear.
        String year = curSelectYear;

        if ((curYear + "").equals(curSelectYear)) {
            year = "今";
        }

        // total goes through Float.valueOf and String.valueOf before formatting, so 1234.5 is
        // passed to MoneyFormatter as "1234.5"; the template output is parsed as HTML.
        totalAmount.setText(Html.fromHtml(getString(R.string.total_template, year, MoneyFormatter.format(String.valueOf(Float.valueOf(total))))));

        // A new list per call, cleared and filled by the chosen menuData method in slice order.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (type == 0) {
            menuData1(stat, total, colors);
        } else if (type == 1) {
            menuData2(stat, total, colors);
        } else if (type == 2) {
            menuData3(stat, total, colors);

            // For the third breakdown these four colors are appended after the per-slice colors
            // menuData3 already added.
            colors.add(getResources().getColor(R.color.huang));
            colors.add(getResources().getColor(R.color.fen));
            colors.add(getResources().getColor(R.color.zi));
            colors.add(getResources().getColor(R.color.lan));
        }

        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        // The old data is cleared before the new data set is attached, then the first slice is
        // highlighted.
        mChart.clear();
        mChart.setData(data);
        Highlight highlight = new Highlight(0, 0);
        // Unlike highlightValues, highlightTouch passes the selection to the chart's selection
        // listener, so the label of the first slice's category is checked too.
        mChart.highlightTouch(highlight);
        mChart.invalidate(); // refresh
    }

    /**
     * Year of the latest request; set before the request is sent and passed to ranking screens as
     * stat_year.
     */
    private String curSelectYear;

    /**
     * Sends the yearly statistics request; its result comes back asynchronously through
     * onCallBack, which then redraws the chart.
     */
    private void getExpenseInfo(String year) {
        curSelectYear = year;
        RequestParams2 params = RequestBuilder.buildStatYearParams(curSelectYear);
        TreatmentService service = TreatmentService.getInstance();
        service.addListener(this);
        service.queryCostStatistics(params);
    }

    private CheckYearPop mCheckYearPop;

    /**
     * Builds the year popup once and afterwards only toggles it; picking a year closes it and
     * requests that year's statistics.
     */
    private void showPop() {
        if (mCheckYearPop == null) {
            mCheckYearPop = new CheckYearPop(mContext);
            ArrayList<YearItem> lis = new ArrayList<YearItem>();
            // This local curYear shadows the field and is read from DateFormatUtil rather than
            // Calendar.
            int curYear = Integer.valueOf(DateFormatUtil.getCurrentYear());
            for (int i = 0; i < 3; i++) {
                // Subtraction runs before the string concatenation, so the labels are curYear,
                // curYear - 1 and curYear - 2, with keys "0", "1" and "2".
                lis.add(new YearItem(i + "", curYear - i + ""));
            }
            mCheckYearPop.setData(lis);
            mCheckYearPop.setOnCheckYearListener(new CheckYearPop.CheckYearListener() {

                @Override
                public void checkYear(int position, YearItem year) {
                    mCheckYearPop.dismiss();
                    getExpenseInfo(year.label);
                }
            });

        }
        // A second tap on the calendar button closes the open popup instead of showing it again.
        if (mCheckYearPop.isShowing()) {
            mCheckYearPop.dismiss();
        } else {
            mCheckYearPop.showAsDropDown(btnRight, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Replaced in each case branch; this value is only what the default branch keeps.
        Highlight highlight = new Highlight(0, 0);
        switch (v.getId()) {
            case R.id.grzfPercentTv:
                intent.setClass(this, TypeRankingPayActivity.class);
                intent.putExtra("title", getString(R.string.personal_cash));
                intent.putExtra("pay_type", "1");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(0, 0);
                // Highlight(x, 0) selects the slice at x-index x in data set 0; highlightValues
                // does not call the selection listener.
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.grzhPercentTv:
                intent.setClass(this, TypeRankingPayActivity.class);
                intent.putExtra("title", getString(R.string.personal_account));
                intent.putExtra("pay_type", "2");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(1, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.tcjjPercentTv:
                intent.setClass(this, TypeRankingPayActivity.class);
                intent.putExtra("title", getString(R.string.plan_fund));
                intent.putExtra("pay_type", "3");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(2, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.dbhzPercentTv:
                intent.setClass(this, TypeRankingPayActivity.class);
                intent.putExtra("title", getString(R.string.supple_medical));
                intent.putExtra("pay_type", "4");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(3, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;

            case R.id.ywfyPercentTv:
                intent.setClass(this, TypeRankingCostActivity.class);
                intent.putExtra("title", getString(R.string.drug_cost));
                intent.putExtra("cost_type", "1");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(0, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.zlfyPercentTv:
                intent.setClass(this, TypeRankingCostActivity.class);
                intent.putExtra("cost_type", "2");
                intent.putExtra("stat_year", curSelectYear);
                intent.putExtra("title", getString(R.string.diag_cost));
                highlight = new Highlight(1, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.clfyPercentTv:
                intent.setClass(this, TypeRankingCostActivity.class);
                intent.putExtra("cost_type", "3");
                intent.putExtra("stat_year", curSelectYear);
                intent.putExtra("title", getString(R.string.material_cost));
                highlight = new Highlight(2, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.qtfyPercentTv:
                intent.setClass(this, TypeRankingCostActivity.class);
                intent.putExtra("cost_type", "9");
                intent.putExtra("stat_year", curSelectYear);
                intent.putExtra("title", getString(R.string.other_cost));
                highlight = new Highlight(3, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;

            case R.id.mzPercentTv:
                // The third breakdown opens TypeRankingDiagnoseActivity with a treat_type code
                // whose order differs from the label order.
                intent.setClass(this, TypeRankingDiagnoseActivity.class);
                intent.putExtra("title", getString(R.string.out));
                intent.putExtra("treat_type", "2");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(0, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.tsbPercentTv:
                intent.setClass(this, TypeRankingDiagnoseActivity.class);
                intent.putExtra("title", getString(R.string.buy_drug));
                intent.putExtra("treat_type", "4");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(1, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.zzPercentTv:
                intent.setClass(this, TypeRankingDiagnoseActivity.class);
                intent.putExtra("title", getString(R.string.zzmb));
                intent.putExtra("treat_type", "3");
                intent.putExtra("stat_year", curSelectYear);
                highlight = new Highlight(2, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            case R.id.zyPercentTv:
                intent.setClass(this, TypeRankingDiagnoseActivity.class);
                intent.putExtra("title", getString(R.string.inhosp));
                intent.putExtra("stat_year", curSelectYear);
                intent.putExtra("treat_type", "1");
                highlight = new Highlight(3, 0);
                mChart.highlightValues(new Highlight[]{highlight});
                break;
            default:
                break;
        }
        // Runs for every click, after the extras and highlight have been set.
        startActivity(intent);
    }

    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup arg0, int index) {
            if (index != -1) {
                RadioButton mRadioButton = (RadioButton) arg0.getChildAt(index);
                String text = (String) mRadioButton.getText();
                getExpenseInfo(text);
            }
        }
    }

    @Override
    public void onCallBack(String methodName, int resultCode, BaseEntity baseEntity, String... strings) {
        super.onCallBack(methodName, resultCode, baseEntity, strings);
        if ("diagnoseCostStatistics".equals(methodName)) {
            if (resultCode == 0) {
                // The entity is cast without a type check, so a successful response must carry
                // CostStatListInfo.
                stats = ((CostStatListInfo) baseEntity).getCostStatList();
                if (radiogroup != null) {
                    // Clearing first makes check(btn_0) a real change even when btn_0 was already
                    // checked, so the tab listener fires and setData(0) redraws for the new year.
                    radiogroup.clearCheck();
                    radiogroup.check(R.id.btn_0);
                }
            } else {
                // A failed request hides the chart and shows the empty view, leaving stats from
                // any earlier year in place.
                empty.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            }
        }
    }
}
