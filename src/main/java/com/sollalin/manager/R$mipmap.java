/*
 * Maps each image name to its own int value through public static fields of a final class whose
 * only constructor is private. All 194 fields form one unbroken run, from 2131689472 at
 * bg_agreement to 2131689665 at img_error_night, each one above the field before it. A name ending
 * in _night sits directly after the name it extends and is one value higher. Nothing in the class
 * links such a pair beyond that position.
 */
package com.sollalin.manager;

public final class R$mipmap {
    /**
     * No instance can be made from outside this class, and the final modifier rules out
     * subclasses, so the fields carry all of its content.
     */
    private R$mipmap() {}

    /**
     * These fields are not final, so they are not constant expressions: each read happens at run
     * time, and none can appear as a switch case label. An assignment anywhere in the program
     * would replace the value for every later reader. It would also break the unbroken run and the
     * base-to-_night pairing that the declared values keep.
     */
    public static int bg_agreement = 2131689472;

    /**
     * bg_agreement_night is 2131689473, exactly bg_agreement plus one. The same one-step gap holds
     * for every _night field and the field just above it, from bg_chapter_statistics_night down to
     * img_error_night.
     */
    public static int bg_agreement_night = 2131689473;

    public static int bg_chapter_statistics = 2131689474;

    public static int bg_chapter_statistics_night = 2131689475;

    public static int bg_exam_bottom = 2131689476;

    public static int bg_exam_top = 2131689477;

    public static int bg_launcher = 2131689478;

    public static int bg_login = 2131689479;

    public static int bg_login_night = 2131689480;

    public static int bg_mark_statistics = 2131689481;

    public static int bg_mark_statistics_night = 2131689482;

    public static int bg_rank_statistics = 2131689483;

    public static int bg_rank_statistics_night = 2131689484;

    public static int bg_score = 2131689485;

    public static int bg_score_night = 2131689486;

    public static int bg_start = 2131689487;

    /**
     * bg_update at 2131689488 and bg_update_night at 2131689489 close the bg_ group.
     * icon_add_black at 2131689490 continues the run with no gap, so the first icon_ value is two
     * above bg_update.
     */
    public static int bg_update = 2131689488;

    public static int bg_update_night = 2131689489;

    public static int icon_add_black = 2131689490;

    public static int icon_add_white = 2131689491;

    public static int icon_admin_manager = 2131689492;

    public static int icon_admin_manager_night = 2131689493;

    public static int icon_all_select = 2131689494;

    public static int icon_answer_sheet = 2131689495;

    public static int icon_answer_sheet_night = 2131689496;

    public static int icon_auth = 2131689497;

    public static int icon_belong_app = 2131689498;

    public static int icon_belong_app_night = 2131689499;

    public static int icon_black_back = 2131689500;

    public static int icon_change_hospital = 2131689501;

    public static int icon_chapter_second = 2131689502;

    public static int icon_chapter_stat = 2131689503;

    public static int icon_chapter_stat_night = 2131689504;

    public static int icon_chapter_warn = 2131689505;

    public static int icon_clear_msg = 2131689506;

    public static int icon_close_grey = 2131689507;

    public static int icon_countdown = 2131689508;

    public static int icon_countdown_night = 2131689509;

    public static int icon_course_statistics = 2131689510;

    public static int icon_course_statistics_night = 2131689511;

    public static int icon_default_avatar = 2131689512;

    public static int icon_delete_black = 2131689513;

    /**
     * icon_diff_select has no _night partner, while icon_diff_unselect right after it does. So a
     * partner cannot be assumed for every name, and the next field after a base name is not always
     * its _night form.
     */
    public static int icon_diff_select = 2131689514;

    public static int icon_diff_unselect = 2131689515;

    public static int icon_diff_unselect_night = 2131689516;

    public static int icon_drop_bottom_red = 2131689517;

    public static int icon_drop_right_grey = 2131689518;

    public static int icon_edit_name = 2131689519;

    public static int icon_exam_audio = 2131689520;

    public static int icon_exam_check = 2131689521;

    public static int icon_exam_check_night = 2131689522;

    public static int icon_exam_difficulty = 2131689523;

