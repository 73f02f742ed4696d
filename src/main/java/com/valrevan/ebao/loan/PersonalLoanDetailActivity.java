/*
 * Shows one personal loan record, passed in as a serialized PersonalLoanInfo under the "obj"
 * extra, as a column of labelled rows. onCreate inflates the layout, looks up each row container
 * and its value TextView, sets the top bar title, and then fills the rows from the record. A field
 * whose value is empty or the literal text "null" has its whole row hidden instead of shown blank;
 * two fields apply only one of these tests. The apply-state row is also hidden when the record's
 * state is "2". Views must be found before getLoanInfo writes to them.
 */
package com.valrevan.ebao.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.loan.PersonalLoanInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

/**
 * 个人贷款 - 详细信息
 */
public class PersonalLoanDetailActivity extends BaseActivity {
	
	/**
	 * Value TextViews, one per displayed field, each paired with a row container declared below.
	 */
	private TextView name,gender,category,phone_no,certificate_type,cert_no,tiny_profit_proj_flg,manage_type,
					 manage_addr,loan_apply_time,loan_apply_expire,loan_apply_amt,loan_use,loan_type,guarantee_way,apply_state,
					 offer_loan_date,expire_date,loan_state,loan_bank_name,opening_bank;
	
	/**
	 * Intent extra keys; of these, only OBJ_STRING is read in this class, and
	 * PersonalLoanQueryActivity puts the record under it.
	 */
	public static final String OBJ_STRING = "obj", ID_STRING = "id", TAG_STRING = "tag";
	private int tag = 0;
	
