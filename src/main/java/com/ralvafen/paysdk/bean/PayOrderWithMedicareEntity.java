/*
 * Extends the plain payment-order fields with a total, three partial amounts, channel and
 * business-type codes, and two lists of options that arrive packed as strings. businessPayTypes
 * and medicarePayTypes hold JSON arrays as text, and getBusinessTypes and getMedicareTypes turn
 * them into lists of the nested BusinessTypes and MedicareTypes objects with Gson, storing the
 * result in the list fields. The string fields therefore win: whenever one is non-empty, its
 * getter parses it again and replaces the stored list. All amounts stay as Strings.
 */
package com.ralvafen.paysdk.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PayOrderWithMedicareEntity extends BaseEntity {

	private String payOrderId;
	private String accountId;
	private String payTimes;
	private String merchantName;
	private String goodsDesc;
	private String merOrderId;
	private String skDesc;
	/**
	 * Kept as text and not checked against the three partial amounts declared below it.
	 */
	private String totalPayMoney;
	private String serviceLineType;
	private String workSpActId;
	private String transBusiType;
	private String medicarePersonPayMoney;
	private String insuranceFundPayMoney;
	private String personalPayMoney;
	private String usePayChannelType;
	/**
	 * JSON array text that getBusinessTypes parses on demand; a non-empty value here overrides any
	 * list passed to setBusinessTypes at the next get.
	 */
	private String businessPayTypes;
	private String medicarePayTypes;
	private String goodsExpenseDetail;
	private String createOrderTime;
	private String transSecBusiType;
	private String payChannelProcFlag;
	private String interactiveCode;
	private String interactiveDesc;
	private String getGpsFlag;
	/**
	 * Holds the last parsed or last set list; it is returned as stored only when businessPayTypes
	 * is null or empty.
	 */
	private List<BusinessTypes> businessTypes;
	private List<MedicareTypes> medicareTypes;
	
	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPayTimes() {
		return payTimes;
	}

	public void setPayTimes(String payTimes) {
		this.payTimes = payTimes;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public String getMerOrderId() {
		return merOrderId;
	}

	public void setMerOrderId(String merOrderId) {
		this.merOrderId = merOrderId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getSkDesc() {
		return skDesc;
	}

	public void setSkDesc(String skDesc) {
		this.skDesc = skDesc;
	}

	public String getTotalPayMoney() {
		return totalPayMoney;
	}

	public void setTotalPayMoney(String totalPayMoney) {
		this.totalPayMoney = totalPayMoney;
	}

	public String getServiceLineType() {
		return serviceLineType;
	}

	public void setServiceLineType(String serviceLineType) {
		this.serviceLineType = serviceLineType;
	}

	public String getWorkSpActId() {
		return workSpActId;
	}

	public void setWorkSpActId(String workSpActId) {
		this.workSpActId = workSpActId;
	}

	public String getTransBusiType() {
		return transBusiType;
	}

	public void setTransBusiType(String transBusiType) {
		this.transBusiType = transBusiType;
	}

	public String getMedicarePersonPayMoney() {
		return medicarePersonPayMoney;
	}

	public void setMedicarePersonPayMoney(String medicarePersonPayMoney) {
		this.medicarePersonPayMoney = medicarePersonPayMoney;
	}

	public String getInsuranceFundPayMoney() {
		return insuranceFundPayMoney;
	}

	public void setInsuranceFundPayMoney(String insuranceFundPayMoney) {
		this.insuranceFundPayMoney = insuranceFundPayMoney;
	}

	public String getPersonalPayMoney() {
		return personalPayMoney;
	}

	public void setPersonalPayMoney(String personalPayMoney) {
		this.personalPayMoney = personalPayMoney;
	}

	public String getUsePayChannelType() {
		return usePayChannelType;
	}

	public void setUsePayChannelType(String usePayChannelType) {
		this.usePayChannelType = usePayChannelType;
	}

	public String getBusinessPayTypes() {
		return businessPayTypes;
	}

	public void setBusinessPayTypes(String businessPayTypes) {
		this.businessPayTypes = businessPayTypes;
	}

	public String getMedicarePayTypes() {
		return medicarePayTypes;
	}

	public void setMedicarePayTypes(String medicarePayTypes) {
		this.medicarePayTypes = medicarePayTypes;
	}

	public String getGoodsExpenseDetail() {
		return goodsExpenseDetail;
	}

	public void setGoodsExpenseDetail(String goodsExpenseDetail) {
		this.goodsExpenseDetail = goodsExpenseDetail;
	}

	public String getCreateOrderTime() {
		return createOrderTime;
	}

	public void setCreateOrderTime(String createOrderTime) {
		this.createOrderTime = createOrderTime;
	}

	public String getTransSecBusiType() {
		return transSecBusiType;
	}

	public void setTransSecBusiType(String transSecBusiType) {
		this.transSecBusiType = transSecBusiType;
	}

	public List<BusinessTypes> getBusinessTypes() {
		// TextUtils.isEmpty treats null and the zero-length string alike, so either one skips
		// parsing and returns the field as it stands, which is null unless setBusinessTypes was
		// called.
		if(!TextUtils.isEmpty(businessPayTypes)) {
			Gson gson = new Gson();
			 
			// The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
			// BusinessTypes objects instead of generic maps.
			Type type1 = new TypeToken<ArrayList<BusinessTypes>>(){}.getType();
			
			// Parsed again on every call with a fresh Gson, so each call returns a new list and
			// edits made to an earlier result are lost. For example, the text
			// [{"channelCode":"A"},{"channelCode":"B"}] yields two entries whose other fields stay
			// null, and [] yields an empty list. Malformed text makes fromJson throw, and the
			// exception leaves this getter.
			businessTypes = (List) gson.fromJson(businessPayTypes, type1);
		}
		return businessTypes;
	}

	public void setBusinessTypes(List<BusinessTypes> businessTypes) {
		this.businessTypes = businessTypes;
	}

	

	public List<MedicareTypes> getMedicareTypes() {
		
		// Same rule as getBusinessTypes: a null or empty medicarePayTypes returns the stored
		// medicareTypes; otherwise the text is parsed and replaces it.
		if(!TextUtils.isEmpty(medicarePayTypes)) {
			Gson gson = new Gson();
			 
			Type type1 = new TypeToken<ArrayList<MedicareTypes>>(){}.getType();
			
			// Each call builds a new ArrayList of MedicareTypes from the current text; fields
			// absent from a JSON element remain null.
			medicareTypes = (List) gson.fromJson(medicarePayTypes, type1);
		}
		return medicareTypes;
		
	}

	public void setMedicareTypes(List<MedicareTypes> medicareTypes) {
		this.medicareTypes = medicareTypes;
	}
	public String getPayChannelProcFlag() {
		return payChannelProcFlag;
	}

	public void setPayChannelProcFlag(String payChannelProcFlag) {
		this.payChannelProcFlag = payChannelProcFlag;
	}
	
	public String getInteractiveCode() {
		return interactiveCode;
	}

	public void setInteractiveCode(String interactiveCode) {
		this.interactiveCode = interactiveCode;
	}

	public String getInteractiveDesc() {
		return interactiveDesc;
	}

	public void setInteractiveDesc(String interactiveDesc) {
		this.interactiveDesc = interactiveDesc;
	}
	

	/**
	 * The accessor name repeats get because the field itself is named getGpsFlag.
	 */
	public String getGetGpsFlag() {
		return getGpsFlag;
	}

	public void setGetGpsFlag(String getGpsFlag) {
		this.getGpsFlag = getGpsFlag;
	}

	/**
	 * Non-static inner class, so creating one directly in Java needs an enclosing
	 * PayOrderWithMedicareEntity; its field names match the keys Gson reads from each element of
	 * businessPayTypes.
	 */
	public class BusinessTypes implements Serializable {

		private String iconUrl;
		private String channelCode;
		private String channelName;
		private String channelUrl;
		private String fundId;

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getChannelCode() {
			return channelCode;
		}

		public void setChannelCode(String channelCode) {
			this.channelCode = channelCode;
		}

		public String getChannelName() {
			return channelName;
		}

		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}

		public String getChannelUrl() {
			return channelUrl;
		}

		public void setChannelUrl(String channelUrl) {
			this.channelUrl = channelUrl;
		}

		public String getFundId() {
			return fundId;
		}

		public void setFundId(String fundId) {
			this.fundId = fundId;
		}
		
		
	}
	
	/**
	 * Element type for medicarePayTypes, filled by Gson field by field; isMain is a String, so
	 * callers compare its text rather than test a boolean.
	 */
	public class MedicareTypes implements Serializable {

		private String bindCardId;
		private String bindCardName;
		private String iconUrl;
		private String isMain;
		private String miIdentityValidateMode;

		public String getBindCardId() {
			return bindCardId;
		}

		public void setBindCardId(String bindCardId) {
			this.bindCardId = bindCardId;
		}

		public String getBindCardName() {
			return bindCardName;
		}

		public void setBindCardName(String bindCardName) {
			this.bindCardName = bindCardName;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getIsMain() {
			return isMain;
		}

		public void setIsMain(String isMain) {
			this.isMain = isMain;
		}

		public String getMiIdentityValidateMode() {
			return miIdentityValidateMode;
		}

		public void setMiIdentityValidateMode(String miIdentityValidateMode) {
			this.miIdentityValidateMode = miIdentityValidateMode;
		}
		
		
	}
	
}
