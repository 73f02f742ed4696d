/*
 * Carries a response envelope whose data is a single DataEntity rather than a list: one summary
 * record with 25 String fields and a list of ListEntity charge lines. Data is read envelope, then
 * summary, then charge lines, and each level's getters return stored references. Every amount,
 * price and count is text, so totals and per-line arithmetic are left to callers, and nothing here
 * checks that the lines add up to allamount.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.util.List;

/**
 * Unlike HospitalizationListDataEntity, data here holds one object and not a list, so code that
 * moves between the two must change how it reads data.
 */
public class InHospDayAccounts {

    /**
     * status : 0
     * message : success
     * data : {"medrecid":"住院号","patientname":"姓名","patientage":"1993-1-15","patientgend":"男","deptid":"开单科室编码","deptname":"开单科室","inhospid":"住院单号","inhospdate":"入院时间","hospareaid":"院区","inpatientarea":"病区","bed":"病床号","respdoctorid":"责任医生编码","respdoctorname":"责任医生姓名","respnurseid":"责任护士编码","respnursename":"责任护士姓名","inhospdeposit":"住院预存款","allamount":"总费用","inhospdepositbalance":"住院预存款余额","zyzt":"住院状态","xjje":"现金金额","outhospdate":"出院时间","outhospid":"出院单号","tczf":"统筹支付","dbzf":"大病支付","qfbz":"欠费补交","list":[{"majorkey":"序号","itemfeetype":"费用类别名称","itemfeetypeid":"费用类别编码","itemtime":"费用时间","itemid":"项目编码","itemname":"项目名称","spec":"规格","price":"单价","num":"数量","amount":"费用金额","siitemid":"医保项目编码","ybdj":"医保单价","ybzfje":"医保支付金额","ybzlje":"自理金额","cczlfajg":"超出自理限价","ybzfbl":"支付比例"}]}
     * timestamp : 1523258400812
     */
    private int status;
    /**
     * Null unless set; it is never inspected here.
     */
    private String message;
    /**
     * Declared long because values such as 1523258400812 exceed the int limit of 2147483647.
     */
    private long timestamp;
    /**
     * Null until assigned; callers must check it before reading summary fields or the charge list.
     */
    private DataEntity data;

    /**
     * Accepts any int; no set of valid codes is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Returns 0 if never set, the same as the sample's success code, so an unset status and 0 look
     * the same.
     */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads 0 when never set.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the held summary object itself, so setters called on it change this envelope's data.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it is created without an outer instance; it repeats the 25 fields of
     * HospitalizationListDataEntity.DataEntity and adds list, but shares no type with it, so reuse
     * means copying field by field.
     */
    public static class DataEntity {
        /**
         * medrecid : 住院号
         * patientname : 姓名
         * patientage : 1993-1-15
         * patientgend : 男
         * deptid : 开单科室编码
         * deptname : 开单科室
         * inhospid : 住院单号
         * inhospdate : 入院时间
         * hospareaid : 院区
         * inpatientarea : 病区
         * bed : 病床号
         * respdoctorid : 责任医生编码
         * respdoctorname : 责任医生姓名
         * respnurseid : 责任护士编码
         * respnursename : 责任护士姓名
         * inhospdeposit : 住院预存款
         * allamount : 总费用
         * inhospdepositbalance : 住院预存款余额
         * zyzt : 住院状态
         * xjje : 现金金额
         * outhospdate : 出院时间
         * outhospid : 出院单号
         * tczf : 统筹支付
         * dbzf : 大病支付
         * qfbz : 欠费补交
         * list : [{"majorkey":"序号","itemfeetype":"费用类别名称","itemfeetypeid":"费用类别编码","itemtime":"费用时间","itemid":"项目编码","itemname":"项目名称","spec":"规格","price":"单价","num":"数量","amount":"费用金额","siitemid":"医保项目编码","ybdj":"医保单价","ybzfje":"医保支付金额","ybzlje":"自理金额","cczlfajg":"超出自理限价","ybzfbl":"支付比例"}]
         */