	/**
	 * Row containers; hiding one removes the label and the value together.
	 */
	private LinearLayout ll_name,ll_gender,ll_category,ll_phone,
						 ll_certificate_type,ll_cert_no,ll_tiny_profit_proj_flg,ll_type,
						 ll_address,ll_apply_state,ll_time,ll_apply_expire,
						 apply_amt,ll_use,ll_loan_type,ll_guarantee_way,
						 ll_offer_loan_date,ll_expire_date,ll_loan_state,
						 ll_loan_bank_name,ll_opening_bank;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_loan_detail);
		// Must run before getLoanInfo, which writes to every field found here.
		initFindView();
		initView();
		
		Intent intent = getIntent();
		getLoanInfo(intent);
	}
	
	private void initFindView(){
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		ll_gender = (LinearLayout) findViewById(R.id.ll_gender);
		ll_category = (LinearLayout) findViewById(R.id.ll_category);
		ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
		ll_certificate_type = (LinearLayout) findViewById(R.id.ll_certificate_type);
		ll_cert_no = (LinearLayout) findViewById(R.id.ll_cert_no);
		ll_tiny_profit_proj_flg = (LinearLayout) findViewById(R.id.ll_tiny_profit_proj_flg);
		ll_type = (LinearLayout) findViewById(R.id.ll_type);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		ll_apply_state = (LinearLayout) findViewById(R.id.ll_apply_state);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		ll_apply_expire = (LinearLayout) findViewById(R.id.ll_apply_expire);
		apply_amt = (LinearLayout) findViewById(R.id.apply_amt);
		ll_use = (LinearLayout) findViewById(R.id.ll_use);
		ll_loan_type = (LinearLayout) findViewById(R.id.ll_loan_type);
		ll_guarantee_way = (LinearLayout) findViewById(R.id.ll_guarantee_way);
		ll_offer_loan_date = (LinearLayout) findViewById(R.id.ll_offer_loan_date);
		// For the last four rows the field names carry an ll_ prefix that their layout ids do not,
		// so search the layout by id rather than by field name.
		ll_expire_date = (LinearLayout) findViewById(R.id.expire_date);
		ll_loan_state = (LinearLayout) findViewById(R.id.loan_state);
		ll_loan_bank_name = (LinearLayout) findViewById(R.id.loan_bank_name);
		ll_opening_bank = (LinearLayout) findViewById(R.id.opan_bank);
		
		name = (TextView) findViewById(R.id.tv_name);
		gender = (TextView) findViewById(R.id.tv_gender);
		category = (TextView) findViewById(R.id.tv_category);
		phone_no = (TextView) findViewById(R.id.tv_phone_no);
		certificate_type = (TextView) findViewById(R.id.tv_certificate_type);
		cert_no = (TextView) findViewById(R.id.tv_cert_no);
		tiny_profit_proj_flg = (TextView) findViewById(R.id.tv_tiny_profit_proj_flg);
		manage_type = (TextView) findViewById(R.id.tv_manage_type);
		manage_addr = (TextView) findViewById(R.id.tv_manage_addrl);
		loan_apply_time = (TextView) findViewById(R.id.tv_loan_apply_time);
		loan_apply_expire = (TextView) findViewById(R.id.tv_loan_apply_expire);
		loan_apply_amt = (TextView) findViewById(R.id.tv_loan_apply_amt);
		loan_use = (TextView) findViewById(R.id.tv_loan_use);
		loan_type = (TextView) findViewById(R.id.tv_loan_type);
		guarantee_way = (TextView) findViewById(R.id.tv_guarantee_way);
		apply_state = (TextView) findViewById(R.id.tv_apply_state);
		offer_loan_date = (TextView) findViewById(R.id.tv_offer_loan_date);
		expire_date = (TextView) findViewById(R.id.tv_expire_date);
		loan_state = (TextView) findViewById(R.id.tv_loan_state);
		loan_bank_name = (TextView) findViewById(R.id.tv_loan_bank);
		opening_bank = (TextView) findViewById(R.id.tv_opeaning_bank);
	}
	
	/**
	 * For each field, either sets the value text or hides the row; no row is ever made visible
	 * again here.
	 */
	private void getLoanInfo(Intent intent){
		if(null != intent){
			// The caller must supply a PersonalLoanInfo under OBJ_STRING, and every getter below
			// is dereferenced without a null check, so each field value must also be non-null.
			PersonalLoanInfo info=(PersonalLoanInfo) intent.getSerializableExtra(OBJ_STRING);
			// A value of "" or the literal text "null" counts as absent; for example, a name of
			// "null" hides ll_name.
			if(!(info.getName().equals("")||info.getName().equals("null"))){
				name.setText(info.getName());
			}else{
				ll_name.setVisibility(View.GONE);
			}
			if(!(info.getGender().equals("")||info.getGender().equals("null"))){
				gender.setText(info.getGender());
			}else {
				ll_gender.setVisibility(View.GONE);
			}
			if(!(info.getCategory().equals("")||info.getCategory().equals("null"))){
				category.setText(info.getCategory());
			}else {
				ll_category.setVisibility(View.GONE);
			}
			if(!(info.getPhone_no().equals("")||info.getPhone_no().equals("null"))){
				phone_no.setText(info.getPhone_no());
			}else {
				ll_phone.setVisibility(View.GONE);
			}
			if(!(info.getCertificate_type().equals("")||info.getCertificate_type().equals("null"))){
				certificate_type.setText(info.getCertificate_type());
			}else {
				ll_certificate_type.setVisibility(View.GONE);
			}
			if(!(info.getCert_no().equals("")||info.getCert_no().equals("null"))){
				cert_no.setText(info.getCert_no());
			}else {
				ll_cert_no.setVisibility(View.GONE);
			}
			if(!(info.getTiny_profit_proj_flg().equals("")||info.getTiny_profit_proj_flg().equals("null"))){
				tiny_profit_proj_flg.setText(info.getTiny_profit_proj_flg());
			}else {
				ll_tiny_profit_proj_flg.setVisibility(View.GONE);
			}
			// The manage type is tested only for "", so a value of "null" is shown as text.
			if(!info.getManage_type().equals("")){
				manage_type.setText(info.getManage_type());
			}else {
				ll_type.setVisibility(View.GONE);
			}
			// The address is tested only for "null", so an empty address keeps its row visible
			// with no text.
			if(!info.getManage_addr().equals("null")){
				manage_addr.setText(info.getManage_addr());
			}else {
				ll_address.setVisibility(View.GONE);
			}
			if(!(info.getLoan_apply_time().equals("")||info.getLoan_apply_time().equals("null"))){
				loan_apply_time.setText(info.getLoan_apply_time());
			}else {
				ll_time.setVisibility(View.GONE);
			}
			if(!(info.getLoan_apply_expire().equals("")||info.getLoan_apply_expire().equals("null"))){
				loan_apply_expire.setText(info.getLoan_apply_expire());
			}else {
				ll_apply_expire.setVisibility(View.GONE);
			}
			// The amount string is shown exactly as received, with no number formatting.
			if(!(info.getLoan_apply_amt().equals("")||info.getLoan_apply_amt().equals("null"))){
				loan_apply_amt.setText(info.getLoan_apply_amt());
			}else {
				apply_amt.setVisibility(View.GONE);
			}
			if(!(info.getLoan_use().equals("")||info.getLoan_use().equals("null"))){
				loan_use.setText(info.getLoan_use());
			}else {
				ll_use.setVisibility(View.GONE);
			}
			if(!(info.getLoan_type().equals("")||info.getLoan_type().equals("null"))){
				loan_type.setText(info.getLoan_type());
			}else {
				ll_loan_type.setVisibility(View.GONE);
			}
			if(!(info.getGuarantee_way().equals("")||info.getGuarantee_way().equals("null"))){
				guarantee_way.setText(info.getGuarantee_way());
			}else {
				ll_guarantee_way.setVisibility(View.GONE);
			}
			// This row can also be hidden by the state check just below, which runs afterwards, so
			// state "2" hides it even when an apply state is present.
			if(!(info.getApply_state().equals("")||info.getApply_state().equals("null"))){
				apply_state.setText(info.getApply_state());
			}else {
				ll_apply_state.setVisibility(View.GONE);
			}
			if(info.getState().equals("2")){ //状态为"2"时不显示申请状态的item
				ll_apply_state.setVisibility(View.GONE);
			}
			if(!(info.getOffer_loan_date().equals("")||info.getOffer_loan_date().equals("null"))){
				offer_loan_date.setText(info.getOffer_loan_date());
			}else {
				ll_offer_loan_date.setVisibility(View.GONE);
			}
			if(!(info.getExpire_date().equals("")||info.getExpire_date().equals("null"))){
				expire_date.setText(info.getExpire_date());
			}else {
				ll_expire_date.setVisibility(View.GONE);
			}
			if(!(info.getLoan_state().equals("")||info.getLoan_state().equals("null"))){
				loan_state.setText(info.getLoan_state());
			}else {
				ll_loan_state.setVisibility(View.GONE);
			}
			if(!(info.getLoan_bank_name().equals("")||info.getLoan_bank_name().equals("null"))){
				// A newline is appended to the value, which adds an empty line under the bank
				// name; the opening bank below does the same.
				loan_bank_name.setText(info.getLoan_bank_name() + "\n");
			}else {
				ll_loan_bank_name.setVisibility(View.GONE);
			}
			if(!(info.getOpening_bank().equals("")||info.getOpening_bank().equals("null"))){
				opening_bank.setText(info.getOpening_bank() + "\n");
			}else {
				ll_opening_bank.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * initTopbar comes from BaseActivity and must run before tvTitle is used.
	 */
	private void initView() {
		initTopbar();
		tvTitle.setText("详细信息");
	}
}
