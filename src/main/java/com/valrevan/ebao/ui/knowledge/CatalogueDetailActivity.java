/*
 * Shows the detail of one catalogue entry: a drug, a diagnosis or treatment item, or a medical
 * service facility, chosen by the integer extra "jump_flag". onCreate reads the flag, picks one of
 * two layouts, then calls initView, which binds only the views that layout holds and sets the
 * titles. It then calls initManager, which requests the entry by the doc id extra. When onCallBack
 * gets a "getCatalogueDetial" reply with code 0, loadDetailData fills the rows. Empty self-pay
 * ratios hide their rows, and non-empty item fields reveal theirs. The flag stored in intExtra
 * must stay the same across all of these steps, because fields bound only for the other layout
 * stay null.
 */
package com.valrevan.ebao.ui.knowledge;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.catalogue.CatalogueDetailInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.model.RequestParams2;
import com.jl.util.JsonUtils;
import com.jl.util.MoneyFormatter;

import java.text.DecimalFormat;

public class CatalogueDetailActivity extends BaseActivity {


    /**
     * mTv1 to mTv8 hold the eight self-pay proportion values. Each is shown inside the row linear1
     * to linear8 with the same number.
     */
    private TextView mTv1,mTv2,mTv3,mTv4,mTv5,mTv6,mTv7,mTv8;
    private TextView mTv_project_name , mTv_charge_type , mTv_charge_project_level ,
            mTv_unit , mTv_project_num , mTv_city_price , mTv_city2_price , mTv_city3_price,
            mTv_retire_price  ,  mTv_limit_price  ;

    private LinearLayout mLl_tv_project_name ,
            mLl_tv_charge_type ,
            mLl_tv_charge_project_level ,
            mLl_tv_unit  ,
            mLl_tv_project_num ,
            mLl_tv_city_price ,
            mLl_tv_city2_price ,
            mLl_tv_city3_price ,
            mLl_tv_retire_price  ,
            mLl_tv_limit_price  ;

