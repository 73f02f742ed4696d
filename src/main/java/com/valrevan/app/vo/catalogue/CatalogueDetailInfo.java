/*
 * Holds the full detail of one medical-insurance catalogue item as plain string fields: identity
 * codes, drug description, item class, self-pay ratios by care type, and price limits at several
 * levels. Setters store values unchanged. Every getter except getPrice_max_prov passes the stored
 * field through StringUtils.formatString on each read, so normalisation happens at read time and
 * the raw value stays in the object. Ratios, prices and day limits are all kept as text, so
 * callers must parse them before doing any arithmetic. No field is initialised, so each one is
 * null until its setter is called.
 */
package com.valrevan.app.vo.catalogue;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class CatalogueDetailInfo extends BaseEntity{
    private String mi_cat_type_id;//目录类别ID
    /**
     * Stored as a code. The item class, drug type and charge type likewise pair an id field with a
     * separate value field for display text, and the two halves of each pair are set
     * independently.
     */
    private String doc_id; //文件id ，参见【字典结构说明】
    private String mi_item_name; //医保项目名称，例如：[高血压性心脏病]
    private String en_name; //英文名
    private String mi_item_code; //项目编码
    private String drug_type_id; //药品类型id，例如：1
    private String drug_type_value; //药品类型名称，例如：西药
    /**
     * Holds only the flag code, for example N; the list view's MiCat also carries a display value
     * for this flag, but this class does not.
     */
    private String pre_drug_flag; //限定支付药标志id，例如：N
    private String prod_name; //药品商品名
    private String drug_form; //剂型
    private String spec_desc; //规格描述
    /**
     * A day count kept as text rather than a number, so an empty or non-numeric value has to be
     * handled by whoever parses it.
     */
    private String limit_days; //限定天数
    private String mi_item_lvl_id; //甲乙丙类别id,参见【字典结构说明】
    private String mi_item_lvl_value; //甲乙丙类别value,例如：丙类
    /**
     * Self-pay ratios are fractions kept as text: 0.42 means 42 percent of the cost falls to the
     * patient for outpatient care. The ratio fields that follow use the same form.
     */
    private String self_ratio_oup; //门诊自付比例，例如：0.42
    private String self_ratio_inp; //住院自付比例，例如：0.07
    private String self_ratio_lx; //连续住院自付比例
    private String self_ratio_inj; //注射剂比例
    private String self_ratio_mater; //生育自付比例
    private String self_ratio_ey; //工伤自付比例，例如：0
    /**
     * The city-level outpatient and inpatient ratios are held apart from the general ratios above,
     * and nothing in this class chooses between them.
     */
    private String self_ratio_city_oup; //市特门诊等级自付比例
    private String  self_ratio_city_inp;//市特住院等级自付比列
    private String mi_chrg_type_id;//接口说明id
    private String mi_chrg_type_value;//接口说明名称
    private String unit;//单位
    /**
     * The price limits for each level are separate text fields, and this class neither compares
     * them nor picks among them.
     */
    private String price_max;//最高限价
    private String price_max_prov;//地级市最高限价
    private String  price_max_city;//市级最高限价
    /**
     * An absolute amount below the nationally set price, paired with the percentage form in the
     * next field; nothing here keeps the two consistent.
     */
    private String  price_max_town;//市级国家规定价格以下绝对值
    private String  price_max_town_below;//市级国家规定价格以下百分比
    private String  price_lx;//连续住院费用
    private String  price_ey_bed_fix;//一次性医用材料

    /**
     * Unlike every other getter here, returns the field exactly as stored, without the
     * formatString pass, so a caller gets null if the value was never set.
     */
    public String getPrice_max_prov() {
        return price_max_prov;
    }

    public void setPrice_max_prov(String price_max_prov) {
        this.price_max_prov = price_max_prov;
    }

    /**
     * Formats on each read instead of once in the setter, so the stored field keeps whatever the
     * setter received.
     */
    public String getDoc_id() {
        return StringUtils.formatString(doc_id);
    }

    /**
     * Stores the argument unchanged, null included; any normalisation happens only when the
     * matching getter reads it.
     */
    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getMi_cat_type_id() {
        return StringUtils.formatString(mi_cat_type_id);
    }

    public void setMi_cat_type_id(String mi_cat_type_id) {
        this.mi_cat_type_id = mi_cat_type_id;
    }

    public String getMi_item_name() {
        return StringUtils.formatString(mi_item_name);
    }

    public void setMi_item_name(String mi_item_name) {
        this.mi_item_name = mi_item_name;
    }

    public String getProd_name() {
        return StringUtils.formatString(prod_name);
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getEn_name() {
        return StringUtils.formatString(en_name);
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getMi_item_code() {
        return StringUtils.formatString(mi_item_code);
    }

    public void setMi_item_code(String mi_item_code) {
        this.mi_item_code = mi_item_code;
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

    public String getPre_drug_flag() {
        return StringUtils.formatString(pre_drug_flag);
    }

    public void setPre_drug_flag(String pre_drug_flag) {
        this.pre_drug_flag = pre_drug_flag;
    }

    public String getDrug_form() {
        return StringUtils.formatString(drug_form);
    }

    public void setDrug_form(String drug_form) {
        this.drug_form = drug_form;
    }

    public String getSpec_desc() {
        return StringUtils.formatString(spec_desc);
    }

    public void setSpec_desc(String spec_desc) {
        this.spec_desc = spec_desc;
    }

    public String getLimit_days() {
        return StringUtils.formatString(limit_days);
    }

    public void setLimit_days(String limit_days) {
        this.limit_days = limit_days;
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

    /**
     * Returns the ratio as text, so a caller computing a patient share must parse it first: 0.42
     * applied to 100.00 gives 42.00.
     */
    public String getSelf_ratio_oup() {
        return StringUtils.formatString(self_ratio_oup);
    }

    public void setSelf_ratio_oup(String self_ratio_oup) {
        this.self_ratio_oup = self_ratio_oup;
    }

    public String getSelf_ratio_inp() {
        return StringUtils.formatString(self_ratio_inp);
    }

    public void setSelf_ratio_inp(String self_ratio_inp) {
        this.self_ratio_inp = self_ratio_inp;
    }

    public String getSelf_ratio_lx() {
        return StringUtils.formatString(self_ratio_lx);
    }

    public void setSelf_ratio_lx(String self_ratio_lx) {
        this.self_ratio_lx = self_ratio_lx;
    }

    public String getSelf_ratio_inj() {
        return StringUtils.formatString(self_ratio_inj);
    }

    public void setSelf_ratio_inj(String self_ratio_inj) {
        this.self_ratio_inj = self_ratio_inj;
    }

    public String getSelf_ratio_mater() {
        return StringUtils.formatString(self_ratio_mater);
    }

    public void setSelf_ratio_mater(String self_ratio_mater) {
        this.self_ratio_mater = self_ratio_mater;
    }

    public String getSelf_ratio_ey() {
        return StringUtils.formatString(self_ratio_ey);
    }

    public void setSelf_ratio_ey(String self_ratio_ey) {
        this.self_ratio_ey = self_ratio_ey;
    }

    public String getSelf_ratio_city_oup() {
        return StringUtils.formatString(self_ratio_city_oup);
    }

    public void setSelf_ratio_city_oup(String self_ratio_city_oup) {
        this.self_ratio_city_oup = self_ratio_city_oup;
    }

    public String getSelf_ratio_city_inp() {
        return StringUtils.formatString(self_ratio_city_inp);
    }

    public void setSelf_ratio_city_inp(String self_ratio_city_inp) {
        this.self_ratio_city_inp = self_ratio_city_inp;
    }

    public String getMi_chrg_type_id() {
        return StringUtils.formatString(mi_chrg_type_id);
    }

    public void setMi_chrg_type_id(String mi_chrg_type_id) {
        this.mi_chrg_type_id = mi_chrg_type_id;
    }

    public String getMi_chrg_type_value() {
        return StringUtils.formatString(mi_chrg_type_value);
    }

    public void setMi_chrg_type_value(String mi_chrg_type_value) {
        this.mi_chrg_type_value = mi_chrg_type_value;
    }

    public String getUnit() {
        return StringUtils.formatString(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the limit as text, so comparing prices needs numeric parsing: compared as strings,
     * "100" sorts before "99".
     */
    public String getPrice_max() {
        return StringUtils.formatString(price_max);
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public String getPrice_max_city() {
        return StringUtils.formatString(price_max_city);
    }

    public void setPrice_max_city(String price_max_city) {
        this.price_max_city = price_max_city;
    }

    public String getPrice_max_town() {
        return StringUtils.formatString(price_max_town);
    }

    public void setPrice_max_town(String price_max_town) {
        this.price_max_town = price_max_town;
    }

    public String getPrice_max_town_below() {
        return StringUtils.formatString(price_max_town_below);
    }

    public void setPrice_max_town_below(String price_max_town_below) {
        this.price_max_town_below = price_max_town_below;
    }

    public String getPrice_lx() {
        return StringUtils.formatString(price_lx);
    }

    public void setPrice_lx(String price_lx) {
        this.price_lx = price_lx;
    }

    public String getPrice_ey_bed_fix() {
        return StringUtils.formatString(price_ey_bed_fix);
    }

    public void setPrice_ey_bed_fix(String price_ey_bed_fix) {
        this.price_ey_bed_fix = price_ey_bed_fix;
    }
}
