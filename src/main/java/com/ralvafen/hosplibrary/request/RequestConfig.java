/*
 * Holds the static request settings: a base URL that can be changed, endpoint paths that are
 * appended to it, key and tag constants, and the timeout. Most path fields are non-final statics,
 * so any code can reassign them while the app runs. The image paths hold an {id} placeholder that
 * is not filled in here. A few fields share the same path value, for example PRESCRIPTION_DETAIL
 * and TREATMENT_DETAIL, so they reach the same endpoint.
 */
package com.ralvafen.hosplibrary.request;

/**
 * 请求相关配置
 */
public class RequestConfig {

    /**
     * 请求 用到的版本号
     */
    public static String HosptilRequestVersion="1.0";

    /**
     * RequestManager reads this each time it builds a request, as BASE_URL + path, so a change
     * takes effect for later requests only. Every path here starts with "/", so a base that ends
     * in "/" would give a double slash.
     */
    public static String BASE_URL = "https://api.hosp-service.example:10443/palmhosp-api";

    //图片
    public static String IMAGE = "/common/image/{id}.jsn";
    /**
     * Passed to RequestManager as the first string key. ByteArrayRequest compares keys[0] with
     * this and with SEND_SMS_CODE to decide whether to store a response's Set-Cookie value. Don't
     * confuse these with SEND_SMS_VERIFYCODE, which is a path.
     */
    public static final String LOGIN_TAG = "Login";
    public static final String SEND_SMS_CODE = "SendSmsCode";
    public static String sCookie="";
    /**
     * In milliseconds: 60000 is 60 seconds. ByteArrayRequest uses it as the initial timeout of its
     * retry policy, three times the 20-second limit of CustomHttpclient.
     */
    public static final int TIMEOUT = 60000;

    /**
     * The value isn't checked. A null base is stored as given, and string concatenation then turns
     * it into the text "null" in front of each path.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    //缩略图
    public static String THUMBIMAGE = "/common/thumbimage/{id}.jsn";


    // 查询医院列表
    public static String QUERY_HOSPITAL_LIST_URL = "/hospital/queryHospitalList";
    // 查询科室分类列表
    public static String QUERY_DEPT_LIST_URL = "/hospital/queryDeptList";
    // 按科室查询排班列表
    public static String SCHEDULE_LIST = "/hospital/queryScheduleByDept";
    //首页
    public static String HOSP_INDEX = "/hospital/queryPageHospitalInfo";
    // 查询当前日期及其之后最大号源日期
    public static String SCHEDULE_LIST_DATE = "/hospital/queryScheduleBySpecDay";
    //发送短信验证码
    public static String SEND_SMS_VERIFYCODE = "/security/smscoderequest";
    //校验短信验证码
    public static String CHECK_SMS_VERIFYCODE = "/security/checksmscode";
    // 提交订单
    public static String SUBMIT_ORDER_URL = "/regorder/doOrderSubmit";
    // 医生号源页
    public static String DOCTOR_HOME_PAGE = "/hospital/queryScheduleByDoctorPage";
    /**
     * Integer tags numbered 2000001 to 2000006, one for each SMS or order step. Because they are
     * compile-time constants they are inlined into callers, so changing a value needs those
     * callers recompiled.
     */
    public static final int TAG_SENDSMSCODE = 2000001;
    public static final int TAG_CHECKSMSCODE = 2000002;
    public static final int TAG_SUBMITORDER = 2000003;
    public static final int TAG_CANCELORDER = 2000004;
    public static final int TAG_PAYORDER = 2000005;
    public static final int TAG_PAYRETURN = 2000006;
    public static final int POST_NOTACTION = 1000001;
    public static final int POST_NOLOADING = 8888;

