/*
 * Carries a response envelope made of an integer status, a message, a long timestamp and a list of
 * DataEntity reports. Each report keeps 19 String fields plus resultset, a list of ResultsetEntity
 * rows, so data is read envelope, then report, then result rows. Both nested types implement
 * Serializable but the envelope does not, so a single report can go through Java serialization
 * while the whole envelope would throw NotSerializableException.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.io.Serializable;
import java.util.List;

public class InHospCheckTestEntity {

    /**
     * status : 0
     * message : success
     * data : [{"outhospid":"出院单号","histreatmentid":"处方号","treatmentname":"检验项目名称","executedeptname":"执行科室","spectype":"样本名称","treatmentdate":"检验时间","doctorid":"开单医生员工编号","doctorname":"开单医生","patientname":"姓名","patientgend":"性别","patientage":"1993-12-1","prediagid":"诊断编号","prediagname":"诊断名称","deptname":"申请科室","hospareaid":"院区","resultset":[{"itemid":"检验项目编号","itemname":"指标项名称","unit":"单位","refvalue":"参考值","testsresult":"结果","halsymbolflag":"标志"}],"samstate":"","applytime":"申请时间","deptid":"申请科室编号","executedeptid":"执行科室编号"}]
     * timestamp : 1523266833262
     */
    private int status;
    /**
     * Null unless set; it is not checked here.
     */
    private String message;
    /**
     * Declared long for the same reason as the other envelopes: the sample 1523266833262 is past
     * the int limit of 2147483647.
     */
    private long timestamp;
    /**
     * The list of reports; null until assigned.
     */
    private List<DataEntity> data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Reads 0 when never set, matching the sample's success value, so an absent status and 0 look
     * alike.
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
     * Returns the held list itself, so edits through it change this envelope.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Serializable with no serialVersionUID declared, so the JVM computes one from the class
     * shape; adding or removing a field changes it, and reports serialized before that change then
     * fail to deserialize with InvalidClassException.
     */
    public static class DataEntity implements Serializable{
        /**
         * outhospid : 出院单号
         * histreatmentid : 处方号
         * treatmentname : 检验项目名称
         * executedeptname : 执行科室
         * spectype : 样本名称
         * treatmentdate : 检验时间
         * doctorid : 开单医生员工编号
         * doctorname : 开单医生
         * patientname : 姓名
         * patientgend : 性别
         * patientage : 1993-12-1
         * prediagid : 诊断编号
         * prediagname : 诊断名称
         * deptname : 申请科室
         * hospareaid : 院区
         * resultset : [{"itemid":"检验项目编号","itemname":"指标项名称","unit":"单位","refvalue":"参考值","testsresult":"结果","halsymbolflag":"标志"}]
         * samstate :
         * applytime : 申请时间
         * deptid : 申请科室编号
         * executedeptid : 执行科室编号
         */

        private String outhospid;
        private String histreatmentid;
        private String treatmentname;
        private String executedeptname;
        private String spectype;
        /**
         * Dates here, including applytime, are plain text, and the class enforces no format on
         * them.
         */
        private String treatmentdate;
        private String doctorid;
        private String doctorname;
        private String patientname;
        private String patientgend;
        /**
         * Held as raw date-like text, e.g. "1993-12-1" with a one-digit day; a strict java.time
         * pattern yyyy-MM-dd rejects it, while yyyy-M-d accepts it.
         */
        private String patientage;
        private String prediagid;
        private String prediagname;
        private String deptname;
        private String hospareaid;
        /**
         * The sample shows an empty string for this field, so callers testing it should handle ""
         * as well as null.
         */
        private String samstate;
        private String applytime;
        private String deptid;
        private String executedeptid;
        /**
         * Serializing a report succeeds only if the list object held here is itself serializable,
         * since the List interface is not (an ArrayList qualifies); it is null when absent, so
         * iterate only after a null check.
         */
        private List<ResultsetEntity> resultset;

        /**
         * Getters hand back stored values unchanged, and none of them turns null into an empty
         * string.
         */
        public String getOuthospid() {
            return outhospid;
        }

        public void setOuthospid(String outhospid) {
            this.outhospid = outhospid;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setExecutedeptid(String executedeptid) {
            this.executedeptid = executedeptid;
        }

        public void setExecutedeptname(String executedeptname) {
            this.executedeptname = executedeptname;
        }

        public void setHistreatmentid(String histreatmentid) {
            this.histreatmentid = histreatmentid;
        }

        public void setHospareaid(String hospareaid) {
            this.hospareaid = hospareaid;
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

        public void setPrediagid(String prediagid) {
            this.prediagid = prediagid;
        }

        public void setPrediagname(String prediagname) {
            this.prediagname = prediagname;
        }

        public void setSamstate(String samstate) {
            this.samstate = samstate;
        }

        public void setSpectype(String spectype) {
            this.spectype = spectype;
        }

        public void setTreatmentdate(String treatmentdate) {
            this.treatmentdate = treatmentdate;
        }

        public void setTreatmentname(String treatmentname) {
            this.treatmentname = treatmentname;
        }

        /**
         * Stores the caller's list reference, so later changes to that list appear in this report.
         */
        public void setResultset(List<ResultsetEntity> resultset) {
            this.resultset = resultset;
        }

        public String getApplytime() {
            return applytime;
        }

        public String getDeptid() {
            return deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getDoctorid() {
            return doctorid;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getExecutedeptid() {
            return executedeptid;
        }

        public String getExecutedeptname() {
            return executedeptname;
        }

        public String getHistreatmentid() {
            return histreatmentid;
        }

        public String getHospareaid() {
            return hospareaid;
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

        public String getPrediagid() {
            return prediagid;
        }

        public String getPrediagname() {
            return prediagname;
        }

        public String getSamstate() {
            return samstate;
        }

        public String getSpectype() {
            return spectype;
        }

        public String getTreatmentdate() {
            return treatmentdate;
        }

        public String getTreatmentname() {
            return treatmentname;
        }

        /**
         * Returns the same list reference that setResultset stored, or null.
         */
        public List<ResultsetEntity> getResultset() {
            return resultset;
        }

        /**
         * One result row of a report; it is also Serializable without a serialVersionUID, so its
         * field set is part of the serialized form of every report that holds it.
         */
        public static class ResultsetEntity implements Serializable {
            /**
             * itemid : 检验项目编号
             * itemname : 指标项名称
             * unit : 单位
             * refvalue : 参考值
             * testsresult : 结果
             * halsymbolflag : 标志
             */

            private String itemid;
            private String itemname;
            private String unit;
            /**
             * refvalue and testsresult are both text, so comparing a result with its reference
             * value needs parsing first; nothing here compares them.
             */
            private String refvalue;
            private String testsresult;
            /**
             * Opaque text; this class does not interpret it.
             */
            private String halsymbolflag;

            public void setHalsymbolflag(String halsymbolflag) {
                this.halsymbolflag = halsymbolflag;
            }

            public void setItemid(String itemid) {
                this.itemid = itemid;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public void setRefvalue(String refvalue) {
                this.refvalue = refvalue;
            }

            public void setTestsresult(String testsresult) {
                this.testsresult = testsresult;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getHalsymbolflag() {
                return halsymbolflag;
            }

            public String getItemid() {
                return itemid;
            }

            public String getItemname() {
                return itemname;
            }

            public String getRefvalue() {
                return refvalue;
            }

            public String getTestsresult() {
                return testsresult;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