    public static int icon_exam_difficulty_night = 2131689524;

    public static int icon_exam_drop = 2131689525;

    public static int icon_exam_drop_black = 2131689526;

    public static int icon_exam_list = 2131689527;

    public static int icon_exam_list_night = 2131689528;

    public static int icon_exam_number = 2131689529;

    public static int icon_exam_person_number = 2131689530;

    public static int icon_exam_question_num = 2131689531;

    public static int icon_exam_question_num_night = 2131689532;

    public static int icon_exam_restore = 2131689533;

    public static int icon_exam_score = 2131689534;

    public static int icon_exam_score_night = 2131689535;

    public static int icon_exam_select = 2131689536;

    public static int icon_exam_test = 2131689537;

    public static int icon_exam_test_night = 2131689538;

    /**
     * As a worked pair, icon_exam_time is 2131689539 and icon_exam_time_night is 2131689540. In
     * the same way, icon_exam_uncheck at 2131689543 pairs with 2131689544.
     */
    public static int icon_exam_time = 2131689539;

    public static int icon_exam_time_night = 2131689540;

    public static int icon_exam_top = 2131689541;

    public static int icon_exam_top_black = 2131689542;

    public static int icon_exam_uncheck = 2131689543;

    public static int icon_exam_uncheck_night = 2131689544;

    public static int icon_exam_video = 2131689545;

    public static int icon_examinee_number = 2131689546;

    public static int icon_home_drop = 2131689547;

    public static int icon_home_page_checked = 2131689548;

    public static int icon_home_page_checked_night = 2131689549;

    public static int icon_home_page_uncheck = 2131689550;

    public static int icon_home_page_uncheck_night = 2131689551;

    public static int icon_home_warn = 2131689552;

    public static int icon_home_warn_night = 2131689553;

    public static int icon_hospital = 2131689554;

    public static int icon_hospital_avatar = 2131689555;

    public static int icon_identity_check = 2131689556;

    public static int icon_identity_manager = 2131689557;

    public static int icon_identity_manager_night = 2131689558;

    public static int icon_identity_uncheck = 2131689559;

    public static int icon_item_add = 2131689560;

    public static int icon_item_add_night = 2131689561;

    public static int icon_item_remove = 2131689562;

    public static int icon_item_remove_night = 2131689563;

    public static int icon_launcher_center = 2131689564;

    public static int icon_launcher_top = 2131689565;

    public static int icon_loading = 2131689566;

    public static int icon_login_agree = 2131689567;

    public static int icon_login_agree_night = 2131689568;

    public static int icon_login_dis_password = 2131689569;

    public static int icon_login_disagree = 2131689570;

    public static int icon_login_disagree_night = 2131689571;

    public static int icon_login_show_password = 2131689572;

    public static int icon_logo = 2131689573;

    public static int icon_mark_stat = 2131689574;

    public static int icon_mark_stat_night = 2131689575;

    public static int icon_menu_more = 2131689576;

    public static int icon_mine_check = 2131689577;

    public static int icon_mine_check_night = 2131689578;

    public static int icon_mine_more = 2131689579;

    public static int icon_mine_store = 2131689580;

    public static int icon_mine_store_night = 2131689581;

    public static int icon_mine_uncheck = 2131689582;

    public static int icon_mine_uncheck_night = 2131689583;

    public static int icon_mode_select = 2131689584;

    public static int icon_more_grey = 2131689585;

    public static int icon_msg_close = 2131689586;

    public static int icon_msg_delete = 2131689587;

    public static int icon_msg_more = 2131689588;

    public static int icon_multiple_check = 2131689589;

    public static int icon_multiple_default = 2131689590;

    public static int icon_multiple_default_night = 2131689591;

    public static int icon_multiple_fail = 2131689592;

    public static int icon_multiple_fail_night = 2131689593;

    public static int icon_multiple_right = 2131689594;

    public static int icon_multiple_right_night = 2131689595;

    public static int icon_multiple_select = 2131689596;

    public static int icon_multiple_select_night = 2131689597;

    public static int icon_multiple_uncheck = 2131689598;

    public static int icon_muti_select = 2131689599;

