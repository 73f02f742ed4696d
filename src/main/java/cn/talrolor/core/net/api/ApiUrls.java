/*
 * Holds the addresses of every server call the app makes, as public string constants, together
 * with a few shared settings and one helper that builds a map marker link. Almost every address is
 * one base address plus a fixed path, so the areas (account and security, hospital and pharmacy
 * lookup, insurance queries, job resources, calculators, push messages, employment, treatment
 * records) all move together when the base changes. Callers read the constants directly and send
 * their own parameters. The class keeps no state beyond these constants and needs no call order.
 */
package cn.talrolor.core.net.api;

/**
 * Every member is static, so code uses it through the class name and no instance ever carries
 * data. Most constants are complete addresses, but a few are templates the caller must finish.
 * imageUrl and thumbImageUrl contain a literal {image_id} segment that has to be replaced before
 * the request is sent. queryChronicDiseaseListUrl ends with "cardNo=", so the card number is
 * appended straight after it. drugWestUrl already carries a query, so extra parameters must start
 * with & rather than ?. Because every String here is a constant expression, Java copies these
 * values into the classes that use them, and those classes must be recompiled when a value
 * changes.
 */
public class ApiUrls {

    /**
     * Prefix for every endpoint below except the separate authentication-service address and the
     * private map marker base. Each derived constant is formed by plain concatenation, so the path
     * constants begin with a slash and this value must not end with one, or the joined addresses
     * would contain a double slash. For example, loginUrl becomes this value followed by
     * "/security/login.htm". Since the concatenations are constant expressions fixed at compile
     * time, editing this one value changes every derived address, but only after every class that
     * reads them is rebuilt.
     */
    public static final String baseUrl = "http://medical-insurance.example/app";
    /**
     * Shared text constant for log tagging. Nothing in this class reads it, so the only effect of
     * changing it is on the code that refers to it elsewhere, and that code must be recompiled to
     * see the new value, because an int or String constant like this is inlined at compile time.
     */
    public static final String loggerTag = "logger";

    /**
     * 重置密码-忘记密码URL
     */
    public static final String resetPswdForgetUrl = baseUrl + "/security/resetpswdforget.htm";

    /**
     * 实名认证URL
     */
    public static final String realNameAuthUrl = baseUrl + "/security/realnameauth.htm";

    /**
     * 实名URL
     */
    public static final String realNameUrl = baseUrl + "/security/realname.htm";

    /**
     * 查询实名配置信息URL
     */
    public static final String queryRnConfUrl = baseUrl + "/security/queryrnconf.htm";

    /**
     * 注册URL
     */
    public static final String registerUrl = baseUrl + "/security/register.htm";

    /**
     * 注销登录URL
     */
    public static final String logoutUrl = baseUrl + "/security/logout.htm";

    /**
     * 登录URL
     */
    public static final String loginUrl = baseUrl + "/security/login.htm";

    /**
     * 查询定点医院URL
     */
    public static final String queryHospUrl = baseUrl + "/assistant/queryhosp.htm";

    /**
     * 定点医院明细URL
     */
    public static final String hospDetailUrl = baseUrl + "/assistant/hospdetail.htm";

    /**
     * 医院评价URL
     */
    public static final String hospEvalUrl = baseUrl + "/assistant/hospeval.htm";

    /**
     * 定点药店查询URL
     */
    public static final String queryPharmUrl = baseUrl + "/assistant/querypharm.htm";

    /**
     * 字典URL
     */
    public static final String dictUrl = baseUrl + "/common/dict.htm";

    /**
     * 图片URL
     */
    public static final String imageUrl = baseUrl + "/common/image/{image_id}.htm";

    /**
     * 缩略图URL
     */
    public static final String thumbImageUrl = baseUrl + "/common/thumbimage/{image_id}.htm";

    /**
     * 查询参保帐户URL
     */
    public static final String queryEiAccountUrl = baseUrl + "/insurance/queryeiaccount.htm";

    /**
     * 查询医疗账户URL
     */
    public static final String queryMiAccountUrl = baseUrl + "/insurance/querymiaccount.htm";

    /**
     * 生育金查询URL
     */
    public static final String queryBiRemunerationUrl = baseUrl + "/insurance/querybiremuneration.htm";

    /**
     * 生育金详情URL
     */
    public static final String queryBiRemunerationDetailUrl = baseUrl + "/insurance/querybiremunerationdetail.htm";

