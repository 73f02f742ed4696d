/*
 * Holds one retired person's profile: personal details, account and payment fields, and two
 * string-keyed maps, one of SiSpecies and one of SiBaseInfo. Every String field is stored as set
 * and read back through StringUtils.formatString, while each map is stored and returned as the
 * same object. The account and payment fields share names with fields of SiBaseInfo, which holds
 * them for each entry of siBaseMap. No code here copies values between the two, so they can be
 * filled separately.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.SiSpecies;

import java.util.Map;

/**
 * 退休个人信息
 * @class PensionUserInfo
 * @package com.valrevan.app.vo.insurance.towncountry
 */
public class PensionUserInfo extends BaseEntity{
    private String type;//退休类型
    private String state;//账户状态
    /**
     * payment_state and issue_state are separate fields with separate accessors, and neither is
     * derived from the other here.
     */
    private String payment_state;//缴费状态
    private String payment_year;//已缴费年限
    private String insuredate;//参加工作时间
    private String start_year;//缴费时间
    private String issue_state;//缴费状态
    private String last_standard;//当月缴费标准
    private String account;//个人账号
    private String specialgroup;//特殊人群
    private String name;//个人姓名
    private String gender;//性别
    private String nation;//民族
    private String birthday;//出生日期
    private String regist_nature;//户口性质
    /**
     * age is kept exactly as set and is not computed from birthday.
     */
    private String age;//年龄
    private String id_no;//身份证号
    private String work_date;//工作时间
    private String retire_date;//退休时间
    private String education;//退休时的文化程度
    private String tel_no;//联系电话
    private String comm_addr;//通讯地址
    private String zip_code;//邮政编码
    private String registloca_addr;//户口所在地
    private String ei_id;//城乡电脑号
    /**
     * The accessors for this field are named getSpeciesMap and setSpeciesMap. Tools that go by
     * JavaBeans getter and setter names therefore see the property as speciesMap, not
     * siSpeciesMap.
     */
    private Map<String,SiSpecies> siSpeciesMap;//险种信息
    /**
     * This map is stored and returned as the same object, so entries added through getSiBaseMap
     * change this object. It is null until setSiBaseMap is called.
     */
    private Map<String,SiBaseInfo> siBaseMap;//养老险种基本信息

    /**
     * Returns the map itself, not a copy, and returns null if setSpeciesMap was never called.
     */
    public Map<String, SiSpecies> getSpeciesMap() {
        return siSpeciesMap;
    }

    public void setSpeciesMap(Map<String, SiSpecies> siSpeciesMap) {
        this.siSpeciesMap = siSpeciesMap;
    }

    public Map<String, SiBaseInfo> getSiBaseMap() {
        return siBaseMap;
    }

    public void setSiBaseMap(Map<String, SiBaseInfo> siBaseMap) {
        this.siBaseMap = siBaseMap;
    }

    /**
     * Like every String getter below, this returns StringUtils.formatString of the field rather
     * than the raw value, so a value read back may not equal the one passed to the setter.
     */
    public String getType() {
        return StringUtils.formatString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return StringUtils.formatString(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayment_state() {
        return StringUtils.formatString(payment_state);
    }

    public void setPayment_state(String payment_state) {
        this.payment_state = payment_state;
    }

    public String getPayment_year() {
        return StringUtils.formatString(payment_year);
    }

    public void setPayment_year(String payment_year) {
        this.payment_year = payment_year;
    }

    public String getInsuredate() {
        return StringUtils.formatString(insuredate);
    }

    public void setInsuredate(String insuredate) {
        this.insuredate = insuredate;
    }


    public String getStart_year() {
        return StringUtils.formatString(start_year);
    }

    public void setStart_year(String start_year) {
        this.start_year = start_year;
    }

    public String getIssue_state() {
        return StringUtils.formatString(issue_state);
    }

    public void setIssue_state(String issue_state) {
        this.issue_state = issue_state;
    }

    public String getLast_standard() {
        return StringUtils.formatString(last_standard);
    }

    public void setLast_standard(String last_standard) {
        this.last_standard = last_standard;
    }

    public String getAccount() {
        return StringUtils.formatString(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSpecialgroup() {
        return StringUtils.formatString(specialgroup);
    }

    public void setSpecialgroup(String specialgroup) {
        this.specialgroup = specialgroup;
    }

    public String getName() {
        return StringUtils.formatString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return StringUtils.formatString(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return StringUtils.formatString(nation);
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return StringUtils.formatString(birthday);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegist_nature() {
        return StringUtils.formatString(regist_nature);
    }

    public void setRegist_nature(String regist_nature) {
        this.regist_nature = regist_nature;
    }

    public String getAge() {
        return StringUtils.formatString(age);
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getId_no() {
        return StringUtils.formatString(id_no);
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getWork_date() {
        return StringUtils.formatString(work_date);
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getRetire_date() {
        return StringUtils.formatString(retire_date);
    }

    public void setRetire_date(String retire_date) {
        this.retire_date = retire_date;
    }

    public String getEducation() {
        return StringUtils.formatString(education);
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getTel_no() {
        return StringUtils.formatString(tel_no);
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }

    public String getComm_addr() {
        return StringUtils.formatString(comm_addr);
    }

    public void setComm_addr(String comm_addr) {
        this.comm_addr = comm_addr;
    }

    public String getZip_code() {
        return StringUtils.formatString(zip_code);
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getRegistloca_addr() {
        return StringUtils.formatString(registloca_addr);
    }

    public void setRegistloca_addr(String registloca_addr) {
        this.registloca_addr = registloca_addr;
    }

    public String getEi_id() {
        return StringUtils.formatString(ei_id);
    }

    public void setEi_id(String ei_id) {
        this.ei_id = ei_id;
    }
}
