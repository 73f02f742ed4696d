/*
 * Turns a failed server response into feedback for the user of the pay SDK. handleCode receives
 * the request name (tag), the server's result code and the parsed response object. A first switch
 * on the tag maps each code to a toast text, a blocking dialog, a silent return or a login
 * redirect. A second switch on the result code then applies rules shared by every request, such as
 * session expiry, and may replace the text. Whatever text is left is shown as a toast, with a
 * generic fallback for the 10001–10015 range. openLogin and showTip are the two side paths, and
 * both need the context to be an Activity.
 */
package com.ralvafen.paysdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.VerifyCodeError;
import com.ralvafen.paysdk.fragment.ErrorDialogFragment;
import com.ralvafen.paysdk.openapi.PayReq;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.ui.AActivity;
import com.ralvafen.paysdk.utils.ToastUtils;

/**
 * Stateless holder of static helpers with no fields, so calls from different screens share nothing
 * except the static flag TimeoutConfig.isTimeout written below.
 */
public class ResponseHandle {
    /**
     * Neither tag nor resultCode may be null, because a Java switch on a null String throws
     * NullPointerException. A tag with no case here goes straight to the shared handling after the
     * first switch. object is cast to BaseEntity or VerifyCodeError only in the branches that need
     * one. Where the cast has no instanceof check, a different type throws ClassCastException. Any
     * branch that returns early also skips the shared checks below, so it gets no toast and no
     * login redirect.
     */
    public static void handleCode(final Context context, String tag, String resultCode, Object object, String... titles) {
        // Stays null when no branch claims the code, which sends control to the generic fallback
        // at the end; a non-empty value makes the final toast use it instead.
        String errorResTitle = null;
        switch (tag) {
            case "socialSecurityBind": // 绑卡
                // Each tag owns a nested switch on the result code, and the same code can mean
                // different things under different tags. For example, 33005 is an invalid card for
                // real-name binding but an unbind failure for unbinding.
                switch (resultCode) {
                    case "10004":
                        errorResTitle = "信息不能为空";
                        break;
                    case "10009":
                        errorResTitle = "信息输入格式不符，请重新填写";
                        break;
                    case "25027":
                    case "11001":
                        errorResTitle = "绑定失败";
                        break;
                    case "10008":
                        errorResTitle = "数据加载失败，请稍候再试";
                        break;
                    // 33002 is dropped silently, and returning here skips the shared handling and
                    // the final toast as well.
                    case "33002":
                        return;
                    case "33003":
                        errorResTitle = "未知城市，请重新选择";
                        break;
                    case "33004":
                        errorResTitle = "无效或不支持的社保卡，请更换选择";
                        break;
                    case "33008":
                        errorResTitle = "此卡你已绑定，请绑定其它社保卡";
                        break;
                    // This default assigns a text, so every unlisted code in this tag yields a
                    // toast. For example, "12345" shows the card-info-incorrect message unless the
                    // shared switch below replaces it.
                    default:
                        errorResTitle = "社保卡信息不正确，请重新输入";
                }
                break;
            // Real-name binding maps input, verification-code and card codes; 60005 and 60017 both
            // give the expired-code text.
            case "socialSecurityReal": // 实名绑定
                switch (resultCode) {
                    case "10004":
                        errorResTitle = "信息不能为空";
                        break;
                    case "10009":
                        errorResTitle = "信息输入格式不符，请重新填写";
                        break;
                    case "25027":
                    case "10008":
                    case "11001":
                        errorResTitle = "绑定失败";
                        break;
                    case "33009":
                        errorResTitle = "无效的验证方式，请重新绑定";
                        break;
                    case "33010":
                        errorResTitle = "预留手机号不匹配，请重新输入";
                        break;
                    case "33011":
                        errorResTitle = "信息填写不匹配，请重新填写";
                        break;
                    case "33005":
                        errorResTitle = "无效或不支持的社保卡，请更换选择";
                        break;
                    case "60004":
                    case "60006":
                        errorResTitle = "验证码错误，请重新输入";
                        break;
                    case "60005":
                    case "60017":
                        errorResTitle = "验证码已过期，请重新获取";
                        break;
                    case "25009":
                        errorResTitle = "绑定失败，请重新绑定";
                        break;
                    // Suppressed here just as in card binding, with no feedback at all.
                    case "33002":
                        return;
                    // Unlike card binding, this default leaves the text null, so unknown codes
                    // reach the shared handling and end with the server description or the generic
                    // 100xx message.
                    default:
                        break;
                }
                break;
            // Four different codes collapse into the same unbind-failed text, and unlisted codes
            // are left to the shared handling.
            case "socialSecurityUnbind": // 解绑
                switch (resultCode) {
                    case "10004":
                        errorResTitle = "信息不能为空";
                        break;
                    case "10009":
                        errorResTitle = "信息输入格式不符，请重新填写";
                        break;
                    case "11001":
                    case "10008":
                    case "33005":
                    case "33007":
                        errorResTitle = "解绑失败";
                        break;
                    default:
                }
                break;
            // 33003 reports an unknown city, as in card binding, and both 10008 and 11001 read as
            // a query failure.
            case "socialSecurityQuery": // 查询
                switch (resultCode) {
                    case "10004":
                        errorResTitle = "信息不能为空";
                        break;
                    case "33003":
                        errorResTitle = "未知城市，请重新选择";
                        break;
                    case "10008":
                    case "11001":
                        errorResTitle = "查询失败";
                        break;
                    default:
                }
                break;
            // Every listed code gives the same query-failed text. They are kept as separate cases,
            // so changing the message for one code means editing only its own case.
            case "socialSecurityQueryMoney": // 查询余额
                switch (resultCode) {
                    case "10004":
                        errorResTitle = "信息不能为空";
                        break;
                    case "10009":
                        errorResTitle = "查询失败";
                        break;
                    case "10001":
                        errorResTitle = "查询失败";
                        break;
                    case "33005":
                        errorResTitle = "查询失败";
                        break;
                    case "10008":
                        errorResTitle = "查询失败";
                        break;
                    case "33011":
                        errorResTitle = "查询失败";
                        break;
                    case "25009":
                        errorResTitle = "查询失败";
                        break;
                    default:
                }
                break;
            // Config loading maps just two codes, and everything else falls through to the shared
            // handling.
            case "socialSecurityConfig":
                switch (resultCode) {
                    case "10008":
                        errorResTitle = "查询失败";
                        break;
                    case "33001":
                        errorResTitle = "数据加载失败，请重新再试";
                        break;
                    default:
                }
                break;
            // Face-recognition failures that concern the card are worded as a card-bind failure
            // rather than a recognition failure.
            case "faceRec":
                switch (resultCode) {
                    case "10004":
                        errorResTitle = "信息不能为空";
                        break;
                    // These two codes end handling with no toast and no shared checks.
                    case "34002":
                    case "34001":
                        return;
                    case "10008":
                        errorResTitle = "查询失败";
                        break;
                    case "11001":
                    case "33005":
                    case "33011":
                    case "25009":
                        errorResTitle = "绑卡失败";
                        break;
                    default:
                }
                break;
            // These four tags return for every result code before the shared switch runs, so not
            // even a 25001 session timeout triggers a login redirect for them.
            case "faceRecognition":
            case "queryTradeInfo":
            case "quitPayOrder":
            case "configinfo":
                return;
            // Real-name authentication is one of the two tags whose default assigns a text, so an
            // unlisted code gets the retry-later message instead of reaching the generic fallback.
            case "realNameAuth": // 用户实名认证
                switch (resultCode) {
                    case "60006":
                    case "60004":
                    case "60017":
                        errorResTitle = "验证码错误，请重新输入";
                        break;
                    case "60005":
                        errorResTitle = "验证码已过期，请重新获取";
                        break;
                    case "31001":
                        errorResTitle = "身份证输入格式不符，请重新输入";
                        break;
                    case "31002":
                        errorResTitle = "银行卡号输入格式不符，请重新输入";
                        break;
                    case "31003":
                        errorResTitle = "手机号输入格式不符，请重新输入";
                        break;
                    case "31004":
                        errorResTitle = "姓名输入格式不符，请重新输入";
                        break;
                    case "31009":
                    case "11001":
                    case "25009":
                        errorResTitle = "实名认证失败";
                        break;
                    case "30129":
                    case "30130":
                    case "13037":
                        errorResTitle = "实名认证失败，请稍候再试";
                        break;
                    // These codes end handling with no message at all.
                    case "30124":
                    case "30125":
                    case "30126":
                    case "13036":
                        return;
                    // Hitting the daily attempt limit is shown as a type 2 dialog instead of a
                    // toast. The return keeps the final toast from also appearing.
                    case "31007":
                        showTip(context, 2, "提示",
                                "认证次数已达上限，该笔订单已无法支付，请于明天重新生成订单支付");
                        return;
                    // Same text as 30129, 30130 and 13037, so an unknown code and a listed
                    // transient failure look identical to the user.
                    default:
                        errorResTitle = "实名认证失败，请稍候再试";
                        break;
                }
                break;
            // Registration maps input-format, duplicate-phone and verification-code failures.
            // 60005 and 60017 both give the expired-code text, and unlisted codes stay null.
            case "registeruser": // 注册
                switch (resultCode) {
                    case "25025":
                        errorResTitle = "无效手机号，请输入正确手机号";
                        break;
                    case "25026":
                        errorResTitle = "密码输入格式不符，请重新输入";
                        break;
                    case "60007":
                        errorResTitle = "该手机号已注册，请直接登录或更换手机号";
                        break;
                    case "25029":
                    case "25034":
                    case "60013":
                        errorResTitle = "注册失败，请稍候再试";
                        break;
                    case "60011":
                        errorResTitle = "手机号与验证码不匹配，请重新输入";
                        break;
                    case "60017":
                        errorResTitle = "验证码已过期，请重新获取";
                        break;
                    case "60004":
                    case "60014":
                    case "60006":
                        errorResTitle = "验证码错误，请重新输入";
                        break;
                    case "60005":
                        errorResTitle = "验证码已过期，请重新获取";
                        break;
                    default:
                }
                break;
            // The daily limit of five is written in the message text only and is not checked or
            // computed anywhere in this code.
            case "sendmessage": // 发送验证码
                switch (resultCode) {
                    case "60000":
                        errorResTitle = "获取验证码失败，请稍候再试";
                        break;
                    case "60020":
                        errorResTitle = "每天验证码最多下发5次，请您明天再试";
                        break;
                    case "60001":
                        errorResTitle = "发送验证码过于频繁，发送失败";
                        break;
                    case "60007":
                        errorResTitle = "手机号已注册，请直接登录";
                        break;
                    case "60008":
                        errorResTitle = "手机号未注册，请重新输入";
                        break;
                    case "60011":
                        errorResTitle = "手机号输入格式不符，请重新输入";
                        break;
                    case "60002":
                        errorResTitle = "手机号输入格式不符，请重新输入";
                        break;
                    case "60012":
                    case "60013":
                    case "60015":
                        errorResTitle = "获取验证码失败，请稍候再试";
                        break;
                    default:

                }
                break;
            // Verification-code checks reuse the texts from registration, and 60013, 60014 and
            // 60016 are reported as a failure to get a code.
            case "verifymessage": // 校验验证码
                switch (resultCode) {
                    case "60004":
                    case "60006":
                        errorResTitle = "验证码错误，请重新输入";
                        break;
                    case "60005":
                    case "60017":
                        errorResTitle = "验证码已过期，请重新获取";
                        break;
                    case "60013":
                    case "60014":
                    case "60016":
                        errorResTitle = "获取验证码失败，请稍候再试";
                        break;
                    case "60011":
                        errorResTitle = "手机号输入格式不符，请重新输入";
                        break;
                    default:
                }
                break;
            // Pay preparation mostly answers with dialogs. Each showTip branch returns, so the
            // shared handling and final toast are skipped. Among the listed codes, only 10011
            // yields a toast.
            case "preparePay":
                switch (resultCode) {
                    case "10011":
                        errorResTitle = "数据加载失败，请稍候再试";
                        break;
                    case "13004":
                    case "13011":
                        showTip(context, 2, "提示", "订单已失效，请返回商户重新生成订单");
                        return;
                    // 13008 ends handling silently here, and also in the card pre-pay tags and in
                    // confirmPayOrder.
                    case "13008":
                        return;
                    case "13066":
                    case "11006":
                    case "11007":
                    case "11008":
                    case "11001":
                    case "11002":
                    case "11003":
                    case "11004":
                    case "13092":
                    case "13018":
                    case "13001":
                    case "13002":
                    case "13063":
                    case "13064":
                    case "13065":
                    case "13096":
                    case "13097":
                    case "13098":
                        showTip(context, 2, "提示", "订单生成失败，请返回商户重新生成订单");
                        return;
                    default:
                }
                break;
            // Of the listed codes, 10004, 10009 and 13085 give a retryable toast, while the rest
            // open a blocking dialog.
            case "confirmPayment":
                switch (resultCode) {
                    // The dialog text tells the user to go back to the merchant and create a new
                    // order, so these codes get a non-cancelable dialog rather than a toast.
                    case "13086":
                    case "13066":
                    case "11006":
                    case "11007":
                    case "11008":
                    case "13004":
                    case "13005":
                    case "11001":
                    case "11002":
                    case "25009":
                        showTip(context, 2, "提示", "验证失败，此订单无效，请返回商户重新生成订单");
                        return;
                    // 13109 has its own wording; createPayOrder shows the same text for this code
                    // under a different dialog title.
                    case "13109":
                        showTip(context, 2, "提示", "获取医保数据失败，请返回商户重新生成订单");
                        return;
                    case "10004":
                    case "10009":
                    case "13085":
                        errorResTitle = "验证失败，请重试";
                        break;
                    default:
                }
                break;
            // Payment submission turns every listed code into the same order-failed dialog.
            case "payOrder":
                switch (resultCode) {
                    // The static flag is written before the check and stays set after this call
                    // returns, and the cast needs an Activity context. If isTimeOut returns false,
                    // control falls into the order-failed dialog of the following cases.
                    case "13011":
                        TimeoutConfig.isTimeout = true;
                        if (TimeoutConfig.isTimeOut((Activity) context, "订单已失效，请返回商户重新生成订单"))
                            return;
                        // 未超时则继续下一分支
                    case "10004":
                    case "10009":
                    case "10008":
                    case "13018":
                    case "11001":
                    case "11002":
                    case "25009":
                    case "11003":
                    case "11004":
                    case "13001":
                    case "13002":
                    case "13003":
                    case "13062":
                        showTip(context, 2, "提示", "订单生成失败，请返回商户重新生成订单");
                        return;
                    default:
                }
                break;
            // The three old-card pre-pay tags share one table. It differs from the new-card table
            // below in the 13041 wording and in lacking 13006, 13071, 13072 and 13076.
            case "prePayOrder1": // 老卡预支付
            case "prePayOrder2": // 老卡预支付
            case "prePayOrder3": // 老卡预支付
                // Parameter and server-side failures all collapse into one retry-later text.
                switch (resultCode) {
                    case "13004":
                    case "13005":
                    case "11006":
                    case "11007":
                    case "13040":
                    case "11008":
                    case "25009":
                    case "10011":
                    case "11001":
                    case "11002":
                    case "11003":
                    case "11004":
                    case "10004":
                    case "10009":
                    case "10008":
                        errorResTitle = "验证失败，请稍候再试";
                        break;
                    // When isTimeOut returns false here, the fall-through lands on 13012 and shows
                    // the amount-too-low text, not an expiry message.
                    case "13011":
                        TimeoutConfig.isTimeout = true;
                        if (TimeoutConfig.isTimeOut((Activity) context, "订单已失效，请返回商户重新生成订单"))
                            return;
                        // 未超时则继续下一分支
                    case "13012":
                        errorResTitle = "订单金额过低受限";
                        break;
                    case "13050": //订单金额过低受限
                        errorResTitle = "订单金额过低受限";
                        break;
                    case "13049":
                    case "10005":
                        errorResTitle = "请求频繁，请稍候再试";
                        break;
                    case "13070":
                        errorResTitle = "手机号输入格式不符，请重新输入";
                        break;
                    case "13068": // 姓名输入格式不符，请重新输入
                        errorResTitle = "姓名输入格式不符，请重新输入";
                        break;
                    case "13051": //单卡超过当日累积支付限额
                        errorResTitle = "单卡超过当日累积支付限额";
                        break;
                    case "13052": //单卡超过单笔支付限额
                        errorResTitle = "单卡超过单笔支付限额";
                        break;
                    case "13053": //单卡超过单月累积支付限额
                        errorResTitle = "单卡超过单月累积支付限额";
                        break;
                    case "13054": //单卡超过单日累积支付次数上限
                        errorResTitle = "单卡超过单日累积支付次数上限";
                        break;
                    case "13055": //单卡超过单月累积支付次数上限
                        errorResTitle = "单卡超过单月累积支付次数上限";
                        break;
                    case "13056": //消费金额超限，请联系发卡银行
                        errorResTitle = "消费金额超限，请联系发卡银行";
                        break;
                    case "13057": //商户状态冻结不能进行交易
                        errorResTitle = "商户状态冻结不能进行交易";
                        break;
                    // In the old-card table, an unsupported card number is the only code raised to
                    // a dialog, of type 3; the other card problems stay as toasts.
                    case "13042": // 无效或不支持的卡号
                        showTip(context, 3, "提示", "无效或不支持的卡号，请换卡支付");
                        return;
                    case "13041": // 卡信息或银行预留手机号有误
                        errorResTitle = "卡信息或银行预留手机号有误";
                        break;
                    case "13043": // 卡已过期，请换卡重新支付
                        errorResTitle = "卡已过期，请换卡重新支付";
                        break;
                    case "13044": //该卡为储蓄卡，请用信用卡支付
                        errorResTitle = "该卡为储蓄卡，请用信用卡支付";
                        break;
                    case "13045": //该卡为信用卡，请用储蓄卡支付
                        errorResTitle = "该卡为信用卡，请用储蓄卡支付";
                        break;
                    case "13046": //本卡被发卡方没收，请联系发卡银行
                        errorResTitle = "本卡被发卡方没收，请联系发卡银行";
                        break;
                    case "13047": //本卡未激活或睡眠卡，请联系发卡银行
                        errorResTitle = "本卡未激活或睡眠卡，请联系发卡银行";
                        break;
                    case "13016": //付款失败，银行卡余额不足，请核实
                        errorResTitle = "付款失败，银行卡余额不足，请核实";
                        break;
                    // 13010 and 13008 are swallowed without feedback.
                    case "13010":
                    case "13008":
                        return;
                    case "13060":
                        errorResTitle = "身份证输入格式不符，请重新输入";
                        break;
                    case "13059":
                        errorResTitle = "有效期输入格式不符，请重新输入";
                        break;
                    case "13058":
                        errorResTitle = "CVV2输入格式不符，请重新输入";
                        break;
                    // 13048 shows the server's own description. object must be a BaseEntity here,
                    // since the cast has no type check, and a null object throws
                    // NullPointerException.
                    case "13048":
                        errorResTitle = ((BaseEntity) object).getResultDesc();
                        break;
                    default:
                }
                break;
            // Same table as the old-card tags, plus name and ID-number errors, 13006 as a dialog
            // and 13076 as a silent code.
            case "prePayOrder4": // 新卡预支付
            case "prePayOrder5": // 新卡预支付
                switch (resultCode) {
                    case "13004":
                    case "13005":
                    case "11006":
                    case "11007":
                    case "13040":
                    case "11008":
                    case "25009":
                    case "10011":
                    case "11001":
                    case "11002":
                    case "11003":
                    case "11004":
                    case "10004":
                    case "10009":
                    case "10008":
                        errorResTitle = "验证失败，请稍候再试";
                        break;
                    // As in the old-card table, a false isTimeOut result falls into the
                    // amount-too-low text.
                    case "13011":
                        TimeoutConfig.isTimeout = true;
                        if (TimeoutConfig.isTimeOut((Activity) context, "订单已失效，请返回商户重新生成订单"))
                            return;
                        // 未超时则继续下一分支
                    case "13012":
                        errorResTitle = "订单金额过低受限";
                        break;
                    case "13050": //订单金额过低受限
                        errorResTitle = "订单金额过低受限";
                        break;
                    case "13049":
                    case "10005":
                        errorResTitle = "请求频繁，请稍候再试";
                        break;
                    case "13070":
                        errorResTitle = "手机号输入格式不符，请重新输入";
                        break;
                    case "13068": // 姓名输入格式不符，请重新输入
                        errorResTitle = "姓名输入格式不符，请重新输入";
                        break;
                    case "13051": //单卡超过当日累积支付限额
                        errorResTitle = "单卡超过当日累积支付限额";
                        break;
                    case "13052": //单卡超过单笔支付限额
                        errorResTitle = "单卡超过单笔支付限额";
                        break;
                    case "13053": //单卡超过单月累积支付限额
                        errorResTitle = "单卡超过单月累积支付限额";
                        break;
                    case "13054": //单卡超过单日累积支付次数上限
                        errorResTitle = "单卡超过单日累积支付次数上限";
                        break;
                    case "13055": //单卡超过单月累积支付次数上限
                        errorResTitle = "单卡超过单月累积支付次数上限";
                        break;
                    case "13056": //消费金额超限，请联系发卡银行
                        errorResTitle = "消费金额超限，请联系发卡银行";
                        break;
                    case "13057": //商户状态冻结不能进行交易
                        errorResTitle = "商户状态冻结不能进行交易";
                        break;
                    case "13042": // 无效或不支持的卡号
                        showTip(context, 3, "提示", "无效或不支持的卡号，请换卡支付");
                        return;
                    // For new cards, 13041 is worded as a wrong reserved phone number rather than
                    // wrong card information.
                    case "13041":
                        errorResTitle = "手机号错误，请输入预留手机号";
                        break;
                    case "13043": // 卡已过期，请换卡重新支付
                        errorResTitle = "卡已过期，请换卡重新支付";
                        break;
                    case "13044": //该卡为储蓄卡，请用信用卡支付
                        errorResTitle = "该卡为储蓄卡，请用信用卡支付";
                        break;
                    case "13045": //该卡为信用卡，请用储蓄卡支付
                        errorResTitle = "该卡为信用卡，请用储蓄卡支付";
                        break;
                    case "13046": //本卡被发卡方没收，请联系发卡银行
                        errorResTitle = "本卡被发卡方没收，请联系发卡银行";
                        break;
                    case "13047": //本卡未激活或睡眠卡，请联系发卡银行
                        errorResTitle = "本卡未激活或睡眠卡，请联系发卡银行";
                        break;
                    case "13016": //付款失败，银行卡余额不足，请核实
                        errorResTitle = "付款失败，银行卡余额不足，请核实";
                        break;
                    case "13076":
                    case "13010":
                    case "13008":
                        return;
                    case "13060":
                        errorResTitle = "身份证输入格式不符，请重新输入";
                        break;
                    case "13059":
                        errorResTitle = "有效期输入格式不符，请重新输入";
                        break;
                    case "13058":
                        errorResTitle = "CVV2输入格式不符，请重新输入";
                        break;
                    case "13071":
                        errorResTitle = "姓名错误，请重新输入";
                        break;
                    case "13072":
                        errorResTitle = "身份证号错误，请重新输入";
                        break;
                    // An order that can no longer be paid gets a blocking dialog, the same one
                    // sendPayVerifyCode shows for this code.
                    case "13006":
                        showTip(context, 2, "提示", "该笔交易订单已无法支付，请重新生成订单支付");
                        return;
                    case "13048":
                        errorResTitle = ((BaseEntity) object).getResultDesc();
                        break;
                    default:
                }
                break;
            // Sending the bank verification code reuses the pre-pay texts for 13041, 13042, 13071
            // and 13072. The long list of server failures maps to a single failed-to-get-code
            // text.
            case "sendPayVerifyCode": // 发送银行卡验证码
                switch (resultCode) {
                    case "13006":
                        showTip(context, 2, "提示", "该笔交易订单已无法支付，请重新生成订单支付");
                        return;
                    case "13049":
                    case "10005":
                        errorResTitle = "请求频繁，请稍候再试";
                        break;
                    case "13007":
                        errorResTitle = "发送验证码过于频繁，发送失败";
                        break;
                    case "13041":
                        errorResTitle = "手机号错误，请输入预留手机号";
                        break;
                    case "13042": // 无效或不支持的卡号
                        showTip(context, 3, "提示", "无效或不支持的卡号，请换卡支付");
                        return;
                    case "13071":
                        errorResTitle = "姓名错误，请重新输入";
                        break;
                    case "13072":
                        errorResTitle = "身份证号错误，请重新输入";
                        break;
                    case "11006":
                    case "11007":
                    case "11008":
                    case "25009":
                    case "10011":
                    case "11001":
                    case "11002":
                    case "11003":
                    case "11004":
                    case "10004":
                    case "10009":
                    case "10008":
                    case "13004":
                        errorResTitle = "获取验证码失败，请稍候再试";
                        break;
                    default:
                }
                break;
            // Confirming payment maps verification-code and balance problems to toasts, and
            // swallows 13008 and 13010 through 13012 without feedback.
            case "confirmPayOrder": // 确认支付
                switch (resultCode) {
                    case "10005":
                    case "13049":
                        errorResTitle = "请求频繁，请稍候再试";
                        break;
                    case "13017": // 支付失败
                        errorResTitle = "支付失败";
                        break;
                    case "13016":
                        errorResTitle = "银行卡余额不足，请核实";
                        break;
                    case "13015":
                        // The server description is used directly, so object must be a BaseEntity
                        // here or the cast throws.
                        errorResTitle = ((BaseEntity) object).getResultDesc();
                        break;
                    case "13014":
                        errorResTitle = "验证码已过期，请重新获取";
                        break;
                    case "13013":
                        errorResTitle = "验证码错误，请重新输入";
                        break;
                    case "13012":
                        return;
                    case "13010":
                        return;
                    // Unlike payOrder, the pre-pay tags and createPayOrder, 13011 is ignored here,
                    // with no timeout flag, no check and no dialog.
                    case "13011":
                        return;
                    case "13008":
                        return;
                    case "11006":
                    case "11007":
                    case "11008":
                    case "25009":
                    case "10011":
                    case "10004":
                    case "10009":
                    case "10008":
                    case "11001":
                    case "11002":
                    case "11003":
                    case "11004":
                    case "13004":
                        errorResTitle = "支付失败，请稍候再试";
                        break;
                    default:
                }
                break;
            // Card-list loading and card unbinding map the same seven codes, each tag to its own
            // retry text.
            case "queryCardList": // 查询卡列表
                switch (resultCode) {
                    case "11006":
                    case "11007":
                    case "11008":
                    case "10004":
                    case "10005":
                    case "10008":
                    case "10009":
                        errorResTitle = "数据加载失败，请稍候再试";
                        break;
                    default:
                }
                break;
            case "jbCard": // 解绑
                switch (resultCode) {
                    case "11006":
                    case "11007":
                    case "11008":
                    case "10004":
                    case "10005":
                    case "10008":
                    case "10009":
                        errorResTitle = "解绑失败，请稍候再试";
                        break;
                    default:
                }
                break;
            // Only 25023 has a text, and other service-bank codes take the shared path.
            case "servicebank": // 服务银行
                switch (resultCode) {
                    case "25023":
                        errorResTitle = "数据加载失败，请稍候再试";
                        break;
                    default:
                }
                break;
            // Password verification and card-type lookup both collapse their server failures into
            // one retry text; in card-type lookup, 13077 gives the card-not-supported message.
            case "verifyPayPassword": // 支付密码验证
                switch (resultCode) {
                    case "10004":
                    case "10009":
                    case "10008":
                    case "11001":
                    case "11002":
                    case "25009":
                    case "11004":
                    case "11009":
                    case "11003":
                        errorResTitle = "验证失败，请稍候再试";
                        break;
                    default:
                }
                break;
            case "cardNoType": // 银行卡号类型
                switch (resultCode) {
                    case "10004":
                    case "10009":
                        errorResTitle = "请输入有效的银行卡号";
                        break;
                    case "11003":
                    case "11004":
                    case "11006":
                    case "10008":
                    case "11007":
                    case "11008":
                    case "10011":
                    case "11001":
                    case "11002":
                    case "25009":
                        errorResTitle = "添加失败，请稍候再试";
                        break;
                    case "13049":
                    case "10005":
                        errorResTitle = "请求频繁，请稍候再试";
                        break;
                    case "13077":
                        errorResTitle = "该卡暂不支持，请换卡支付";
                        break;
                    default:
                }
                break;
            // Creating the order raises most failures to blocking dialogs. 13080 is the only
            // listed code that yields a toast.
            case "createPayOrder":
                switch (resultCode) {
                    case "13096":
                    case "13081":
                    case "13082":
                    case "13083":
                    case "13084":
                    case "13095":
                    case "13062":
                    case "13003":
                    case "13002":
                    case "13001":
                    case "13018":
                    case "11001":
                    case "11002":
                    case "25009":
                    case "11003":
                    case "11004":
                    case "10004":
                    case "10009":
                    case "10008":
                        showTip(context, 2, "提示", "订单生成失败，请返回商户重新生成订单");
                        return;
                    // A false isTimeOut result here falls into 13094 and shows the already-created
                    // dialog instead of an expiry message.
                    case "13011":
                        TimeoutConfig.isTimeout = true;
                        if (TimeoutConfig.isTimeOut((Activity) context, "订单已失效，请返回商户重新生成订单"))
                            return;
                        // 未超时则继续下一分支
                    case "13094":
                        showTip(context, 2, "提示", "此订单已创建，不能重复创建");
                        return;
                    case "13080": // 无效或不支持的社保卡，请更换选择
                        errorResTitle = "无效或不支持的社保卡，请更换选择";
                        break;
                    // These dialogs use a different title from the rest of this tag's dialogs, but
                    // the same type 2.
                    case "13100":
                    case "13101":
                    case "13102":
                        showTip(context, 2, "订单失败",
                                "社保卡状态不可用或失效，请返回商户重新生成订单");
                        return;
                    case "11012":
                        showTip(context, 2, "订单失败",
                                "当前用户未实名认证，请返回商户认证后再下单");
                        return;
                    case "13103":
                        showTip(context, 2, "订单失败",
                                "暂不支持此医疗类别，请返回商户重新生成订单");
                        return;
                    case "13104":
                        showTip(context, 2, "订单失败",
                                "诊断信息未匹配，请返回商户重新生成订单");
                        return;
                    case "13105":
                        showTip(context, 2, "订单失败",
                                "医保分账异常，请返回商户重新生成订单");
                        return;
                    case "13106":
                        showTip(context, 2, "订单失败",
                                "获取就诊信息失败，请返回商户重新生成订单");
                        return;
                    case "13107":
                        showTip(context, 2, "订单失败",
                                "获取医疗待遇信息失败，请返回商户重新生成订单");
                        return;
                    case "13108":
                        showTip(context, 2, "订单失败",
                                "暂不支持此业务医保结算，请返回商户重新生成订单");
                        return;
                    case "13109":
                        showTip(context, 2, "订单失败",
                                "获取医保数据失败，请返回商户重新生成订单");
                        return;
                    // The dialog message is the server description when object is a BaseEntity.
                    // Otherwise errorResTitle is passed, and no case of this tag assigns it before
                    // reaching here.
                    case "13110":
                    case "13111":
                        showTip(context, 2, "订单失败",
                                object instanceof BaseEntity ? ((BaseEntity) object).getResultDesc() : errorResTitle);
                        return;
                    default:
                }
                break;
            // Every listed code maps to one set-password-failed text, the same text used by the
            // payment-password tags below.
            case "resetloginpassword": // 重置登录密码
                switch (resultCode) {
                    case "25028":
                    case "25026":
                    case "60018":
                    case "60013":
                    case "60011":
                    case "60005":
                    case "60004":
                    case "60009":
                    case "60003":
                    case "60017":
                        errorResTitle = "设置密码失败，请稍候再试";
                        break;
                    default:
                }
                break;
            // There is no default: 13112 and 13113 end silently, and every other code continues to
            // the shared handling.
            case "changeFundId":
                switch (resultCode) {
                    case "13113":
                    case "13112":
                        return;
                }
                break;
            // The three payment-password tags share one table, and every listed code gives the
            // set-password-failed text.
            case "setPayPassword": // 设置支付密码
            case "setPayPassword2": // 重置支付密码
            case "setPayPassword3": // 重置支付密码
                switch (resultCode) {
                    case "25026":
                    case "25033":
                    case "25031":
                    case "25022":
                    case "60018":
                    case "25009":
                    case "60013":
                    case "60011":
                    case "60005":
                    case "60004":
                    case "60009":
                    case "60003":
                    case "60017":
                        errorResTitle = "设置密码失败，请稍候再试";
                        break;
                    default:
                }
                break;
            // Login maps account-state codes to toasts, while 35001 is dropped with no message.
            case "userlogin": // 用戶登录
                switch (resultCode) {
                    case "35001":
                        return;
                    case "35002":
                        errorResTitle = "验证码错误，请重新输入";
                        break;
                    case "25025":
                    case "25026":
                    case "25027":
                        errorResTitle = "登录失败，请稍候再试 ";
                        break;
                    case "25012":
                        errorResTitle = "登录失败，账号已冻洁";
                        break;
                    case "25013":
                        errorResTitle = "账号已注销，请重新注册";
                        break;
                    case "25014":
                        errorResTitle = "尝试登录过于频繁，请稍后再试";
                        break;
                    case "25008":
                    case "25009":
                    case "25010":
                        // Wrong credentials normally give the account-or-password text. When
                        // object is a VerifyCodeError whose fail count equals the string "4",
                        // nothing is shown; a count of "3" still produces the toast.
                        if (object == null || !(object instanceof VerifyCodeError)) {
                            errorResTitle = "账号或密码错误，请重新输入";
                        } else if ("4".equals(((VerifyCodeError) object).getFailCount())) {
                            return;
                        } else {
                            errorResTitle = "账号或密码错误，请重新输入";
                        }
                        break;
                    default:
                }
                break;
            // Logging out sends the user to the login flow for any result code and skips every
            // message.
            case "loginout":
                openLogin(context);
                return;
        }

        // Shared rules applied after the tag table, and a case here can overwrite a text the tag
        // already set. For example, socialSecurityBind with 25001 first gets the generic card
        // text, which is then replaced by the login-timeout text.
        switch (resultCode) {
            // openLogin runs first, and the timeout text is toasted afterwards with the same
            // context.
            case "25001":
                errorResTitle = "登录超时，请重新登录";
                openLogin(context);
                break;
            // Both the "no_login" marker and 1000 are treated as a lost session, redirecting and
            // then toasting the not-logged-in text.
            case "no_login":
            case "1000":
                errorResTitle = "未登录，请重新登录";
                openLogin(context);
                break;
            // These return even when the tag has already set a text, so socialSecurityBind with
            // 11005 shows nothing despite its default message.
            case "11005":
            case "11010":
                return;

            // Shown as a type 1 dialog with the server description; object must be a BaseEntity,
            // since it is cast without a check.
            case "25011":
                showTip(context, 1, "提示", ((BaseEntity) object).getResultDesc());
                return;

            // Network errors take the description carried by object. If object is not a
            // BaseEntity, the tag's text, if any, is kept.
            case "volley_not_net":
            case "volleyError":
                if (object instanceof BaseEntity)
                    errorResTitle = ((BaseEntity) object).getResultDesc();
        }
        // A tag or shared text wins, and the generic fallback below runs only when no branch
        // produced a non-empty text. TextUtils.isEmpty treats null and the empty string alike.
        if (!TextUtils.isEmpty(errorResTitle)) {
            ToastUtils.makeText(context, errorResTitle);
        } else {
            // The 10001–10015 range gets one generic transfer-failed toast. For example,
            // queryCardList with 10002 has no tag text and lands here. queryCardList with 10004
            // already got the load-failed text and never reaches this switch.
            switch (resultCode) {
                case "10001":
                case "10002":
                case "10003":
                case "10004":
                case "10005":
                case "10006":
                case "10007":
                case "10008":
                case "10009":
                case "10010":
                case "10011":
                case "10012":
                case "10013":
                case "10014":
                case "10015":
                    ToastUtils.makeText(context, "数据传输失败，请稍候再试");
                    break;
                default:
                    // Any other code shows the server description when object is a BaseEntity;
                    // otherwise the errorResTitle passed here is the one found empty just above.
                    ToastUtils.makeText(context, object instanceof BaseEntity ? ((BaseEntity) object).getResultDesc() : errorResTitle);
            }
        }
    }