    /**
     * 生育费用报销查询URL
     */
    public static final String queryBirthReimbursementUrl = baseUrl + "/insurance/querybirthreimbursement.htm";

    /**
     * 查询工伤待遇URL
     */
    public static final String queryInjuryTreatmentUrl = baseUrl + "/insurance/queryinjurytreatment.htm";

    /**
     * 查询工伤待遇信息URL
     */
    public static final String queryInjuryTreatmentDetailUrl = baseUrl + "/insurance/queryinjurytreatmentdetail.htm";

    /**
     * 工伤报销URL
     */
    public static final String queryInjuryReimbursementUrl = baseUrl + "/insurance/queryinjuryreimbursement.htm";

    /**
     * 工伤费用垫付URL
     */
    public static final String queryInjuryPayUrl = baseUrl + "/insurance/queryinjurypay.htm";

    /**
     * 查询非因工死亡待遇URL
     */
    public static final String queryOutOfWorkTreatmentUrl = baseUrl + "/insurance/queryoutofworktreatment.htm";

    /**
     * 地区号
     */
    public static final String regionCode = "410200";

    /**
     * 招聘单位列表URL
     */
    public static final String queryZphCompanyUrl = baseUrl + "/resource/queryzphcompany.htm";

    /**
     * 查询企业信息URL
     */
    public static final String queryCompanyInfoUrl = baseUrl + "/resource/querycompanyinfo.htm";

    /**
     * 招聘列表URL
     */
    public static final String queryJobListUrl = baseUrl + "/resource/queryjoblist.htm";

    /**
     * 办卡进度查询URL
     */
    public static final String cardProgressUrl = baseUrl + "/card/cardprogress.htm";

    /**
     * 查询用户卡状态URL
     */
    public static final String cardStatusUrl = baseUrl + "/card/cardstatus.htm";

    /**
     * 查询条件项URL
     */
    public static final String queryConditionUrl = baseUrl + "/resource/querycondition.htm";

    /**
     * 疾病分类URL
     */
    public static final String illnessKnowledgeUrl = baseUrl + "/knowledge/illnessknowledge.htm";

    /**
     * 西药信息URL
     */
    public static final String drugWestUrl = baseUrl + "/knowledge/drug.htm?tabid=DRUG_WEST";

    /**
     * 特定人员认定URL
     */
    public static final String checkLevelUrl = baseUrl + "/knowledge/checklevel.htm";

    /**
     * 招聘详情URL
     */
    public static final String queryJobInfoUrl = baseUrl + "/resource/queryjobinfo.htm";

    /**
     * 判断该月投保人员是否需要缴费URL
     */
    public static final String judgePayUrl = baseUrl + "/einsurance/judgepay.htm";

    /**
     * 查询缴费月份URL
     */
    public static final String qMonthsUrl = baseUrl + "/einsurance/qmonths.htm";

    /**
     * 查询社会保险缴费基数列表URL
     */
    public static final String qPayNoteBasicMoneyUrl = baseUrl + "/einsurance/qpaynotebasicmoney.htm";

    /**
     * 新增出单URL
     */
    public static final String addPayNoteUrl = baseUrl + "/einsurance/addpaynote.htm";

    /**
     * 查询缴款单详情URL
     */
    public static final String qPayNoteDetailUrl = baseUrl + "/einsurance/qpaynotedetail.htm";

    /**
     * 查询缴款记录URL
     */
    public static final String qPayNoteRecordsUrl = baseUrl + "/einsurance/qpaynoterecords.htm";

    /**
     * 作废出单URL
     */
    public static final String cancelPayNoteUrl = baseUrl + "/einsurance/cancelpaynote.htm";

    /**
     * 查询社保缴费单生成总数URL
     */
    public static final String qNoPayNoteNumUrl = baseUrl + "/einsurance/qnopaynotenum.htm";

    /**
     * 个人缴费URL
     */
    public static final String clientPayUrl = baseUrl + "/einsurance/clientpay.htm";

    /**
     * 个人缴费响应URL
     */
    public static final String clientPayRespUrl = baseUrl + "/einsurance/clientpayresp.htm";

    /**
     * 获取经办人员URL
     */
    public static final String busniOperUserUrl = baseUrl + "/common/busniOperUser.htm";

