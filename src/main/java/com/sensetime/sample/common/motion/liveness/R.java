package com.sensetime.sample.common.motion.liveness;

public final class R
{
    public static final class style
    {
        public static final int AlertDialogStyle = 2131427494;
    }

    public static final class styleable
    {
        public static final int CircleTimeView_circle_color = 1;
        public static final int CircleTimeView_circle_width = 0;
        public static final int[] CircleTimeView = { 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182 };
        public static final int CircleTimeView_max_time = 2;
        public static final int CircleTimeView_redus_color = 5;
        public static final int CircleTimeView_text_color = 4;
        public static final int CircleTimeView_text_redus = 6;
        public static final int CircleTimeView_text_size = 3;
    }

    public static final class string
    {
        public static final int common_blink = 2131361944;
        public static final int common_detecting = 2131361945;
        public static final int common_face_too_close = 2131361946;
        public static final int common_face_too_far = 2131361947;
        public static final int common_mouth = 2131361948;
        public static final int common_nod = 2131361949;
        public static final int common_tracking_missed = 2131361950;
        public static final int common_txt_back = 2131361951;
        public static final int common_yaw = 2131361953;

    }

    public static final class raw
    {
        public static final int common_notice_blink = 2131230722;
        public static final int common_notice_mouth = 2131230723;
        public static final int common_notice_nod = 2131230724;
        public static final int common_notice_yaw = 2131230725;
    }

    public static final class layout
    {
        public static final int common_activity_liveness = 2130968792;
        public static final int common_item_motion_step = 2130968793;
        public static final int common_view_motion = 2130968794;
    }

    public static final class integer
    {
        public static final int common_animation_duration = 2131558405;
    }

    public static final class id
    {
        public static final int btn_back = 2131755531;
        public static final int btn_voice = 2131756173;
        public static final int camera_preview = 2131756172;
        public static final int img_image = 2131756180;
        public static final int layout_detect = 2131756175;
        public static final int layout_steps = 2131756176;
        public static final int pager_action = 2131756177;
        public static final int time_view = 2131756178;
        public static final int txt_note = 2131756174;
        public static final int txt_title = 2131756179;
    }

    public static final class drawable
    {
        public static final int common_background = 2130837731;
        public static final int common_bg_motion_image = 2130837732;
        public static final int common_ic_back = 2130837733;
        public static final int common_ic_detection = 2130837734;
        public static final int common_ic_mute = 2130837735;
        public static final int common_ic_voice = 2130837736;
        public static final int common_img_blink = 2130837737;
        public static final int common_img_blink_1 = 2130837738;
        public static final int common_img_blink_2 = 2130837739;
        public static final int common_img_mouth = 2130837740;
        public static final int common_img_mouth_1 = 2130837741;
        public static final int common_img_mouth_2 = 2130837742;
        public static final int common_img_nod = 2130837743;
        public static final int common_img_nod_1 = 2130837744;
        public static final int common_img_nod_2 = 2130837745;
        public static final int common_img_nod_3 = 2130837746;
        public static final int common_img_nod_4 = 2130837747;
        public static final int common_img_nod_5 = 2130837748;
        public static final int common_img_yaw = 2130837749;
        public static final int common_img_yaw_1 = 2130837750;
        public static final int common_img_yaw_2 = 2130837751;
        public static final int common_img_yaw_3 = 2130837752;
        public static final int common_img_yaw_4 = 2130837753;
        public static final int common_img_yaw_5 = 2130837754;
        public static final int common_step_10_normal = 2130837755;
        public static final int common_step_10_selected = 2130837756;
        public static final int common_step_1_normal = 2130837757;
        public static final int common_step_1_selected = 2130837758;
        public static final int common_step_2_normal = 2130837759;
        public static final int common_step_2_selected = 2130837760;
        public static final int common_step_3_normal = 2130837761;
        public static final int common_step_3_selected = 2130837762;
        public static final int common_step_4_normal = 2130837763;
        public static final int common_step_4_selected = 2130837764;
        public static final int common_step_5_normal = 2130837765;
        public static final int common_step_5_selected = 2130837766;
        public static final int common_step_6_normal = 2130837767;
        public static final int common_step_6_selected = 2130837768;
        public static final int common_step_7_normal = 2130837769;
        public static final int common_step_7_selected = 2130837770;
        public static final int common_step_8_normal = 2130837771;
        public static final int common_step_8_selected = 2130837772;
        public static final int common_step_9_normal = 2130837773;
        public static final int common_step_9_selected = 2130837774;
    }

    public static final class dimen
    {
        public static final int common_text_size_normal = 2131298465;

    }

    public static final class color
    {
        public static final int common_light_gray = 2131624109;
    }

    public static final class attr
    {
        public static final int circle_color = 2130772177;
        public static final int circle_width = 2130772176;
        public static final int max_time = 2130772178;
        public static final int redus_color = 2130772181;
        public static final int text_color = 2130772180;
        public static final int text_redus = 2130772182;
        public static final int text_size = 2130772179;
    }
}