        private String medrecid;
        private String patientname;
        /**
         * Raw text such as "1993-1-15"; a one-digit month and day parse with a java.time pattern
         * yyyy-M-d but not with a strict yyyy-MM-dd.
         */
        private String patientage;
        private String patientgend;
        private String deptid;
        private String deptname;
        private String inhospid;
        private String inhospdate;
        private String hospareaid;
        private String inpatientarea;
        private String bed;
        private String respdoctorid;
        private String respdoctorname;
        private String respnurseid;
        private String respnursename;
        /**
         * Money fields are text: new BigDecimal("120.50") parses, but new BigDecimal("") throws
         * NumberFormatException, so empty values must be handled before any arithmetic.
         */
        private String inhospdeposit;
        private String allamount;
        private String inhospdepositbalance;
        /**
         * Opaque text; this class attaches no meaning to its values.
         */
        private String zyzt;
        private String xjje;
        private String outhospdate;
        private String outhospid;
        private String tczf;
        private String dbzf;
        private String qfbz;
        /**
         * Charge lines for this summary; null when absent, so check before iterating. Order is
         * whatever the setter received, and nothing sorts by itemtime or majorkey.
         */
        private List<ListEntity> list;

        /**
         * Setters store arguments as given and accept null or empty text.
         */
        public void setMedrecid(String medrecid) {
            this.medrecid = medrecid;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public void setPatientage(String patientage) {
            this.patientage = patientage;
        }

        public void setPatientgend(String patientgend) {
            this.patientgend = patientgend;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setInhospid(String inhospid) {
            this.inhospid = inhospid;
        }

        public void setInhospdate(String inhospdate) {
            this.inhospdate = inhospdate;
        }

        public void setHospareaid(String hospareaid) {
            this.hospareaid = hospareaid;
        }

        public void setInpatientarea(String inpatientarea) {
            this.inpatientarea = inpatientarea;
        }

        public void setBed(String bed) {
            this.bed = bed;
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

        public void setInhospdeposit(String inhospdeposit) {
            this.inhospdeposit = inhospdeposit;
        }

        public void setAllamount(String allamount) {
            this.allamount = allamount;
        }

        public void setInhospdepositbalance(String inhospdepositbalance) {
            this.inhospdepositbalance = inhospdepositbalance;
        }

        public void setZyzt(String zyzt) {
            this.zyzt = zyzt;
        }

        public void setXjje(String xjje) {
            this.xjje = xjje;
        }

        public void setOuthospdate(String outhospdate) {
            this.outhospdate = outhospdate;
        }

        public void setOuthospid(String outhospid) {
            this.outhospid = outhospid;
        }

        public void setTczf(String tczf) {
            this.tczf = tczf;
        }

        public void setDbzf(String dbzf) {
            this.dbzf = dbzf;
        }

        public void setQfbz(String qfbz) {
            this.qfbz = qfbz;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show in getList.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Getters return fields unchanged, with no null-to-empty defaulting.
         */
        public String getMedrecid() {
            return medrecid;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getPatientage() {
            return patientage;
        }

        public String getPatientgend() {
            return patientgend;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getInhospid() {
            return inhospid;
        }

        public String getInhospdate() {
            return inhospdate;
        }

        public String getHospareaid() {
            return hospareaid;
        }

        public String getInpatientarea() {
            return inpatientarea;
        }

        public String getBed() {
            return bed;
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

        public String getInhospdeposit() {
            return inhospdeposit;
        }

        /**
         * Raw text; it is not recomputed from the charge lines in list.
         */
        public String getAllamount() {
            return allamount;
        }

        public String getInhospdepositbalance() {
            return inhospdepositbalance;
        }

        public String getZyzt() {
            return zyzt;
        }

        public String getXjje() {
            return xjje;
        }

        public String getOuthospdate() {
            return outhospdate;
        }

        public String getOuthospid() {
            return outhospid;
        }

        public String getTczf() {
            return tczf;
        }

        public String getDbzf() {
            return dbzf;
        }

        public String getQfbz() {
            return qfbz;
        }

        /**
         * Returns the stored reference, not a copy; it may be null.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One charge line whose 16 fields are all strings, so derived values need parsing: with
         * price "2.50" and num "4", new BigDecimal(price).multiply(new BigDecimal(num)) gives
         * 10.00, which a caller may compare with amount; the class itself never computes or checks
         * it.
         */
        public static class ListEntity {
            /**
             * majorkey : 序号
             * itemfeetype : 费用类别名称
             * itemfeetypeid : 费用类别编码
             * itemtime : 费用时间
             * itemid : 项目编码
             * itemname : 项目名称
             * spec : 规格
             * price : 单价
             * num : 数量
             * amount : 费用金额
             * siitemid : 医保项目编码
             * ybdj : 医保单价
             * ybzfje : 医保支付金额
             * ybzlje : 自理金额
             * cczlfajg : 超出自理限价
             * ybzfbl : 支付比例
             */

            private String majorkey;
            /**
             * Paired with itemfeetypeid, but the two are set independently and nothing keeps them
             * in step.
             */
            private String itemfeetype;
            private String itemfeetypeid;
            /**
             * Plain text time with no format enforced and no ordering applied across lines.
             */
            private String itemtime;
            private String itemid;
            private String itemname;
            private String spec;
            private String price;
            /**
             * Kept as text, so a count such as "1.5" or "2" stays exactly as sent;
             * Integer.parseInt rejects "1.5", while BigDecimal accepts both.
             */
            private String num;
            /**
             * Stored as sent, not derived from price and num.
             */
            private String amount;
            private String siitemid;
            /**
             * ybdj, ybzfje, ybzlje and cczlfajg are separate text values that this class never
             * adds up or compares with amount.
             */
            private String ybdj;
            private String ybzfje;
            private String ybzlje;
            private String cczlfajg;
            /**
             * Kept as text with no range check; parse it before using it in arithmetic.
             */
            private String ybzfbl;

            /**
             * Nothing enforces that majorkey is unique across the lines of one list; duplicates
             * are stored as given.
             */
            public void setMajorkey(String majorkey) {
                this.majorkey = majorkey;
            }

            public void setItemfeetype(String itemfeetype) {
                this.itemfeetype = itemfeetype;
            }

            public void setItemfeetypeid(String itemfeetypeid) {
                this.itemfeetypeid = itemfeetypeid;
            }

            public void setItemtime(String itemtime) {
                this.itemtime = itemtime;
            }

            public void setItemid(String itemid) {
                this.itemid = itemid;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setSiitemid(String siitemid) {
                this.siitemid = siitemid;
            }

            public void setYbdj(String ybdj) {
                this.ybdj = ybdj;
            }

            public void setYbzfje(String ybzfje) {
                this.ybzfje = ybzfje;
            }

            public void setYbzlje(String ybzlje) {
                this.ybzlje = ybzlje;
            }

            public void setCczlfajg(String cczlfajg) {
                this.cczlfajg = cczlfajg;
            }

            public void setYbzfbl(String ybzfbl) {
                this.ybzfbl = ybzfbl;
            }

            /**
             * Returned as text, so sorting lines by it is lexical: "10" sorts before "9" unless it
             * is parsed first.
             */
            public String getMajorkey() {
                return majorkey;
            }

            public String getItemfeetype() {
                return itemfeetype;
            }

            public String getItemfeetypeid() {
                return itemfeetypeid;
            }

            public String getItemtime() {
                return itemtime;
            }

            public String getItemid() {
                return itemid;
            }

            public String getItemname() {
                return itemname;
            }

            public String getSpec() {
                return spec;
            }

            /**
             * Returns the raw text; parsing with BigDecimal rather than double keeps decimal
             * amounts such as 0.10 exact.
             */
            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getAmount() {
                return amount;
            }

            public String getSiitemid() {
                return siitemid;
            }

            public String getYbdj() {
                return ybdj;
            }

            public String getYbzfje() {
                return ybzfje;
            }

            public String getYbzlje() {
                return ybzlje;
            }

            public String getCczlfajg() {
                return cczlfajg;
            }

            /**
             * Raw text, possibly null; callers parse it before use.
             */
            public String getYbzfbl() {
                return ybzfbl;
            }
        }
    }
}
