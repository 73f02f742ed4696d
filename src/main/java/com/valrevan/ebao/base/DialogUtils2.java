/*
 * Builds and shows modal notice and choice dialogs on top of RoundDialog, each from one of a few
 * inflated layouts whose title, body and button views are filled in before showing. Single-button
 * notices use the pay-judge layout and report the tap through OkListener. Two-button prompts use
 * the real-info-auth layouts and report through one of several two-method listener interfaces.
 * Every RoundDialog here is sized to four fifths of the screen width, dismisses itself on a button
 * tap and only then calls the listener, which may be null. createConfirmDialog instead returns a
 * platform AlertDialog that the caller must show.
 */
package com.valrevan.ebao.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.kf.R;
import com.jl.net.ResultCodeChecker;
import com.jl.util.UiHelper;

/**
 * Holds no state: every method is static and builds a fresh dialog per call, so calling one twice
 * before the first is closed stacks two dialogs.
 */
public class DialogUtils2 {
    /**
     * One-button notice with the layout's own title. A null msg is shown as empty text, and
     * gravity is a Gravity constant applied only to the body text.
     */
    public static void showPayJudgeDialog(String msg, Context context, final OkListener listener, int gravity) {
        // Declared final because the anonymous click listener below captures it in order to
        // dismiss it.
        final RoundDialog dialog = new RoundDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_judge_date, null);

        TextView show_text = (TextView) view.findViewById(R.id.pay_judge_show_text);

        show_text.setText(msg == null ? "" : msg);

        show_text.setGravity(gravity);

        View can_pay_have_know = view.findViewById(R.id.can_pay_have_know);

        // The acknowledge view is the only control wired here, so onConfirm is reached only
        // through this tap.
        can_pay_have_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with this dialog already
                // closed, so it can open another dialog or screen without the two overlapping.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Integer arithmetic multiplies before dividing to keep precision: a 1079-pixel-wide
        // screen gives 4316 / 5 = 863, whereas dividing first would give 215 * 4 = 860.
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        // Only touches outside are ignored. The dialog stays cancelable, so the platform back key
        // can still close it without onConfirm being called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 确认对话框: the listener runs on 确定; 取消 only closes the dialog.
     */
    public static Dialog createConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // The dialog is created but not shown; the caller calls show(). The negative button has no
        // listener, so tapping it only dismisses the dialog, and the passed listener also receives
        // the button's which-value.
        return new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Single callback for the one-button notices, fired after the dialog is dismissed.
     */
    public interface OkListener {
        void onConfirm();
    }


    /**
     * Shows the entity's message as a one-button notice, reusing the pay-judge layout and its
     * behaviour.
     */
    public static void showEntityErrorDialog(BaseEntity entity, Context context, final OkListener listener) {
        // Nothing is shown for a null entity, a code of 0, or any code ResultCodeChecker reports
        // as already handled, and the listener is not called in those cases either.
        if (entity == null || entity.getCode() == 0 || ResultCodeChecker.isHandledCode(entity.getCode())) {
            return;
        }
        final RoundDialog dialog = new RoundDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_judge_date, null);

        TextView show_text = (TextView) view.findViewById(R.id.pay_judge_show_text);

        // The message is passed as returned by the entity, with no null replacement, and the title
        // keeps the layout's default text.
        show_text.setText(entity.getMessage());

        View can_pay_have_know = view.findViewById(R.id.can_pay_have_know);

