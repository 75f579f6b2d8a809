/*
 * Maps each layout name to its own int value through static fields, so every value is read as
 * R$layout.name and never through an instance. The values rise in the order the fields appear,
 * from 2131558445 at activity_account_safe to 2131558764 at web_layout. No value repeats, but the
 * run has gaps, so no value can be worked out from a neighbour. Besides the private constructor,
 * the class has no methods or behaviour.
 */
package com.sollalin.manager;

public final class R$layout {
    /**
     * This private constructor is the only one, so nothing outside the class can create an
     * instance. Because the class is final, it cannot be subclassed either, and all of its content
     * lives in the static fields below.
     */
    private R$layout() {}

    /**
     * Every field is public, static and not final, so none is a compile-time constant. Each use
     * reads the current value at run time, and none can serve as a switch case label. Any code in
     * the program may also assign a new value, which every later reader would then see. The
     * activity_ fields begin here as an unbroken run of 70, from 2131558445 up to 2131558514 at
     * activity_web, each one above the last.
     */
    public static int activity_account_safe = 2131558445;

    public static int activity_add_or_update_admin = 2131558446;

    public static int activity_add_or_update_group = 2131558447;

    public static int activity_add_or_update_identity = 2131558448;

    public static int activity_add_or_update_role = 2131558449;

    public static int activity_add_or_update_student = 2131558450;

    public static int activity_admin_manager = 2131558451;

    public static int activity_authentication = 2131558452;

    public static int activity_change_name = 2131558453;

    public static int activity_change_phone = 2131558454;

    public static int activity_chapter_statistics = 2131558455;

    public static int activity_course_search = 2131558456;

    public static int activity_course_statistics = 2131558457;

    public static int activity_course_statistics_analysis = 2131558458;

    public static int activity_dark_mode = 2131558459;

    public static int activity_entrant_exam_detail = 2131558460;

    public static int activity_exam_link = 2131558461;

    public static int activity_exam_preview = 2131558462;

    public static int activity_exam_review = 2131558463;

    public static int activity_exam_search = 2131558464;

    public static int activity_examination = 2131558465;

    public static int activity_exercise_detail = 2131558466;

    public static int activity_exercise_search = 2131558467;

    public static int activity_exercise_statistics = 2131558468;

    public static int activity_forget_new_password = 2131558469;

    public static int activity_forget_phone_auth = 2131558470;

    public static int activity_grades = 2131558471;

    public static int activity_grades_detail = 2131558472;

    public static int activity_hospital_detail = 2131558473;

    public static int activity_identity_manager = 2131558474;

    public static int activity_identity_manager_search = 2131558475;

    public static int activity_launcher = 2131558476;

    public static int activity_login = 2131558477;

    public static int activity_manager_exam = 2131558478;

    public static int activity_manager_home = 2131558479;

    public static int activity_manager_info = 2131558480;

    public static int activity_mark_statistics = 2131558481;

    public static int activity_message = 2131558482;

    public static int activity_message_detail = 2131558483;

    public static int activity_mock_test = 2131558484;

    public static int activity_permission_setting = 2131558485;

    public static int activity_phone_auth = 2131558486;

    public static int activity_question_preview = 2131558487;

    public static int activity_question_search = 2131558488;

    public static int activity_question_store = 2131558489;

    public static int activity_rank_statistics = 2131558490;

    public static int activity_role_manager = 2131558491;

    public static int activity_select_hospital = 2131558492;

    public static int activity_set_new_password = 2131558493;

    public static int activity_set_new_phone = 2131558494;

    public static int activity_setting = 2131558495;

    public static int activity_shortcuts = 2131558496;

    public static int activity_staging = 2131558497;

    public static int activity_statistics_analysis = 2131558498;

    public static int activity_student_details = 2131558499;

    public static int activity_student_details_search = 2131558500;

    public static int activity_student_exam_search = 2131558501;

    public static int activity_student_group = 2131558502;

    public static int activity_student_home = 2131558503;

