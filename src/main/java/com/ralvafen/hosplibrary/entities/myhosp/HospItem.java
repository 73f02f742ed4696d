/*
 * Hospital branch name, address, phones and coordinates, passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same seven strings in the same
 * order, and that order is the parcel layout. A new field must therefore be added at the same
 * position in both. There are getters only, so the fields are filled by the parcel constructor or
 * by code that writes them directly.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医院（院区）位置与电话
 */
public class HospItem implements Parcelable {

    private String hospName;
    private String addrDet;
    /**
     * There are up to three phone numbers, and any of them may be null; writeString and readString
     * carry null through unchanged.
     */
    private String phone1;
    private String phone2;
    private String phone3;
    /**
     * The coordinates stay as strings here and are not parsed or range-checked.
     */
    private String latitude;
    private String longitude;

    public HospItem() {
    }

    protected HospItem(Parcel in) {
        hospName = in.readString();
        addrDet = in.readString();
        phone1 = in.readString();
        phone2 = in.readString();
        phone3 = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hospName);
        dest.writeString(addrDet);
        dest.writeString(phone1);
        dest.writeString(phone2);
        dest.writeString(phone3);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<HospItem> CREATOR = new Creator<HospItem>() {
        @Override
        public HospItem createFromParcel(Parcel in) {
            return new HospItem(in);
        }

        @Override
        public HospItem[] newArray(int size) {
            return new HospItem[size];
        }
    };

    public String getHospName() {
        return hospName;
    }

    public String getAddrDet() {
        return addrDet;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