    // 查询预约记录列表
    public static String QUERY_RECORDLIST_URL = "/regorder/queryRecordList";
    // 查询市、区以及医院等级数据字典列表
    public static String QUERY_DICTLIST = "/regtorder/queryDictList";
    // 取消预约
    public static String CANCEL_ORDER_URL = "/regorder/cancleOrder";
    // 查询详细预约记录
    public static String RECORDDETAIL_URL = "/regorder/queryRecordInfoByOrderId";
    // 订单支付
    public static String PAY_URL = "/regorder/pay";
    // 订单支付结果
    public static String PAY_RETURN_URL = "/regorder/payreturn";
    // 查询排班的预约时间范围（天）
    public static String QUERY_MAX_DAY = "/hospital/queryMaxDys";
    // 挂号时查询就诊人列表
    public static String QUERY_MEDICAL_MEMBER = "/regorder/queryMedicalMember";
    // 查询医院支持类型
    public static String GET_HOSP_PAYTYPE = "/hospital/getHospPayType";

    // 查询门诊处方信息(列表)
    public static String QUERY_PRESCRIPTION_LIST = "/prescription/oupPayedList";
    // 查询我的就诊记录列表
    public static String HOSPITAL_RECORD = "/archives/queryArchivesList";
    // 处方详情
    public static String PRESCRIPTION_DETAIL = "/prescription/queryPrescriptionInfo";
    // 处方详情
    public static  String TREATMENT_DETAIL = "/prescription/queryPrescriptionInfo";
    // 检验报告详情
    public static String INPSECT_DETAIL = "/prescription/queryCheckInfo";
    // 查询门诊待支付信息
    public static  String Ready_TO_Pay = "/prescription/getOupReadyToPay";
    // 门诊处方待支付订单支付
    public static String PRESCRIPITON_PAY = "/prescription/oupPay";
    // 门诊处方支付结果查询
    public static String UNPAY_RETURN = "/prescription/unpPayreturn";

    // 查询就诊记录同步数据
    public static String SYNALLDATA_URL = "/data/synAllData";

    //门诊
    // 查询就诊记录中的检查列表
    public static String QUERY_Exam_LIST = "/hospitalInfo/getHospitalInspection.htm";
    // 查询就诊记录中的检验报告列表
    public static String QUERY_Test_LIST = "/hospitalInfo/getTestsReportList.htm";
    // 门诊检查明细
    public static String QUERY_Exam_Detail = "/prescription/examdtl";
    // 门诊检验明细
    public static String QUERY_Test_Detail="/prescription/testdtl";

    // 查询住院历史信息（对应门诊详情）
    public static String IN_HOSP_INFO = "/hospitalInfo/getHospitalInfo.htm";
    // 查询住院就医信息列表
    public static String IN_HOSP_RECORD = "/hospitalInfo/getHospitalInfo.htm";
    // 查询特定意义日
    public static  String IN_HOSP_DETAIL = "/hospitalInfo/getHospitalDigest.htm";
    // 住院按日查询
    public static  String IN_HOSP_DAYLIST = "/hospitalInfo/getHospitalDetail.htm";
    //  查询特殊意义日类型
    public static  String IN_HOSP_DAYTYPES = "/inhospital/daytypes";
    // 特殊意义日详情
    public static String IN_HOSP_DAYTYPE_DETAIL = "/inhospital/daytypedtl";
    // 住院
    // 住院检查
    public static   String IN_HOSP_EXAMLIST = "/hospitalInfo/getZyExamineReportList.htm";
    // 住院检查详情
    public static  String IN_HOSP_EXAMDETAIL = "/inhospital/examdtl";

    // 查询住院检验列表
    public static String IN_HOSP_TESTLIST = "/hospitalInfo/getZyTestsReportList.htm";
    // 住院检验详情
    public static String IN_HOSP_TEST_DETAIL = "/inhospital/testdtl";

    // 查询一般住院按日查询
    public static  String IN_HOSP_DayForDay_DETAIL = "/hospitalInfo/getHospitalDetailList.htm?";

}