    public static int activity_student_info = 2131558504;

    public static int activity_student_list = 2131558505;

    public static int activity_student_manager = 2131558506;

    public static int activity_student_manager_search = 2131558507;

    public static int activity_student_search = 2131558508;

    public static int activity_test_paper_analysis = 2131558509;

    public static int activity_test_paper_list = 2131558510;

    public static int activity_test_paper_search = 2131558511;

    public static int activity_transparent_web = 2131558512;

    public static int activity_video_play = 2131558513;

    public static int activity_web = 2131558514;

    /**
     * basic_list_view is 2131558516, two above activity_web at 2131558514, so 2131558515 is
     * skipped and no field in this class holds it. The four basic_ fields then rise by one each up
     * to 2131558519.
     */
    public static int basic_list_view = 2131558516;

    public static int basic_normal_toolbar = 2131558517;

    public static int basic_search_title = 2131558518;

    public static int basic_transparent_toolbar = 2131558519;

    /**
     * calendar_body jumps to 2131558522, leaving out 2131558520 and 2131558521. code_view at
     * 2131558530 and default_quote_view at 2131558532 open wider gaps still, so the step between
     * neighbours here is not fixed.
     */
    public static int calendar_body = 2131558522;

    public static int code_view = 2131558530;

    public static int default_quote_view = 2131558532;

    /**
     * The dialog_ fields form an unbroken run of 20, from 2131558548 here to 2131558567 at
     * dialog_update, each one above the field before it. empty_view and error_view then continue
     * the run at 2131558568 and 2131558569.
     */
    public static int dialog_agreement = 2131558548;

    public static int dialog_answer_sheet = 2131558549;

    public static int dialog_basic_info = 2131558550;

    public static int dialog_change_password = 2131558551;

    public static int dialog_common_bottom_multiple = 2131558552;

    public static int dialog_common_input = 2131558553;

    public static int dialog_common_list = 2131558554;

    public static int dialog_common_one = 2131558555;

    public static int dialog_common_operator = 2131558556;

    public static int dialog_common_two = 2131558557;

    public static int dialog_date_picker = 2131558558;

    public static int dialog_exam_filter = 2131558559;

    public static int dialog_exam_warning = 2131558560;

    public static int dialog_loading_view = 2131558561;

    public static int dialog_login_agree = 2131558562;

    public static int dialog_select_identity = 2131558563;

    public static int dialog_select_url = 2131558564;

    public static int dialog_single_select = 2131558565;

    public static int dialog_test_paper_detail = 2131558566;

    public static int dialog_update = 2131558567;

    public static int empty_view = 2131558568;

    public static int error_view = 2131558569;

    /**
     * After error_view at 2131558569, the values jump by 11 to 2131558580. The 20 fragment_ fields
     * then run without a gap to 2131558599, and the item_ fields continue straight on from
     * 2131558600.
     */
    public static int fragment_chapter_distribution = 2131558580;

    public static int fragment_exam_preview = 2131558581;

    public static int fragment_exam_review = 2131558582;

    public static int fragment_examination = 2131558583;

    public static int fragment_grades = 2131558584;

    public static int fragment_manager_exam = 2131558585;

    public static int fragment_manager_home = 2131558586;

    public static int fragment_manager_mine = 2131558587;

    public static int fragment_mock_test = 2131558588;

    public static int fragment_permissions_setting = 2131558589;

    public static int fragment_question_bank = 2131558590;

    public static int fragment_question_difficutly = 2131558591;

    public static int fragment_question_list = 2131558592;

    public static int fragment_question_set = 2131558593;

    public static int fragment_question_statistics = 2131558594;

    public static int fragment_question_type = 2131558595;

    public static int fragment_student_exam = 2131558596;

    public static int fragment_student_mine = 2131558597;

    public static int fragment_test_paper_list = 2131558598;

    public static int fragment_type_statistics = 2131558599;

    public static int item_admin_manager = 2131558600;