        can_pay_have_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 是否没实名认证的对话框
     */
    public static void showRealInfoAuthDialog(Context context, final ReceiveListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView ok = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancel = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        big_text.setText("实名认证");
        show_text.setText("为保证您的账号安全，请进行实名认证");
        ok.setText("好的");
        cancel.setText("忽略");
        // Only the cancel label is recoloured here; the ok label keeps the layout's colour.
        cancel.setTextColor(context.getResources().getColor(R.color.dialog_click_ok_color));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        // Unlike the one-button notices, this makes the dialog non-cancelable, so neither back nor
        // an outside touch closes it and a button tap is the only way out, guaranteeing one
        // callback when a listener is given.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 是否绑定社保卡的对话框
     */
    public static void showBindSocialCardDialog(Context context, final SocialCardListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView ok = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancel = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        big_text.setText("绑定社保卡");
        // Left alignment is set because the body here spans several lines, including a blank line
        // before the note.
        show_text.setGravity(Gravity.LEFT);
        show_text.setText("您还未绑定社保卡，无法进行医保支付，请先绑定本人的社保卡\n\n注：暂不支持城居保用户在线医保支付");
        ok.setText("绑定社保卡");
        cancel.setText("暂不绑定");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 是否解绑社保卡的对话框
     */
    public static void showIdentityUnbindDialog(Context context, final IdentityUnbindListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView ok = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancel = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        big_text.setText("身份信息不匹配");
        show_text.setGravity(Gravity.LEFT);
        show_text.setText("实名认证与绑定社保卡的身份信息不一致，无法进行医保支付，请先绑定本人的社保卡\n\n注：暂不支持城乡居民医保用户在线医保支付");
        ok.setText("解绑社保卡");
        cancel.setText("暂不解绑");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * 通用的对话框
     */
    public static void showTwoButtonDialog(Context context, String content, String ok, String cancel, final SocialCardListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView okw = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancelw = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        big_text.setText("提示");
        show_text.setGravity(Gravity.LEFT);
        show_text.setText(content);
        okw.setText(ok);
        cancelw.setText(cancel);

        okw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancelw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 身份信息不匹配的对话框
     */
    public static void showIdentityMismatchDialog(Context context, final IdentityMismatchListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        // Inflates dialog_real_info_auth_, a separate layout from the other prompts, but looks up
        // the same view ids in it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth_, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView ok = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancel = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        big_text.setText("身份信息不匹配");
        show_text.setGravity(Gravity.LEFT);
        show_text.setText("您提供的实名认证信息与绑定社保卡的身份信息不一致，您可以重新填写实名认证信息或解绑现有社保卡并绑定与提供的实名认证信息一致的社保卡");
        ok.setText("重填实名信息");
        cancel.setText("完成实名，解绑卡");

        // The re-enter-details button (ok view) reports onNegative.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });

        // The finish-and-unbind button (cancel view) reports onPositive.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 社保卡解绑的对话框
     */
    public static void showUnbindConfirmDialog(Context context, final UnbindConfirmListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView ok = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancel = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        // The title is cleared and removed from layout, so the body text sits at the top with no
        // empty gap.
        big_text.setText("");
        big_text.setVisibility(View.GONE);
        show_text.setGravity(Gravity.LEFT);
        show_text.setText("解绑后会影响您对部分功能的使用，请确认是否解绑？");
        // The body text takes the cancel colour resource instead of the layout's default.
        show_text.setTextColor(context.getResources().getColor(R.color.dialog_click_cancel_color));
        ok.setText("解绑");
        cancel.setText("取消");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 领取提示的对话框
     */
    public static void showReceiveDialog(Context context, final ReceiveListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView ok = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancel = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        big_text.setText("提示");
        // Passing the resource id lets TextView resolve it for the current locale.
        show_text.setText(R.string.electronic_string);
        ok.setText("领取");
        cancel.setText("取消");
        // Both labels are set to the same colour, so neither button stands out from the other.
        ok.setTextColor(context.getResources().getColor(R.color.dialog_click_ok_color));
        cancel.setTextColor(context.getResources().getColor(R.color.dialog_click_ok_color));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Same as showPayJudgeDialog but also fills the title view; a null title or msg becomes empty
     * text.
     */
    public static void showTitledPayJudgeDialog(String title, String msg, Context context, final OkListener listener, int gravity) {
        final RoundDialog dialog = new RoundDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_judge_date, null);
        TextView titleView = (TextView) view.findViewById(R.id.pay_judge_big_text);
        titleView.setText(title == null ? "" : title);

        TextView show_text = (TextView) view.findViewById(R.id.pay_judge_show_text);
        show_text.setText(msg == null ? "" : msg);
        show_text.setGravity(gravity);

        View can_pay_have_know = view.findViewById(R.id.can_pay_have_know);
        can_pay_have_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Like showTitledPayJudgeDialog but also relabels the single button. A null buttonText leaves
     * it blank, still clickable.
     */
    public static void showPayJudgeDialogWithButton(String title, String msg, String buttonText, Context context, final OkListener listener, int gravity) {
        final RoundDialog dialog = new RoundDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_judge_date, null);
        TextView titleView = (TextView) view.findViewById(R.id.pay_judge_big_text);
        titleView.setText(title == null ? "" : title);

        TextView show_text = (TextView) view.findViewById(R.id.pay_judge_show_text);
        show_text.setText(msg == null ? "" : msg);

        TextView can_pay_have_know = (TextView) view.findViewById(R.id.can_pay_have_know);
        // The acknowledge view is cast to TextView here only to set its label; elsewhere it is
        // used as a plain View.
        can_pay_have_know.setText(buttonText == null ? "" : buttonText);

        show_text.setGravity(gravity);

        can_pay_have_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 通用的自定义标题对话框,标题可有可无
     */
    public static void showCustomOptionalTitleDialog(String title, String content, String ok, String cancel, Context context, final TwoButtonListener listener) {
        final RoundDialog dialog = new RoundDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_info_auth, null);
        TextView big_text = (TextView) view.findViewById(R.id.real_info_auth_big_text);
        TextView show_text = (TextView) view.findViewById(R.id.real_info_auth_show_text);
        TextView okw = (TextView) view.findViewById(R.id.real_info_auth_ok);
        TextView cancelw = (TextView) view.findViewById(R.id.real_info_auth_cancel);

        // TextUtils.isEmpty is true for both null and "", so either hides the title. VISIBLE is
        // set explicitly rather than relying on the layout's default.
        if (!TextUtils.isEmpty(title)) {
            big_text.setVisibility(View.VISIBLE);
            big_text.setText(title);
        } else {
            big_text.setVisibility(View.GONE);
        }
        show_text.setGravity(Gravity.LEFT);
        show_text.setText(content);
        okw.setText(ok);
        cancelw.setText(cancel);

        okw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        cancelw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
        dialog.setWidth(UiHelper.getScreenWidth(context) * 4 / 5);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * Callbacks for the real-name and receive prompts: onPositive for the ok view, onNegative for
     * the cancel view.
     */
    public interface ReceiveListener {
        public void onPositive();

        public void onNegative();
    }

    /**
     * Callback for showCustomOptionalTitleDialog, with the same ok/cancel mapping.
     */
    public interface TwoButtonListener {
        public void onPositive();

        public void onNegative();
    }

    /**
     * Used by both the card-binding prompt and the generic showTwoButtonDialog.
     */
    public interface SocialCardListener {
        public void onPositive();

        public void onNegative();
    }

    /**
     * Used only by showIdentityMismatchDialog, where onPositive comes from the cancel view and
     * onNegative from the ok view.
     */
    public interface IdentityMismatchListener {
        public void onPositive();

        public void onNegative();
    }

    /**
     * Callback for the unbind confirmation: onPositive on confirm, onNegative on cancel.
     */
    public interface UnbindConfirmListener {
        public void onPositive();

        public void onNegative();
    }

    /**
     * Callback for showIdentityUnbindDialog. It has the same shape as the other listeners, but
     * Java treats them as distinct types, so one listener object cannot be passed to another
     * method's parameter.
     */
    public interface IdentityUnbindListener {
        public void onPositive();

        public void onNegative();
    }
}
