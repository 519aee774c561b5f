package com.syberex.android.tiny;

public final class R {

    public static final class attr {
        public static final int tn_av_indicatorColor = 2130771968;
        public static final int tn_av_indicatorName = 2130771969;
        public static final int tn_av_maxHeight = 2130771970;
        public static final int tn_av_maxWidth = 2130771971;
        public static final int tn_av_minHeight = 2130771972;
        public static final int tn_av_minWidth = 2130771973;
    }

    public static final class color {
        public static final int tn_album_found_description_color = 2130837504;
        public static final int tn_album_found_divide_color = 2130837505;
        public static final int tn_album_found_text_color = 2130837506;
        public static final int tn_album_light_blue = 2130837507;
        public static final int tn_album_transparent = 2130837508;
        public static final int tn_album_white = 2130837509;
        public static final int tn_gray = 2130837510;
    }

    public static final class drawable {
        public static final int app_banner = 2130903040;
        public static final int app_icon = 2130903041;
        public static final int tn_album_choose_directory_bg = 2130903042;
        public static final int tn_album_directory_bg = 2130903043;
        public static final int tn_album_ic_arrow_back = 2130903044;
        public static final int tn_album_ic_arrow_check = 2130903045;
        public static final int tn_album_ic_product_9 = 2130903046;
        public static final int tn_album_image_choose = 2130903047;
        public static final int tn_album_image_not_chose = 2130903048;
        public static final int tn_album_pull_up_arrow = 2130903049;
        public static final int tn_album_take_pic = 2130903050;
        public static final int tn_btn_bg_tran = 2130903051;
        public static final int tn_pay_select_money_et_bg = 2130903052;
        public static final int tn_update_process_bg = 2130903053;
        public static final int unity_static_splash = 2130903054;
    }

    public static final class id {
        public static final int btn_choose_finish = 2130968576;
        public static final int gv_content = 2130968577;
        public static final int iv_back = 2130968578;
        public static final int iv_choose_state = 2130968579;
        public static final int iv_content = 2130968580;
        public static final int iv_directory_check = 2130968581;
        public static final int iv_directory_pic = 2130968582;
        public static final int iv_pick_or_not = 2130968583;
        public static final int lv_directories = 2130968584;
        public static final int rl_bottom = 2130968585;
        public static final int rl_choose_directory = 2130968586;
        public static final int rl_content = 2130968587;
        public static final int rl_date = 2130968588;
        public static final int rsdk_pay_sml_cancel_btn = 2130968589;
        public static final int rsdk_pay_sml_confirm_btn = 2130968590;
        public static final int rsdk_pay_sml_input_et = 2130968591;
        public static final int tn_common_cl_cancel_btn = 2130968592;
        public static final int tn_common_cl_confirm_btn = 2130968593;
        public static final int tn_common_cl_content_ly = 2130968594;
        public static final int tn_common_cl_tv = 2130968595;
        public static final int tn_common_dl_cancel = 2130968596;
        public static final int tn_common_dl_confirm = 2130968597;
        public static final int tn_common_dl_content_rl = 2130968598;
        public static final int tn_common_dl_content_tv = 2130968599;
        public static final int tn_common_dl_debug_tv = 2130968600;
        public static final int tn_common_dl_title_tv = 2130968601;
        public static final int tn_common_tl_cancel = 2130968602;
        public static final int tn_common_tl_confirm = 2130968603;
        public static final int tn_common_tl_confirm2 = 2130968604;
        public static final int tn_common_tl_content_rl = 2130968605;
        public static final int tn_common_tl_content_tv = 2130968606;
        public static final int tn_common_tl_title_tv = 2130968607;
        public static final int tn_common_tl_type1_ll = 2130968608;
        public static final int tn_common_tl_type2_ll = 2130968609;
        public static final int tn_common_u_cancel_btn = 2130968610;
        public static final int tn_common_u_confirm_btn = 2130968611;
        public static final int tn_common_u_content_tv = 2130968612;
        public static final int tn_common_u_loading_pb = 2130968613;
        public static final int tn_common_u_loading_rl = 2130968614;
        public static final int tn_common_u_normal_rl = 2130968615;
        public static final int tn_common_u_process_tv = 2130968616;
        public static final int tn_common_u_speed_tv = 2130968617;
        public static final int tn_common_u_title_tv = 2130968618;
        public static final int tv_choose_image_directory = 2130968619;
        public static final int tv_choose_pic = 2130968620;
        public static final int tv_date = 2130968621;
        public static final int tv_directory_name = 2130968622;
        public static final int tv_directory_nums = 2130968623;
        public static final int tv_preview = 2130968624;
        public static final int tv_title = 2130968625;
        public static final int v_gray_masking = 2130968626;
        public static final int v_line = 2130968627;
        public static final int vp_content = 2130968628;
        public static final int zoom_image_view = 2130968629;
    }

