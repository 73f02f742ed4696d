/*
 * Mutable bean describing a place: name, phone, type, district, city, address, a favorite flag and
 * a coordinate pair. It does no validation. Each field keeps its Java default until a setter runs:
 * null for strings, false for favorite and 0.0 for the coordinates.
 */
package com.valrevan.ebao.model;

public class PoiItem {
    private String  name;
    private String  phone;
    private String  type;
    private String  district;
    private boolean favorite;
    private String  city;
    /**
     * Because both coordinates default to 0.0, an item whose position was never set cannot be told
     * apart from one placed at 0.0, 0.0.
     */
    private double  latitude;
    private double  longitude;
    private String  address;

    public PoiItem() {
        super();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