    /**
     * 获取验证码URL
     */
    public static final String genCaptchaUrl = baseUrl + "/security/gencaptcha.htm";

    /**
     * 校验验证码URL
     */
    public static final String checkCaptchaUrl = baseUrl + "/security/checkcaptcha.htm";

    /**
     * 更新用户类别URL
     */
    public static final String updateCategoryUrl = baseUrl + "/security/updatecategory.htm";

    /**
     * 现用户解绑URL
     */
    public static final String unbindUserByIdnoUrl = baseUrl + "/security/unbinduserbyidno.htm";

    /**
     * 查询用户实名信息URL
     */
    public static final String queryRealNameInfoUrl = baseUrl + "/security/queryrealnameinfo.htm";

    /**
     * 查询上年社平工资URL
     */
    public static final String queryLastSsargSalaryUrl = baseUrl + "/calculator/querylastssargsalary.htm";

    /**
     * 养老保险缴费计算URL
     */
    public static final String eiPayCalculateUrl = baseUrl + "/calculator/eipaycalculate.htm";

    /**
     * 生育产假待遇URL
     */
    public static final String birthOperatSubCalculateUrl = baseUrl + "/calculator/birthoperatsubcalculate.htm";

    /**
     * 生育津贴URL
     */
    public static final String biRemunerationCalculateUrl = baseUrl + "/calculator/biremunerationcalculate.htm";

    /**
     * 工伤职工医疗保险待遇计算URL
     */
    public static final String injTreatmentCalculateUrl = baseUrl + "/calculator/injtreatmentcalculate.htm";

    /**
     * 非因工死亡职工待遇URL
     */
    public static final String outOfWorkTreatmentCalculateUrl = baseUrl + "/calculator/outofworktreatmentcalculate.htm";

    /**
     * 查询APP首页图片URL
     */
    public static final String queryFirstPageImgsUrl = baseUrl + "/firstpage/queryfirstpageimgs.htm";

    /**
     * 上传图片URL
     */
    public static final String uploadImageUrl = baseUrl + "/common/uploadimage.htm";

    /**
     * 绑定用户URL
     */
    public static final String bindUserUrl = baseUrl + "/security/binduser.htm";

    /**
     * 查询首页文档URL
     */
    public static final String queryFirstPageDocsUrl = baseUrl + "/document/queryfirstpagedocs.htm";

    /**
     * 按标签查询文档URL
     */
    public static final String queryDocsByLabelUrl = baseUrl + "/document/querydocsbylabel.htm";


    /**
     * 认证服务获取实名信息URL
     */
    public static final String getRealInfoRzUrl = "http://auth.example:8081/security/getrealinfo.htm";

    /**
     * 修改用户名URL
     */
    public static final String modifyUsernameUrl = baseUrl + "/security/modifyusername.htm";

    /**
     * 重置手机号码URL
     */
    public static final String resetPhoneNoUrl = baseUrl + "/security/resetphoneno.htm";

    /**
     * 用户解绑URL
     */
    public static final String unbindUserUrl = baseUrl + "/security/unbinduser.htm";

    /**
     * 核查密码URL
     */
    public static final String checkPwdUrl = baseUrl + "/security/checkpwd.htm";

    /**
     * 查询受伤记录列表URL
     */
    public static final String queryInjuryRecordUrl = baseUrl + "/assistant/queryinjuryrecord.htm";

    /**
     * 查询受伤记录明细URL
     */
    public static final String queryInjuryRecordDetailUrl = baseUrl + "/assistant/queryinjuryrecorddetail.htm";

    /**
     * 保存受伤记录URL
     */
    public static final String saveBsQuickInjuryRecUrl = baseUrl + "/assistant/savebsquickinjuryrec.htm";

    /**
     * 获取实名信息URL
     */
    public static final String getRealInfoUrl = baseUrl + "/security/getrealinfo.htm";

    /**
     * 查询单个招聘信息URL
     */
    public static final String queryJobUrl = baseUrl + "/resource/queryjob.htm";

    /**
     * 查询职业类别分类表URL
     */
    public static final String queryJobTableUrl = baseUrl + "/resource/queryjobtable.htm";

    /**
     * 查询行业分类表URL
     */
    public static final String queryIndustryTableUrl = baseUrl + "/resource/queryindustrytable.htm";

    /**
     * 查询薪资要求码表URL
     */
    public static final String querySalaryTableUrl = baseUrl + "/resource/querysalarytable.htm";