    public static final class layout {
        public static final int tn_album_activity_pick_big_images = 2131034112;
        public static final int tn_album_activity_pick_or_take_image_activity = 2131034113;
        public static final int tn_album_item_list_view_album_directory = 2131034114;
        public static final int tn_album_item_pick_up_image = 2131034115;
        public static final int tn_album_item_titlebar = 2131034116;
        public static final int tn_album_widget_zoom_iamge = 2131034117;
        public static final int tn_common_confirm_layout = 2131034118;
        public static final int tn_common_debug_layout = 2131034119;
        public static final int tn_common_tips_layout = 2131034120;
        public static final int tn_common_update_dialog = 2131034121;
        public static final int tn_pay_select_money_layout = 2131034122;
    }

    public static final class mipmap {
        public static final int app_icon = 2131099648;
        public static final int app_icon_round = 2131099649;
        public static final int ic_launcher_background = 2131099650;
        public static final int ic_launcher_foreground = 2131099651;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int tn_album_all_pic = 2131165185;
        public static final int tn_album_choose_pic = 2131165186;
        public static final int tn_album_choose_pic_finish = 2131165187;
        public static final int tn_album_choose_pic_finish_with_num = 2131165188;
        public static final int tn_album_choose_pic_num_out_of_index = 2131165189;
        public static final int tn_album_not_choose_any_pick = 2131165190;
        public static final int tn_album_preview_with_num = 2131165191;
        public static final int tn_album_preview_without_num = 2131165192;
        public static final int tn_album_uploading_images = 2131165193;
        public static final int tn_common_begin_update = 2131165194;
        public static final int tn_common_cancel = 2131165195;
        public static final int tn_common_confirm = 2131165196;
        public static final int tn_common_confirm_exit_pay = 2131165197;
        public static final int tn_common_debug_tips = 2131165198;
        public static final int tn_common_debug_title = 2131165199;
        public static final int tn_common_input_money_tips = 2131165200;
        public static final int tn_common_not_wifi_type_download_tips = 2131165201;
        public static final int tn_common_please_input_recharge_money = 2131165202;
        public static final int tn_common_tips = 2131165203;
        public static final int tn_common_update = 2131165204;
        public static final int tn_common_update_default_tips = 2131165205;
        public static final int tn_tiny_game = 2131165206;
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131230720;
        public static final int UnityThemeSelector = 2131230721;
        public static final int UnityThemeSelector_Translucent = 2131230722;
        public static final int tn_custom_dialog = 2131230723;
        public static final int tn_dialog_no_animation = 2131230724;
        public static final int tn_loading_default = 2131230725;
    }

    public static final class styleable {
        public static final int[] tn_AVLoadingIndicatorView = {attr.tn_av_indicatorColor, attr.tn_av_indicatorName, attr.tn_av_maxHeight, attr.tn_av_maxWidth, attr.tn_av_minHeight, attr.tn_av_minWidth};
        public static final int tn_AVLoadingIndicatorView_tn_av_indicatorColor = 0;
        public static final int tn_AVLoadingIndicatorView_tn_av_indicatorName = 1;
        public static final int tn_AVLoadingIndicatorView_tn_av_maxHeight = 2;
        public static final int tn_AVLoadingIndicatorView_tn_av_maxWidth = 3;
        public static final int tn_AVLoadingIndicatorView_tn_av_minHeight = 4;
        public static final int tn_AVLoadingIndicatorView_tn_av_minWidth = 5;
    }
}
