/*
 * Holds the integer ids of the app's string resources, one public static field per string name.
 * Code can pass one of these ids to Android calls such as Context.getString or
 * TextView.setText(int) and get the text for the current configuration. Because the fields are not
 * final, they are not compile-time constants: every use reads the field at runtime, and none can
 * serve as a switch case label or an annotation value. The private constructor leaves the static
 * fields as the only way to use the class.
 */
package com.sollalin.manager;

/**
 * Each value is an id, never the text itself. Comparing two ids with == tells whether they name
 * the same resource, but comparing what they say needs a Resources lookup first. All values here
 * are distinct and rise in the same order as the field names, from 2131820571 for about_us to
 * 2131821226 for your_answer_tag. All of them lie below Integer.MAX_VALUE of 2147483647, so they
 * fit as positive ints.
 */
public final class R$string {
    /**
     * The field is public and static but not final, so any class can assign it a new id. Later
     * reads from anywhere then see that new value, because there is one copy of the field per
     * loaded class.
     */
    public static int about_us = 2131820571;
    /**
     * Fields ending in _url name strings whose text is an address, so resolve them through
     * getString first. Turning the raw int into text with String.valueOf gives its digits, for
     * example "2131820572", not the link.
     */
    public static int about_us_ksxt_url = 2131820572;
    public static int about_us_tip = 2131820573;
    public static int about_us_url = 2131820574;
    /**
     * about_us_url and its suffixed variants are separate ids, as are the privacy_policy and
     * user_agreement groups further down. No two of them share a value, so choosing a different
     * variant means naming a different field.
     */
    public static int about_us_ykbksxt_url = 2131820575;
    public static int about_us_yxksxt_url = 2131820576;
    public static int account_and_safe = 2131820577;
    public static int accumulated_learning_hours_today = 2131820578;
    public static int accuracy = 2131820579;
    public static int add_admin = 2131820580;
    public static int add_belong_group = 2131820581;
    /**
     * Fields ending in _tag sit next to a base field with the same stem, such as add_belong_group
     * at 2131820581 and add_belong_group_tag at 2131820582. They are distinct resources, so
     * changing the text behind one leaves the other as it was.
     */
    public static int add_belong_group_tag = 2131820582;
    public static int add_belong_role = 2131820583;
    public static int add_belong_role_tag = 2131820584;
    public static int add_group_name = 2131820585;
    public static int add_group_name_tag = 2131820586;
    public static int add_identity_name = 2131820587;
    public static int add_mobile = 2131820588;
    public static int add_mobile_tag = 2131820589;
    public static int add_name = 2131820590;
    public static int add_name_tag = 2131820591;
    public static int add_password = 2131820592;
    public static int add_password_tag = 2131820593;
    public static int add_real_name = 2131820594;
    public static int add_real_name_tag = 2131820595;
    public static int add_role = 2131820596;
    public static int add_role_name = 2131820597;
    public static int add_role_name_tag = 2131820598;
    public static int add_status = 2131820599;
    public static int add_status_tag = 2131820600;
    public static int add_student = 2131820601;
    public static int add_student_group = 2131820602;
    public static int admin_manager = 2131820603;
    /**
     * The jump from 2131820603 for admin_manager to 2131820631 for agree shows the ids are not a
     * dense sequence. Never compute one id from another by adding an offset; name the field that
     * is needed.
     */
    public static int agree = 2131820631;
    public static int agree_and_continue = 2131820632;
    public static int agree_tips = 2131820633;
    public static int answer_key = 2131820635;
    public static int answer_sheet = 2131820636;
    public static int answer_tag = 2131820637;
    public static int app_name = 2131820638;
    /**
     * Seven suffixed app_name fields follow the plain one, with ids 2131820639 through 2131820645.
     * Each is its own resource, so showing a different one means reading a different field.
     */
    public static int app_name_hw = 2131820639;
    public static int app_name_mz = 2131820640;
    public static int app_name_oppo = 2131820641;
    public static int app_name_vivo = 2131820642;
    public static int app_name_xm = 2131820643;
    public static int app_name_ykb = 2131820644;
    public static int app_name_yyb = 2131820645;
    public static int app_permission = 2131820646;
    public static int approved = 2131820648;
    public static int authentication = 2131820649;
    public static int authentication_tag = 2131820651;
    public static int avatar = 2131820652;
    public static int basic_info = 2131820654;
    public static int basic_statistics = 2131820655;
    public static int belong_hospital = 2131820656;
    public static int build_oneself = 2131820667;
    public static int cancel = 2131820675;
    public static int change_hospital = 2131820728;
    public static int change_initial_password = 2131820729;
    public static int change_password = 2131820730;
    public static int change_phone_number = 2131820731;
    public static int chapter = 2131820732;
    public static int chapter_statistics = 2131820733;
    public static int check_net_connect = 2131820737;
    public static int checking_data = 2131820738;
    public static int classification = 2131820739;
    public static int clean_cache = 2131820740;
    public static int click_agree = 2131820742;
    public static int collapse = 2131820743;
    public static int column = 2131820744;
    public static int complete = 2131820763;
    public static int confirm = 2131820764;
    public static int course_statistics = 2131820765;
    public static int create_admin = 2131820766;
    public static int create_time = 2131820767;
    public static int dark_mode = 2131820768;
    public static int data_is_empty = 2131820769;
    public static int data_load_failed = 2131820770;
    public static int deactivate = 2131820771;
    public static int delete = 2131820773;
    public static int department_group_manager = 2131820774;
    public static int difficulty = 2131820775;
    public static int difficulty_tag = 2131820776;
    public static int disagree = 2131820777;
    public static int edit = 2131820788;
    public static int edit_admin = 2131820789;
    public static int edit_role = 2131820790;
    public static int edit_student = 2131820791;
    public static int edit_student_group = 2131820792;
    public static int email = 2131820793;
    public static int entrant = 2131820794;
    public static int exam = 2131820797;
    public static int exam_arrangements = 2131820798;
    public static int exam_instructions = 2131820799;
    public static int exam_link = 2131820800;
    public static int exam_question_size = 2131820801;
    public static int exam_sessions = 2131820802;
    public static int exam_site_restoration = 2131820803;
    public static int exam_time = 2131820804;
    public static int exam_type = 2131820805;
    public static int exam_warehouse = 2131820806;
    public static int exam_warning = 2131820807;
    public static int examination_participants = 2131820808;
    public static int exercise_num = 2131820809;
    public static int exercise_statistics = 2131820810;
    public static int expand = 2131820864;
    public static int finish_time = 2131820868;
    public static int follow_system = 2131820869;
    public static int follow_system_tip = 2131820870;
    public static int forget_password = 2131820871;
    public static int get_auth_code = 2131820872;
    public static int goto_open = 2131820873;
    public static int grade = 2131820874;
    public static int grades = 2131820875;
    public static int grouping = 2131820876;
    public static int home_page = 2131820878;
    public static int hospital = 2131820879;
    public static int hospital_detail = 2131820880;
    public static int identity = 2131820882;
    public static int identity_manager = 2131820883;
    public static int is_loading = 2131820886;
    public static int join_student = 2131820888;
    public static int live_participation = 2131820890;
    public static int login = 2131820891;
    public static int login_out = 2131820892;
    public static int login_please_input_account = 2131820893;
    public static int login_please_input_password = 2131820894;
    public static int login_tip_one = 2131820895;
    public static int mark_stat = 2131820911;
    public static int menu_permission = 2131820941;
    public static int message = 2131820942;
    public static int message_notify = 2131820943;
    public static int mine = 2131820944;
    public static int missed_the_test = 2131820945;
    public static int mock_test = 2131820946;
    public static int more = 2131820947;
    /**
     * The eleven net_error_ fields have consecutive ids from 2131821037 to 2131821047, but each is
     * a separate message. Code that uses one names it directly, so renaming a field here breaks
     * that code at compile time. Relying on their consecutive values to loop over them would break
     * silently if the ids ever move.
     */
    public static int net_error_auth_expire = 2131821037;
    public static int net_error_data_parse = 2131821038;
    public static int net_error_empty_data = 2131821039;
    public static int net_error_empty_response = 2131821040;
    public static int net_error_host_not_exist = 2131821041;
    public static int net_error_request_forbidden = 2131821042;
    public static int net_error_request_redirected = 2131821043;
    public static int net_error_service = 2131821044;
    public static int net_error_time_out = 2131821045;
    public static int net_error_un_know = 2131821046;
    public static int net_error_unavailable = 2131821047;
    public static int new_paper = 2131821048;
    public static int next_step = 2131821049;
    public static int nickname = 2131821050;
    public static int normal = 2131821053;
    public static int normal_mode = 2131821054;
    public static int not_pass = 2131821055;
    public static int now_cheat_count = 2131821056;
    public static int number_of_candidates = 2131821057;
    public static int number_of_part = 2131821058;
    public static int number_of_participants = 2131821059;
    public static int number_of_test_questions = 2131821060;
    public static int old_password_auth = 2131821061;
    public static int old_password_auth_tag = 2131821062;
    public static int online_do_exercise_num = 2131821063;
    public static int online_learning_num = 2131821064;
    public static int only_see_wrong = 2131821065;
    public static int open_notify_tip = 2131821066;
    public static int outline_tag = 2131821067;
    public static int overall_progress = 2131821068;
    public static int paper_detail = 2131821069;
    public static int paper_review = 2131821070;
    public static int pass = 2131821071;
    public static int password_auth = 2131821072;
    public static int permission_setting = 2131821078;
    public static int phone_auth = 2131821079;
    public static int platform = 2131821080;
    /**
     * The please_input_ and please_select_ fields, ids 2131821081 through 2131821108, are distinct
     * resources even where their names are close, such as please_input_new_password and
     * please_input_new_password_hint. Every id has the same int type, so using the wrong field
     * still compiles. The mistake only shows as the wrong text on screen.
     */
    public static int please_input_course_name = 2131821081;
    public static int please_input_email = 2131821082;
    public static int please_input_exam_code = 2131821083;
    public static int please_input_exam_name = 2131821084;
    public static int please_input_group_name = 2131821085;
    public static int please_input_identity_name = 2131821086;
    public static int please_input_keyword = 2131821087;
    public static int please_input_mobile = 2131821088;
    public static int please_input_name = 2131821089;
    public static int please_input_new_password = 2131821090;
    public static int please_input_new_password_again = 2131821091;
    public static int please_input_new_password_again_hint = 2131821092;
    public static int please_input_new_password_hint = 2131821093;
    public static int please_input_nickname = 2131821094;
    public static int please_input_old_password = 2131821095;
    public static int please_input_old_password_again = 2131821096;
    public static int please_input_paper_name = 2131821097;
    public static int please_input_password = 2131821098;
    public static int please_input_real_name = 2131821099;
    public static int please_input_remark = 2131821100;
    public static int please_input_role_name = 2131821101;
    public static int please_input_short_msg_code = 2131821102;
    public static int please_input_student_name = 2131821103;
    public static int please_select_grade = 2131821104;
    public static int please_select_group = 2131821105;
    public static int please_select_identity = 2131821106;
    public static int please_select_role = 2131821107;
    public static int please_select_status = 2131821108;
    public static int preview_question = 2131821109;
    public static int privacy_policy = 2131821110;
    /**
     * Like the about_us group, the privacy_policy URL ids hold addresses only as resource text.
     * The plain privacy_policy at 2131821110 and privacy_policy_user_agreement at 2131821113 are
     * separate entries from the _url fields around them.
     */
    public static int privacy_policy_ksxt_url = 2131821111;
    public static int privacy_policy_url = 2131821112;
    public static int privacy_policy_user_agreement = 2131821113;
    public static int privacy_policy_ykbksxt_url = 2131821114;
    public static int privacy_policy_yxksxt_url = 2131821115;
    public static int problem_statistics = 2131821116;
    public static int project = 2131821117;
    public static int pt_exam_warehouse = 2131821118;
    public static int question_bank_statistics = 2131821119;
    public static int question_list_statistics = 2131821120;
    public static int question_number = 2131821121;
    public static int question_preview = 2131821122;
    public static int question_statistics = 2131821123;
    public static int question_store = 2131821124;
    public static int question_type = 2131821125;
    public static int question_type_statistics = 2131821126;
    public static int rank_statistics = 2131821127;
    public static int rate_of_learning = 2131821128;
    public static int real_name = 2131821129;
    public static int real_question = 2131821130;
    public static int reference_student = 2131821131;
    public static int remark = 2131821132;
    public static int remove_student = 2131821133;
    public static int role_manager = 2131821134;
    public static int roll_surface_score = 2131821135;
    public static int score = 2131821136;
    public static int search = 2131821137;
    public static int search_score = 2131821139;
    public static int see_detail = 2131821143;
    public static int see_more = 2131821144;
    public static int see_now = 2131821145;
    public static int select_hospital = 2131821146;
    public static int select_identity = 2131821147;
    public static int set_new_password = 2131821148;
    public static int setting = 2131821149;
    public static int shortcuts = 2131821150;
    public static int source = 2131821154;
    public static int source_tag = 2131821155;
    public static int staging = 2131821173;
    public static int start_and_end_time = 2131821174;
    public static int start_time = 2131821175;
    public static int statistic_analysis = 2131821176;
    public static int statistics = 2131821177;
    public static int statistics_tag = 2131821178;
    public static int status = 2131821179;
    public static int student = 2131821183;
    public static int student_detail = 2131821184;
    public static int student_group_manager = 2131821185;
    public static int student_list = 2131821186;
    public static int student_manager = 2131821187;
    public static int sub_course_progress = 2131821188;
    public static int subject = 2131821189;
    public static int submit_answer = 2131821190;
    public static int submit_paper = 2131821191;
    public static int submit_paper_success = 2131821192;
    public static int test_cases = 2131821193;
    public static int test_paper_analysis = 2131821194;
    public static int test_paper_detail = 2131821195;
    public static int test_paper_list = 2131821196;
    public static int test_paper_name = 2131821197;
    public static int tested = 2131821198;
    public static int time = 2131821199;
    public static int tips = 2131821200;
    public static int today_do_exercise_num = 2131821204;
    public static int today_learning_num = 2131821205;
    public static int total_score = 2131821206;
    public static int update_content = 2131821207;
    public static int update_no = 2131821208;
    /**
     * The four update_status_ fields are ids for text, not states. Code that tracks an update has
     * to keep its own state value and map it to one of these ids. Comparing a state to 2131821209
     * would only test for that exact int.
     */
    public static int update_status_failed = 2131821209;
    public static int update_status_running = 2131821210;
    public static int update_status_start = 2131821211;
    public static int update_status_successful = 2131821212;
    public static int update_title = 2131821213;
    public static int update_yes = 2131821214;
    public static int user_agreement_ksxt_url = 2131821215;
    public static int user_agreement_url = 2131821216;
    public static int user_agreement_ykbksxt_url = 2131821217;
    public static int user_agreement_yxksxt_url = 2131821218;
    public static int warning = 2131821219;
    public static int your_answer_tag = 2131821226;

    /**
     * Being private, the constructor can only be called from inside this class, so no outside code
     * can create an instance.
     */
    private R$string() {
    }
}
