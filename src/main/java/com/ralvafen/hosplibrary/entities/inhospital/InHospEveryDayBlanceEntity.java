/*
 * Holds one response for a single hospital stay's daily balance. It has a status code, message and
 * timestamp, plus one DataEntity with the stay's patient, ward, deposit and total figures, and
 * inside that a list of ListEntity line items. Every value below the top level is a String, so
 * numbers and dates arrive as text, and any arithmetic or date handling is left to the caller
 * after parsing. The three types only store what their setters receive and hand it back unchanged
 * through the getters. Nothing is computed, validated or copied, and no call order is required.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.io.Serializable;
import java.util.List;

/**
 * Stands alone rather than extending BaseEntity, so it declares its own timestamp, message and
 * status fields. It has only the implicit no-argument constructor, so an instance starts empty and
 * is filled through the setters.
 */
public class InHospEveryDayBlanceEntity {
    /**
     * timestamp and status are primitives that default to zero, so a response where they were
     * never set reads back as 0, which cannot be told apart from an explicit 0.
     */
    private long timestamp;
    private String message;
    private int status;
    /**
     * Holds a single object, not a list as in InHospItemDetailMesageeEntity. It stays null until
     * setData is called, so callers must check it before using any DataEntity getter.
     */
    private DataEntity data;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without an enclosing InHospEveryDayBlanceEntity
     * instance.
     */
    public static class DataEntity {
        /**
         * Kept as text, so summing or comparing it needs parsing first. Double.parseDouble throws
         * NullPointerException on a null value and NumberFormatException on an empty or
         * non-numeric one.
         */
        private String allamount;
        private String bed;
        /**
         * dbzf, qfbz, tczf, xjje and zyzt are stored exactly as received, with no conversion or
         * check, so any meaning has to come from the data source.
         */
        private String dbzf;
        private String deptid;
        private String deptname;
        private String hospareaid;
        /**
         * Both dates are plain strings with no format enforced. outhospdate stays null until set,
         * so comparing the two dates needs a null check first.
         */
        private String inhospdate;
        /**
         * The deposit and its balance are separate values. Setting one never updates the other, so
         * any relation between them depends on the source.
         */
        private String inhospdeposit;
        private String inhospdepositbalance;
        /**
         * Identifiers are strings, so leading zeros survive, and they must be compared with equals
         * rather than ==.
         */
        private String inhospid;
        private String inpatientarea;
        private String medrecid;
        private String outhospdate;
        private String outhospid;
        /**
         * Age and gender are held as text with no range or code check.
         */
        private String patientage;
        private String patientgend;
        private String patientname;
        private String qfbz;
        private String respdoctorid;
        private String respdoctorname;
        private String respnurseid;
        private String respnursename;
        private String tczf;
        private String xjje;
        private String zyzt;
        /**
         * Line items of the stay. The field is null until setList is called, and an empty list is
         * a distinct, valid state from null.
         */
        private List<ListEntity> list;

        public void setAllamount(String allamount) {
            this.allamount = allamount;
        }

        public void setBed(String bed) {
            this.bed = bed;
        }

        public void setDbzf(String dbzf) {
            this.dbzf = dbzf;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setHospareaid(String hospareaid) {
            this.hospareaid = hospareaid;
        }

        public void setInhospdate(String inhospdate) {
            this.inhospdate = inhospdate;
        }

        public void setInhospdeposit(String inhospdeposit) {
            this.inhospdeposit = inhospdeposit;
        }

        public void setInhospdepositbalance(String inhospdepositbalance) {
            this.inhospdepositbalance = inhospdepositbalance;
        }

        public void setInhospid(String inhospid) {
            this.inhospid = inhospid;
        }

        public void setInpatientarea(String inpatientarea) {
            this.inpatientarea = inpatientarea;
        }

        public void setMedrecid(String medrecid) {
            this.medrecid = medrecid;
        }

        public void setOuthospdate(String outhospdate) {
            this.outhospdate = outhospdate;
        }

        public void setOuthospid(String outhospid) {
            this.outhospid = outhospid;
        }

        public void setPatientage(String patientage) {
            this.patientage = patientage;
        }

        public void setPatientgend(String patientgend) {
            this.patientgend = patientgend;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public void setQfbz(String qfbz) {
            this.qfbz = qfbz;
        }

        public void setRespdoctorid(String respdoctorid) {
            this.respdoctorid = respdoctorid;
        }

        public void setRespdoctorname(String respdoctorname) {
            this.respdoctorname = respdoctorname;
        }

        public void setRespnurseid(String respnurseid) {
            this.respnurseid = respnurseid;
        }

        public void setRespnursename(String respnursename) {
            this.respnursename = respnursename;
        }

        public void setTczf(String tczf) {
            this.tczf = tczf;
        }

        public void setXjje(String xjje) {
            this.xjje = xjje;
        }

        public void setZyzt(String zyzt) {
            this.zyzt = zyzt;
        }

        /**
         * Keeps the caller's list reference without copying. Later changes to that list, or to the
         * one returned by getList, therefore show up in this object.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getAllamount() {
            return allamount;
        }

        public String getBed() {
            return bed;
        }

        public String getDbzf() {
            return dbzf;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getHospareaid() {
            return hospareaid;
        }

        public String getInhospdate() {
            return inhospdate;
        }

        public String getInhospdeposit() {
            return inhospdeposit;
        }

        public String getInhospdepositbalance() {
            return inhospdepositbalance;
        }

        public String getInhospid() {
            return inhospid;
        }

        public String getInpatientarea() {
            return inpatientarea;
        }

        public String getMedrecid() {
            return medrecid;
        }

        public String getOuthospdate() {
            return outhospdate;
        }

        public String getOuthospid() {
            return outhospid;
        }

        public String getPatientage() {
            return patientage;
        }

        public String getPatientgend() {
            return patientgend;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getQfbz() {
            return qfbz;
        }

        public String getRespdoctorid() {
            return respdoctorid;
        }

        public String getRespdoctorname() {
            return respdoctorname;
        }

        public String getRespnurseid() {
            return respnurseid;
        }

        public String getRespnursename() {
            return respnursename;
        }

        public String getTczf() {
            return tczf;
        }

        public String getXjje() {
            return xjje;
        }

        public String getZyzt() {
            return zyzt;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Implements Serializable, unlike DataEntity and the outer class, so a single line item
         * can go through Java serialization on its own. Its fields match
         * InHospItemDetailMesageeEntity.DataEntity except that it has no certno or inhospid.
         */
        public static class ListEntity implements Serializable {
            /**
             * amount, num and price are independent strings, and nothing checks that amount equals
             * num times price. With num "2" and price "3.50", the stored amount is whatever the
             * source sent, not necessarily "7.00".
             */
            private String amount;
            private String cczlfajg;
            private String itemfeetype;
            private String itemfeetypeid;
            private String itemid;
            private String itemname;
            private String itemtime;
            private String majorkey;
            private String num;
            private String price;
            private String siitemid;
            private String spec;
            /**
             * ybdj, ybzfbl, ybzfje and ybzlje, like cczlfajg and siitemid, are stored as given
             * with no conversion.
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
             * Returns the raw text, so an item never filled in yields null rather than "0".
             */
            public String getAmount() {
                return amount;
            }

            public String getCczlfajg() {
                return cczlfajg;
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
}
