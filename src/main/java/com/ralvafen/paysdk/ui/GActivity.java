/*
 * Shows the outcome of a medical-insurance payment and reports it back through
 * EBaoPayApi.finishPay when the button is pressed. The initial view comes from intent extras: a
 * serialized order entity, or a status string. Status "-10", the default when absent, starts a
 * ten-second countdown that queries the server at five seconds. If no reply arrives by the end,
 * the countdown shows the "paying" view. Every result method hides the waiting layout0 and shows
 * layout1 with one of layout10 (success), layout11 (paying) or the layout12 tip. The status field
 * and entity, possibly replaced by the query reply, decide what onBackResult reports.
 */
package com.ralvafen.paysdk.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.QueryMedicareOrderEntity;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 医保支付结果页面
 */
public class GActivity extends SDKBaseActivity{
	private LinearLayout payLayout;//支付结果 view
	private LinearLayout payFailLayout;//支付失败 view
	private TextView countTv,moneyTv,failTv,tipTv;
	private View layout1,layout0,layout10,layout11,layout12;
	/**
	 * status defaults to "-10" both here and when the extra is missing, which selects the
	 * countdown path in onCreate.
	 */
	private String payOrderId,status="-10",failStr,name;
	private Button btn1;
	/**
	 * Set by either query callback so that the countdown's onFinish does not replace a result
	 * already shown.
	 */
	private boolean isFinish;//查询是否已返回
	/**
	 * Either passed in through extras or filled by the query reply; only its first order is ever
	 * read.
	 */
	private QueryMedicareOrderEntity entity;//医保支付参数 实体

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mResource.layout("activity_g"));
		this.imgBtnLeft.setVisibility(View.INVISIBLE);
		this.tvTitle.setText("付款结果");
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			payOrderId = bundle.getString("payOrderId");
			status = bundle.getString("status","-10");
			failStr = bundle.getString("failStr");
			name = bundle.getString("name");
			Serializable data = bundle.getSerializable("data");
			if(data !=null){
				entity = (QueryMedicareOrderEntity)data;
			}

		}
		layout0 = findViewById(mResource.id("layout0"));
		layout1 = findViewById(mResource.id("layout1"));
		layout10 = findViewById(mResource.id("layout10"));
		layout11 = findViewById(mResource.id("layout11"));
		layout12 = findViewById(mResource.id("layout12"));
		payLayout = (LinearLayout)findViewById(mResource.id("payLayout"));
		payFailLayout = (LinearLayout)findViewById(mResource.id("payFailLayout"));
		countTv = (TextView)findViewById(mResource.id("countTv"));
		moneyTv = (TextView)findViewById(mResource.id("moneyTv"));
		failTv = (TextView)findViewById(mResource.id("failTv"));
		tipTv = (TextView)findViewById(mResource.id("tipTv"));
		tipTv.setVisibility(View.GONE);

		layout0.setVisibility(View.VISIBLE);
		layout1.setVisibility(View.GONE);
		btn1 = (Button)findViewById(mResource.id("btn1"));
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackResult();
			}
		});
		// Without an entity the status string decides: "0" success, "1" failure with failStr,
		// "-10" countdown, and "2" or anything else paying. With an entity, the first order's
		// status decides.
		if(entity==null){
			if("0".equals(status)){
				paySuccess();
			}else if("2".equals(status)){
				paying();
			}else if("1".equals(status)){
				payFail(failStr);
			}else if("-10".equals(status)){
				// Ten seconds in one-second steps; countTv starts at "10".
				countDown(10 * 1000, 1000);
			}else{
				paying();
			}

		}else{
			showPayResult();
		}

		if(!TextUtils.isEmpty(name)){
			btn1.setText("返回"+name);
		}

	}

	/**
	 * When an entity with orders exists, the first order's status overwrites the field and an
	 * event is logged according to miSettleFlag. The reported code is "0" or "2" for those
	 * statuses and "1" for any other. Example: no entity and no query reply leaves status "-10",
	 * so "1" is reported.
	 */
	private void onBackResult(){
		if(entity!=null){
			List<QueryMedicareOrderEntity.MedicareOrderEntity> orderList = entity.getOrderList();
			if(orderList!=null && orderList.size()>0){
				QueryMedicareOrderEntity.MedicareOrderEntity medicareOrderEntity = orderList.get(0);
				status = medicareOrderEntity.getStatus();
                /*
				返回原生支付结果页时根据以下条件埋点：
					1.医保成功：Pay_YB_1_002_01
					2.社保成功：Pay-SY-1-003-01
				 */
				if(!"0".equals(medicareOrderEntity.getMiSettleFlag())){
					//医保成功
					EBaoPayApi.getApi().onEvent(this, "Pay_YB_1_002_01");
				}else{
					//社保成功
					EBaoPayApi.getApi().onEvent(this, "Pay-SY-1-003-01");
				}

			}
		}

		if("0".equals(status)){
			//支付成功
			EBaoPayApi.getApi().finishPay("0", "支付成功", payOrderId);

		}else if("2".equals(status)){
			//支付中
			EBaoPayApi.getApi().finishPay("2", "支付中", payOrderId);

		}else{
			//支付失败
			EBaoPayApi.getApi().finishPay("1", "支付失败",  payOrderId);
		}

	}

	/**
	 * 展示医保支付结果
	 */
	private void showPayResult(){
		if(entity!=null){
			List<QueryMedicareOrderEntity.MedicareOrderEntity> orderList = entity.getOrderList();
			if(orderList!=null && orderList.size()>0){
				QueryMedicareOrderEntity.MedicareOrderEntity medicareOrderEntity = orderList.get(0);
				// This local shadows the field, so showing a result never changes what
				// onBackResult later reports; it rereads the entity itself.
				String status = medicareOrderEntity.getStatus();
				if("0".equals(status)){
					//支付成功
					paySuccess();
				}else if("1".equals(status)){
					//支付失败
					payFail("");

				}else{
					//支付中
					paying();
				}
			}
		}
	}
	/**
	 * 展开倒计时
	 * @param millisInFuture 总时长
	 * @param countDownInterval 间隔
	 */
	private void countDown(long millisInFuture, long countDownInterval){
		countTv.setText("" + millisInFuture/1000);
		new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				countTv.setVisibility(View.VISIBLE);
				countTv.setText(""+millisUntilFinished/1000);
				// Integer division makes the query fire on any tick with 5000 to 5999 ms
				// remaining.
				if(millisUntilFinished/1000==5){
					//倒计时第5秒开始调用查询
					getPayResult();
				}
			}

			@Override
			public void onFinish() {//倒计时结束
				if(!isFinish){
					// Unregisters this activity from CallBackManager before falling back to the
					// paying view.
					CallBackManager.getInstance().removeListener(GActivity.this);
					paying();//显示支付中
				}
			}
		}.start();
	}

	/**
	 * 调用医保支付结果查询
	 */
	private void getPayResult(){
		LoginEntity userInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();
		request.addListener(this);
		request.queryPayOrderWithMedicare("", userInfo.getAccountId(), payOrderId);
	}

	/**
	 * 医保支付失败
	 */
	private void payFail(String failStr){
		layout0.setVisibility(View.GONE);
		layout1.setVisibility(View.VISIBLE);
		layout10.setVisibility(View.GONE);
		layout11.setVisibility(View.GONE);
		if(entity!=null){
			List<QueryMedicareOrderEntity.MedicareOrderEntity> orderList = entity.getOrderList();
			if(orderList!=null && orderList.size()>0){
				payFailLayout.setVisibility(View.VISIBLE);
				failTv.setVisibility(View.GONE);
				QueryMedicareOrderEntity.MedicareOrderEntity medicareOrderEntity = orderList.get(0);
				String payTypeId = medicareOrderEntity.getPayTypeId();//支付渠道
				if("3".equals(payTypeId)){
					String siStatus = medicareOrderEntity.getSiStatus();
					String busiStatus = medicareOrderEntity.getBusiStatus();
					if("0".equals(siStatus) || "0".equals(busiStatus)){
						if("0".equals(siStatus)){
							//社保成功
							showMoneyView("医保个人账户支付：", StringUtils.formatString(medicareOrderEntity.getMedicarePersonPayMoney()), true, true, payFailLayout);
							showMoneyView("统筹基金支付：", StringUtils.formatString(medicareOrderEntity.getInsuranceFundPayMoney()), true, true, payFailLayout);
						}else{
							//社保失败
							showMoneyView("医保个人账户支付", StringUtils.formatString(medicareOrderEntity.getMedicarePersonPayMoney()), true, false, payFailLayout);
							showMoneyView("统筹基金支付", StringUtils.formatString(medicareOrderEntity.getInsuranceFundPayMoney()), true, false, payFailLayout);
						}
						if("0".equals(busiStatus)){
							showMoneyView("银行卡支付：", StringUtils.formatString(medicareOrderEntity.getPersonalPayMoney()), true, true, payFailLayout);
							tipTv.setVisibility(View.VISIBLE);
						}else{
							tipTv.setVisibility(View.GONE);
							showMoneyView("银行卡支付", StringUtils.formatString(medicareOrderEntity.getPersonalPayMoney()), true, false, payFailLayout);
						}
					}else{
						// Neither part succeeded: both views are hidden and the method returns
						// before layout12 is shown.
						payFailLayout.setVisibility(View.GONE);
						failTv.setVisibility(View.GONE);
						return;
					}

				}else{
					payFailLayout.setVisibility(View.GONE);
					failTv.setVisibility(View.VISIBLE);
					// For channels other than "3" the failure text is deliberately blank, not the
					// passed message.
					failTv.setText("");
				}

			}else{
				payFailLayout.setVisibility(View.GONE);
				failTv.setVisibility(View.VISIBLE);
				failTv.setText(failStr);
			}

			//标题下面的提示
			layout12.setVisibility(View.VISIBLE);
		}else{
			payFailLayout.setVisibility(View.GONE);
			failTv.setVisibility(View.VISIBLE);
			failTv.setText(failStr);
			//标题下面的提示
			layout12.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 支付结果 展示 每项
	 * @param text1 类型文字
	 * @param text2 金额
	 * @param isIc 是否显示图标
	 * @param status true 成功 false 失败
	 * @param parentLayout 父view
	 */
	private void showMoneyView(String text1,String text2,boolean isIc, boolean status,LinearLayout parentLayout){
		View view = LayoutInflater.from(GActivity.this).inflate(mResource.layout("pay_money_item2"), null);
		TextView tv1 = (TextView)view.findViewById(mResource.id("ybPayTv0"));
		tv1.setText(text1);
		TextView tv2 = (TextView)view.findViewById(mResource.id("ybPayTv"));
		float f2 = 0;
		try {
			f2 = Float.parseFloat(text2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(f2==-1){
			//金额为-1时不展示金额
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.GONE);
		}else{
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
			tv2.setText("¥"+ StringUtils.formatMoney(text2));
		}
		ImageView icImg = (ImageView)view.findViewById(mResource.id("icImg"));
		if(isIc){
			icImg.setVisibility(View.VISIBLE);
		}else{
			icImg.setVisibility(View.GONE);
		}
		// The image is chosen even when isIc hides the icon.
		if(status){
			icImg.setImageResource(mResource.drawable("pay_ic_away_selected"));
		}else{
			icImg.setImageResource(mResource.drawable("pay_ic_result_error"));
		}
		// Each call appends a new row; nothing here removes rows added earlier.
		parentLayout.addView(view);
	}


	/**
	 * 支付中
	 */
	private void paying(){
		layout0.setVisibility(View.GONE);
		layout1.setVisibility(View.VISIBLE);
		layout10.setVisibility(View.GONE);
		layout11.setVisibility(View.VISIBLE);
		layout12.setVisibility(View.GONE);
	}

	/**
	 * 支付成功
	 */
	private void paySuccess() {
		layout0.setVisibility(View.GONE);
		layout1.setVisibility(View.VISIBLE);
		layout10.setVisibility(View.VISIBLE);
		layout11.setVisibility(View.GONE);
		layout12.setVisibility(View.GONE);
		if(entity!=null){
			List<QueryMedicareOrderEntity.MedicareOrderEntity> orderList = entity.getOrderList();
			if(orderList!=null && orderList.size()>0){
				payLayout.setVisibility(View.VISIBLE);
				QueryMedicareOrderEntity.MedicareOrderEntity medicareOrderEntity = orderList.get(0);
				moneyTv.setText(TextUtils.isEmpty(medicareOrderEntity.getAmount())?"":"¥"+medicareOrderEntity.getAmount());
				// Any miSettleFlag other than "0" adds the personal-account, pooled-fund and bank
				// rows; "0" adds only the bank row.
				if(!"0".equals(medicareOrderEntity.getMiSettleFlag())){
					//是否使用医保支付，0，不是，1，是
					showMoneyView("医保个人账户支付：", StringUtils.formatString(medicareOrderEntity.getMedicarePersonPayMoney()), false, true, payLayout);
					showMoneyView("统筹基金支付：", StringUtils.formatString(medicareOrderEntity.getInsuranceFundPayMoney()), false, true, payLayout);
					showMoneyView("银行卡支付：",  StringUtils.formatString(medicareOrderEntity.getPersonalPayMoney()), false, true, payLayout);
				}else{
					showMoneyView("银行卡支付：",  StringUtils.formatString(medicareOrderEntity.getPersonalPayMoney()), false, true, payLayout);
				}
			}
		}else{
			payLayout.setVisibility(View.GONE);
			// Without an entity, the failStr extra is shown as the amount with a "¥" prefix, or
			// blank when empty.
			moneyTv.setText(TextUtils.isEmpty(failStr)?"":"¥"+failStr);
		}

	}

	@Override
	public void onSuccess(String type, String resultCode, Object object, String... para) {
		if("queryTradeInfo".equals(type)){
			isFinish = true;
			// Keeping the reply lets onBackResult take the final status from it.
			entity = (QueryMedicareOrderEntity)object;
			showPayResult();
		}
	}

	@Override
	public void onError(String type, String resultCode, Object object, String... para) {
		if("queryTradeInfo".equals(type)){
			isFinish = true;
			// A query error shows the paying view, but status keeps its extras value for
			// onBackResult.
			paying();
		}
	}

	@Override
	public void onStartCallBack(String type, String... para) {
		if("queryTradeInfo".equals(type)){

		}
	}

	/**
	 * Not calling super disables system back, so btn1 is the only exit path from this screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
