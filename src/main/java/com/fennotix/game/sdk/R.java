package com.fennotix.game.sdk;

/**
 * 功能说明:
 * 返回有效的ID资源
 */
public final class R {
    public static final class attr {
        public static final int tn_av_indicatorColor = 0x7f010000;
        public static final int tn_av_indicatorName = 0x7f010001;
        public static final int tn_av_maxHeight = 0x7f010002;
        public static final int tn_av_maxWidth = 0x7f010003;
        public static final int tn_av_minHeight = 0x7f010004;
        public static final int tn_av_minWidth = 0x7f010005;
    }
    public static final class color {
        public static final int tn_album_found_description_color = 0x7f020000;
        public static final int tn_album_found_divide_color = 0x7f020001;
        public static final int tn_album_found_text_color = 0x7f020002;
        public static final int tn_album_light_blue = 0x7f020003;
        public static final int tn_album_transparent = 0x7f020004;
        public static final int tn_album_white = 0x7f020005;
        public static final int tn_gray = 0x7f020006;
    }
    public static final class drawable {
        public static final int tn_album_choose_directory_bg = 0x7f030002;
        public static final int tn_album_directory_bg = 0x7f030003;
        public static final int tn_album_ic_arrow_back = 0x7f030004;
        public static final int tn_album_ic_arrow_check = 0x7f030005;
        public static final int tn_album_ic_product_9 = 0x7f030006;
        public static final int tn_album_image_choose = 0x7f030007;
        public static final int tn_album_image_not_chose = 0x7f030008;
        public static final int tn_album_pull_up_arrow = 0x7f030009;
        public static final int tn_album_take_pic = 0x7f03000a;
        public static final int tn_btn_bg_tran = 0x7f03000b;
        public static final int tn_pay_select_money_et_bg = 0x7f03000c;
        public static final int tn_update_process_bg = 0x7f03000d;
    }
    public static final class id {
        public static final int btn_choose_finish = 0x7f040000;
        public static final int gv_content = 0x7f040001;
        public static final int iv_back = 0x7f040002;
        public static final int iv_choose_state = 0x7f040003;
        public static final int iv_content = 0x7f040004;
        public static final int iv_directory_check = 0x7f040005;
        public static final int iv_directory_pic = 0x7f040006;
        public static final int iv_pick_or_not = 0x7f040007;
        public static final int lv_directories = 0x7f040008;
        public static final int rl_bottom = 0x7f040009;
        public static final int rl_choose_directory = 0x7f04000a;
        public static final int rl_content = 0x7f04000b;
        public static final int rl_date = 0x7f04000c;
        public static final int rsdk_pay_sml_cancel_btn = 0x7f04000d;
        public static final int rsdk_pay_sml_confirm_btn = 0x7f04000e;
        public static final int rsdk_pay_sml_input_et = 0x7f04000f;
        public static final int tn_common_cl_cancel_btn = 0x7f040010;
        public static final int tn_common_cl_confirm_btn = 0x7f040011;
        public static final int tn_common_cl_content_ly = 0x7f040012;
        public static final int tn_common_cl_tv = 0x7f040013;
        public static final int tn_common_dl_cancel = 0x7f040014;
        public static final int tn_common_dl_confirm = 0x7f040015;
        public static final int tn_common_dl_content_rl = 0x7f040016;
        public static final int tn_common_dl_content_tv = 0x7f040017;
        public static final int tn_common_dl_debug_tv = 0x7f040018;
        public static final int tn_common_dl_title_tv = 0x7f040019;
        public static final int tn_common_tl_cancel = 0x7f04001a;
        public static final int tn_common_tl_confirm = 0x7f04001b;
        public static final int tn_common_tl_confirm2 = 0x7f04001c;
        public static final int tn_common_tl_content_rl = 0x7f04001d;
        public static final int tn_common_tl_content_tv = 0x7f04001e;
        public static final int tn_common_tl_title_tv = 0x7f04001f;
        public static final int tn_common_tl_type1_ll = 0x7f040020;
        public static final int tn_common_tl_type2_ll = 0x7f040021;
        public static final int tn_common_u_cancel_btn = 0x7f040022;
        public static final int tn_common_u_confirm_btn = 0x7f040023;
        public static final int tn_common_u_content_tv = 0x7f040024;
        public static final int tn_common_u_loading_pb = 0x7f040025;
        public static final int tn_common_u_loading_rl = 0x7f040026;
        public static final int tn_common_u_normal_rl = 0x7f040027;
        public static final int tn_common_u_process_tv = 0x7f040028;
        public static final int tn_common_u_speed_tv = 0x7f040029;
        public static final int tn_common_u_title_tv = 0x7f04002a;
        public static final int tv_choose_image_directory = 0x7f04002b;
        public static final int tv_choose_pic = 0x7f04002c;
        public static final int tv_date = 0x7f04002d;
        public static final int tv_directory_name = 0x7f04002e;
        public static final int tv_directory_nums = 0x7f04002f;
        public static final int tv_preview = 0x7f040030;
        public static final int tv_title = 0x7f040031;
        public static final int v_gray_masking = 0x7f040032;
        public static final int v_line = 0x7f040033;
        public static final int vp_content = 0x7f040034;
        public static final int zoom_image_view = 0x7f040035;
    }
    public static final class layout {
        public static final int tn_album_activity_pick_big_images = 0x7f050000;
        public static final int tn_album_activity_pick_or_take_image_activity = 0x7f050001;
        public static final int tn_album_item_list_view_album_directory = 0x7f050002;
        public static final int tn_album_item_pick_up_image = 0x7f050003;
        public static final int tn_album_item_titlebar = 0x7f050004;
        public static final int tn_album_widget_zoom_iamge = 0x7f050005;
        public static final int tn_common_confirm_layout = 0x7f050006;
        public static final int tn_common_debug_layout = 0x7f050007;
        public static final int tn_common_tips_layout = 0x7f050008;
        public static final int tn_common_update_dialog = 0x7f050009;
        public static final int tn_pay_select_money_layout = 0x7f05000a;
    }
    public static final class string {
        /**
         * 【图库】- 体现全部图片
         */
        public static final int tn_album_all_pic = 0x7f070001;
        /**
         * 【图库】- 体现选择图片界面标题
         */
        public static final int tn_album_choose_pic = 0x7f070002;
        /**
         * 【图库】- 体现选择完成按钮名称
         */
        public static final int tn_album_choose_pic_finish = 0x7f070003;
        /**
         * 【图库】- 体现选择完成按钮名称（带数量）
         */
        public static final int tn_album_choose_pic_finish_with_num = 0x7f070004;
        /**
         * 【图库】- 图片选择超出最大值,提示
         */
        public static final int tn_album_choose_pic_num_out_of_index = 0x7f070005;
        /**
         * 【图库】- 请选择图片
         */
        public static final int tn_album_not_choose_any_pick = 0x7f070006;
        /**
         * 【图库】- 预览1(带数量 : 预览(1/10))
         */
        public static final int tn_album_preview_with_num = 0x7f070007;
        /**
         * 【图库】- 预览2(不带数量 : 预览)
         */
        public static final int tn_album_preview_without_num = 0x7f070008;
        /**
         * 【图库】- 图片上传中,请稍后
         */
        public static final int tn_album_uploading_images = 0x7f070009;
        /**
         * 【通用】- 开始更新
         */
        public static final int tn_common_begin_update = 0x7f07000a;
        /**
         * 【通用】- 取消
         */
        public static final int tn_common_cancel = 0x7f07000b;
        /**
         * 【通用】- 确   定
         */
        public static final int tn_common_confirm = 0x7f07000c;
        /**
         * 【通用】- 确定退出支付吗？
         */
        public static final int tn_common_confirm_exit_pay = 0x7f07000d;
        /**
         * 【通用】- Debug模式\n不要公布SDK给第三方使用
         */
        public static final int tn_common_debug_tips = 0x7f07000e;
        /**
         * 【通用】- DEBUG
         */
        public static final int tn_common_debug_title = 0x7f07000f;
        /**
         * 【通用】- 其他金额充值（2元起）：
         */
        public static final int tn_common_input_money_tips = 0x7f070010;
        /**
         * 【通用】- 该版本不是wifi连接, 确定下载?
         */
        public static final int tn_common_not_wifi_type_download_tips = 0x7f070011;
        /**
         * 【通用】- 请输入转账金额
         */
        public static final int tn_common_please_input_recharge_money = 0x7f070012;
        /**
         * 【通用】- 提   示
         */
        public static final int tn_common_tips = 0x7f070013;
        /**
         * 【通用】- 立即更新
         */
        public static final int tn_common_update = 0x7f070014;
        /**
         * 【通用】- 更新内容,默认
         */
        public static final int tn_common_update_default_tips = 0x7f070015;
        /**
         * 【通用】- 小游戏
         */
        public static final int tn_tiny_game = 0x7f070016;
    }
    public static final class style {
        /**
         * The theme of CustomDialog
         */
        public static final int tn_custom_dialog = 0x7f080003;
        public static final int tn_dialog_no_animation = 0x7f080004;
        public static final int tn_loading_default = 0x7f080005;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a tn_AVLoadingIndicatorView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #tn_AVLoadingIndicatorView_tn_av_indicatorColor com.fennotix.game.sdk:tn_av_indicatorColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #tn_AVLoadingIndicatorView_tn_av_indicatorName com.fennotix.game.sdk:tn_av_indicatorName}</code></td><td></td></tr>
         * <tr><td><code>{@link #tn_AVLoadingIndicatorView_tn_av_maxHeight com.fennotix.game.sdk:tn_av_maxHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #tn_AVLoadingIndicatorView_tn_av_maxWidth com.fennotix.game.sdk:tn_av_maxWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #tn_AVLoadingIndicatorView_tn_av_minHeight com.fennotix.game.sdk:tn_av_minHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #tn_AVLoadingIndicatorView_tn_av_minWidth com.fennotix.game.sdk:tn_av_minWidth}</code></td><td></td></tr>
         * </table>
         * @see #tn_AVLoadingIndicatorView_tn_av_indicatorColor
         * @see #tn_AVLoadingIndicatorView_tn_av_indicatorName
         * @see #tn_AVLoadingIndicatorView_tn_av_maxHeight
         * @see #tn_AVLoadingIndicatorView_tn_av_maxWidth
         * @see #tn_AVLoadingIndicatorView_tn_av_minHeight
         * @see #tn_AVLoadingIndicatorView_tn_av_minWidth
         */
        public static final int[] tn_AVLoadingIndicatorView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
         * <p>This symbol is the offset where the {@link com.fennotix.game.sdk.R.attr#tn_av_indicatorColor}
         * attribute's value can be found in the {@link #tn_AVLoadingIndicatorView} array.
         * @attr name com.fennotix.game.sdk:tn_av_indicatorColor
         */
        public static final int tn_AVLoadingIndicatorView_tn_av_indicatorColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.fennotix.game.sdk.R.attr#tn_av_indicatorName}
         * attribute's value can be found in the {@link #tn_AVLoadingIndicatorView} array.
         * @attr name com.fennotix.game.sdk:tn_av_indicatorName
         */
        public static final int tn_AVLoadingIndicatorView_tn_av_indicatorName = 1;
        /**
         * <p>This symbol is the offset where the {@link com.fennotix.game.sdk.R.attr#tn_av_maxHeight}
         * attribute's value can be found in the {@link #tn_AVLoadingIndicatorView} array.
         * @attr name com.fennotix.game.sdk:tn_av_maxHeight
         */
        public static final int tn_AVLoadingIndicatorView_tn_av_maxHeight = 2;
        /**
         * <p>This symbol is the offset where the {@link com.fennotix.game.sdk.R.attr#tn_av_maxWidth}
         * attribute's value can be found in the {@link #tn_AVLoadingIndicatorView} array.
         * @attr name com.fennotix.game.sdk:tn_av_maxWidth
         */
        public static final int tn_AVLoadingIndicatorView_tn_av_maxWidth = 3;
        /**
         * <p>This symbol is the offset where the {@link com.fennotix.game.sdk.R.attr#tn_av_minHeight}
         * attribute's value can be found in the {@link #tn_AVLoadingIndicatorView} array.
         * @attr name com.fennotix.game.sdk:tn_av_minHeight
         */
        public static final int tn_AVLoadingIndicatorView_tn_av_minHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.fennotix.game.sdk.R.attr#tn_av_minWidth}
         * attribute's value can be found in the {@link #tn_AVLoadingIndicatorView} array.
         * @attr name com.fennotix.game.sdk:tn_av_minWidth
         */
        public static final int tn_AVLoadingIndicatorView_tn_av_minWidth = 5;
    };
}