    /**
     * Clears stored SDK info, then uses the intent that started the current Activity to decide
     * between handing the logout to PayConfig and launching AActivity.
     */
    private static void openLogin(Context context) {
        // Clearing comes first on both branches, so the stored info is already gone before
        // PayConfig.unLogin or the new activity runs.
        EbaoInfoUtils.getSdkInfo().clearInfo();
        // Reads the "pay_data" bundle from the launching intent, and the cast requires an Activity
        // context.
        Bundle bundle = ((Activity) context).getIntent().getBundleExtra("pay_data");
        PayReq payReq = new PayReq(bundle);
        // isVal, read from the rebuilt request, picks the branch: PayConfig.unLogin() when set,
        // otherwise a new AActivity launch.
        if (payReq.isVal) {
            PayConfig.unLogin();
        } else {
            // The launched activity receives the request built from this bundle, so it carries the
            // same payment data the current screen was started with.
            IntentHelper.startActivity(context, AActivity.class, payReq);
        }
    }

    /**
     * The int parameter goes straight into ErrorDialogFragment.newInstance, and callers in this
     * class pass 1, 2 or 3. It is a dialog type chosen by the caller, not the server's result code
     * string.
     */
    private static void showTip(Context context, int resultCode, String errorTitle, String errorMsg) {
        ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance(resultCode, errorTitle, errorMsg);
        // Non-cancelable, so back presses and outside touches do not dismiss it.
        dialogFragment.setCancelable(false);
        // Uses the Activity's framework FragmentManager under the tag "errorDialogFragment". Each
        // call creates and shows a new fragment instance.
        dialogFragment.show(((Activity) context).getFragmentManager(), "errorDialogFragment");
    }
}