    /**
     * Extra key under which the caller passes the document id used for the search.
     */
    public static String DOC_ID="doc_id";
    /**
     * The possible values of the "jump_flag" extra. Any value other than DRUG_FLAG loads the
     * material layout.
     */
    public static final int DRUG_FLAG = 1,DIAGNOSIS_FLAG=2,MATERIAL_FLAG=3;
    private LinearLayout linear1,linear2,linear3,linear4,linear5,linear6,linear7,linear8;
    private TextView mTv_drug_common;
    private LinearLayout mLl_tv_english_name;
    private TextView mTv_english_name;
    private LinearLayout mLl_tv_drug_goods;
    private TextView mTv_drug_goods;
    private LinearLayout mLl_tv_drug_common;
    private TextView mTv_drug_num;
    private LinearLayout mLl_tv_drug_num;
    private LinearLayout mLl_tv_drug_type;
    private TextView mTv_drug_type;
    private TextView mTv_prescription_grug;
    private LinearLayout mLl_tv_dosage_form;
    private TextView mTv_dosage_form;
    private LinearLayout mLl_tv_drug_standard;
    private TextView mTv_drug_standard;
    private LinearLayout mLl_tv_limit_days;
    private TextView mTv_limit_days;
    private LinearLayout mLl_tv_charge_level;
    private TextView mTv_charge_level;
    private TextView mTv_province_highest_price;
    private LinearLayout mProvinceHighestPrice;
    private TextView mTv_highest_price;
    private LinearLayout mHighest_price;
    /**
     * The "jump_flag" value, which defaults to 0 when the extra is missing. With 0 the material
     * layout is used, but neither the DIAGNOSIS_FLAG nor the MATERIAL_FLAG branch sets the titles.
     */
    private int intExtra;
    /**
     * Formats with at least one integer digit and exactly two decimals. For example, 12.5 becomes
     * "12.50" and 7 becomes "7.00".
     */
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and initView, because both the layout choice and the views
        // that initView looks up depend on it.
        intExtra = getIntent().getIntExtra("jump_flag", 0);
        if (intExtra==DRUG_FLAG){
            setContentView(R.layout.activity_catalogue_detail);
        }else{
            setContentView(R.layout.activity_material_detail);
        }
        // Views are bound before the request is sent, so the fields that loadDetailData writes to
        // exist when the result arrives.
        initView();
        initManager();
    }


    private void initManager(){

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras that include DOC_ID, because extras is used
        // without a null check.
        String doc_id = extras.getString(DOC_ID);
        RequestParams2 params = SearchParams.buildDocIdParams(doc_id);
        SearchManager manager = SearchManager.getInstance();
        // The activity is registered with the shared SearchManager before the search starts, so
        // the reply can be delivered back to this activity.
        manager.addListener(this);
        manager.searchDocsByKeyword(params);
    }

    private void initView() {

        //保留两位小数格式
       decimalFormat = new DecimalFormat("######0.00");   //构造方法的字符格式这里如果小数不足2位,会以0补足.

        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        linear3 = (LinearLayout) findViewById(R.id.linear3);
        linear4 = (LinearLayout) findViewById(R.id.linear4);
        linear5 = (LinearLayout) findViewById(R.id.linear5);
        linear6 = (LinearLayout) findViewById(R.id.linear6);
        linear7 = (LinearLayout) findViewById(R.id.linear7);
        linear8 = (LinearLayout) findViewById(R.id.linear8);

        // These eight proportion views are looked up in both layouts, and loadDetailData writes to
        // them for every flag, so both layouts must contain these ids.
        mTv1 = (TextView) findViewById(R.id.tv_clinic_selfpay_proportion);
        mTv2 = (TextView) findViewById(R.id.tv_hospital_selfpay_proportion);
        mTv3 = (TextView) findViewById(R.id.tv_retired_selfpay_proportion);
        mTv4 = (TextView) findViewById(R.id.tv_injury_selfpay_proportion);
        mTv5 = (TextView) findViewById(R.id.tv_fertility_selfpay_proportion);
        mTv6 = (TextView) findViewById(R.id.tv_two_selfpay_proportion);
        mTv7 = (TextView) findViewById(R.id.tv_inmate_clinic_proportion);
        mTv8 = (TextView) findViewById(R.id.tv_inmate_hospital_proportion);

        TextView tv_name = (TextView) findViewById(R.id.name);
        TextView tv_info = (TextView) findViewById(R.id.tv_info);

        // The drug views are bound only in this branch. loadDetailData uses them only under the
        // same DRUG_FLAG check.
        if (intExtra==DRUG_FLAG){
            tvTitle.setText("药品详情");
            tv_name.setText("药品名称");
            tv_info.setText("药品信息");

            //药品
             mLl_tv_drug_common = (LinearLayout) findViewById(R.id.ll_drug_common);
             mTv_drug_common = (TextView) findViewById(R.id.drug_common);
            mLl_tv_drug_goods = (LinearLayout) findViewById(R.id.ll_drug_goods);
            mTv_drug_goods = (TextView) findViewById(R.id.drug_goods);
             mLl_tv_english_name = (LinearLayout) findViewById(R.id.ll_tv_english_name);
             mTv_english_name = (TextView) findViewById(R.id.tv_english_name);
             mLl_tv_drug_num = (LinearLayout) findViewById(R.id.ll_tv_drug_num);
            mTv_drug_num = (TextView) findViewById(R.id.tv_drug_num);
             mLl_tv_drug_type = (LinearLayout) findViewById(R.id.ll_tv_drug_type);
            mTv_drug_type = (TextView) findViewById(R.id.tv_drug_type);
             // The prescription row is kept only as a local variable, so loadDetailData changes
             // only its text and never its visibility.
             LinearLayout mLl_tv_prescription_grug = (LinearLayout) findViewById(R.id.ll_tv_prescription_grug);
            mTv_prescription_grug = (TextView) findViewById(R.id.tv_prescription_grug);
             mLl_tv_dosage_form = (LinearLayout) findViewById(R.id.ll_tv_dosage_form);
            mTv_dosage_form = (TextView) findViewById(R.id.tv_dosage_form);
             mLl_tv_drug_standard = (LinearLayout) findViewById(R.id.ll_tv_drug_standard);
            mTv_drug_standard = (TextView) findViewById(R.id.tv_drug_standard);
             mLl_tv_limit_days = (LinearLayout) findViewById(R.id.ll_tv_limit_days);
            mTv_limit_days = (TextView) findViewById(R.id.tv_limit_days);
             mLl_tv_charge_level = (LinearLayout) findViewById(R.id.ll_tv_charge_level);
            mTv_charge_level = (TextView) findViewById(R.id.tv_charge_level);

        }else{
            //诊疗项目+ 医疗服务设施
             mLl_tv_project_name = (LinearLayout) findViewById(R.id.ll_tv_project_name);
             mTv_project_name = (TextView) findViewById(R.id.tv_project_name);
             mLl_tv_charge_type = (LinearLayout) findViewById(R.id.ll_tv_charge_type);
             mTv_charge_type = (TextView) findViewById(R.id.tv_charge_type);
             mLl_tv_charge_project_level = (LinearLayout) findViewById(R.id.ll_tv_charge_project_level);
             mTv_charge_project_level = (TextView) findViewById(R.id.tv_charge_project_level);
             mLl_tv_unit = (LinearLayout) findViewById(R.id.ll_tv_unit);
             mTv_unit = (TextView) findViewById(R.id.tv_unit);
             mLl_tv_project_num = (LinearLayout) findViewById(R.id.ll_tv_project_num);
             mTv_project_num = (TextView) findViewById(R.id.tv_project_num);
             mLl_tv_city_price = (LinearLayout) findViewById(R.id.ll_tv_city_price);
             mTv_city_price = (TextView) findViewById(R.id.tv_city_price);
             mLl_tv_city2_price = (LinearLayout) findViewById(R.id.ll_tv_city2_price);
             mTv_city2_price = (TextView) findViewById(R.id.tv_city2_price);
             mLl_tv_city3_price = (LinearLayout) findViewById(R.id.ll_tv_city3_price);
             mTv_city3_price = (TextView) findViewById(R.id.tv_city3_price);
             mLl_tv_retire_price = (LinearLayout) findViewById(R.id.ll_tv_retire_price);
             mTv_retire_price = (TextView) findViewById(R.id.tv_retire_price);
             mLl_tv_limit_price = (LinearLayout) findViewById(R.id.ll_tv_limit_price);
             mTv_limit_price = (TextView) findViewById(R.id.tv_limit_price);


            // The two highest-price rows exist only for diagnosis items. They are bound and made
            // visible here, and loadDetailData fills them only under the same flag.
            if(intExtra==DIAGNOSIS_FLAG){//诊疗项目

                tvTitle.setText("诊疗项目详情");
                tv_name.setText("诊疗名称");
                tv_info.setText("诊疗信息");
                mHighest_price = (LinearLayout) findViewById(R.id.highest_price);
                mTv_highest_price = (TextView) findViewById(R.id.tv_highest_price);
                mProvinceHighestPrice = (LinearLayout) findViewById(R.id.province_highest_price);
                mTv_province_highest_price = (TextView) findViewById(R.id.tv_province_highest_price);

                mHighest_price.setVisibility(View.VISIBLE);
                mProvinceHighestPrice.setVisibility(View.VISIBLE);

            }else if(intExtra==MATERIAL_FLAG) {//医疗服务设施
                // Material items only set their titles. Their rows are the shared project rows
                // bound above.
                tvTitle.setText("医疗服务设施详情");
                tv_name.setText("医疗服务设施名称");
                tv_info.setText("医疗服务设施信息");
            }
        }

    }


	/**
	 * The base class handles the callback first. This override then acts only on the detail method
	 * with httpCode 0 and a non-null result.
	 */
	@Override
	public void onCallBack(String method, int httpCode, BaseEntity obj,  String... args) {
		super.onCallBack(method, httpCode, obj, args);
		
		if("getCatalogueDetial".equals(method) && httpCode == 0){
			if (obj != null) {
                // Assumes the reply for this method is always a CatalogueDetailInfo, because the
                // cast would fail on any other type.
                final CatalogueDetailInfo detailInfo = (CatalogueDetailInfo) obj;
                loadDetailData(detailInfo);
                Log.e("obj", "*************"+JsonUtils.toJson(obj));
            }
       }
	}


	/**
	 * The eight ratio rows are shown or hidden both ways. Item rows are only ever made visible, so
	 * the layout's default visibility covers any that are empty. Every getter compared with
	 * equals("") must return non-null text; only getSelf_ratio_city_inp is compared from the
	 * literal side.
	 */
	private void loadDetailData(final CatalogueDetailInfo detailInfo) {




        // A ratio of "" hides its whole row. Any other text, such as "10%", is shown as it
        // arrives, without formatting.
        if (detailInfo.getSelf_ratio_oup().equals("")) {
            linear1.setVisibility(View.GONE);
        }else {
            mTv1.setText(detailInfo.getSelf_ratio_oup());
            linear1.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getSelf_ratio_inp().equals("")) {
            linear2.setVisibility(View.GONE);
        }else {
            mTv2.setText(detailInfo.getSelf_ratio_inp());
            linear2.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getSelf_ratio_lx().equals("")) {
            linear3.setVisibility(View.GONE);
        }else {
            mTv3.setText(detailInfo.getSelf_ratio_lx());
            linear3.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getSelf_ratio_inj().equals("")) {
            linear4.setVisibility(View.GONE);
        }else {
            mTv4.setText(detailInfo.getSelf_ratio_inj());
            linear4.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getSelf_ratio_mater().equals("")) {
            linear5.setVisibility(View.GONE);
        }else {
            mTv5.setText(detailInfo.getSelf_ratio_mater());
            linear5.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getSelf_ratio_ey().equals("")) {
            linear6.setVisibility(View.GONE);
        }else {
            mTv6.setText(detailInfo.getSelf_ratio_ey());
            linear6.setVisibility(View.VISIBLE);
        }

        if (detailInfo.getSelf_ratio_city_oup().equals("")) {
            linear7.setVisibility(View.GONE);
        }else {
            mTv7.setText(detailInfo.getSelf_ratio_city_oup());
            linear7.setVisibility(View.VISIBLE);
        }

        if ("".equals(detailInfo.getSelf_ratio_city_inp())) {
            linear8.setVisibility(View.GONE);
        }else {
            mTv8.setText(detailInfo.getSelf_ratio_city_inp());
            linear8.setVisibility(View.VISIBLE);
        }


        // Drug entries fill the drug rows. All other flags use the shared project and price rows
        // below.
        if (intExtra == DRUG_FLAG) {//药品

            Logger2.log("*********************"+JsonUtils.toJson(detailInfo),  new Object[0]);
            //是否处方执行药
            if (detailInfo.getPre_drug_flag().equals("1")) {
                mTv_prescription_grug.setText("是");
            }else {
                mTv_prescription_grug.setText("否");
            }

            //药品名称
            if (!detailInfo.getMi_item_name().equals("")) {
                mLl_tv_drug_common.setVisibility(View.VISIBLE);
                mTv_drug_common.setText(detailInfo.getMi_item_name());

            }
            if (!detailInfo.getProd_name().equals("")) {
                mLl_tv_drug_goods.setVisibility(View.VISIBLE);
                mTv_drug_goods.setText(detailInfo.getProd_name());
            }
            if (!detailInfo.getEn_name().equals("")) {
                Log.e("english", "****************************");
                mLl_tv_english_name.setVisibility(View.VISIBLE);
                mTv_english_name.setText(detailInfo.getEn_name());
            }
            if (!detailInfo.getMi_item_code().equals("")) {

                mLl_tv_drug_num.setVisibility(View.VISIBLE);
                mTv_drug_num.setText(detailInfo.getMi_item_code());
            }
            if (!detailInfo.getDrug_type_value().equals("")) {
                mLl_tv_drug_type.setVisibility(View.VISIBLE);
                mTv_drug_type.setText(detailInfo.getDrug_type_value());
            }
            //是否处方执行药
            if (detailInfo.getPre_drug_flag().equals("1")) {
                mTv_prescription_grug.setText("是");
            }else {
                mTv_prescription_grug.setText("否");
            }
            //剂型
            if (!detailInfo.getDrug_form().equals("")) {
                mLl_tv_dosage_form.setVisibility(View.VISIBLE);
                mTv_dosage_form.setText(detailInfo.getDrug_form());
            }
            if (!detailInfo.getSpec_desc().equals("")) {
                mLl_tv_drug_standard.setVisibility(View.VISIBLE);
                mTv_drug_standard.setText(detailInfo.getSpec_desc());
            }
            if (!detailInfo.getLimit_days().equals("")) {
                mLl_tv_limit_days.setVisibility(View.VISIBLE);
                mTv_limit_days.setText(detailInfo.getLimit_days());
            }
            if (!detailInfo.getMi_item_lvl_value().equals("")) {
                mLl_tv_charge_level.setVisibility(View.VISIBLE);
                mTv_charge_level.setText(detailInfo.getMi_item_lvl_value());
            }

        }else{
            //医疗服务设施和诊疗项目
            if (!detailInfo.getMi_item_name().equals("")) {
                mLl_tv_project_name.setVisibility(View.VISIBLE);
                mTv_project_name.setText(detailInfo.getMi_item_name());
            }
            if (!detailInfo.getMi_chrg_type_value().equals("")) {
                mLl_tv_charge_type.setVisibility(View.VISIBLE);
                mTv_charge_type.setText(detailInfo.getMi_chrg_type_value());
            }
            if (!detailInfo.getMi_item_lvl_value().equals("")) {
                mLl_tv_charge_project_level.setVisibility(View.VISIBLE);
                mTv_charge_project_level.setText(detailInfo.getMi_item_lvl_value());
            }
            if (!detailInfo.getUnit().equals("")) {
                mLl_tv_unit.setVisibility(View.VISIBLE);
                mTv_unit.setText(detailInfo.getUnit());
            }
            if (!detailInfo.getMi_item_code().equals("")) {

                mLl_tv_project_num.setVisibility(View.VISIBLE);
                mTv_project_num.setText(detailInfo.getMi_item_code());
            }
            if (!detailInfo.getPrice_max_city().equals("")) {
                mLl_tv_city_price.setVisibility(View.VISIBLE);
                // Price values must be numeric text, because Double.parseDouble throws on anything
                // else and nothing here catches it. This city price is shown with two decimals
                // only, for example "35" becomes "35.00", without passing through MoneyFormatter.
                double price = Double.parseDouble(detailInfo.getPrice_max_city());
                mTv_city_price.setText(decimalFormat.format(price));
            }
            if (!detailInfo.getPrice_max_town().equals("")) {
                mLl_tv_city2_price.setVisibility(View.VISIBLE);
                double price2 = Double.parseDouble(detailInfo.getPrice_max_town());
                // The price is rounded to two decimals first, and that string is what
                // MoneyFormatter receives. For example, "18.5" reaches it as "18.50".
                mTv_city2_price.setText(MoneyFormatter.format(decimalFormat.format(price2)));
            }
            if (!detailInfo.getPrice_max_town_below().equals("")) {
                mLl_tv_city3_price.setVisibility(View.VISIBLE);
                double price3 = Double.parseDouble(detailInfo.getPrice_max_town_below());
                mTv_city3_price.setText(MoneyFormatter.format(decimalFormat.format(price3)));
            }
            if (!detailInfo.getPrice_lx().equals("")) {
                mLl_tv_retire_price.setVisibility(View.VISIBLE);
                double price4 = Double.parseDouble(detailInfo.getPrice_lx());
                mTv_retire_price.setText(MoneyFormatter.format(decimalFormat.format(price4)));
            }
            if (!detailInfo.getPrice_ey_bed_fix().equals("")) {
                mLl_tv_limit_price.setVisibility(View.VISIBLE);
                double price5 = Double.parseDouble(detailInfo.getPrice_ey_bed_fix());
                mTv_limit_price.setText(MoneyFormatter.format(decimalFormat.format(price5)));
            }
            // These views are bound only for DIAGNOSIS_FLAG in initView, so they are read only
            // under that flag.
            if (intExtra == DIAGNOSIS_FLAG) {
                if (!detailInfo.getPrice_max().equals("")) {
                    mHighest_price.setVisibility(View.VISIBLE);
                    //保留两位小数格式
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");   //构造方法的字符格式这里如果小数不足2位,会以0补足.
                    double price6 = Double.parseDouble(detailInfo.getPrice_max());
                    mTv_highest_price.setText(MoneyFormatter.format(decimalFormat.format(price6)));
                }
                if (!detailInfo.getPrice_max_prov().equals("")) {
                    mProvinceHighestPrice.setVisibility(View.VISIBLE);
                    // The provincial price goes to MoneyFormatter as received, without parsing or
                    // two-decimal rounding, so a non-numeric value does not throw here.
                    mTv_province_highest_price.setText(MoneyFormatter.format(detailInfo.getPrice_max_prov()));
                }
            }
        }
	}

}
