/*
 * Carries a list of catalogue items in short form. Each item is a nested MiCat holding codes and
 * display names for the item, its class, its payment flag, its drug type and its dosage form. The
 * outer object only holds the list, and its getter returns the stored reference as is. Each MiCat
 * getter passes its field through StringUtils.formatString on read, while each setter stores the
 * value unchanged.
 */
package com.valrevan.app.vo.catalogue;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class CatalogueListInfo extends BaseEntity{
	/**
	 * Not initialised, so it stays null until setMiCatInfoList is called; code that iterates it
	 * must allow for that.
	 */
	private List<MiCat> miCatInfoList;
	
	/**
	 * Static, so items can be built without an outer instance. It holds a subset of the fields in
	 * CatalogueDetailInfo, plus a display value for the payment flag.
	 */
	public static class MiCat{
		private String doc_id;//文件id 必输参见【字典结构说明】
		private String mi_chrg_type_value;//接口说明，例如：项目内
		private String mi_item_name;//项目名称，例如：富血糖
		private String mi_item_code;//项目编码，例如：GHTSJ
		private String mi_item_lvl_id;//甲乙丙类别id，例如：3
		private String mi_item_lvl_value;//甲乙丙类别value，例如：丙类
		/**
		 * The flag is held twice, as a code here and as display text in the next field, and the
		 * two are set separately, so nothing keeps them in step.
		 */
		private String pre_drug_flag;//限定支付药标志id，例如：y
		private String pre_drug_flag_value;//限定支付药标志value，例如：限
		private String drug_type_id;//药品类型id，例如：1
		private String drug_type_value;//药品类型name，例如：西药
		private String drug_form;//剂型，例如：片剂、胶囊剂等
		private String mi_chrg_type_id;//接口id 必输参见【字典结构说明】
		
		public String getDoc_id() {
			return StringUtils.formatString(doc_id);
		}
		public void setDoc_id(String doc_id) {
			this.doc_id = doc_id;
		}
		public String getMi_chrg_type_value() {
			return StringUtils.formatString(mi_chrg_type_value);
		}
		public void setMi_chrg_type_value(String mi_chrg_type_value) {
			this.mi_chrg_type_value = mi_chrg_type_value;
		}
		public String getMi_item_name() {
			return StringUtils.formatString(mi_item_name);
		}
		public void setMi_item_name(String mi_item_name) {
			this.mi_item_name = mi_item_name;
		}
		public String getMi_item_code() {
			return StringUtils.formatString(mi_item_code);
		}
		public void setMi_item_code(String mi_item_code) {
			this.mi_item_code = mi_item_code;
		}
		public String getMi_item_lvl_id() {
			return StringUtils.formatString(mi_item_lvl_id);
		}
		public void setMi_item_lvl_id(String mi_item_lvl_id) {
			this.mi_item_lvl_id = mi_item_lvl_id;
		}
		public String getMi_item_lvl_value() {
			return StringUtils.formatString(mi_item_lvl_value);
		}
		public void setMi_item_lvl_value(String mi_item_lvl_value) {
			this.mi_item_lvl_value = mi_item_lvl_value;
		}
		public String getPre_drug_flag() {
			return StringUtils.formatString(pre_drug_flag);
		}
		public void setPre_drug_flag(String pre_drug_flag) {
			this.pre_drug_flag = pre_drug_flag;
		}
		public String getPre_drug_flag_value() {
			return StringUtils.formatString(pre_drug_flag_value);
		}
		public void setPre_drug_flag_value(String pre_drug_flag_value) {
			this.pre_drug_flag_value = pre_drug_flag_value;
		}
		public String getDrug_type_id() {
			return StringUtils.formatString(drug_type_id);
		}
		public void setDrug_type_id(String drug_type_id) {
			this.drug_type_id = drug_type_id;
		}
		public String getDrug_type_value() {
			return StringUtils.formatString(drug_type_value);
		}
		public void setDrug_type_value(String drug_type_value) {
			this.drug_type_value = drug_type_value;
		}
		public String getDrug_form() {
			return StringUtils.formatString(drug_form);
		}
		public void setDrug_form(String drug_form) {
			this.drug_form = drug_form;
		}
		public String getMi_chrg_type_id() {
			return StringUtils.formatString(mi_chrg_type_id);
		}
		public void setMi_chrg_type_id(String mi_chrg_type_id) {
			this.mi_chrg_type_id = mi_chrg_type_id;
		}
		
	}

	/**
	 * Returns the same list object that was set, so changes made through the returned list show up
	 * in this object.
	 */
	public List<MiCat> getMiCatInfoList() {
		return miCatInfoList;
	}

	/**
	 * Keeps the caller's list reference rather than taking a copy.
	 */
	public void setMiCatInfoList(List<MiCat> miCatInfoList) {
		this.miCatInfoList = miCatInfoList;
	}
	
}
