/*
 * Shows a list of registration records and lets the user cancel, pay for or rebook each one.
 * getView fills each row from its record and picks the status colour and which buttons show from
 * the status id. It also wires the cancel button, through a confirm dialog, to cancelOrderRequest,
 * which calls the refresh listener when the cancel succeeds. payBtnPressed asks the server for
 * order data, hands a PayReq to the pay SDK, and the SDK callback feeds sendPayStatus, which
 * reports the result and opens the state or order-detail screen. Each request adds the cached
 * user's credentials and shares the one progress dialog, and a server status of 403 closes the
 * hospital module.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.activity.DoctorHomePageActivity;
import com.ralvafen.hosplibrary.activity.OrderStateActivity;
import com.ralvafen.hosplibrary.activity.RegtOrderRecordDetailActivty;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.entities.file.OrderPayEntity;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordItem;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestListener;
import com.ralvafen.hosplibrary.request.RequestManager;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.JsonUtil;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.CustomProgressDialog;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayCallBack;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list itself, so getCount and
	 * getView read the caller's list directly.
	 */
	private List<RegisterRecordItem> list = new ArrayList<RegisterRecordItem>();
	/**
	 * Created on the first showProgressDialog call and reused by every request after that, so at
	 * most one dialog belongs to this adapter.
	 */
	private CustomProgressDialog mProgressDialog;
	/**
	 * Called only after a cancel succeeds, with no null check, so setListRefreshListener must be
	 * called before any cancel can succeed.
	 */
	private ListRefreshListener listRefreshListener;

	public RegisterRecordAdapter(Context context,
			List<RegisterRecordItem> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public void setListRefreshListener(ListRefreshListener listRefreshListener){
		this.listRefreshListener = listRefreshListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id names a row only until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the views cached in its tag, so every field set below must be set
		// on each bind, or it keeps the previous record's value.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_register_record, null);
			holder.hosp = (TextView) convertView.findViewById(R.id.hosp);
			holder.doctor = (TextView) convertView.findViewById(R.id.doctor);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.patient = (TextView) convertView.findViewById(R.id.patient);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.divider = (TextView) convertView.findViewById(R.id.divider);
			holder.again = (Button) convertView.findViewById(R.id.again);
			holder.pay = (Button) convertView.findViewById(R.id.pay);
			holder.cancel = (Button) convertView.findViewById(R.id.cancel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final RegisterRecordItem recordItem = list.get(position);
		
		// Any NullPointerException while binding stops at that point and only sets the hospital to
		// "--". Fields set before the failure keep their new text, and the ones after keep the
		// recycled row's text.
		try {
			holder.hosp.setText(recordItem.getHospName());
			holder.doctor.setText(StringUtils.handleString(recordItem.getDeptName())
					+ " | " + StringUtils.handleString(recordItem.getDrLvl()) + " | "
					+ StringUtils.handleString(recordItem.getDrName()));
			holder.money.setText( "¥" + recordItem.getRegtAmt());
			holder.patient.setText(recordItem.getpName());
			if(recordItem.getRegtDate() != null){
				// RegtDate holds epoch-style milliseconds as a string. A non-numeric value throws
				// NumberFormatException, which this NullPointerException catch does not handle.
				long time = Long.parseLong(recordItem.getRegtDate());
				holder.time.setText(DateUtils.formatLongDate(time) + " "
						+ recordItem.getAmpmType());
			}else{
				holder.time.setText("--  " + recordItem.getAmpmType());
			}
			holder.status.setText(recordItem.getRegtStatName());
		} catch (NullPointerException e) {
			holder.hosp.setText("--");
		}
		
		if (position != list.size()) {
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		// Listeners are replaced on every bind, so a recycled row's buttons act on the final
		// recordItem captured for this position and not on the earlier record.
		holder.cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PalmHospApplication.getInstance(context).statisticsEvent(context,
						"HOSP_GHJL_1_002", "取消挂号");
				// The dialog's cancel choice does nothing, so the order stays as it is. Only the
				// confirm choice sends the cancel request.
				UIUtils.DialogOnClickListener cancelListener = new UIUtils.DialogOnClickListener(){

					@Override
					public void onClick() {
						
					}
					
				};
				UIUtils.DialogOnClickListener okListener = new UIUtils.DialogOnClickListener(){
					@Override
					public void onClick() {
						cancelOrderRequest(recordItem);
					}
				};
				// Arguments are title, message, negative-button text and positive-button text,
				// followed by the negative and positive listeners in that same order.
				UIUtils.popDialog(context, "取消挂号", "确定取消此订单吗", "取消", "确定", cancelListener, okListener);
			}
		});
		
		holder.pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payBtnPressed(recordItem);
			}
		});
		
		holder.again.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PalmHospApplication.getInstance(context).statisticsEvent(context,
						"HOSP_GHJL_1_001", "再次预约");
				Intent intent = new Intent(context, DoctorHomePageActivity.class);
				intent.putExtra("doctorId", recordItem.getDrId());
				intent.putExtra("deptId", recordItem.getDeptId());
				intent.putExtra("deptName", recordItem.getDeptName());
				intent.putExtra("deptAddr", recordItem.getDeptAddrDet());
				intent.putExtra("hospId", recordItem.getHospId());
				intent.putExtra("hospName", recordItem.getHospName());
				context.startActivity(intent);
			}
		});
		
		// Status 1 shows cancel, and shows pay unless the pay type id is "3". Statuses 7 and 2
		// show cancel only, and 5, 4 and 6 hide both buttons. Any other id leaves the colour and
		// buttons as the recycled row had them. A null pay type id throws a NullPointerException
		// here, which is swallowed, so the pay button keeps its old state.
		try{
			switch (Integer.parseInt(recordItem.getRegtStatId())) {
			case 1:
				holder.status.setTextColor(context.getResources().getColor(R.color.color_green_9bdc62));
				holder.cancel.setVisibility(View.VISIBLE);
				if(recordItem.getPayTypeId().equals("3")){
					holder.pay.setVisibility(View.GONE);
				}else{
					holder.pay.setVisibility(View.VISIBLE);
				}
				break;
			case 7:
				holder.status.setTextColor(context.getResources().getColor(R.color.color_green_9bdc62));
				holder.cancel.setVisibility(View.VISIBLE);
				holder.pay.setVisibility(View.GONE);
				break;
			case 5:
				holder.status.setTextColor(context.getResources().getColor(R.color.color_red_ff6e5b));
				holder.cancel.setVisibility(View.GONE);
				holder.pay.setVisibility(View.GONE);
				break;
			case 2:
				holder.status.setTextColor(context.getResources().getColor(R.color.color_black_9c9c9c));
				holder.cancel.setVisibility(View.VISIBLE);
				holder.pay.setVisibility(View.GONE);
				break;
			case 4:
				holder.status.setTextColor(context.getResources().getColor(R.color.color_black_9c9c9c));
				holder.cancel.setVisibility(View.GONE);
				holder.pay.setVisibility(View.GONE);
				break;
			case 6:
				holder.status.setTextColor(context.getResources().getColor(R.color.color_black_9c9c9c));
				holder.cancel.setVisibility(View.GONE);
				holder.pay.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}catch(NullPointerException e){
			
		}
		return convertView;
	}

	class ViewHolder {
		/**
		 * The divider is a TextView used only for its visibility.
		 */
		TextView hosp, doctor, money, patient, time, status, divider;
		Button again, pay, cancel;
	}
	
	/**
	 * Shows the dialog and posts the order id with the user's credentials to PAY_URL. On a server
	 * status of 1 it builds a PayReq from the merchant constants, the response data and the
	 * record's amount, then starts the pay SDK. Its callback continues in sendPayStatus.
	 */
	private void payBtnPressed(final RegisterRecordItem recordItem){
		showProgressDialog("请稍候...");
		RequestParams params = new RequestParams();
		params.put("regtOrdId", recordItem.getRegtOrdId());
		HospUserInfo hospUserInfo = HospCacheInfoManager
				.getUserInfo(context);
		// With no cached user, the three credential fields are sent as empty strings and not left
		// out.
		params.put("userId", hospUserInfo == null ? "" : hospUserInfo
				.getPersonId());
		params.put("userCode", hospUserInfo == null ? "" : hospUserInfo
				.getUserCode());
		params.put("token", hospUserInfo == null ? "" : hospUserInfo
				.getpToken());
		RequestManager.post(RequestConfig.PAY_URL, getClass().getName(),
				params, new RequestListener() {

					@Override
					public void requestSuccess(String response) {
						dismissProgressDialog();

						OrderPayEntity entity = JsonUtil.jsonToBean(
								response, OrderPayEntity.class);
						// Status 1 starts payment. Status 403 reports the login as expired and
						// closes the module. Any other status shows the server message as a toast.
						if(entity.getStatus() == 1){
							OrderPayEntity.OrderPayData data = entity.getData();
							
							PayReq req = new PayReq();
							req.appId = MerchantConfig.APP_ID;
							req.shsy = MerchantConfig.SHSY;
							req.ybgy = MerchantConfig.YBGY;
							req.orderId = data.getOrderId();
							// The amount comes from the list record, not from the pay response.
							req.amount = recordItem.getRegtAmt();
							req.goodDes = data.getGoodDes();
							req.callbackUrl = data.getCallbackUrl();
							req.systemId = "000001";
							req.workSpActId = data.getWorkSpActId();
							req.transBusiType = data.getTransBusiType();
							req.transSecBusiType = "202001";
							req.buySelf = "1";
							req.merOrderExpire = data.getMerOrderExpire();

							// The SDK's result code, description and order id go unchanged to
							// sendPayStatus, which decides the next screen.
							EBaoPayApi.getApi().pay(context, req,
									new EbaoPayCallBack() {

										@Override
										public void onPayCallBack(String code,
												String resultDec, String orderId) {
											
											sendPayStatus(resultDec, code, orderId, recordItem);
											
										}
									});
						}else if (entity.getStatus() == 403) {
							PalmHospApplication palmHospApplication = PalmHospApplication
									.getInstance(context);
							palmHospApplication.palmHospThrowException("登录失效",
									"403");
							palmHospApplication.closePalmHospital();
						} else {
							// A null or blank server message falls back to the fixed
							// payment-failed text, and the NullPointerException catch covers the
							// null case.
							String message = entity.getMessage();
							try {
								if (message.trim().equals("")) {
									message = "支付失败";
								}
							} catch (NullPointerException e) {
								message = "支付失败";
							}
							Toast.makeText(context, message, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void requestError(VolleyError error) {
						// The dialog is dismissed first on both paths, so a failed request never
						// leaves it showing.
						dismissProgressDialog();
						String message = error.getMessage();
						try {
							if (message.trim().equals("")) {
								message = "支付失败";
							}
						} catch (NullPointerException e) {
							message = "支付失败";
						}
						Toast.makeText(context, message,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	/**
	 * Reports the pay SDK result to PAY_RETURN_URL and then routes the user. The SDK code is final
	 * so the callbacks below can compare it with "0".
	 */
	private void sendPayStatus(String resultDec, final String code, String orderId, final RegisterRecordItem recordItem){
		showProgressDialog("请稍候...");
		RequestParams params = new RequestParams();
		params.put("resultDec", resultDec);
		params.put("code", code);
		params.put("regtOrdId", recordItem.getRegtOrdId());
		params.put("orderId", orderId);
		HospUserInfo hospUserInfo = HospCacheInfoManager
				.getUserInfo(context);
		params.put("userId", hospUserInfo == null ? "" : hospUserInfo
				.getPersonId());
		params.put("userCode", hospUserInfo == null ? "" : hospUserInfo
				.getUserCode());
		params.put("token", hospUserInfo == null ? "" : hospUserInfo
				.getpToken());
		RequestManager.post(RequestConfig.PAY_RETURN_URL,
				getClass().getName(), params, new RequestListener() {

					@Override
					public void requestSuccess(String response) {
						dismissProgressDialog();

						BaseEntity entity = JsonUtil.jsonToBean(response,
								BaseEntity.class);
						// Code "0" with server status 1 opens the state screen with the success
						// flag. Code "0" with any other status opens it with the failure flag.
						if (code.equals("0")) { // 支付成功
							if(entity.getStatus() == 1){
								gotoStateView(true, recordItem);
							}else{
								gotoStateView(false, recordItem);
							}
						} else { // 支付失败或支付取消，直接去订单详情界面
							// For a non-"0" code only a 403 closes the module. Every other status
							// opens the order detail, so the user can still see the order after
							// cancelling or failing.
							if (entity.getStatus() == 403) {
								PalmHospApplication palmHospApplication = PalmHospApplication.getInstance(context);
								palmHospApplication.palmHospThrowException("登录失效","403");
								palmHospApplication.closePalmHospital();
							}else{
								gotoOrderDetailView(recordItem.getRegtOrdId());
							}
						}
					}

					@Override
					public void requestError(VolleyError error) {
						dismissProgressDialog();
						// If the report itself fails, a "0" code still counts as unconfirmed and
						// shows the failure state, while other codes open the order detail as on
						// success.
						if (code.equals("0")) {
							gotoStateView(false, recordItem);
						} else {
							gotoOrderDetailView(recordItem.getRegtOrdId());
						}
					}
				});
	}
	
	private void gotoOrderDetailView(String regtOrdId) {
		Intent intent = new Intent(context,
				RegtOrderRecordDetailActivty.class);
		intent.putExtra("orderId", regtOrdId);
		context.startActivity(intent);
	}
	
	/**
	 * Passes the success flag, the order id, and seven display strings: hospital, department,
	 * doctor, patient, date with half-day, amount and pay type.
	 */
	private void gotoStateView(boolean flag, RegisterRecordItem recordItem) {
		Intent intent = new Intent(context, OrderStateActivity.class);
		intent.putExtra("successFlag", flag);
		// As in getView, a null RegtDate shows "--"; a non-numeric RegtDate throws here.
		long time = recordItem.getRegtDate() == null ? 0 : Long.parseLong(recordItem.getRegtDate());
		// The list keeps exactly this order: hospital, department, doctor, patient, date with
		// half-day, amount and pay type.
		String[] values = new String[] {
				StringUtils.handleString(recordItem.getHospName()),
				StringUtils.handleString(recordItem.getDeptName()),
				StringUtils.handleString(recordItem.getDrName()),
				StringUtils.handleString(recordItem.getpName()),
				(recordItem.getRegtDate() == null ? "--" : StringUtils.handleString(DateUtils.formatLongDate(time)))
						+ " " + recordItem.getAmpmType(),
				StringUtils.handleString(recordItem.getRegtAmt()),
				StringUtils.handleString(recordItem.getPayTypeName()) };
		ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(values));
		intent.putStringArrayListExtra("values", arrayList);
		intent.putExtra("orderId", recordItem.getRegtOrdId());
		context.startActivity(intent);
	}
	
	/**
	 * Posts the order id with the user's credentials to CANCEL_ORDER_URL. On status 1 it asks the
	 * listener to reload the list before showing the success toast.
	 */
	private void cancelOrderRequest(RegisterRecordItem recordItem){
		showProgressDialog("请稍候...");
		RequestParams params = new RequestParams();
		params.put("regtOrdId", recordItem.getRegtOrdId());

		HospUserInfo hospUserInfo = HospCacheInfoManager
				.getUserInfo(context);
		params.put("userId", hospUserInfo == null ? "" : hospUserInfo
				.getPersonId());
		params.put("userCode", hospUserInfo == null ? "" : hospUserInfo
				.getUserCode());
		params.put("token", hospUserInfo == null ? "" : hospUserInfo
				.getpToken());
		
		RequestManager.post(RequestConfig.CANCEL_ORDER_URL, getClass()
				.getName(), params, new RequestListener() {

			@Override
			public void requestSuccess(String response) {
				dismissProgressDialog();

				BaseEntity entity = JsonUtil.jsonToBean(response,
						BaseEntity.class);
				if (entity.getStatus() == 1) {
					listRefreshListener.onListRefresh();
					Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
				} else if(entity.getStatus() == 403){
					PalmHospApplication palmHospApplication = PalmHospApplication.getInstance(context);
					palmHospApplication.palmHospThrowException("登录失效", "403");
					palmHospApplication.closePalmHospital();
				} else {
					String message = entity.getMessage();
					try {
						if (message.trim().equals("")) {
							message = "取消失败";
						}
					} catch (NullPointerException e) {
						message = "取消失败";
					}
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void requestError(VolleyError error) {
				dismissProgressDialog();
				// A null or blank network error message falls back to the fixed cancel-failed
				// text.
				String message = error.getMessage();
				try {
					if (message.trim().equals("")) {
						message = "取消失败";
					}
				} catch (NullPointerException e) {
					message = "取消失败";
				}
				Toast.makeText(context, message, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
	
	/**
	 * The text is used only when the dialog is first created, so later calls with different text
	 * still show the first text. The dialog is cancelable, so the user can close it before the
	 * request ends.
	 */
	public void showProgressDialog(String text) {
		if (mProgressDialog == null) {
			mProgressDialog = new CustomProgressDialog(context, text);
			mProgressDialog.setCancelable(true);
		}
		mProgressDialog.show();
	}

	/**
	 * Does nothing if no dialog has been created yet, so the request callbacks can call it without
	 * a check.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Implemented by the list's owner to reload records after a cancel succeeds.
	 */
	public static interface ListRefreshListener {
		public void onListRefresh();
	}
}
