/*
 * Models the home page response as a tree of objects: the outer BaseEntity subclass holds one
 * Data, which holds one OgHospBase, a list of FcMenuItem and a list of RegisterRecordItem orders.
 * Every nested type is a non-static inner class, so each instance is bound to an enclosing
 * HospIndexEntity and is created through one, as the field initialisers here do. Every field
 * starts non-null, with Strings as empty strings and collections as empty lists, so readers see
 * empty values until a setter stores null. Setters keep the passed reference, so later changes to
 * a caller's list show through the getter.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.entities.file.RegisterRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HospIndexEntity extends BaseEntity {
    /**
     * Initialised eagerly, so getData on a fresh entity returns an empty Data rather than null.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, code outside this file creates one through an existing
     * instance, as in entity.new Data().
     */
    public class Data {
        /**
         * Each member starts filled (an empty OgHospBase and empty lists), so callers can read and
         * iterate without null checks unless a setter stores null.
         */
        private OgHospBase ogHospBase = new OgHospBase();
        /**
         * Declared as List, while orderList is ArrayList, so setFcMenulist accepts any List
         * implementation but setOrderList needs an ArrayList.
         */
        private List<FcMenuItem> fcMenulist = new ArrayList<FcMenuItem>();
        private ArrayList<RegisterRecordItem> orderList = new ArrayList<RegisterRecordItem>();

        public OgHospBase getOgHospBase() {
            return ogHospBase;
        }

        public void setOgHospBase(OgHospBase ogHospBase) {
            this.ogHospBase = ogHospBase;
        }

        public List<FcMenuItem> getFcMenulist() {
            return fcMenulist;
        }

        public void setFcMenulist(List<FcMenuItem> fcMenulist) {
            this.fcMenulist = fcMenulist;
        }

        public ArrayList<RegisterRecordItem> getOrderList() {
            return orderList;
        }

        public void setOrderList(ArrayList<RegisterRecordItem> orderList) {
            this.orderList = orderList;
        }
    }

    /**
     * Hospital base info. All thirteen String fields default to an empty string and the position
     * list to an empty list, so display code gets blanks rather than null.
     */
    public class OgHospBase {
        private String hospId = "";
        private String hospName = "";
        private String imageId = "";
        /**
         * Tier and category each appear as an id and a name. The class does not keep these in
         * step, so setting one leaves the other unchanged.
         */
        private String hospTierId = "";
        private String hospCatId = "";
        private String hospTierName = "";
        private String hospCatName = "";
        private String addrDet = "";
        /**
         * Three separate phone slots rather than a list. Unset slots stay as empty strings.
         */
        private String phone1 = "";
        private String phone2 = "";
        private String phone3 = "";
        /**
         * The flags are Strings, not booleans, and this class defines no accepted values for them.
         */
        private String havePartFlag = "";
        private String appiontFlag = "";
        /**
         * Holds HospItem elements. The list starts empty, and setHosPositionList replaces it by
         * reference.
         */
        private ArrayList<HospItem> hosPositionList = new ArrayList<HospItem>();

        public ArrayList<HospItem> getHosPositionList() {
            return hosPositionList;
        }

        public void setHosPositionList(ArrayList<HospItem> hosPositionList) {
            this.hosPositionList = hosPositionList;
        }

        public String getHospId() {
            return hospId;
        }

        public void setHospId(String hospId) {
            this.hospId = hospId;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getHospTierId() {
            return hospTierId;
        }

        public void setHospTierId(String hospTierId) {
            this.hospTierId = hospTierId;
        }

        public String getHospCatId() {
            return hospCatId;
        }

        public void setHospCatId(String hospCatId) {
            this.hospCatId = hospCatId;
        }

        public String getHospTierName() {
            return hospTierName;
        }

        public void setHospTierName(String hospTierName) {
            this.hospTierName = hospTierName;
        }

        public String getHospCatName() {
            return hospCatName;
        }

        public void setHospCatName(String hospCatName) {
            this.hospCatName = hospCatName;
        }

        public String getAddrDet() {
            return addrDet;
        }

        public void setAddrDet(String addrDet) {
            this.addrDet = addrDet;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public String getPhone3() {
            return phone3;
        }

        public void setPhone3(String phone3) {
            this.phone3 = phone3;
        }

        public String getHavePartFlag() {
            return havePartFlag;
        }

        public void setHavePartFlag(String havePartFlag) {
            this.havePartFlag = havePartFlag;
        }

        public String getAppiontFlag() {
            return appiontFlag;
        }

        public void setAppiontFlag(String appiontFlag) {
            this.appiontFlag = appiontFlag;
        }
    }

    /**
     * A menu node that nests: childFcMenulist holds further FcMenuItem nodes, so the menu forms a
     * tree of any depth. Code that walks it recursively stops at nodes whose child list is empty,
     * or null if a setter stored null.
     */
    public class FcMenuItem {
        /**
         * Starts empty, so a leaf node has an empty child list, not null, unless
         * setChildFcMenulist(null) is called.
         */
        private List<FcMenuItem> childFcMenulist = new ArrayList<FcMenuItem>();

        /**
         * dispFlag, sysFlag and validFlag are plain Strings with no values defined here. This
         * class does not filter items by them, so callers must.
         */
        private String dispFlag = "";
        private String ogFcmenuId = "";
        private String ogFcmenuCode = "";
        private String ogFcmenuName = "";
        private String imageUrl = "";
        private String sysFlag = "";
        private String validFlag = "";

        public String getOgFcmenuCode() {
            return ogFcmenuCode;
        }

        public void setOgFcmenuCode(String ogFcmenuCode) {
            this.ogFcmenuCode = ogFcmenuCode;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<FcMenuItem> getChildFcMenulist() {
            return childFcMenulist;
        }

        public void setChildFcMenulist(List<FcMenuItem> childFcMenulist) {
            this.childFcMenulist = childFcMenulist;
        }

        public String getDispFlag() {
            return dispFlag;
        }

        public void setDispFlag(String dispFlag) {
            this.dispFlag = dispFlag;
        }

        public String getOgFcmenuId() {
            return ogFcmenuId;
        }

        public void setOgFcmenuId(String ogFcmenuId) {
            this.ogFcmenuId = ogFcmenuId;
        }

        public String getOgFcmenuName() {
            return ogFcmenuName;
        }

        public void setOgFcmenuName(String ogFcmenuName) {
            this.ogFcmenuName = ogFcmenuName;
        }

        public String getSysFlag() {
            return sysFlag;
        }

        public void setSysFlag(String sysFlag) {
            this.sysFlag = sysFlag;
        }

        public String getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }
    }
}