    /**
     * 查询所属地区码表URL
     */
    public static final String queryCityTableUrl = baseUrl + "/resource/querycitytable.htm";

    /**
     * 查询招聘会列表URL
     */
    public static final String queryJobFairUrl = baseUrl + "/resource/queryjobfair.htm";

    /**
     * Plain integer 30 kept beside the addresses so every network caller reads the same number. No
     * code in this class reads it or converts it, so the unit and how it is applied are decided by
     * the code that reads it. As a compile-time constant it is inlined into each user, so changing
     * it also means recompiling those users.
     */
    public static final int timeoutSeconds = 30;

    /**
     * 医保目录查询URL
     */
    public static final String micatSearchUrl = baseUrl + "/micat/search.htm";

    /**
     * 医保目录明细查询URL
     */
    public static final String micatDetailUrl = baseUrl + "/micat/detail.htm";

    /**
     * 查询文档标签URL
     */
    public static final String getDocLabelDefListUrl = baseUrl + "/document/getdoclabeldeflist.htm";

    /**
     * 查询办事指南列表URL
     */
    public static final String getGuideListUrl = baseUrl + "/guide/getguidelist.htm";

    /**
     * 查询办事指南明细URL
     */
    public static final String getGuideDetailUrl = baseUrl + "/guide/getguidedetail.htm";

    /**
     * 获取文档URL
     */
    public static final String getDocUrl = baseUrl + "/document/getdoc.htm";

    /**
     * 查询签名所用信息URL
     */
    public static final String getSignInfoUrl = baseUrl + "/securityCard/getSignInfo.htm";

    /**
     * 获取签名数据URL
     */
    public static final String getSignatureUrl = baseUrl + "/securityCard/getSignature.htm";

    /**
     * 查询绑定社保卡状态URL
     */
    public static final String queryBindStateUrl = baseUrl + "/security/querybindstate.htm";

    /**
     * 保存签名数据URL
     */
    public static final String saveSignatureUrl = baseUrl + "/securityCard/saveSignature.htm";

    /**
     * 门诊慢特病查询URL
     */
    public static final String queryChronicDiseaseListUrl = baseUrl + "/security/queryChronicDiseaseList.htm?cardNo=";

    /**
     * 实名查询URL
     */
    public static final String getRealAgUrl = baseUrl + "/security/getrealag.htm";

    /**
     * 下载apk地址
     */
    public static final String apkDownloadUrl = baseUrl + "/apk/download.html";

    /**
     * 第三方对接登录URL
     */
    public static final String loginByDsfUrl = baseUrl + "/security/loginByDsf.htm";

    /**
     * 自动注册URL
     */
    public static final String autoRegisterUrl = baseUrl + "/hnzw/autoRegister.htm";

    /**
     * 实名认证URL
     */
    public static final String realNameTaibaoUrl = baseUrl + "/security/realnametaibao.htm";

    /**
     * 实名认证URL
     */
    public static final String realNameAuthBankUrl = baseUrl + "/security/realnameauthbank.htm";

    /**
     * 认证方式切换URL
     */
    public static final String realNameSwitchUrl = baseUrl + "/security/realnameswitch.htm";

    /**
     * 获取APP图标URL
     */
    public static final String queryAppIconUrl = baseUrl + "/appicon/queryAppIcon.htm";

    /**
     * 保存我的常用图标URL
     */
    public static final String saveMyIconUrl = baseUrl + "/appicon/saveMyIcon.htm";

    /**
     * 保存最近使用图标URL
     */
    public static final String saveUsedIconUrl = baseUrl + "/appicon/saveUsedIcon.htm";

    /**
     * 查询签名所用信息URL
     */
    public static final String getSignInfoNewUrl = baseUrl + "/securityCard/getSignInfoNew.htm";

    /**
     * 保存签名数据URL
     */
    public static final String saveSignatureNewUrl = baseUrl + "/securityCard/saveSignatureNew.htm";

    /**
     * Base for the map marker link, read only by buildBaiduMarkerUrl. It is independent of
     * baseUrl, so a change of server does not affect it. The value already contains a query string
     * with its first parameter, so every later parameter has to be joined with an ampersand, and
     * the builder relies on that by starting each of its additions with "&".
     */
    private static final String baiduMarkerUrl = "http://api.map.baidu.com/marker?output=html";