    public static int icon_new_student = 2131689600;

    public static int icon_new_student_night = 2131689601;

    public static int icon_no_select = 2131689602;

    public static int icon_notify_off = 2131689603;

    public static int icon_notify_off_night = 2131689604;

    /**
     * icon_notify_open at 2131689605 follows icon_notify_off_night at 2131689604 and has no _night
     * field of its own, unlike icon_notify_off.
     */
    public static int icon_notify_open = 2131689605;

    public static int icon_paper_list = 2131689606;

    public static int icon_paper_list_night = 2131689607;

    public static int icon_paper_store_check = 2131689608;

    public static int icon_paper_store_check_night = 2131689609;

    public static int icon_paper_store_uncheck = 2131689610;

    public static int icon_paper_store_uncheck_night = 2131689611;

    public static int icon_point_more = 2131689612;

    public static int icon_position = 2131689613;

    public static int icon_qr_scan = 2131689614;

    public static int icon_question_default = 2131689615;

    public static int icon_question_default_night = 2131689616;

    public static int icon_question_fail = 2131689617;

    public static int icon_question_fail_night = 2131689618;

    public static int icon_question_number = 2131689619;

    public static int icon_question_right = 2131689620;

    public static int icon_question_right_night = 2131689621;

    public static int icon_question_select = 2131689622;

    public static int icon_question_select_night = 2131689623;

    public static int icon_question_type = 2131689624;

    public static int icon_question_type_night = 2131689625;

    public static int icon_rank_notice = 2131689626;

    public static int icon_rank_notice_night = 2131689627;

    /**
     * icon_rank_one, icon_rank_three and icon_rank_two are not adjacent. icon_rank_statistics and
     * its _night field sit between the first two, taking 2131689629 and 2131689630. So the three
     * rank values cannot be derived from one another by a fixed step.
     */
    public static int icon_rank_one = 2131689628;

    public static int icon_rank_statistics = 2131689629;

    public static int icon_rank_statistics_night = 2131689630;

    public static int icon_rank_three = 2131689631;

    public static int icon_rank_two = 2131689632;

    public static int icon_role_manager = 2131689633;

    public static int icon_role_manager_night = 2131689634;

    public static int icon_search_black = 2131689635;

    public static int icon_search_white = 2131689636;

    public static int icon_shortcuts_edit = 2131689637;

    public static int icon_solving_statistics = 2131689638;

    public static int icon_solving_statistics_night = 2131689639;

    public static int icon_stag_manager = 2131689640;

    public static int icon_stag_manager_night = 2131689641;

    public static int icon_staging_check = 2131689642;

    public static int icon_staging_uncheck = 2131689643;

    public static int icon_statistics_check = 2131689644;

    public static int icon_statistics_fall = 2131689645;

    public static int icon_statistics_rise = 2131689646;

    public static int icon_statistics_uncheck = 2131689647;

    public static int icon_status_check = 2131689648;

    public static int icon_status_uncheck = 2131689649;

    public static int icon_student = 2131689650;

    public static int icon_student_grouping = 2131689651;

    public static int icon_student_grouping_night = 2131689652;

    public static int icon_student_manager = 2131689653;

    public static int icon_student_manager_night = 2131689654;

    public static int icon_submit_paper = 2131689655;

    public static int icon_submit_paper_night = 2131689656;

    public static int icon_test_paper_analysis = 2131689657;

    public static int icon_test_paper_analysis_night = 2131689658;

    public static int icon_test_paper_detail = 2131689659;

    public static int icon_test_paper_detail_night = 2131689660;

    public static int icon_white_back = 2131689661;

    /**
     * img_empty and img_error, with their _night fields, hold the four highest values, 2131689662
     * to 2131689665. img_ follows icon_ with no gap after icon_white_back at 2131689661.
     */
    public static int img_empty = 2131689662;

    public static int img_empty_night = 2131689663;

    public static int img_error = 2131689664;

    /**
     * img_error_night at 2131689665 tops the run. 2131689665 minus 2131689472, plus one, gives the
     * 194 fields of this class, with no value missing or repeated in between.
     */
    public static int img_error_night = 2131689665;
}
