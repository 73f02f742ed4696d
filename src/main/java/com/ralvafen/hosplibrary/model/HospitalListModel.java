/*
 * Holds one hospital entry for listing: ids, names, tier, category, introduction, short name and a
 * designated-hospital flag. The tier name, category name and introduction getters fill in a
 * default label instead of returning null or empty. All other accessors pass values through
 * unchanged.
 */
package com.ralvafen.hosplibrary.model;

public class HospitalListModel {

    public String hospId;
    public String hospName;
    public String imageId;
    public String hospTierId;//等级ID
    public String hospCatId;//类别ID
    public String hospTierName;//等级名称
    public String hospCatName;//类别名称
    public String hospMajorDet;//医院介绍
    /**
     * A primitive boolean, so it reads false unless set.
     */
    public boolean desHospFlag;//是否为指定医院
    /**
     * shortName has no fallback, so its getter may return null.
     */
    public String shortName;

    public boolean isDesHospFlag() {
        return desHospFlag;
    }

    public void setDesHospFlag(boolean desHospFlag) {
        this.desHospFlag = desHospFlag;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    /**
     * Writes 其他 into the field itself when it is null or empty, then returns it. For example, a
     * null hospTierName becomes 其他 and stays so for later direct field reads. hospCatName and
     * hospMajorDet below follow the same rule.
     */
    public String getHospTierName() {
        if (hospTierName == null || hospTierName.equals("")) {
            hospTierName = "其他";
        }
        return hospTierName;
    }

    public void setHospTierName(String hospTierName) {
        this.hospTierName = hospTierName;
    }

    public String getHospCatName() {
        if (hospCatName == null || hospCatName.equals("")) {
            hospCatName = "其他";
        }
        return hospCatName;
    }

    public void setHospCatName(String hospCatName) {
        this.hospCatName = hospCatName;
    }

    public String getHospMajorDet() {
        if (hospMajorDet == null || hospMajorDet.equals("")) {
            hospMajorDet = "其他";
        }
        return hospMajorDet;
    }

    public void setHospMajorDet(String hospMajorDet) {
        this.hospMajorDet = hospMajorDet;
    }
}