    /**
     * 构建定位URL
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param title     标题
     * @param content   内容
     */
    public static String buildBaiduMarkerUrl(String latitude, String longitude,
                                             String title, String content) {
        // Joins the pieces in a fixed order: location, then title, then content, with latitude and
        // longitude separated by a comma inside the single location value. Each argument is
        // appended exactly as passed, with no trimming, encoding or checking. For example,
        // latitude "34.7", longitude "113.6", title "A" and content "B" produce the base followed
        // by "&location=34.7,113.6&title=A&content=B". Java string concatenation turns a null
        // argument into the text "null", so a missing coordinate yields a link such as
        // "&location=null,113.6". An empty title leaves "&title=" with nothing after it.
        return baiduMarkerUrl + "&location=" + latitude + "," + longitude + "&title="
                + title + "&content=" + content;
    }

    /**
     * 查询用户服务状态
     */
    public static final String queryServStatUrl = baseUrl + "/security/queryserstat.htm";

    /**
     * 推送模块URL
     * PreLoginURL
     */
    public static final String preLoginUrl = baseUrl + "/gtmessage/prelogin.htm";

    /**
     * 推送模块URL
     * 保存推送消息
     */
    public static final String saveReceiptMessageUrl = baseUrl + "/gtmessage/savereceiptmessage.htm";

    /**
     * 推送模块URL
     * 查询推送消息
     */
    public static final String getMessagesUrl = baseUrl + "/gtmessage/getmessages.htm";

    /**
     * 推送模块URL
     * 更新消息阅读状态
     */
    public static final String updateReadFlagUrl = baseUrl + "/gtmessage/updatereadflag.htm";

    /**
     * 推送模块URL
     * 删除消息
     */
    public static final String delMsgUrl = baseUrl + "/gtmessage/delmsg.htm";

    /**
     * 推送模块URL
     * 设置消息通知开关
     */
    public static final String msgSwitchUrl = baseUrl + "/gtmessage/msgswitch.htm";

    /**
     * 推送模块URL
     * 获取消息通知开关
     */
    public static final String getSwitchUrl = baseUrl + "/gtmessage/getswitch.htm";

    /**
     * 查询用户缴费标准URL
     */
    public static final String getEndowPayStandardPersonUrl = baseUrl + "/resident/getendowpaystandardperson.htm";

    /**
     * 查询用户养老金信息URL
     */
    public static final String getEndowInfoPersonUrl = baseUrl + "/resident/getendowinfoperson.htm";

    /**
     * 查询用户最近一年、缴费状态URL
     */
    public static final String getEndowPayPersonUrl = baseUrl + "/resident/getendowpayperson.htm";

    /**
     * 查询用户最近几年缴费信息URL
     */
    public static final String getEndowPayPersonByYearUrl = baseUrl + "/resident/getendowpaypersonbyyear.htm";

    /**
     * 查询用户养老金账户URL
     */
    public static final String getEndowAccountPersonUrl = baseUrl + "/resident/getendowaccountperson.htm";

    /**
     * 查询用户失业金领取信息URL
     */
    public static final String queryEiRemunerationUrl = baseUrl + "/resident/queryeiremuneration.htm";

    /**
     * 按年查询用户失业金领取信息URL
     */
    public static final String queryEiRemunerationByYearUrl = baseUrl + "/resident/queryeiremunerationbyyear.htm";

    /**
     * 按年查询用户年金信息URL
     */
    public static final String getEndowAnnuityPersonByYearUrl = baseUrl + "/resident/getendowannuitypersonbyyear.htm";

    /**
     * 人力资源模块URL
     * 找工作-劳动者就业服务登记信息查询
     */
    public static final String registerQueryUrl = baseUrl + "/employment/registerquery.htm";

    /**
     * 人力资源模块URL
     * 找工作-就业困难人员认定信息查询
     */
    public static final String assistanceQueryUrl = baseUrl + "/employment/assistancequery.htm";

    /**
     * 人力资源模块URL
     * 公益性岗位查询
     */
    public static final String publicWelfarePostQueryUrl = baseUrl + "/employment/publicwelfarepostquery.htm";

    /**
     * 人力资源模块URL
     * 培训考试
     */
    public static final String trainingTestUrl = baseUrl + "/employment/trainingtest.htm";

