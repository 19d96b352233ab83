/*
 * Defines integer event codes, most written as alipay_success plus an offset, so each such value
 * is 1 plus that offset. The derived values fall in the ranges 1–9, 16–25, 32–41, 48–57 and 64–72
 * with no value repeated. Declaration order does not follow numeric order, so a new code must be
 * checked against every offset in use.
 */
package com.example.yuduo.afinal;

public class IntConstants {

    public static final int alipay_success = 1;
    /**
     * Offset 1, so this is 2.
     */
    public static final int wxpay_success = alipay_success+1;

    /**
     * Value 4 is declared before enclosure_download_success, which is 3.
     */
    public static final int GET_CACHE_SUCCESS = alipay_success+3;   //缓存成功
    public static final int enclosure_download_success = alipay_success+2;

    public static final int search_success = alipay_success+4;
    public static final int course_sort = alipay_success+5;
    public static final int column_sort = alipay_success+6;
    public static final int course_add_comment = alipay_success+7;
    public static final int column_add_comment = alipay_success+8;

    /**
     * Offsets 9 through 14 are unused, so values 10 to 15 are free.
     */
    public static final int select_calendar = alipay_success+15;
    public static final int notify_media_title = alipay_success+16;
    public static final int audio_pause_for_video = alipay_success+17;
    public static final int video_pause = alipay_success+18;
    public static final int notify_text = alipay_success+19;
    public static final int audio_prepared = alipay_success+20;
    public static final int audio_completion = alipay_success+21;
    public static final int service_audio_start_or_pause = alipay_success+22;
    public static final int service_audio_pause = alipay_success+23;
    public static final int service_audio_stop = alipay_success+24;
    /**
     * Value 37 continues after service_audio_seekTo through rl_bootm_gone, which fill 32 to 36
     * further down.
     */
    public static final int img_update = alipay_success+36;
    public static final int collection_update_ok = alipay_success+37;
    public static final int collection_update_no = alipay_success+38;
    public static final int fragment_my = alipay_success+39;
    public static final int consultation_list = alipay_success+40;
    /**
     * Value 54 is declared ahead of bottom_dialog_dismiss, which is 53.
     */
    public static final int back_ting_kan_play = alipay_success+53;
    public static final int bottom_dialog_dismiss = alipay_success+52;

    public static final int jump_ting_kan_tab = alipay_success+54;
    public static final int jump_electron_tab = alipay_success+55;
    public static final int jump_radio_tab = alipay_success+56;
    /**
     * Offsets 63 to 71 are declared out of order; act_sign_up_success at 72 is the highest derived
     * value.
     */
    public static final int ting_shu_add_comment = alipay_success+67;
    public static final int act_add_comment = alipay_success+66;
    public static final int act_sign_up_success = alipay_success+71;
    public static final int electron_add_comment = alipay_success+68;
    public static final int radio_add_comment = alipay_success+69;
    public static final int ting_kan_add_comment = alipay_success+70;
    public static final int jump_group_buy_tab = alipay_success+63;
    public static final int jump_home_tab = alipay_success+64;
    public static final int jump_ting_shu_tab = alipay_success+65;
    /**
     * Values 48 to 52 sit directly below bottom_dialog_dismiss at 53.
     */
    public static final int ok_pay = alipay_success+47;
    public static final int use_agreement = alipay_success+48;
    public static final int share_success = alipay_success+49;
    public static final int share_error = alipay_success+50;
    public static final int share_cancel = alipay_success+51;

    /**
     * Values 32 to 36 fill the range between service_audio_stop at 25 and img_update at 37.
     */
    public static final int service_audio_seekTo = alipay_success+31;
    public static final int service_set_path = alipay_success+32;
    public static final int service_set_progress = alipay_success+33;
    public static final int rl_bootm_visible = alipay_success+34;
    public static final int rl_bootm_gone = alipay_success+35;

    /**
     * Written as literals rather than offsets, these lie well above 72, so they do not collide
     * with any derived code.
     */
    public static final int service_play_state = 4097;
    public static final int audio_play_state = 4098;
}
