/*
 * Gives each name in a flat list its own int, held as a public static field of a final class, so
 * other code can use the name in place of the number. The values rise steadily down the list in
 * the same order as the names, but they skip some numbers, so no value can be worked out from a
 * neighbour by adding one. No field is final, so none is a compile-time constant: callers read
 * each field when they run instead of copying the number into their own code. No instance state
 * exists, and every access goes through the class itself.
 */
package com.sollalin.manager;

/**
 * A Java switch cannot use these values as case labels, because the fields lack the final
 * modifier. Code that dispatches on one of these values has to compare it with if and else chains.
 */
public final class R$id {
  /**
   * Every value in this class is a large positive int. None equals 0 or -1, so neither of those
   * can be mistaken for one of these fields when it serves as a "no value" marker in a comparison.
   */
  public static int answer_recycler = 0x7f0a006f;
  /**
   * back and back_tiny hold the neighbouring but different numbers 0x7f0a007e and 0x7f0a007f. Code
   * that compares against one of them will not accept the other.
   */
  public static int back = 0x7f0a007e;
  public static int back_tiny = 0x7f0a007f;
  public static int banner = 0x7f0a0082;
  /**
   * The values jump from banner's 0x7f0a0082 to 0x7f0a0085 here, so no field in this class holds
   * the two numbers in between. A loop over a numeric range of these values would pass through
   * such holes.
   */
  public static int banner_video = 0x7f0a0085;
  public static int basic_toolbar = 0x7f0a0088;
  public static int bottom_progressbar = 0x7f0a0090;
  public static int btn_agree = 0x7f0a0095;
  public static int btn_disagree = 0x7f0a0096;
  public static int btn_login = 0x7f0a0097;
  public static int button = 0x7f0a0099;
  public static int calendar_body_content = 0x7f0a00a1;
  public static int calendar_body_week = 0x7f0a00a2;
  public static int calendar_view = 0x7f0a00a3;
  public static int cb_again = 0x7f0a00c0;
  public static int cb_again_password = 0x7f0a00c1;
  public static int cb_agree = 0x7f0a00c2;
  public static int cb_follow_system = 0x7f0a00c3;
  public static int cb_new_password = 0x7f0a00c4;
  public static int cb_normal = 0x7f0a00c5;
  public static int cb_old_password = 0x7f0a00c6;
  public static int cb_open = 0x7f0a00c7;
  public static int cb_password = 0x7f0a00c8;
  public static int cb_paw = 0x7f0a00c9;
  public static int cb_select = 0x7f0a00ca;
  public static int cb_show_password = 0x7f0a00cb;
  public static int cb_stop = 0x7f0a00cc;
  public static int circle_bar_view = 0x7f0a00da;
  public static int current = 0x7f0a00f3;
  /**
   * The et_ run from et_account to et_short_msg_code happens to have no gaps: it covers 0x7f0a012c
   * through 0x7f0a013d, eighteen values. Each number is written out literally, so adding, renaming
   * or moving a field here does not shift any of the others.
   */
  public static int et_account = 0x7f0a012c;
  public static int et_again_password = 0x7f0a012d;
  public static int et_code = 0x7f0a012e;
  public static int et_email = 0x7f0a012f;
  public static int et_first = 0x7f0a0130;
  public static int et_group_name = 0x7f0a0131;
  public static int et_identity_name = 0x7f0a0132;
  public static int et_input = 0x7f0a0133;
  public static int et_mobile = 0x7f0a0134;
  public static int et_name = 0x7f0a0135;
  public static int et_new_password = 0x7f0a0136;
  public static int et_old_password = 0x7f0a0137;
  public static int et_password = 0x7f0a0138;
  public static int et_real_name = 0x7f0a0139;
  public static int et_remark = 0x7f0a013a;
  public static int et_role_name = 0x7f0a013b;
  public static int et_second = 0x7f0a013c;
  public static int et_short_msg_code = 0x7f0a013d;
  /**
   * From et_short_msg_code to fl_content the values jump from 0x7f0a013d to 0x7f0a0181, a
   * difference of 68. That is the second widest step in the list.
   */
  public static int fl_content = 0x7f0a0181;
  public static int fl_group = 0x7f0a0182;
  public static int fl_question_list = 0x7f0a0183;
  public static int fl_root = 0x7f0a0184;
  public static int fl_score = 0x7f0a0185;
  public static int fl_single = 0x7f0a0186;
  public static int fl_status = 0x7f0a0187;
  public static int fl_title = 0x7f0a0188;
  public static int fl_video = 0x7f0a0189;
  public static int fl_video_img = 0x7f0a018a;
  public static int fullscreen = 0x7f0a0195;
  public static int hs_video = 0x7f0a01a7;
  public static int img_audio = 0x7f0a01b0;
  public static int img_avatar = 0x7f0a01b1;
  public static int img_center = 0x7f0a01b2;
  public static int img_close = 0x7f0a01b3;
  public static int img_cover = 0x7f0a01b4;
  public static int img_delete = 0x7f0a01b5;
  public static int img_empty = 0x7f0a01b6;
  public static int img_error = 0x7f0a01b7;
  public static int img_icon = 0x7f0a01b8;
  public static int img_more = 0x7f0a01b9;
  public static int img_open = 0x7f0a01ba;
  public static int img_operator = 0x7f0a01bb;
  public static int img_question = 0x7f0a01bc;
  public static int img_ranking = 0x7f0a01bd;
  public static int img_search = 0x7f0a01be;
  public static int img_select = 0x7f0a01bf;
  public static int img_setting = 0x7f0a01c0;
  public static int img_status = 0x7f0a01c1;
  public static int img_title = 0x7f0a01c2;
  public static int img_toolbar_left = 0x7f0a01c3;
  public static int img_toolbar_right_one = 0x7f0a01c4;
  public static int img_toolbar_right_two = 0x7f0a01c5;
  public static int img_video = 0x7f0a01c6;
  public static int img_warn = 0x7f0a01c7;
  public static int land_video_player = 0x7f0a01d9;
  public static int layout_bottom = 0x7f0a01db;
  public static int layout_top = 0x7f0a01dc;
  public static int line = 0x7f0a01e1;
  public static int ll_answer = 0x7f0a01ea;
  public static int ll_answer_sheet = 0x7f0a01eb;
  public static int ll_avatar = 0x7f0a01ec;
  public static int ll_basic_info = 0x7f0a01ed;
  public static int ll_belong_group = 0x7f0a01ee;
  public static int ll_change_info = 0x7f0a01ef;
  public static int ll_change_password = 0x7f0a01f0;
  public static int ll_change_phone = 0x7f0a01f1;
  public static int ll_chapter_stat = 0x7f0a01f2;
  public static int ll_clean_cache = 0x7f0a01f3;
  public static int ll_column = 0x7f0a01f4;
  public static int ll_countdown = 0x7f0a01f5;
  public static int ll_course = 0x7f0a01f6;
  public static int ll_dark_mode = 0x7f0a01f7;
  public static int ll_difficulty = 0x7f0a01f8;
  public static int ll_filter = 0x7f0a01f9;
  public static int ll_grade = 0x7f0a01fa;
  public static int ll_group = 0x7f0a01fb;
  public static int ll_identity = 0x7f0a01fc;
  /**
   * ll_identity is 0x7f0a01fc and ll_mark_stat is 0x7f0a01fe, so 0x7f0a01fd belongs to no field in
   * this class.
   */
  public static int ll_mark_stat = 0x7f0a01fe;
  public static int ll_message = 0x7f0a01ff;
  public static int ll_mine = 0x7f0a0200;
  public static int ll_more = 0x7f0a0201;
  public static int ll_msg_notify = 0x7f0a0202;
  public static int ll_nick_name = 0x7f0a0203;
  public static int ll_no_score = 0x7f0a0204;
  public static int ll_not_start = 0x7f0a0205;
  public static int ll_old_password = 0x7f0a0206;
  public static int ll_online_exercise = 0x7f0a0207;
  public static int ll_online_learning = 0x7f0a0208;
  public static int ll_operator = 0x7f0a0209;
  public static int ll_paper_analysis = 0x7f0a020a;
  public static int ll_paper_detail = 0x7f0a020b;
  public static int ll_password = 0x7f0a020c;
  public static int ll_phone_auth = 0x7f0a020d;
  public static int ll_privacy_policy = 0x7f0a020e;
  public static int ll_progress = 0x7f0a020f;
  public static int ll_project = 0x7f0a0210;
  public static int ll_psd_auth = 0x7f0a0211;
  public static int ll_question_bank = 0x7f0a0212;
  public static int ll_ranking_statistics = 0x7f0a0213;
  public static int ll_root = 0x7f0a0214;
  public static int ll_score = 0x7f0a0215;
  public static int ll_select = 0x7f0a0216;
  public static int ll_setting = 0x7f0a0217;
  public static int ll_source = 0x7f0a0218;
  public static int ll_staging = 0x7f0a0219;
  public static int ll_subject = 0x7f0a021a;
  public static int ll_submit_paper = 0x7f0a021b;
  public static int ll_time = 0x7f0a021c;
  public static int ll_time_out = 0x7f0a021d;
  public static int ll_tips = 0x7f0a021e;
  public static int ll_title = 0x7f0a021f;
  public static int ll_today_exercise = 0x7f0a0220;
  public static int ll_today_learning = 0x7f0a0221;
  public static int ll_type = 0x7f0a0222;
  public static int ll_user_agreement = 0x7f0a0223;
  public static int ll_video = 0x7f0a0224;
  public static int ll_web = 0x7f0a0225;
  public static int loading = 0x7f0a022b;
  public static int lock_screen = 0x7f0a0231;
  public static int ly_filter = 0x7f0a0233;
  public static int ly_item = 0x7f0a0234;
  /**
   * The values leap here from ly_item's 0x7f0a0234 to 0x7f0a02d0, a difference of 156, the widest
   * step in the list.
   */
  public static int pb_update_progress = 0x7f0a02d0;
  public static int preview_layout = 0x7f0a02db;
  /**
   * progress (0x7f0a02dc), progressbar (0x7f0a02e0), bottom_progressbar (0x7f0a0090) and
   * pb_update_progress (0x7f0a02d0) are four distinct numbers despite their similar names. A
   * caller has to use the exact field it means, because plain ints give no type check to catch a
   * mix-up.
   */
  public static int progress = 0x7f0a02dc;
  public static int progressbar = 0x7f0a02e0;
  public static int question_bank = 0x7f0a02e1;
  /**
   * question_list (0x7f0a02e2) and fl_question_list (0x7f0a0183) are separate numbers even though
   * the wording is shared. Comparing a value against the wrong one still compiles and simply
   * yields false.
   */
  public static int question_list = 0x7f0a02e2;
  public static int rb_classification = 0x7f0a02e6;
  public static int rb_column = 0x7f0a02e7;
  public static int rb_course = 0x7f0a02e8;
  public static int rb_dark = 0x7f0a02e9;
  /**
   * rb_diff (0x7f0a02ea), rb_difficulty (0x7f0a02eb) and rb_question_difficulty (0x7f0a02f5) are
   * three separate values. Choosing between them has to go by the field name, not by the meaning
   * the names suggest.
   */
  public static int rb_diff = 0x7f0a02ea;
  public static int rb_difficulty = 0x7f0a02eb;
  public static int rb_exam_warehouse = 0x7f0a02ec;
  public static int rb_examination = 0x7f0a02ed;
  public static int rb_group = 0x7f0a02ee;
  public static int rb_home = 0x7f0a02ef;
  public static int rb_hospital = 0x7f0a02f0;
  public static int rb_mine = 0x7f0a02f1;
  public static int rb_normal = 0x7f0a02f2;
  public static int rb_open = 0x7f0a02f3;
  public static int rb_project = 0x7f0a02f4;
  public static int rb_question_difficulty = 0x7f0a02f5;
  public static int rb_question_type = 0x7f0a02f6;
  public static int rb_source = 0x7f0a02f7;
  public static int rb_status = 0x7f0a02f8;
  public static int rb_student = 0x7f0a02f9;
  public static int rb_subject = 0x7f0a02fa;
  public static int rb_test = 0x7f0a02fb;
  public static int rb_time = 0x7f0a02fc;
  public static int rb_week_or_day = 0x7f0a02fd;
  /**
   * recycler_view (0x7f0a0300) and recyclerview (0x7f0a0301) differ only by an underscore, yet
   * they are different numbers. Swapping one for the other still compiles and quietly gives the
   * other value.
   */
  public static int recycler_view = 0x7f0a0300;
  public static int recyclerview = 0x7f0a0301;
  public static int rg_home = 0x7f0a0304;
  public static int rl_hospital = 0x7f0a0309;
  public static int rl_other_mode = 0x7f0a030a;
  public static int rl_student = 0x7f0a030b;
  /**
   * rll_about_us comes after rl_student, and its value is one higher at 0x7f0a030c. This matches
   * the name order because the underscore sorts before any lower-case letter, so rl_ names precede
   * rll_ names.
   */
  public static int rll_about_us = 0x7f0a030c;
  public static int rll_account_safe = 0x7f0a030d;
  public static int root_video = 0x7f0a030e;
  public static int rv_child = 0x7f0a0314;
  public static int rv_left = 0x7f0a0316;
  public static int rv_right = 0x7f0a0317;
  public static int rv_stag_child = 0x7f0a0318;
  public static int small_close = 0x7f0a034c;
  public static int smart_refresh_layout = 0x7f0a034e;
  public static int start = 0x7f0a036a;
  public static int surface_container = 0x7f0a037a;
  public static int sw_msg = 0x7f0a037c;
  public static int tab_layout = 0x7f0a0380;
  public static int thumb = 0x7f0a03a1;
  public static int title = 0x7f0a03a3;
  public static int total = 0x7f0a03ad;
  public static int tv_accuracy = 0x7f0a03b7;
  public static int tv_address = 0x7f0a03b8;
  public static int tv_agree = 0x7f0a03b9;
  public static int tv_all = 0x7f0a03ba;
  public static int tv_all_score = 0x7f0a03bb;
  public static int tv_all_student = 0x7f0a03bc;
  public static int tv_answer = 0x7f0a03bd;
  public static int tv_answer_key = 0x7f0a03be;
  public static int tv_answer_number = 0x7f0a03bf;
  public static int tv_app_permission = 0x7f0a03c0;
  public static int tv_belong_app = 0x7f0a03c1;
  public static int tv_cache = 0x7f0a03c2;
  /**
   * tv_cache is 0x7f0a03c2 and tv_change_hospital is 0x7f0a03c4, so 0x7f0a03c3 has no field here.
   */
  public static int tv_change_hospital = 0x7f0a03c4;
  public static int tv_chapter = 0x7f0a03c5;
  public static int tv_code_tip = 0x7f0a03c6;
  public static int tv_column = 0x7f0a03c7;
  public static int tv_complete = 0x7f0a03c8;
  public static int tv_confirm = 0x7f0a03c9;
  public static int tv_count = 0x7f0a03cb;
  public static int tv_create_admin = 0x7f0a03cc;
  public static int tv_create_time = 0x7f0a03cd;
  public static int tv_culling_question = 0x7f0a03ce;
  public static int tv_data = 0x7f0a03d0;
  public static int tv_debug = 0x7f0a03d1;
  public static int tv_desc = 0x7f0a03d2;
  public static int tv_difficulty = 0x7f0a03d3;
  public static int tv_disagree = 0x7f0a03d4;
  public static int tv_empty = 0x7f0a03d6;
  public static int tv_end_time = 0x7f0a03d7;
  public static int tv_exam_code = 0x7f0a03d8;
  public static int tv_exam_desc = 0x7f0a03d9;
  public static int tv_exam_restoration = 0x7f0a03da;
  public static int tv_exam_see_more = 0x7f0a03db;
  public static int tv_exam_status = 0x7f0a03dc;
  public static int tv_exam_time = 0x7f0a03dd;
  public static int tv_exam_type = 0x7f0a03de;
  public static int tv_exercise_num = 0x7f0a03df;
  public static int tv_explain = 0x7f0a03e0;
  public static int tv_failed = 0x7f0a03e1;
  public static int tv_forget_password = 0x7f0a03e2;
  public static int tv_from = 0x7f0a03e3;
  public static int tv_get_code = 0x7f0a03e4;
  public static int tv_grade = 0x7f0a03e5;
  public static int tv_grades = 0x7f0a03e6;
  public static int tv_group = 0x7f0a03e7;
  public static int tv_group_empty = 0x7f0a03e8;
  public static int tv_hospital = 0x7f0a03e9;
  public static int tv_hospital_name = 0x7f0a03ea;
  public static int tv_hour = 0x7f0a03eb;
  public static int tv_id = 0x7f0a03ec;
  public static int tv_identity = 0x7f0a03ed;
  public static int tv_join_count = 0x7f0a03ee;
  public static int tv_join_student = 0x7f0a03ef;
  public static int tv_learn_rate = 0x7f0a03f0;
  public static int tv_learn_time = 0x7f0a03f1;
  public static int tv_learning = 0x7f0a03f2;
  public static int tv_left = 0x7f0a03f3;
  /**
   * From tv_left's 0x7f0a03f3 the values skip to 0x7f0a03f7, leaving three numbers that no field
   * in this class holds.
   */
  public static int tv_live_part = 0x7f0a03f7;
  public static int tv_live_self_time = 0x7f0a03f8;
  public static int tv_live_sum_time = 0x7f0a03f9;
  public static int tv_live_time_rate = 0x7f0a03fa;
  public static int tv_loading = 0x7f0a03fb;
  public static int tv_login_out = 0x7f0a03fc;
  public static int tv_login_tip = 0x7f0a03fd;
  public static int tv_menu_permission = 0x7f0a03fe;
  public static int tv_message = 0x7f0a03ff;
  public static int tv_minute = 0x7f0a0400;
  public static int tv_missed_test = 0x7f0a0401;
  public static int tv_mobile = 0x7f0a0402;
  public static int tv_mode = 0x7f0a0403;
  public static int tv_msg = 0x7f0a0404;
  public static int tv_msg_num = 0x7f0a0405;
  public static int tv_name = 0x7f0a0406;
  public static int tv_new_paper = 0x7f0a0407;
  public static int tv_next = 0x7f0a0408;
  public static int tv_nick_name = 0x7f0a0409;
  public static int tv_not_start = 0x7f0a040a;
  public static int tv_number = 0x7f0a040b;
  public static int tv_number_of_part = 0x7f0a040c;
  public static int tv_number_rate = 0x7f0a040d;
  public static int tv_ongoing = 0x7f0a040e;
  public static int tv_online_ex_num = 0x7f0a040f;
  public static int tv_online_learning_num = 0x7f0a0410;
  public static int tv_only_wrong = 0x7f0a0411;
  public static int tv_open = 0x7f0a0412;
  public static int tv_operator = 0x7f0a0413;
  public static int tv_outline = 0x7f0a0414;
  public static int tv_pass = 0x7f0a0416;
  public static int tv_pass_student = 0x7f0a0417;
  public static int tv_phone_number = 0x7f0a0418;
  public static int tv_ppua = 0x7f0a0419;
  public static int tv_progress = 0x7f0a041a;
  public static int tv_project = 0x7f0a041b;
  public static int tv_psd_auth = 0x7f0a041c;
  public static int tv_pwd_tip = 0x7f0a041d;
  public static int tv_question = 0x7f0a041e;
  /**
   * tv_question_num (0x7f0a041f), tv_question_number (0x7f0a0420) and tv_question_size
   * (0x7f0a0421) are consecutive but distinct values. Each is an exact match only for itself.
   */
  public static int tv_question_num = 0x7f0a041f;
  public static int tv_question_number = 0x7f0a0420;
  public static int tv_question_size = 0x7f0a0421;
  public static int tv_question_type = 0x7f0a0422;
  public static int tv_ranking = 0x7f0a0423;
  public static int tv_real_name = 0x7f0a0424;
  public static int tv_refresh = 0x7f0a0425;
  public static int tv_release = 0x7f0a0426;
  public static int tv_right = 0x7f0a0427;
  public static int tv_right_rate = 0x7f0a0428;
  public static int tv_role = 0x7f0a0429;
  public static int tv_role_name = 0x7f0a042a;
  public static int tv_roll_score = 0x7f0a042b;
  /**
   * tv_roll_score is 0x7f0a042b and tv_score is 0x7f0a042d, so 0x7f0a042c is skipped.
   */
  public static int tv_score = 0x7f0a042d;
  /**
   * tv_score_rate (0x7f0a042e) and tv_scoring_rate (0x7f0a042f) are separate values, as are
   * tv_right_rate, tv_wrong_rate, tv_learn_rate and tv_number_rate. Code has to name the exact
   * field it means.
   */
  public static int tv_score_rate = 0x7f0a042e;
  public static int tv_scoring_rate = 0x7f0a042f;
  public static int tv_search = 0x7f0a0430;
  public static int tv_second = 0x7f0a0431;
  public static int tv_see_more = 0x7f0a0432;
  public static int tv_select_identity = 0x7f0a0433;
  public static int tv_self = 0x7f0a0434;
  public static int tv_serial = 0x7f0a0435;
  public static int tv_source = 0x7f0a0436;
  public static int tv_start_and_end_time = 0x7f0a0437;
  public static int tv_start_time = 0x7f0a0438;
  public static int tv_statistics = 0x7f0a0439;
  public static int tv_status = 0x7f0a043a;
  public static int tv_student = 0x7f0a043b;
  public static int tv_student_detail = 0x7f0a043c;
  public static int tv_sub_title = 0x7f0a043d;
  public static int tv_subject = 0x7f0a043e;
  public static int tv_submit_answer = 0x7f0a043f;
  public static int tv_sum_time = 0x7f0a0440;
  public static int tv_tag = 0x7f0a0441;
  public static int tv_tested = 0x7f0a0442;
  /**
   * tv_tested is 0x7f0a0442 and tv_time is 0x7f0a0444, so 0x7f0a0443 has no field here.
   */
  public static int tv_time = 0x7f0a0444;
  public static int tv_time_count = 0x7f0a0445;
  public static int tv_time_no_score = 0x7f0a0446;
  public static int tv_time_out = 0x7f0a0447;
  public static int tv_tips = 0x7f0a0448;
  public static int tv_title = 0x7f0a0449;
  public static int tv_today_ex_num = 0x7f0a044a;
  public static int tv_today_learning_num = 0x7f0a044b;
  public static int tv_toolbar_title = 0x7f0a044c;
  public static int tv_total = 0x7f0a044d;
  public static int tv_total_score = 0x7f0a044e;
  public static int tv_type = 0x7f0a044f;
  public static int tv_update_close = 0x7f0a0450;
  public static int tv_update_details = 0x7f0a0451;
  public static int tv_update_status = 0x7f0a0452;
  public static int tv_update_update = 0x7f0a0453;
  public static int tv_version = 0x7f0a0454;
  public static int tv_wrong = 0x7f0a0455;
  public static int tv_wrong_rate = 0x7f0a0456;
  public static int tv_year = 0x7f0a0457;
  /**
   * After tv_year's 0x7f0a0457 the values resume at 0x7f0a045d. The v_ fields that follow form
   * their own run, with a further skip from v_read at 0x7f0a0464 to v_tips at 0x7f0a0469.
   */
  public static int v_bg = 0x7f0a045d;
  public static int v_bottom = 0x7f0a045e;
  public static int v_click = 0x7f0a045f;
  public static int v_dark_mode = 0x7f0a0460;
  public static int v_divider = 0x7f0a0461;
  /**
   * v_msg (0x7f0a0462), sw_msg (0x7f0a037c), tv_msg (0x7f0a0404) and tv_message (0x7f0a03ff) are
   * four unrelated numbers that share wording.
   */
  public static int v_msg = 0x7f0a0462;
  public static int v_old_password = 0x7f0a0463;
  public static int v_read = 0x7f0a0464;
  public static int v_tips = 0x7f0a0469;
  public static int v_top = 0x7f0a046a;
  public static int view_line = 0x7f0a046e;
  public static int view_pager = 0x7f0a0470;
  /**
   * The values step from view_pager's 0x7f0a0470 to 0x7f0a047b here. Within the web_ run,
   * 0x7f0a047c is skipped between web_answer_key and web_question_title.
   */
  public static int web_answer_key = 0x7f0a047b;
  public static int web_question_title = 0x7f0a047d;
  public static int web_restoration = 0x7f0a047e;
  public static int web_title = 0x7f0a047f;
  /**
   * web_view (0x7f0a0480) and web_view_content (0x7f0a0481) are adjacent but distinct values. A
   * check against one will not match the other.
   */
  public static int web_view = 0x7f0a0480;
  public static int web_view_content = 0x7f0a0481;

  /**
   * This private constructor is the only one, so no code outside the class can create an instance.
   * Every field is reached through the class name.
   */
  private R$id() {
  }
}