    public static int item_answer_sheet = 2131558601;

    public static int item_chapter_first = 2131558602;

    public static int item_chapter_second = 2131558603;

    /**
     * item_college_manager at 2131558606 skips 2131558604 and 2131558605 after item_chapter_second
     * at 2131558603. From here the item_ fields rise by one each up to item_video at 2131558651,
     * 46 fields in all.
     */
    public static int item_college_manager = 2131558606;

    public static int item_common_filter = 2131558607;

    public static int item_common_list = 2131558608;

    public static int item_common_multiple = 2131558609;

    public static int item_common_operator = 2131558610;

    public static int item_common_statistics = 2131558611;

    public static int item_course_search = 2131558612;

    public static int item_course_statistics = 2131558613;

    public static int item_course_statistics_analysis = 2131558614;

    public static int item_distribution_second = 2131558615;

    public static int item_distributon_first = 2131558616;

    public static int item_exercise_search = 2131558617;

    public static int item_exercise_statistics = 2131558618;

    public static int item_grades = 2131558619;

    public static int item_identity_manager = 2131558620;

    public static int item_manager_exam = 2131558621;

    public static int item_manager_home = 2131558622;

    public static int item_mark_statistics = 2131558623;

    public static int item_message = 2131558624;

    public static int item_permission_one = 2131558625;

    public static int item_permission_three = 2131558626;

    public static int item_permission_two = 2131558627;

    public static int item_project_filter_left = 2131558628;

    public static int item_project_filter_right = 2131558629;

    public static int item_question_bank = 2131558630;

    public static int item_question_list = 2131558631;

    public static int item_question_select = 2131558632;

    public static int item_question_set = 2131558633;

    public static int item_question_statistics = 2131558634;

    public static int item_question_store = 2131558635;

    public static int item_question_type = 2131558636;

    public static int item_role_manager = 2131558637;

    public static int item_select_hospital = 2131558638;

    public static int item_single_select = 2131558639;

    public static int item_staging = 2131558640;

    public static int item_staging_child = 2131558641;

    public static int item_statistics_analysis_one = 2131558642;

    public static int item_statistics_analysis_two = 2131558643;

    public static int item_student_details = 2131558644;

    public static int item_student_exam = 2131558645;

    public static int item_student_group = 2131558646;

    public static int item_student_list = 2131558647;

    public static int item_student_manager = 2131558648;

    public static int item_test_paper = 2131558649;

    public static int item_type_statistics = 2131558650;

    public static int item_video = 2131558651;

    /**
     * layout_home_header at 2131558653 skips 2131558652. The ten layout_ fields then reach
     * 2131558662 at layout_toast, and loading_view follows with no gap at 2131558663.
     */
    public static int layout_home_header = 2131558653;

    public static int layout_rtext_view = 2131558654;

    public static int layout_rtext_view_three = 2131558655;

    public static int layout_rtext_view_two = 2131558656;

    public static int layout_statistics_header = 2131558657;

    public static int layout_student_manager_rtext = 2131558658;

    public static int layout_tab_chapter_distributed = 2131558659;

    public static int layout_tab_chapter_statistics = 2131558660;

    public static int layout_tab_test_paper_analysis = 2131558661;

    public static int layout_toast = 2131558662;

    public static int loading_view = 2131558663;

    /**
     * mark_empty_view at 2131558669 leaves a gap of 6 after loading_view. popup_common_filter at
     * 2131558746 then leaves a gap of 77, the widest in this class.
     */
    public static int mark_empty_view = 2131558669;

    public static int popup_common_filter = 2131558746;

    public static int popup_project_filter = 2131558747;

    public static int sample_video_land = 2131558748;

    public static int sample_video_normal = 2131558749;

    /**
     * web_layout holds the highest value here, 2131558764, which is 15 above sample_video_normal.
     * That is still below 2131689472, the lowest value in R$mipmap, so no int in this class equals
     * one in that class.
     */
    public static int web_layout = 2131558764;
}
