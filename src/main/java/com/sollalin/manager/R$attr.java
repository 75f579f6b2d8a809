/*
 * Declares integer identifiers for the module's shared attributes as public static, non-final
 * fields on a class with a private constructor, so it is only ever used through its fields. They
 * cover colour sets, button colours, icons, images, progress and text settings, and a few single
 * entries. Fields are sorted by name, and their values rise in that same order. Because no field
 * is final, other classes read each value when they access it instead of inlining it, and any code
 * that can see the class can reassign one.
 */
package com.sollalin.manager;

/**
 * <pre>
 *     desc   : 模块中共有的的属性
 * </pre>
 */
public final class R$attr {
    public static int background_login = 0x7f04005e;
    public static int bg_agreement = 0x7f04009a;
    public static int bg_chapter_statistics = 0x7f04009b;
    public static int bg_mark_statistics = 0x7f04009c;
    public static int bg_rank_statistics = 0x7f04009d;
    public static int bg_score = 0x7f04009e;
    public static int bg_update = 0x7f04009f;
    /**
     * The btn_ entries pair a colour with a text colour for each button kind: bg with text for the
     * exam states, border with text for the rest. btn_msg_bg_color has no text partner. buttonId
     * sits next to this group only because of sort order and is not a colour.
     */
    public static int btn_exam_complete_bg_color = 0x7f0400c5;
    public static int btn_exam_complete_text_color = 0x7f0400c6;
    public static int btn_exam_ongoing_bg_color = 0x7f0400c7;
    public static int btn_exam_ongoing_text_color = 0x7f0400c8;
    public static int btn_msg_bg_color = 0x7f0400c9;
    public static int btn_new_paper_border_color = 0x7f0400ca;
    public static int btn_new_paper_text_color = 0x7f0400cb;
    public static int btn_rl_question_border_color = 0x7f0400cc;
    public static int btn_rl_question_text_color = 0x7f0400cd;
    public static int btn_self_built_border_color = 0x7f0400ce;
    public static int btn_self_built_text_color = 0x7f0400cf;
    public static int btn_tested_border_color = 0x7f0400d0;
    public static int btn_tested_text_color = 0x7f0400d1;
    public static int buttonId = 0x7f0400de;
    /**
     * The first_, second_, third_ and fourth_ groups have different sizes: first_ has eight
     * entries, including button and hint colours, second_ has five, and third_ and fourth_ four
     * each. The fourth group's border entry is spelled four_border_color, so a search on the
     * fourth_ prefix misses it.
     */
    public static int first_bg_color = 0x7f04026f;
    public static int first_border_color = 0x7f040270;
    public static int first_btn_bg_color = 0x7f040271;
    public static int first_btn_border_color = 0x7f040272;
    public static int first_btn_text_color = 0x7f040273;
    public static int first_divider_color = 0x7f040274;
    public static int first_hint_text_color = 0x7f040275;
    public static int first_text_color = 0x7f040276;
    public static int four_border_color = 0x7f0402aa;
    public static int fourth_bg_color = 0x7f0402ab;
    public static int fourth_divider_color = 0x7f0402ac;
    public static int fourth_text_color = 0x7f0402ad;
    /**
     * The four frtv_ entries share a prefix and sit together, unlike the other camel-case entries,
     * which are scattered by sort order.
     */
    public static int frtv_lineSpacing = 0x7f0402af;
    public static int frtv_linesLimit = 0x7f0402b0;
    public static int frtv_linesWidth = 0x7f0402b1;
    public static int frtv_pureText = 0x7f0402b2;
    /**
     * Five icon states come as _check/_uncheck pairs: exam, login_cb, manager_home, mine and
     * test_paper. icon_diff_unselect has no selected counterpart.
     */
    public static int icon_add = 0x7f0402dd;
    public static int icon_answer_sheet = 0x7f0402de;
    public static int icon_back = 0x7f0402df;
    public static int icon_belong_app = 0x7f0402e0;
    public static int icon_chapter_statistics = 0x7f0402e1;
    public static int icon_countdown = 0x7f0402e6;
    public static int icon_diff_unselect = 0x7f0402e7;
    public static int icon_exam_check = 0x7f0402e9;
    public static int icon_exam_difficulty = 0x7f0402ea;
    public static int icon_exam_question_num = 0x7f0402eb;
    public static int icon_exam_score = 0x7f0402ec;
    public static int icon_exam_test = 0x7f0402ed;
    public static int icon_exam_time = 0x7f0402ee;
    public static int icon_exam_uncheck = 0x7f0402ef;
    public static int icon_first_search = 0x7f0402f0;
    public static int icon_home_warn = 0x7f0402f6;
    public static int icon_login_cb_check = 0x7f0402f7;
    public static int icon_login_cb_uncheck = 0x7f0402f8;
    public static int icon_manager_home_check = 0x7f0402f9;
    public static int icon_manager_home_uncheck = 0x7f0402fa;
    public static int icon_mark_statistics = 0x7f0402fb;
    public static int icon_mine_check = 0x7f0402fc;
    public static int icon_mine_uncheck = 0x7f0402fd;
    public static int icon_more_add = 0x7f0402fe;
    public static int icon_notify_off = 0x7f040303;
    public static int icon_question_type = 0x7f040308;
    public static int icon_rank_notice = 0x7f040309;
    public static int icon_rank_statistics = 0x7f04030a;
    public static int icon_stag_manager = 0x7f040314;
    public static int icon_submit_paper = 0x7f040315;
    public static int icon_test_paper_analysis = 0x7f040316;
    public static int icon_test_paper_check = 0x7f040317;
    public static int icon_test_paper_detail = 0x7f040318;
    public static int icon_test_paper_uncheck = 0x7f040319;
    public static int icon_white_back = 0x7f04031e;
    public static int img_empty = 0x7f04032f;
    public static int img_error = 0x7f040330;
    /**
     * innerColor and innerWidth mirror outColor and outWidth further down; alphabetical ordering
     * is the only reason the two pairs are split.
     */
    public static int innerColor = 0x7f040339;
    public static int innerWidth = 0x7f04033a;
    public static int max = 0x7f04040a;
    public static int maxLine = 0x7f040411;
    /**
     * The one_tag_, two_tag_ and three_tag_ groups each have exactly bg, border and text colours.
     * Sorting by name lists them as one, three, two rather than in counting order.
     */
    public static int one_tag_bg_color = 0x7f04047b;
    public static int one_tag_border_color = 0x7f04047c;
    public static int one_tag_text_color = 0x7f04047d;
    public static int outColor = 0x7f04047e;
    public static int outWidth = 0x7f04047f;
    /**
     * The six progress-prefixed entries are adjacent, while max, maxLine and strokeCapRound land
     * elsewhere in the list because of sort order.
     */
    public static int progress = 0x7f0404b7;
    public static int progressBackgroundColor = 0x7f0404b8;
    public static int progressColor = 0x7f0404bb;
    public static int progressRadius = 0x7f0404bc;
    public static int progressStartAngle = 0x7f0404bd;
    public static int progressStrokeWidth = 0x7f0404be;
    public static int second_bg_color = 0x7f0404f1;
    public static int second_border_color = 0x7f0404f2;
    public static int second_btn_bg_color = 0x7f0404f3;
    public static int second_divider_color = 0x7f0404f4;
    public static int second_text_color = 0x7f0404f5;
    public static int strokeCapRound = 0x7f040594;
    /**
     * textColor, textIsBold, textIsSelectable and textSize use generic names with no group prefix,
     * unlike the themed colour entries above.
     */
    public static int textColor = 0x7f0405f8;
    public static int textIsBold = 0x7f040605;
    public static int textIsSelectable = 0x7f040606;
    public static int textSize = 0x7f04060c;
    public static int third_bg_color = 0x7f04061a;
    public static int third_border_color = 0x7f04061b;
    public static int third_divider_color = 0x7f04061c;
    public static int third_text_color = 0x7f04061d;
    public static int three_tag_bg_color = 0x7f04061e;
    public static int three_tag_border_color = 0x7f04061f;
    public static int three_tag_text_color = 0x7f040620;
    public static int two_tag_bg_color = 0x7f04066d;
    public static int two_tag_border_color = 0x7f04066e;
    public static int two_tag_text_color = 0x7f04066f;

    private R$attr() {}
}
