/*
 * Gathers one person's record as a BaseEntity: twenty string fields of identity, contact, date and
 * id data, plus two maps that group SiSpecies and SiBase lists by string key. Every String getter
 * returns its field passed through StringUtils.formatString, while the setters store their
 * arguments as given, so formatting happens at read time. The two map getters return the stored
 * references directly. As a result, SiSpecies and SiBase entries inside the maps are formatted
 * only when their own getters are called.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;
import java.util.Map;

public class SiUserDetailInfo extends BaseEntity {

    private String si_id;
    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String regist_nature;
    /**
     * age is stored as its own string and is not derived from birthday here, so the two can
     * disagree if only one of them is set.
     */
    private String age;
    /**
     * id_type and id_no are independent strings, and nothing here checks id_no against id_type.
     */
    private String id_type;
    private String id_no;
    /**
     * work_date and retire_date are plain text; no parsing or ordering between them is enforced
     * here.
     */
    private String work_date;
    private String retire_date;
    private String education;
    /**
     * tel_no and phone_no are two separate contact fields, each formatted on read by its own
     * getter.
     */
    private String tel_no;
    private String phone_no;
    private String comm_addr;
    private String zip_code;
    private String registloca_addr;
    private String email;
    /**
     * ei_id and mi_id are kept beside si_id as separate strings, and nothing here links them to
     * the keys of the two maps below.
     */
    private String ei_id;
    private String mi_id;
    /**
     * Both maps stay null until their setters are called. The getters hand back the stored map
     * itself, so adding or removing entries through a returned map changes this object.
     */
    private Map<String, List<SiSpecies>> siSpeciesMap;
    private Map<String, List<SiBase>> siBaseMap;

    public String getSi_id() {
        return StringUtils.formatString(si_id);
    }

    public void setSi_id(String si_id) {
        this.si_id = si_id;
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

    public String getId_type() {
        return StringUtils.formatString(id_type);
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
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

    public String getPhone_no() {
        return StringUtils.formatString(phone_no);
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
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

    public String getEmail() {
        return StringUtils.formatString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEi_id() {
        return StringUtils.formatString(ei_id);
    }

    public void setEi_id(String ei_id) {
        this.ei_id = ei_id;
    }

    public String getMi_id() {
        return StringUtils.formatString(mi_id);
    }

    public void setMi_id(String mi_id) {
        this.mi_id = mi_id;
    }

    /**
     * Each key maps to a list, so one key can hold several SiSpecies records. The keys and lists
     * are whatever the caller put in.
     */
    public Map<String, List<SiSpecies>> getSiSpeciesMap() {
        return siSpeciesMap;
    }

    public void setSiSpeciesMap(Map<String, List<SiSpecies>> siSpeciesMap) {
        this.siSpeciesMap = siSpeciesMap;
    }

    public Map<String, List<SiBase>> getSiBaseMap() {
        return siBaseMap;
    }

    public void setSiBaseMap(Map<String, List<SiBase>> siBaseMap) {
        this.siBaseMap = siBaseMap;
    }
}
