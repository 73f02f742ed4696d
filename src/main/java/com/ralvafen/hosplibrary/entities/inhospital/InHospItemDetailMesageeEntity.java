/*
 * Holds a response listing the itemised charges of hospital stays: status, message and timestamp
 * plus a list of DataEntity rows. Each row repeats the line-item fields of
 * InHospEveryDayBlanceEntity's ListEntity and adds certno and inhospid, so a row identifies its
 * stay by itself. Values are stored as the received strings and handed back unchanged, with
 * nothing computed or checked.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.util.List;

/**
 * Does not extend BaseEntity, so it declares its own status fields. timestamp and status read as 0
 * when never set.
 */
public class InHospItemDetailMesageeEntity {
    private long timestamp;
    private String message;
    private int status;
    /**
     * Holds a list rather than the single object InHospEveryDayBlanceEntity uses. It is null until
     * setData is called, and setData keeps the given reference without copying.
     */
    private List<DataEntity> data;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested class that, unlike ListEntity in InHospEveryDayBlanceEntity, does not
     * implement Serializable, so it cannot go through Java serialization as is.
     */
    public static class DataEntity {
        private String amount;
        private String cczlfajg;
        /**
         * certno and inhospid travel with each row. Rows from different stays can therefore share
         * one list and be grouped by comparing inhospid with equals.
         */
        private String certno;
        private String inhospid;
        private String itemfeetype;
        private String itemfeetypeid;
        private String itemid;
        private String itemname;
        private String itemtime;
        private String majorkey;
        /**
         * num, price and amount are independent text, and nothing checks that amount equals num
         * times price. Parsing a null or empty value throws.
         */
        private String num;
        private String price;
        private String siitemid;
        private String spec;
        /**
         * ybdj, ybzfbl, ybzfje and ybzlje are stored exactly as received with no conversion.
         */
        private String ybdj;
        private String ybzfbl;
        private String ybzfje;
        private String ybzlje;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCczlfajg(String cczlfajg) {
            this.cczlfajg = cczlfajg;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public void setInhospid(String inhospid) {
            this.inhospid = inhospid;
        }

        public void setItemfeetype(String itemfeetype) {
            this.itemfeetype = itemfeetype;
        }

        public void setItemfeetypeid(String itemfeetypeid) {
            this.itemfeetypeid = itemfeetypeid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setItemtime(String itemtime) {
            this.itemtime = itemtime;
        }

        public void setMajorkey(String majorkey) {
            this.majorkey = majorkey;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSiitemid(String siitemid) {
            this.siitemid = siitemid;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setYbdj(String ybdj) {
            this.ybdj = ybdj;
        }

        public void setYbzfbl(String ybzfbl) {
            this.ybzfbl = ybzfbl;
        }

        public void setYbzfje(String ybzfje) {
            this.ybzfje = ybzfje;
        }

        public void setYbzlje(String ybzlje) {
            this.ybzlje = ybzlje;
        }

        /**
         * Returns the raw text, or null if setAmount was never called.
         */
        public String getAmount() {
            return amount;
        }

        public String getCczlfajg() {
            return cczlfajg;
        }

        public String getCertno() {
            return certno;
        }

        public String getInhospid() {
            return inhospid;
        }

        public String getItemfeetype() {
            return itemfeetype;
        }

        public String getItemfeetypeid() {
            return itemfeetypeid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public String getItemtime() {
            return itemtime;
        }

        public String getMajorkey() {
            return majorkey;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getSiitemid() {
            return siitemid;
        }

        public String getSpec() {
            return spec;
        }

        public String getYbdj() {
            return ybdj;
        }

        public String getYbzfbl() {
            return ybzfbl;
        }

        public String getYbzfje() {
            return ybzfje;
        }

        public String getYbzlje() {
            return ybzlje;
        }
    }
}