    /**
     * 人力资源模块URL
     * 档案代理查询
     */
    public static final String fileAgentQueryUrl = baseUrl + "/employment/fileagentquery.htm";

    /**
     * 人力资源模块URL
     * 个人小额贷款申请
     */
    public static final String personalPettyLoanUrl = baseUrl + "/employment/personalpettyloan.htm";

    /**
     * 人力资源模块URL
     * 个人小额贷款列表
     */
    public static final String getLoanListUrl = baseUrl + "/employment/getloanlist.htm";


    /**
     * 人力资源模块URL
     * 个人小额贷款明细
     */
    public static final String getLoanBatchMapUrl = baseUrl + "/employment/getloanbatchmap.htm";

    /**
     * 判断身份证是否存在记录
     */
    public static final String checkZxsyjfwUrl = baseUrl + "/zcsyjfw/checkZxsyjfw.htm";

    /**
     * 新增记录
     */
    public static final String addZxsyjfwUrl = baseUrl + "/zcsyjfw/addZxsyjfw.htm";

    /**
     * 设置用户密码URL
     */
    public static final String registerSetPwUrl = baseUrl + "/security/registerSetPw.htm";

    /**
     * 修改密码URL
     */
    public static final String modifyPswdUrl = baseUrl + "/security/modifypswd.htm";

    /**
     * 注册获取短信验证码URL
     */
    public static final String smsCodeRequestUrl = baseUrl + "/security/smscoderequest.htm";


    /**
     * 注册校验短信验证码URL
     */
    public static final String checkSmsCodeUrl = baseUrl + "/security/checksmscode.htm";

    /**
     * 查询参保信息URL
     */
    public static final String siUserDetailUrl = baseUrl + "/insurance/siuserdetail.htm";


    /**
     * 查询经办信息URL
     */
    public static final String queryHandleUrl = baseUrl + "/assistant/queryhandle.htm";

    /**
     * 参保统计信息URL
     */
    public static final String costStatUrl = baseUrl + "/statistics/coststat.htm";

    /**
     * 费用支付统计信息URL
     */
    public static final String payTypeRankUrl = baseUrl + "/statistics/paytyperank.htm";

    /**
     * 费用类别统计信息URL
     */
    public static final String costTypeRankUrl = baseUrl + "/statistics/costtyperank.htm";

    /**
     * 就医类别统计信息URL
     */
    public static final String treatTypeRankUrl = baseUrl + "/statistics/treattyperank.htm";

    /**
     * 我的评价URL
     */
    public static final String myEvalUrl = baseUrl + "/personal/myeval.htm";

    /**
     * 评价详情URL
     */
    public static final String evalDetailUrl = baseUrl + "/personal/evaldetail.htm";

    /**
     * 保存评价URL
     */
    public static final String saveEvalUrl = baseUrl + "/personal/saveeval.htm";

    /**
     * 意见反馈URL
     */
    public static final String adviceUrl = baseUrl + "/personal/advice.htm";

    /**
     * 个人信息URL
     */
    public static final String userInfoUrl = baseUrl + "/personal/userinfo.htm";

    /**
     * 缴费记录URL
     */
    public static final String querySiPayUrl = baseUrl + "/insurance/querysipay.htm";

    /**
     * 缴费记录月份URL
     */
    public static final String querySiPayMonthUrl = baseUrl + "/insurance/querysipaymonth.htm";

    /**
     * 失业保险金领取证明URL
     */
    public static final String queryEiRemunerationInsuranceUrl = baseUrl + "/insurance/queryeiremuneration.htm";

    /**
     * 就医列表URL
     */
    public static final String treatmentUrl = baseUrl + "/treatment/treatment.htm";

    /**
     * 就医详情URL
     */
    public static final String treatDetailUrl = baseUrl + "/treatment/treatdetail.htm";

    /**
     * 就医清单列表URL
     */
    public static final String treatChargeListUrl = baseUrl + "/treatment/treatchargelist.htm";

    /**
     * 就医清单列表详情URL
     */
    public static final String treatChargeListDetailUrl = baseUrl + "/treatment/treatchargelistdetail.htm";

    /**
     * 就医明细列表URL
     */
    public static final String treatChargeItemListUrl = baseUrl + "/treatment/treatchargeitemlist.htm";

    /**
     * 就医明细详情URL
     */
    public static final String treatChargeItemDetailUrl = baseUrl + "/treatment/treatchargeitemdetail.htm";

}
