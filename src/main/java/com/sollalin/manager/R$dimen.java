/*
 * Declares a fixed table of 1306 named int values and nothing else: the class has no method that
 * reads, computes or checks them, and callers simply read a field by name. The dp_ names fill one
 * unbroken run of numbers from 2131165365 to 2131166586, and the sp_ names fill another from
 * 2131167271 to 2131167351, with fab_margin, left_right_dimen and top_dimen standing apart. Inside
 * each run the numbers rise in the character-by-character order of the names, not the numeric
 * order of their digits, so dp_1 is 2131165366, dp_10 is 2131165367 and dp_2 is 2131165689.
 */
package com.sollalin.manager;

/**
 * Final, with only static members, so the class acts purely as a namespace. The count of 1306
 * fields is 1200 names from dp_0 to dp_1199, 22 dp_ names ending in an underscore, 79 names from
 * sp_1 to sp_79, sp_105 and sp_125, and the three named fields.
 */
public final class R$dimen {

    /**
     * Because this constructor exists, Java adds no public default constructor, so code outside
     * the class cannot create an instance. Its empty body touches no field; the static fields get
     * their values when the class is initialized, not when an object is built.
     */
    private R$dimen() {
    }

    /**
     * dp_0 holds the lowest number in the class, 2131165365, and opens the dp_ run. Every field
     * here is public static but not final, so none is a compile-time constant. A reader in another
     * class fetches the value at run time instead of having the number copied into its own code,
     * and none of these fields can serve as a switch case label or an annotation value, since both
     * need constant expressions. The first read of any field initializes the class, which assigns
     * all fields in the order they are written.
     */
    public static int dp_0 = 2131165365;

    /**
     * dp_1 is dp_0 plus one, 2131165366, but the next number, 2131165367, belongs to dp_10 rather
     * than dp_2. Names are compared character by character, so every name that begins with dp_1
     * followed by more characters sorts after dp_1 and before dp_2.
     */
    public static int dp_1 = 2131165366;

    /**
     * An underscore sorts after the digits 0 to 9, so a name ending in one comes after every name
     * that shares its digits and then continues with more digits. For example, dp_19_ is
     * 2131165687, dp_1_ is 2131165688 and dp_2 is 2131165689. dp_1_ therefore closes the whole
     * dp_1 group and sits 322 places above dp_1. Underscore names exist for 1 to 20, 50 and 100
     * and for no other number.
     */
    public static int dp_1_ = 2131165688;

    /**
     * dp_2 at 2131165689 is 323 above dp_1 because the gap counts every name in the dp_1 group.
     * That group is dp_1, dp_10 to dp_19, dp_100 to dp_199, dp_1000 to dp_1199, and the underscore
     * names from dp_1_ and dp_10_ to dp_19_ plus dp_100_. Adding the numeral in a name to another
     * field's value therefore gives a wrong number.
     */
    public static int dp_2 = 2131165689;

    public static int dp_2_ = 2131165801;

    /**
     * dp_3 at 2131165802 is only 113 above dp_2, because no four-digit name starts with 2. The
     * dp_2 group is dp_2, dp_20 to dp_29, dp_200 to dp_299, dp_2_ and dp_20_, which is 1 + 10 +
     * 100 + 2 = 113 names.
     */
    public static int dp_3 = 2131165802;

    public static int dp_3_ = 2131165913;

    public static int dp_4 = 2131165914;

    /**
     * dp_4_ is 2131166025, one above dp_499 at 2131166024 and one below dp_5 at 2131166026. The
     * dp_4 group has a single underscore name, so it covers 1 + 10 + 100 + 1 = 112 numbers, from
     * dp_4 at 2131165914 to dp_4_, one fewer than the dp_2 group.
     */
    public static int dp_4_ = 2131166025;

    public static int dp_5 = 2131166026;

    public static int dp_5_ = 2131166138;

    public static int dp_6 = 2131166139;

    public static int dp_6_ = 2131166250;

    public static int dp_7 = 2131166251;

    public static int dp_7_ = 2131166362;

    public static int dp_8 = 2131166363;

    public static int dp_8_ = 2131166474;

    public static int dp_9 = 2131166475;

    /**
     * dp_9_ at 2131166586 is the highest number in the dp_ run. The 1200 plain dp_ names and the
     * 22 underscore names make 1222 fields, exactly the count of numbers from 2131165365 to
     * 2131166586. The run is therefore gapless, with each number in that span held by one dp_
     * field.
     */
    public static int dp_9_ = 2131166586;

    /**
     * dp_10 is 2131165367, between dp_1 and dp_100. The names dp_100, dp_1000 to dp_1009 and
     * dp_100_ follow before dp_101 appears at 2131165380. A value near dp_10's therefore tells
     * nothing about whether its name has two, three or four digits.
     */
    public static int dp_10 = 2131165367;

    /**
     * dp_10_ at 2131165479 follows dp_1099 at 2131165478 and precedes dp_11 at 2131165480, closing
     * a dp_10 group of 113 numbers. That group is dp_10, dp_100 to dp_109, dp_1000 to dp_1099,
     * dp_100_ and dp_10_, counted as 1 + 10 + 100 + 1 + 1.
     */
    public static int dp_10_ = 2131165479;

    public static int dp_11 = 2131165480;

    public static int dp_11_ = 2131165591;

    public static int dp_12 = 2131165592;

    /**
     * dp_12_ is 2131165603, right after dp_129 at 2131165602, because four-digit dp_ names end at
     * dp_1199 and none starts with 12. This group holds only dp_12, dp_120 to dp_129 and dp_12_,
     * which are 12 numbers from 2131165592 to 2131165603.
     */
    public static int dp_12_ = 2131165603;

    /**
     * dp_13 is 2131165604 and dp_14 is 2131165616, a step of 12. The same step repeats for each of
     * dp_13 to dp_19: one name, ten three-digit names and one underscore name. For example, dp_19
     * at 2131165676 and dp_19_ at 2131165687 bound such a group.
     */
    public static int dp_13 = 2131165604;

    public static int dp_13_ = 2131165615;

    public static int dp_14 = 2131165616;

    public static int dp_14_ = 2131165627;

    public static int dp_15 = 2131165628;

    public static int dp_15_ = 2131165639;

    public static int dp_16 = 2131165640;

    public static int dp_16_ = 2131165651;

    public static int dp_17 = 2131165652;

    public static int dp_17_ = 2131165663;

    public static int dp_18 = 2131165664;

    public static int dp_18_ = 2131165675;

    public static int dp_19 = 2131165676;

    public static int dp_19_ = 2131165687;

    /**
     * dp_20 is 2131165690, directly after dp_2 at 2131165689, and dp_200 follows at 2131165691. A
     * shorter name that is a prefix of a longer one always sorts first.
     */
    public static int dp_20 = 2131165690;

    /**
     * dp_20_ at 2131165701 is the last underscore name for a two-digit number until dp_50_. The
     * groups from dp_21 to dp_49 have no underscore name, so each spans 11 numbers instead of 12.
     */
    public static int dp_20_ = 2131165701;

    /**
     * dp_21 at 2131165702 opens a group of eleven numbers: dp_21 itself, then dp_210 to dp_219 at
     * 2131165703 to 2131165712.
     */
    public static int dp_21 = 2131165702;

    /**
     * dp_22 is 2131165713, eleven above dp_21, and dp_23 is 2131165724, eleven above that. This
     * step holds up to dp_29 at 2131165790, whose group ends with dp_299 at 2131165800. dp_2_
     * follows at 2131165801.
     */
    public static int dp_22 = 2131165713;

    public static int dp_23 = 2131165724;

    public static int dp_24 = 2131165735;

    public static int dp_25 = 2131165746;

    public static int dp_26 = 2131165757;

    public static int dp_27 = 2131165768;

    public static int dp_28 = 2131165779;

    public static int dp_29 = 2131165790;

    /**
     * dp_30 is 2131165803, after dp_2_ at 2131165801 and dp_3 at 2131165802. The same sequence of
     * previous underscore name, single-digit name and then the two-digit name ending in zero
     * appears at every boundary from 3 to 9. For example, dp_8_, dp_9 and dp_90 hold 2131166474,
     * 2131166475 and 2131166476.
     */
    public static int dp_30 = 2131165803;

    public static int dp_31 = 2131165814;

    public static int dp_32 = 2131165825;

    public static int dp_33 = 2131165836;

    public static int dp_34 = 2131165847;

    public static int dp_35 = 2131165858;

    public static int dp_36 = 2131165869;

    public static int dp_37 = 2131165880;

    public static int dp_38 = 2131165891;

    public static int dp_39 = 2131165902;

    public static int dp_40 = 2131165915;

    public static int dp_41 = 2131165926;

    public static int dp_42 = 2131165937;

    public static int dp_43 = 2131165948;

    public static int dp_44 = 2131165959;

    public static int dp_45 = 2131165970;

    public static int dp_46 = 2131165981;

    public static int dp_47 = 2131165992;

    public static int dp_48 = 2131166003;

    /**
     * dp_49 at 2131166014 closes the last eleven-number group before dp_5. Its three-digit names,
     * dp_490 to dp_499, occupy 2131166015 to 2131166024.
     */
    public static int dp_49 = 2131166014;

    /**
     * dp_50 at 2131166027 sits one above dp_5 at 2131166026. It starts a group of twelve rather
     * than eleven numbers because dp_50_ also belongs to it.
     */
    public static int dp_50 = 2131166027;

    /**
     * dp_50_ is 2131166038, between dp_509 at 2131166037 and dp_51 at 2131166039. It and dp_100_
     * are the only underscore names whose number is above 20.
     */
    public static int dp_50_ = 2131166038;

    /**
     * dp_51 at 2131166039 returns to groups of eleven. dp_52 is 2131166050, eleven higher, with
     * dp_510 to dp_519 in between.
     */
    public static int dp_51 = 2131166039;

    public static int dp_52 = 2131166050;

    public static int dp_53 = 2131166061;

    public static int dp_54 = 2131166072;

    public static int dp_55 = 2131166083;

    public static int dp_56 = 2131166094;

    public static int dp_57 = 2131166105;

    public static int dp_58 = 2131166116;

    public static int dp_59 = 2131166127;

    public static int dp_60 = 2131166140;

    public static int dp_61 = 2131166151;

    public static int dp_62 = 2131166162;

    public static int dp_63 = 2131166173;

    public static int dp_64 = 2131166184;

    public static int dp_65 = 2131166195;

    public static int dp_66 = 2131166206;

    public static int dp_67 = 2131166217;

    public static int dp_68 = 2131166228;

    public static int dp_69 = 2131166239;

    /**
     * dp_70 at 2131166252 directly follows dp_7 at 2131166251. dp_700 to dp_709 then take
     * 2131166253 to 2131166262 before dp_71 at 2131166263.
     */
    public static int dp_70 = 2131166252;

    public static int dp_71 = 2131166263;

    public static int dp_72 = 2131166274;

    public static int dp_73 = 2131166285;

    public static int dp_74 = 2131166296;

    public static int dp_75 = 2131166307;

    public static int dp_76 = 2131166318;

    public static int dp_77 = 2131166329;

    public static int dp_78 = 2131166340;

    public static int dp_79 = 2131166351;

    public static int dp_80 = 2131166364;

    public static int dp_81 = 2131166375;

    public static int dp_82 = 2131166386;

    public static int dp_83 = 2131166397;

    public static int dp_84 = 2131166408;

    public static int dp_85 = 2131166419;

    public static int dp_86 = 2131166430;

    public static int dp_87 = 2131166441;

    public static int dp_88 = 2131166452;

    public static int dp_89 = 2131166463;

    public static int dp_90 = 2131166476;

    public static int dp_91 = 2131166487;

    public static int dp_92 = 2131166498;

    public static int dp_93 = 2131166509;

    public static int dp_94 = 2131166520;

    public static int dp_95 = 2131166531;

    public static int dp_96 = 2131166542;

    public static int dp_97 = 2131166553;

    public static int dp_98 = 2131166564;

    /**
     * dp_99 at 2131166575 is followed by dp_990 to dp_999 at 2131166576 to 2131166585 and then
     * dp_9_. The two-digit names stop here, but the number sequence runs on for eleven more
     * values.
     */
    public static int dp_99 = 2131166575;

    /**
     * dp_100 is 2131165368, one above dp_10. Compared as text, dp_100 is a prefix of dp_1000, and
     * the shorter name sorts first.
     */
    public static int dp_100 = 2131165368;

    /**
     * dp_100_ at 2131165379 follows the ten names dp_1000 to dp_1009, which hold 2131165369 to
     * 2131165378. That makes dp_100 and dp_100_ eleven apart rather than one.
     */
    public static int dp_100_ = 2131165379;

    /**
     * dp_101 at 2131165380 comes right after dp_100_. The names dp_101 and dp_1010 to dp_1019 fill
     * 2131165380 to 2131165390, and dp_102 follows at 2131165391.
     */
    public static int dp_101 = 2131165380;

    public static int dp_102 = 2131165391;

    public static int dp_103 = 2131165402;

    public static int dp_104 = 2131165413;

    public static int dp_105 = 2131165424;

    public static int dp_106 = 2131165435;

    public static int dp_107 = 2131165446;

    public static int dp_108 = 2131165457;

    public static int dp_109 = 2131165468;

    /**
     * dp_110 is 2131165481, one above dp_11 at 2131165480, and dp_1100 is 2131165482. Four-digit
     * names reach dp_1199, so each three-digit name from dp_100 to dp_119 is followed by its ten
     * four-digit extensions.
     */
    public static int dp_110 = 2131165481;

    /**
     * dp_111 at 2131165492 is eleven above dp_110 because dp_1100 to dp_1109 sit in between, at
     * 2131165482 to 2131165491.
     */
    public static int dp_111 = 2131165492;

    public static int dp_112 = 2131165503;

    public static int dp_113 = 2131165514;

    public static int dp_114 = 2131165525;

    public static int dp_115 = 2131165536;

    public static int dp_116 = 2131165547;

    public static int dp_117 = 2131165558;

    public static int dp_118 = 2131165569;

    public static int dp_119 = 2131165580;

    /**
     * dp_120 at 2131165593 and dp_121 at 2131165594 are consecutive, unlike the step of eleven
     * between dp_110 and dp_111. No name from dp_1200 upward exists to sit between them.
     */
    public static int dp_120 = 2131165593;

    public static int dp_121 = 2131165594;

    public static int dp_122 = 2131165595;

    public static int dp_123 = 2131165596;

    public static int dp_124 = 2131165597;

    public static int dp_125 = 2131165598;

    public static int dp_126 = 2131165599;

    public static int dp_127 = 2131165600;

    public static int dp_128 = 2131165601;

    /**
     * dp_129 at 2131165602 is followed by dp_12_ at 2131165603 and dp_13 at 2131165604. dp_130
     * therefore lands at 2131165605, three above dp_129.
     */
    public static int dp_129 = 2131165602;

    public static int dp_130 = 2131165605;

    public static int dp_131 = 2131165606;

    public static int dp_132 = 2131165607;

    public static int dp_133 = 2131165608;

    public static int dp_134 = 2131165609;

    public static int dp_135 = 2131165610;

    public static int dp_136 = 2131165611;

    public static int dp_137 = 2131165612;

    public static int dp_138 = 2131165613;

    public static int dp_139 = 2131165614;

    public static int dp_140 = 2131165617;

    public static int dp_141 = 2131165618;

    public static int dp_142 = 2131165619;

    public static int dp_143 = 2131165620;

    public static int dp_144 = 2131165621;

    public static int dp_145 = 2131165622;

    public static int dp_146 = 2131165623;

    public static int dp_147 = 2131165624;

    public static int dp_148 = 2131165625;

    public static int dp_149 = 2131165626;

    public static int dp_150 = 2131165629;

    public static int dp_151 = 2131165630;

    public static int dp_152 = 2131165631;

    public static int dp_153 = 2131165632;

    public static int dp_154 = 2131165633;

    public static int dp_155 = 2131165634;

    public static int dp_156 = 2131165635;

    public static int dp_157 = 2131165636;

    public static int dp_158 = 2131165637;

    public static int dp_159 = 2131165638;

    public static int dp_160 = 2131165641;

    public static int dp_161 = 2131165642;

    public static int dp_162 = 2131165643;

    public static int dp_163 = 2131165644;

    public static int dp_164 = 2131165645;

    public static int dp_165 = 2131165646;

    public static int dp_166 = 2131165647;

    public static int dp_167 = 2131165648;

    public static int dp_168 = 2131165649;

    public static int dp_169 = 2131165650;

    public static int dp_170 = 2131165653;

    public static int dp_171 = 2131165654;

    public static int dp_172 = 2131165655;

    public static int dp_173 = 2131165656;

    public static int dp_174 = 2131165657;

    public static int dp_175 = 2131165658;

    public static int dp_176 = 2131165659;

    public static int dp_177 = 2131165660;

    public static int dp_178 = 2131165661;

    public static int dp_179 = 2131165662;

    public static int dp_180 = 2131165665;

    public static int dp_181 = 2131165666;

    public static int dp_182 = 2131165667;

    public static int dp_183 = 2131165668;

    public static int dp_184 = 2131165669;

    public static int dp_185 = 2131165670;

    public static int dp_186 = 2131165671;

    public static int dp_187 = 2131165672;

    public static int dp_188 = 2131165673;

    public static int dp_189 = 2131165674;

    public static int dp_190 = 2131165677;

    public static int dp_191 = 2131165678;

    public static int dp_192 = 2131165679;

    public static int dp_193 = 2131165680;

    public static int dp_194 = 2131165681;

    public static int dp_195 = 2131165682;

    public static int dp_196 = 2131165683;

    public static int dp_197 = 2131165684;

    public static int dp_198 = 2131165685;

    public static int dp_199 = 2131165686;

    /**
     * dp_200 at 2131165691 starts a run of ten consecutive numbers up to dp_209 at 2131165700.
     * Three-digit names from 120 to 999 advance by exactly one within a decade, since no longer
     * names start with their digits.
     */
    public static int dp_200 = 2131165691;

    public static int dp_201 = 2131165692;

    public static int dp_202 = 2131165693;

    public static int dp_203 = 2131165694;

    public static int dp_204 = 2131165695;

    public static int dp_205 = 2131165696;

    public static int dp_206 = 2131165697;

    public static int dp_207 = 2131165698;

    public static int dp_208 = 2131165699;

    /**
     * dp_209 at 2131165700 is followed by dp_20_ at 2131165701 and dp_21 at 2131165702. That is
     * why dp_210 is 2131165703, three above dp_209.
     */
    public static int dp_209 = 2131165700;

    public static int dp_210 = 2131165703;

    public static int dp_211 = 2131165704;

    public static int dp_212 = 2131165705;

    public static int dp_213 = 2131165706;

    public static int dp_214 = 2131165707;

    public static int dp_215 = 2131165708;

    public static int dp_216 = 2131165709;

    public static int dp_217 = 2131165710;

    public static int dp_218 = 2131165711;

    public static int dp_219 = 2131165712;

    /**
     * dp_220 at 2131165714 is two above dp_219 at 2131165712. dp_22 takes 2131165713, and the
     * dp_21 group has no underscore name to add a third step.
     */
    public static int dp_220 = 2131165714;

    public static int dp_221 = 2131165715;

    public static int dp_222 = 2131165716;

    public static int dp_223 = 2131165717;

    public static int dp_224 = 2131165718;

    public static int dp_225 = 2131165719;

    public static int dp_226 = 2131165720;

    public static int dp_227 = 2131165721;

    public static int dp_228 = 2131165722;

    public static int dp_229 = 2131165723;

    public static int dp_230 = 2131165725;

    public static int dp_231 = 2131165726;

    public static int dp_232 = 2131165727;

    public static int dp_233 = 2131165728;

    public static int dp_234 = 2131165729;

    public static int dp_235 = 2131165730;

    public static int dp_236 = 2131165731;

    public static int dp_237 = 2131165732;

    public static int dp_238 = 2131165733;

    public static int dp_239 = 2131165734;

    public static int dp_240 = 2131165736;

    public static int dp_241 = 2131165737;

    public static int dp_242 = 2131165738;

    public static int dp_243 = 2131165739;

    public static int dp_244 = 2131165740;

    public static int dp_245 = 2131165741;

    public static int dp_246 = 2131165742;

    public static int dp_247 = 2131165743;

    public static int dp_248 = 2131165744;

    public static int dp_249 = 2131165745;

    public static int dp_250 = 2131165747;

    public static int dp_251 = 2131165748;

    public static int dp_252 = 2131165749;

    public static int dp_253 = 2131165750;

    public static int dp_254 = 2131165751;

    public static int dp_255 = 2131165752;

    public static int dp_256 = 2131165753;

    public static int dp_257 = 2131165754;

    public static int dp_258 = 2131165755;

    public static int dp_259 = 2131165756;

    public static int dp_260 = 2131165758;

    public static int dp_261 = 2131165759;

    public static int dp_262 = 2131165760;

    public static int dp_263 = 2131165761;

    public static int dp_264 = 2131165762;

    public static int dp_265 = 2131165763;

    public static int dp_266 = 2131165764;

    public static int dp_267 = 2131165765;

    public static int dp_268 = 2131165766;

    public static int dp_269 = 2131165767;

    public static int dp_270 = 2131165769;

    public static int dp_271 = 2131165770;

    public static int dp_272 = 2131165771;

    public static int dp_273 = 2131165772;

    public static int dp_274 = 2131165773;

    public static int dp_275 = 2131165774;

    public static int dp_276 = 2131165775;

    public static int dp_277 = 2131165776;

    public static int dp_278 = 2131165777;

    public static int dp_279 = 2131165778;

    public static int dp_280 = 2131165780;

    public static int dp_281 = 2131165781;

    public static int dp_282 = 2131165782;

    public static int dp_283 = 2131165783;

    public static int dp_284 = 2131165784;

    public static int dp_285 = 2131165785;

    public static int dp_286 = 2131165786;

    public static int dp_287 = 2131165787;

    public static int dp_288 = 2131165788;

    public static int dp_289 = 2131165789;

    public static int dp_290 = 2131165791;

    public static int dp_291 = 2131165792;

    public static int dp_292 = 2131165793;

    public static int dp_293 = 2131165794;

    public static int dp_294 = 2131165795;

    public static int dp_295 = 2131165796;

    public static int dp_296 = 2131165797;

    public static int dp_297 = 2131165798;

    public static int dp_298 = 2131165799;

    /**
     * dp_299 at 2131165800 is followed by dp_2_, dp_3 and dp_30. As a result, dp_300 lands at
     * 2131165804, four above it.
     */
    public static int dp_299 = 2131165800;

    public static int dp_300 = 2131165804;

    public static int dp_301 = 2131165805;

    public static int dp_302 = 2131165806;

    public static int dp_303 = 2131165807;

    public static int dp_304 = 2131165808;

    public static int dp_305 = 2131165809;

    public static int dp_306 = 2131165810;

    public static int dp_307 = 2131165811;

    public static int dp_308 = 2131165812;

    public static int dp_309 = 2131165813;

    public static int dp_310 = 2131165815;

    public static int dp_311 = 2131165816;

    public static int dp_312 = 2131165817;

    public static int dp_313 = 2131165818;

    public static int dp_314 = 2131165819;

    public static int dp_315 = 2131165820;

    public static int dp_316 = 2131165821;

    public static int dp_317 = 2131165822;

    public static int dp_318 = 2131165823;

    public static int dp_319 = 2131165824;

    public static int dp_320 = 2131165826;

    public static int dp_321 = 2131165827;

    public static int dp_322 = 2131165828;

    public static int dp_323 = 2131165829;

    public static int dp_324 = 2131165830;

    public static int dp_325 = 2131165831;

    public static int dp_326 = 2131165832;

    public static int dp_327 = 2131165833;

    public static int dp_328 = 2131165834;

    public static int dp_329 = 2131165835;

    public static int dp_330 = 2131165837;

    public static int dp_331 = 2131165838;

    public static int dp_332 = 2131165839;

    public static int dp_333 = 2131165840;

    public static int dp_334 = 2131165841;

    public static int dp_335 = 2131165842;

    public static int dp_336 = 2131165843;

    public static int dp_337 = 2131165844;

    public static int dp_338 = 2131165845;

    public static int dp_339 = 2131165846;

    public static int dp_340 = 2131165848;

    public static int dp_341 = 2131165849;

    public static int dp_342 = 2131165850;

    public static int dp_343 = 2131165851;

    public static int dp_344 = 2131165852;

    public static int dp_345 = 2131165853;

    public static int dp_346 = 2131165854;

    public static int dp_347 = 2131165855;

    public static int dp_348 = 2131165856;

    public static int dp_349 = 2131165857;

    public static int dp_350 = 2131165859;

    public static int dp_351 = 2131165860;

    public static int dp_352 = 2131165861;

    public static int dp_353 = 2131165862;

    public static int dp_354 = 2131165863;

    public static int dp_355 = 2131165864;

    public static int dp_356 = 2131165865;

    public static int dp_357 = 2131165866;

    public static int dp_358 = 2131165867;

    public static int dp_359 = 2131165868;

    public static int dp_360 = 2131165870;

    public static int dp_361 = 2131165871;

    public static int dp_362 = 2131165872;

    public static int dp_363 = 2131165873;

    public static int dp_364 = 2131165874;

    public static int dp_365 = 2131165875;

    public static int dp_366 = 2131165876;

    public static int dp_367 = 2131165877;

    public static int dp_368 = 2131165878;

    public static int dp_369 = 2131165879;

    public static int dp_370 = 2131165881;

    public static int dp_371 = 2131165882;

    public static int dp_372 = 2131165883;

    public static int dp_373 = 2131165884;

    public static int dp_374 = 2131165885;

    public static int dp_375 = 2131165886;

    public static int dp_376 = 2131165887;

    public static int dp_377 = 2131165888;

    public static int dp_378 = 2131165889;

    public static int dp_379 = 2131165890;

    public static int dp_380 = 2131165892;

    public static int dp_381 = 2131165893;

    public static int dp_382 = 2131165894;

    public static int dp_383 = 2131165895;

    public static int dp_384 = 2131165896;

    public static int dp_385 = 2131165897;

    public static int dp_386 = 2131165898;

    public static int dp_387 = 2131165899;

    public static int dp_388 = 2131165900;

    public static int dp_389 = 2131165901;

    public static int dp_390 = 2131165903;

    public static int dp_391 = 2131165904;

    public static int dp_392 = 2131165905;

    public static int dp_393 = 2131165906;

    public static int dp_394 = 2131165907;

    public static int dp_395 = 2131165908;

    public static int dp_396 = 2131165909;

    public static int dp_397 = 2131165910;

    public static int dp_398 = 2131165911;

    public static int dp_399 = 2131165912;

    public static int dp_400 = 2131165916;

    public static int dp_401 = 2131165917;

    public static int dp_402 = 2131165918;

    public static int dp_403 = 2131165919;

    public static int dp_404 = 2131165920;

    public static int dp_405 = 2131165921;

    public static int dp_406 = 2131165922;

    public static int dp_407 = 2131165923;

    public static int dp_408 = 2131165924;

    public static int dp_409 = 2131165925;

    public static int dp_410 = 2131165927;

    public static int dp_411 = 2131165928;

    public static int dp_412 = 2131165929;

    public static int dp_413 = 2131165930;

    public static int dp_414 = 2131165931;

    public static int dp_415 = 2131165932;

    public static int dp_416 = 2131165933;

    public static int dp_417 = 2131165934;

    public static int dp_418 = 2131165935;

    public static int dp_419 = 2131165936;

    public static int dp_420 = 2131165938;

    public static int dp_421 = 2131165939;

    public static int dp_422 = 2131165940;

    public static int dp_423 = 2131165941;

    public static int dp_424 = 2131165942;

    public static int dp_425 = 2131165943;

    public static int dp_426 = 2131165944;

    public static int dp_427 = 2131165945;

    public static int dp_428 = 2131165946;

    public static int dp_429 = 2131165947;

    public static int dp_430 = 2131165949;

    public static int dp_431 = 2131165950;

    public static int dp_432 = 2131165951;

    public static int dp_433 = 2131165952;

    public static int dp_434 = 2131165953;

    public static int dp_435 = 2131165954;

    public static int dp_436 = 2131165955;

    public static int dp_437 = 2131165956;

    public static int dp_438 = 2131165957;

    public static int dp_439 = 2131165958;

    public static int dp_440 = 2131165960;

    public static int dp_441 = 2131165961;

    public static int dp_442 = 2131165962;

    public static int dp_443 = 2131165963;

    public static int dp_444 = 2131165964;

    public static int dp_445 = 2131165965;

    public static int dp_446 = 2131165966;

    public static int dp_447 = 2131165967;

    public static int dp_448 = 2131165968;

    public static int dp_449 = 2131165969;

    public static int dp_450 = 2131165971;

    public static int dp_451 = 2131165972;

    public static int dp_452 = 2131165973;

    public static int dp_453 = 2131165974;

    public static int dp_454 = 2131165975;

    public static int dp_455 = 2131165976;

    public static int dp_456 = 2131165977;

    public static int dp_457 = 2131165978;

    public static int dp_458 = 2131165979;

    public static int dp_459 = 2131165980;

    public static int dp_460 = 2131165982;

    public static int dp_461 = 2131165983;

    public static int dp_462 = 2131165984;

    public static int dp_463 = 2131165985;

    public static int dp_464 = 2131165986;

    public static int dp_465 = 2131165987;

    public static int dp_466 = 2131165988;

    public static int dp_467 = 2131165989;

    public static int dp_468 = 2131165990;

    public static int dp_469 = 2131165991;

    public static int dp_470 = 2131165993;

    public static int dp_471 = 2131165994;

    public static int dp_472 = 2131165995;

    public static int dp_473 = 2131165996;

    public static int dp_474 = 2131165997;

    public static int dp_475 = 2131165998;

    public static int dp_476 = 2131165999;

    public static int dp_477 = 2131166000;

    public static int dp_478 = 2131166001;

    public static int dp_479 = 2131166002;

    public static int dp_480 = 2131166004;

    public static int dp_481 = 2131166005;

    public static int dp_482 = 2131166006;

    public static int dp_483 = 2131166007;

    public static int dp_484 = 2131166008;

    public static int dp_485 = 2131166009;

    public static int dp_486 = 2131166010;

    public static int dp_487 = 2131166011;

    public static int dp_488 = 2131166012;

    public static int dp_489 = 2131166013;

    public static int dp_490 = 2131166015;

    public static int dp_491 = 2131166016;

    public static int dp_492 = 2131166017;

    public static int dp_493 = 2131166018;

    public static int dp_494 = 2131166019;

    public static int dp_495 = 2131166020;

    public static int dp_496 = 2131166021;

    public static int dp_497 = 2131166022;

    public static int dp_498 = 2131166023;

    /**
     * dp_499 at 2131166024 is followed by dp_4_, dp_5 and dp_50 at 2131166025 to 2131166027.
     * dp_500 therefore comes at 2131166028, four higher.
     */
    public static int dp_499 = 2131166024;

    /**
     * dp_500 is 2131166028, and dp_501 is simply 2131166029. For dp_100, by contrast, ten
     * four-digit extensions push dp_101 eleven places up.
     */
    public static int dp_500 = 2131166028;

    public static int dp_501 = 2131166029;

    public static int dp_502 = 2131166030;

    public static int dp_503 = 2131166031;

    public static int dp_504 = 2131166032;

    public static int dp_505 = 2131166033;

    public static int dp_506 = 2131166034;

    public static int dp_507 = 2131166035;

    public static int dp_508 = 2131166036;

    public static int dp_509 = 2131166037;

    public static int dp_510 = 2131166040;

    public static int dp_511 = 2131166041;

    public static int dp_512 = 2131166042;

    public static int dp_513 = 2131166043;

    public static int dp_514 = 2131166044;

    public static int dp_515 = 2131166045;

    public static int dp_516 = 2131166046;

    public static int dp_517 = 2131166047;

    public static int dp_518 = 2131166048;

    public static int dp_519 = 2131166049;

    public static int dp_520 = 2131166051;

    public static int dp_521 = 2131166052;

    public static int dp_522 = 2131166053;

    public static int dp_523 = 2131166054;

    public static int dp_524 = 2131166055;

    public static int dp_525 = 2131166056;

    public static int dp_526 = 2131166057;

    public static int dp_527 = 2131166058;

    public static int dp_528 = 2131166059;

    public static int dp_529 = 2131166060;

    public static int dp_530 = 2131166062;

    public static int dp_531 = 2131166063;

    public static int dp_532 = 2131166064;

    public static int dp_533 = 2131166065;

    public static int dp_534 = 2131166066;

    public static int dp_535 = 2131166067;

    public static int dp_536 = 2131166068;

    public static int dp_537 = 2131166069;

    public static int dp_538 = 2131166070;

    public static int dp_539 = 2131166071;

    public static int dp_540 = 2131166073;

    public static int dp_541 = 2131166074;

    public static int dp_542 = 2131166075;

    public static int dp_543 = 2131166076;

    public static int dp_544 = 2131166077;

    public static int dp_545 = 2131166078;

    public static int dp_546 = 2131166079;

    public static int dp_547 = 2131166080;

    public static int dp_548 = 2131166081;

    public static int dp_549 = 2131166082;

    public static int dp_550 = 2131166084;

    public static int dp_551 = 2131166085;

    public static int dp_552 = 2131166086;

    public static int dp_553 = 2131166087;

    public static int dp_554 = 2131166088;

    public static int dp_555 = 2131166089;

    public static int dp_556 = 2131166090;

    public static int dp_557 = 2131166091;

    public static int dp_558 = 2131166092;

    public static int dp_559 = 2131166093;

    public static int dp_560 = 2131166095;

    public static int dp_561 = 2131166096;

    public static int dp_562 = 2131166097;

    public static int dp_563 = 2131166098;

    public static int dp_564 = 2131166099;

    public static int dp_565 = 2131166100;

    public static int dp_566 = 2131166101;

    public static int dp_567 = 2131166102;

    public static int dp_568 = 2131166103;

    public static int dp_569 = 2131166104;

    public static int dp_570 = 2131166106;

    public static int dp_571 = 2131166107;

    public static int dp_572 = 2131166108;

    public static int dp_573 = 2131166109;

    public static int dp_574 = 2131166110;

    public static int dp_575 = 2131166111;

    public static int dp_576 = 2131166112;

    public static int dp_577 = 2131166113;

    public static int dp_578 = 2131166114;

    public static int dp_579 = 2131166115;

    public static int dp_580 = 2131166117;

    public static int dp_581 = 2131166118;

    public static int dp_582 = 2131166119;

    public static int dp_583 = 2131166120;

    public static int dp_584 = 2131166121;

    public static int dp_585 = 2131166122;

    public static int dp_586 = 2131166123;

    public static int dp_587 = 2131166124;

    public static int dp_588 = 2131166125;

    public static int dp_589 = 2131166126;

    public static int dp_590 = 2131166128;

    public static int dp_591 = 2131166129;

    public static int dp_592 = 2131166130;

    public static int dp_593 = 2131166131;

    public static int dp_594 = 2131166132;

    public static int dp_595 = 2131166133;

    public static int dp_596 = 2131166134;

    public static int dp_597 = 2131166135;

    public static int dp_598 = 2131166136;

    public static int dp_599 = 2131166137;

    public static int dp_600 = 2131166141;

    public static int dp_601 = 2131166142;

    public static int dp_602 = 2131166143;

    public static int dp_603 = 2131166144;

    public static int dp_604 = 2131166145;

    public static int dp_605 = 2131166146;

    public static int dp_606 = 2131166147;

    public static int dp_607 = 2131166148;

    public static int dp_608 = 2131166149;

    public static int dp_609 = 2131166150;

    public static int dp_610 = 2131166152;

    public static int dp_611 = 2131166153;

    public static int dp_612 = 2131166154;

    public static int dp_613 = 2131166155;

    public static int dp_614 = 2131166156;

    public static int dp_615 = 2131166157;

    public static int dp_616 = 2131166158;

    public static int dp_617 = 2131166159;

    public static int dp_618 = 2131166160;

    public static int dp_619 = 2131166161;

    public static int dp_620 = 2131166163;

    public static int dp_621 = 2131166164;

    public static int dp_622 = 2131166165;

    public static int dp_623 = 2131166166;

    public static int dp_624 = 2131166167;

    public static int dp_625 = 2131166168;

    public static int dp_626 = 2131166169;

    public static int dp_627 = 2131166170;

    public static int dp_628 = 2131166171;

    public static int dp_629 = 2131166172;

    public static int dp_630 = 2131166174;

    public static int dp_631 = 2131166175;

    public static int dp_632 = 2131166176;

    public static int dp_633 = 2131166177;

    public static int dp_634 = 2131166178;

    public static int dp_635 = 2131166179;

    public static int dp_636 = 2131166180;

    public static int dp_637 = 2131166181;

    public static int dp_638 = 2131166182;

    public static int dp_639 = 2131166183;

    public static int dp_640 = 2131166185;

    public static int dp_641 = 2131166186;

    public static int dp_642 = 2131166187;

    public static int dp_643 = 2131166188;

    public static int dp_644 = 2131166189;

    public static int dp_645 = 2131166190;

    public static int dp_646 = 2131166191;

    public static int dp_647 = 2131166192;

    public static int dp_648 = 2131166193;

    public static int dp_649 = 2131166194;

    public static int dp_650 = 2131166196;

    public static int dp_651 = 2131166197;

    public static int dp_652 = 2131166198;

    public static int dp_653 = 2131166199;

    public static int dp_654 = 2131166200;

    public static int dp_655 = 2131166201;

    public static int dp_656 = 2131166202;

    public static int dp_657 = 2131166203;

    public static int dp_658 = 2131166204;

    public static int dp_659 = 2131166205;

    public static int dp_660 = 2131166207;

    public static int dp_661 = 2131166208;

    public static int dp_662 = 2131166209;

    public static int dp_663 = 2131166210;

    public static int dp_664 = 2131166211;

    public static int dp_665 = 2131166212;

    public static int dp_666 = 2131166213;

    public static int dp_667 = 2131166214;

    public static int dp_668 = 2131166215;

    public static int dp_669 = 2131166216;

    public static int dp_670 = 2131166218;

    public static int dp_671 = 2131166219;

    public static int dp_672 = 2131166220;

    public static int dp_673 = 2131166221;

    public static int dp_674 = 2131166222;

    public static int dp_675 = 2131166223;

    public static int dp_676 = 2131166224;

    public static int dp_677 = 2131166225;

    public static int dp_678 = 2131166226;

    public static int dp_679 = 2131166227;

    public static int dp_680 = 2131166229;

    public static int dp_681 = 2131166230;

    public static int dp_682 = 2131166231;

    public static int dp_683 = 2131166232;

    public static int dp_684 = 2131166233;

    public static int dp_685 = 2131166234;

    public static int dp_686 = 2131166235;

    public static int dp_687 = 2131166236;

    public static int dp_688 = 2131166237;

    public static int dp_689 = 2131166238;

    public static int dp_690 = 2131166240;

    public static int dp_691 = 2131166241;

    public static int dp_692 = 2131166242;

    public static int dp_693 = 2131166243;

    public static int dp_694 = 2131166244;

    public static int dp_695 = 2131166245;

    public static int dp_696 = 2131166246;

    public static int dp_697 = 2131166247;

    public static int dp_698 = 2131166248;

    /**
     * dp_699 at 2131166249 precedes dp_6_ at 2131166250, dp_7 at 2131166251 and dp_70 at
     * 2131166252, which puts dp_700 at 2131166253.
     */
    public static int dp_699 = 2131166249;

    public static int dp_700 = 2131166253;

    public static int dp_701 = 2131166254;

    public static int dp_702 = 2131166255;

    public static int dp_703 = 2131166256;

    public static int dp_704 = 2131166257;

    public static int dp_705 = 2131166258;

    public static int dp_706 = 2131166259;

    public static int dp_707 = 2131166260;

    public static int dp_708 = 2131166261;

    public static int dp_709 = 2131166262;

    public static int dp_710 = 2131166264;

    public static int dp_711 = 2131166265;

    public static int dp_712 = 2131166266;

    public static int dp_713 = 2131166267;

    public static int dp_714 = 2131166268;

    public static int dp_715 = 2131166269;

    public static int dp_716 = 2131166270;

    public static int dp_717 = 2131166271;

    public static int dp_718 = 2131166272;

    public static int dp_719 = 2131166273;

    public static int dp_720 = 2131166275;

    public static int dp_721 = 2131166276;

    public static int dp_722 = 2131166277;

    public static int dp_723 = 2131166278;

    public static int dp_724 = 2131166279;

    public static int dp_725 = 2131166280;

    public static int dp_726 = 2131166281;

    public static int dp_727 = 2131166282;

    public static int dp_728 = 2131166283;

    public static int dp_729 = 2131166284;

    public static int dp_730 = 2131166286;

    public static int dp_731 = 2131166287;

    public static int dp_732 = 2131166288;

    public static int dp_733 = 2131166289;

    public static int dp_734 = 2131166290;

    public static int dp_735 = 2131166291;

    public static int dp_736 = 2131166292;

    public static int dp_737 = 2131166293;

    public static int dp_738 = 2131166294;

    public static int dp_739 = 2131166295;

    public static int dp_740 = 2131166297;

    public static int dp_741 = 2131166298;

    public static int dp_742 = 2131166299;

    public static int dp_743 = 2131166300;

    public static int dp_744 = 2131166301;

    public static int dp_745 = 2131166302;

    public static int dp_746 = 2131166303;

    public static int dp_747 = 2131166304;

    public static int dp_748 = 2131166305;

    public static int dp_749 = 2131166306;

    public static int dp_750 = 2131166308;

    public static int dp_751 = 2131166309;

    public static int dp_752 = 2131166310;

    public static int dp_753 = 2131166311;

    public static int dp_754 = 2131166312;

    public static int dp_755 = 2131166313;

    public static int dp_756 = 2131166314;

    public static int dp_757 = 2131166315;

    public static int dp_758 = 2131166316;

    public static int dp_759 = 2131166317;

    public static int dp_760 = 2131166319;

    public static int dp_761 = 2131166320;

    public static int dp_762 = 2131166321;

    public static int dp_763 = 2131166322;

    public static int dp_764 = 2131166323;

    public static int dp_765 = 2131166324;

    public static int dp_766 = 2131166325;

    public static int dp_767 = 2131166326;

    public static int dp_768 = 2131166327;

    public static int dp_769 = 2131166328;

    public static int dp_770 = 2131166330;

    public static int dp_771 = 2131166331;

    public static int dp_772 = 2131166332;

    public static int dp_773 = 2131166333;

    public static int dp_774 = 2131166334;

    public static int dp_775 = 2131166335;

    public static int dp_776 = 2131166336;

    public static int dp_777 = 2131166337;

    public static int dp_778 = 2131166338;

    public static int dp_779 = 2131166339;

    public static int dp_780 = 2131166341;

    public static int dp_781 = 2131166342;

    public static int dp_782 = 2131166343;

    public static int dp_783 = 2131166344;

    public static int dp_784 = 2131166345;

    public static int dp_785 = 2131166346;

    public static int dp_786 = 2131166347;

    public static int dp_787 = 2131166348;

    public static int dp_788 = 2131166349;

    public static int dp_789 = 2131166350;

    public static int dp_790 = 2131166352;

    public static int dp_791 = 2131166353;

    public static int dp_792 = 2131166354;

    public static int dp_793 = 2131166355;

    public static int dp_794 = 2131166356;

    public static int dp_795 = 2131166357;

    public static int dp_796 = 2131166358;

    public static int dp_797 = 2131166359;

    public static int dp_798 = 2131166360;

    /**
     * dp_799 at 2131166361 precedes dp_7_, dp_8 and dp_80 at 2131166362 to 2131166364, and dp_800
     * follows at 2131166365.
     */
    public static int dp_799 = 2131166361;

    public static int dp_800 = 2131166365;

    public static int dp_801 = 2131166366;

    public static int dp_802 = 2131166367;

    public static int dp_803 = 2131166368;

    public static int dp_804 = 2131166369;

    public static int dp_805 = 2131166370;

    public static int dp_806 = 2131166371;

    public static int dp_807 = 2131166372;

    public static int dp_808 = 2131166373;

    public static int dp_809 = 2131166374;

    public static int dp_810 = 2131166376;

    public static int dp_811 = 2131166377;

    public static int dp_812 = 2131166378;

    public static int dp_813 = 2131166379;

    public static int dp_814 = 2131166380;

    public static int dp_815 = 2131166381;

    public static int dp_816 = 2131166382;

    public static int dp_817 = 2131166383;

    public static int dp_818 = 2131166384;

    public static int dp_819 = 2131166385;

    public static int dp_820 = 2131166387;

    public static int dp_821 = 2131166388;

    public static int dp_822 = 2131166389;

    public static int dp_823 = 2131166390;

    public static int dp_824 = 2131166391;

    public static int dp_825 = 2131166392;

    public static int dp_826 = 2131166393;

    public static int dp_827 = 2131166394;

    public static int dp_828 = 2131166395;

    public static int dp_829 = 2131166396;

    public static int dp_830 = 2131166398;

    public static int dp_831 = 2131166399;

    public static int dp_832 = 2131166400;

    public static int dp_833 = 2131166401;

    public static int dp_834 = 2131166402;

    public static int dp_835 = 2131166403;

    public static int dp_836 = 2131166404;

    public static int dp_837 = 2131166405;

    public static int dp_838 = 2131166406;

    public static int dp_839 = 2131166407;

    public static int dp_840 = 2131166409;

    public static int dp_841 = 2131166410;

    public static int dp_842 = 2131166411;

    public static int dp_843 = 2131166412;

    public static int dp_844 = 2131166413;

    public static int dp_845 = 2131166414;

    public static int dp_846 = 2131166415;

    public static int dp_847 = 2131166416;

    public static int dp_848 = 2131166417;

    public static int dp_849 = 2131166418;

    public static int dp_850 = 2131166420;

    public static int dp_851 = 2131166421;

    public static int dp_852 = 2131166422;

    public static int dp_853 = 2131166423;

    public static int dp_854 = 2131166424;

    public static int dp_855 = 2131166425;

    public static int dp_856 = 2131166426;

    public static int dp_857 = 2131166427;

    public static int dp_858 = 2131166428;

    public static int dp_859 = 2131166429;

    public static int dp_860 = 2131166431;

    public static int dp_861 = 2131166432;

    public static int dp_862 = 2131166433;

    public static int dp_863 = 2131166434;

    public static int dp_864 = 2131166435;

    public static int dp_865 = 2131166436;

    public static int dp_866 = 2131166437;

    public static int dp_867 = 2131166438;

    public static int dp_868 = 2131166439;

    public static int dp_869 = 2131166440;

    public static int dp_870 = 2131166442;

    public static int dp_871 = 2131166443;

    public static int dp_872 = 2131166444;

    public static int dp_873 = 2131166445;

    public static int dp_874 = 2131166446;

    public static int dp_875 = 2131166447;

    public static int dp_876 = 2131166448;

    public static int dp_877 = 2131166449;

    public static int dp_878 = 2131166450;

    public static int dp_879 = 2131166451;

    public static int dp_880 = 2131166453;

    public static int dp_881 = 2131166454;

    public static int dp_882 = 2131166455;

    public static int dp_883 = 2131166456;

    public static int dp_884 = 2131166457;

    public static int dp_885 = 2131166458;

    public static int dp_886 = 2131166459;

    public static int dp_887 = 2131166460;

    public static int dp_888 = 2131166461;

    public static int dp_889 = 2131166462;

    public static int dp_890 = 2131166464;

    public static int dp_891 = 2131166465;

    public static int dp_892 = 2131166466;

    public static int dp_893 = 2131166467;

    public static int dp_894 = 2131166468;

    public static int dp_895 = 2131166469;

    public static int dp_896 = 2131166470;

    public static int dp_897 = 2131166471;

    public static int dp_898 = 2131166472;

    public static int dp_899 = 2131166473;

    /**
     * dp_900 at 2131166477 starts the last block of three-digit names. That block ends with dp_999
     * at 2131166585, and dp_9_ then closes the run at 2131166586.
     */
    public static int dp_900 = 2131166477;

    public static int dp_901 = 2131166478;

    public static int dp_902 = 2131166479;

    public static int dp_903 = 2131166480;

    public static int dp_904 = 2131166481;

    public static int dp_905 = 2131166482;

    public static int dp_906 = 2131166483;

    public static int dp_907 = 2131166484;

    public static int dp_908 = 2131166485;

    public static int dp_909 = 2131166486;

    public static int dp_910 = 2131166488;

    public static int dp_911 = 2131166489;

    public static int dp_912 = 2131166490;

    public static int dp_913 = 2131166491;

    public static int dp_914 = 2131166492;

    public static int dp_915 = 2131166493;

    public static int dp_916 = 2131166494;

    public static int dp_917 = 2131166495;

    public static int dp_918 = 2131166496;

    public static int dp_919 = 2131166497;

    public static int dp_920 = 2131166499;

    public static int dp_921 = 2131166500;

    public static int dp_922 = 2131166501;

    public static int dp_923 = 2131166502;

    public static int dp_924 = 2131166503;

    public static int dp_925 = 2131166504;

    public static int dp_926 = 2131166505;

    public static int dp_927 = 2131166506;

    public static int dp_928 = 2131166507;

    public static int dp_929 = 2131166508;

    public static int dp_930 = 2131166510;

    public static int dp_931 = 2131166511;

    public static int dp_932 = 2131166512;

    public static int dp_933 = 2131166513;

    public static int dp_934 = 2131166514;

    public static int dp_935 = 2131166515;

    public static int dp_936 = 2131166516;

    public static int dp_937 = 2131166517;

    public static int dp_938 = 2131166518;

    public static int dp_939 = 2131166519;

    public static int dp_940 = 2131166521;

    public static int dp_941 = 2131166522;

    public static int dp_942 = 2131166523;

    public static int dp_943 = 2131166524;

    public static int dp_944 = 2131166525;

    public static int dp_945 = 2131166526;

    public static int dp_946 = 2131166527;

    public static int dp_947 = 2131166528;

    public static int dp_948 = 2131166529;

    public static int dp_949 = 2131166530;

    public static int dp_950 = 2131166532;

    public static int dp_951 = 2131166533;

    public static int dp_952 = 2131166534;

    public static int dp_953 = 2131166535;

    public static int dp_954 = 2131166536;

    public static int dp_955 = 2131166537;

    public static int dp_956 = 2131166538;

    public static int dp_957 = 2131166539;

    public static int dp_958 = 2131166540;

    public static int dp_959 = 2131166541;

    public static int dp_960 = 2131166543;

    public static int dp_961 = 2131166544;

    public static int dp_962 = 2131166545;

    public static int dp_963 = 2131166546;

    public static int dp_964 = 2131166547;

    public static int dp_965 = 2131166548;

    public static int dp_966 = 2131166549;

    public static int dp_967 = 2131166550;

    public static int dp_968 = 2131166551;

    public static int dp_969 = 2131166552;

    public static int dp_970 = 2131166554;

    public static int dp_971 = 2131166555;

    public static int dp_972 = 2131166556;

    public static int dp_973 = 2131166557;

    public static int dp_974 = 2131166558;

    public static int dp_975 = 2131166559;

    public static int dp_976 = 2131166560;

    public static int dp_977 = 2131166561;

    public static int dp_978 = 2131166562;

    public static int dp_979 = 2131166563;

    public static int dp_980 = 2131166565;

    public static int dp_981 = 2131166566;

    public static int dp_982 = 2131166567;

    public static int dp_983 = 2131166568;

    public static int dp_984 = 2131166569;

    public static int dp_985 = 2131166570;

    public static int dp_986 = 2131166571;

    public static int dp_987 = 2131166572;

    public static int dp_988 = 2131166573;

    public static int dp_989 = 2131166574;

    public static int dp_990 = 2131166576;

    public static int dp_991 = 2131166577;

    public static int dp_992 = 2131166578;

    public static int dp_993 = 2131166579;

    public static int dp_994 = 2131166580;

    public static int dp_995 = 2131166581;

    public static int dp_996 = 2131166582;

    public static int dp_997 = 2131166583;

    public static int dp_998 = 2131166584;

    /**
     * dp_999 at 2131166585 holds the second-highest value in the dp_ run, one below dp_9_.
     * dp_1199, the name with the largest numeral, sits far lower at 2131165590.
     */
    public static int dp_999 = 2131166585;

    /**
     * dp_1000 at 2131165369 takes the number right after dp_100, not the one after dp_999. The
     * four-digit names are spread through the dp_10 and dp_11 groups rather than placed at the end
     * of the run.
     */
    public static int dp_1000 = 2131165369;

    public static int dp_1001 = 2131165370;

    public static int dp_1002 = 2131165371;

    public static int dp_1003 = 2131165372;

    public static int dp_1004 = 2131165373;

    public static int dp_1005 = 2131165374;

    public static int dp_1006 = 2131165375;

    public static int dp_1007 = 2131165376;

    public static int dp_1008 = 2131165377;

    public static int dp_1009 = 2131165378;

    /**
     * dp_1010 at 2131165381 is three above dp_1009 at 2131165378. dp_100_ at 2131165379 and dp_101
     * at 2131165380 fall in between.
     */
    public static int dp_1010 = 2131165381;

    public static int dp_1011 = 2131165382;

    public static int dp_1012 = 2131165383;

    public static int dp_1013 = 2131165384;

    public static int dp_1014 = 2131165385;

    public static int dp_1015 = 2131165386;

    public static int dp_1016 = 2131165387;

    public static int dp_1017 = 2131165388;

    public static int dp_1018 = 2131165389;

    public static int dp_1019 = 2131165390;

    public static int dp_1020 = 2131165392;

    public static int dp_1021 = 2131165393;

    public static int dp_1022 = 2131165394;

    public static int dp_1023 = 2131165395;

    public static int dp_1024 = 2131165396;

    public static int dp_1025 = 2131165397;

    public static int dp_1026 = 2131165398;

    public static int dp_1027 = 2131165399;

    public static int dp_1028 = 2131165400;

    public static int dp_1029 = 2131165401;

    public static int dp_1030 = 2131165403;

    public static int dp_1031 = 2131165404;

    public static int dp_1032 = 2131165405;

    public static int dp_1033 = 2131165406;

    public static int dp_1034 = 2131165407;

    public static int dp_1035 = 2131165408;

    public static int dp_1036 = 2131165409;

    public static int dp_1037 = 2131165410;

    public static int dp_1038 = 2131165411;

    public static int dp_1039 = 2131165412;

    public static int dp_1040 = 2131165414;

    public static int dp_1041 = 2131165415;

    public static int dp_1042 = 2131165416;

    public static int dp_1043 = 2131165417;

    public static int dp_1044 = 2131165418;

    public static int dp_1045 = 2131165419;

    public static int dp_1046 = 2131165420;

    public static int dp_1047 = 2131165421;

    public static int dp_1048 = 2131165422;

    public static int dp_1049 = 2131165423;

    public static int dp_1050 = 2131165425;

    public static int dp_1051 = 2131165426;

    public static int dp_1052 = 2131165427;

    public static int dp_1053 = 2131165428;

    public static int dp_1054 = 2131165429;

    public static int dp_1055 = 2131165430;

    public static int dp_1056 = 2131165431;

    public static int dp_1057 = 2131165432;

    public static int dp_1058 = 2131165433;

    public static int dp_1059 = 2131165434;

    public static int dp_1060 = 2131165436;

    public static int dp_1061 = 2131165437;

    public static int dp_1062 = 2131165438;

    public static int dp_1063 = 2131165439;

    public static int dp_1064 = 2131165440;

    public static int dp_1065 = 2131165441;

    public static int dp_1066 = 2131165442;

    public static int dp_1067 = 2131165443;

    public static int dp_1068 = 2131165444;

    public static int dp_1069 = 2131165445;

    public static int dp_1070 = 2131165447;

    public static int dp_1071 = 2131165448;

    public static int dp_1072 = 2131165449;

    public static int dp_1073 = 2131165450;

    public static int dp_1074 = 2131165451;

    public static int dp_1075 = 2131165452;

    public static int dp_1076 = 2131165453;

    public static int dp_1077 = 2131165454;

    public static int dp_1078 = 2131165455;

    public static int dp_1079 = 2131165456;

    public static int dp_1080 = 2131165458;

    public static int dp_1081 = 2131165459;

    public static int dp_1082 = 2131165460;

    public static int dp_1083 = 2131165461;

    public static int dp_1084 = 2131165462;

    public static int dp_1085 = 2131165463;

    public static int dp_1086 = 2131165464;

    public static int dp_1087 = 2131165465;

    public static int dp_1088 = 2131165466;

    public static int dp_1089 = 2131165467;

    public static int dp_1090 = 2131165469;

    public static int dp_1091 = 2131165470;

    public static int dp_1092 = 2131165471;

    public static int dp_1093 = 2131165472;

    public static int dp_1094 = 2131165473;

    public static int dp_1095 = 2131165474;

    public static int dp_1096 = 2131165475;

    public static int dp_1097 = 2131165476;

    public static int dp_1098 = 2131165477;

    /**
     * dp_1099 at 2131165478 precedes dp_10_ at 2131165479. dp_1100 then jumps to 2131165482, after
     * dp_11 and dp_110.
     */
    public static int dp_1099 = 2131165478;

    public static int dp_1100 = 2131165482;

    public static int dp_1101 = 2131165483;

    public static int dp_1102 = 2131165484;

    public static int dp_1103 = 2131165485;

    public static int dp_1104 = 2131165486;

    public static int dp_1105 = 2131165487;

    public static int dp_1106 = 2131165488;

    public static int dp_1107 = 2131165489;

    public static int dp_1108 = 2131165490;

    public static int dp_1109 = 2131165491;

    public static int dp_1110 = 2131165493;

    public static int dp_1111 = 2131165494;

    public static int dp_1112 = 2131165495;

    public static int dp_1113 = 2131165496;

    public static int dp_1114 = 2131165497;

    public static int dp_1115 = 2131165498;

    public static int dp_1116 = 2131165499;

    public static int dp_1117 = 2131165500;

    public static int dp_1118 = 2131165501;

    public static int dp_1119 = 2131165502;

    public static int dp_1120 = 2131165504;

    public static int dp_1121 = 2131165505;

    public static int dp_1122 = 2131165506;

    public static int dp_1123 = 2131165507;

    public static int dp_1124 = 2131165508;

    public static int dp_1125 = 2131165509;

    public static int dp_1126 = 2131165510;

    public static int dp_1127 = 2131165511;

    public static int dp_1128 = 2131165512;

    public static int dp_1129 = 2131165513;

    public static int dp_1130 = 2131165515;

    public static int dp_1131 = 2131165516;

    public static int dp_1132 = 2131165517;

    public static int dp_1133 = 2131165518;

    public static int dp_1134 = 2131165519;

    public static int dp_1135 = 2131165520;

    public static int dp_1136 = 2131165521;

    public static int dp_1137 = 2131165522;

    public static int dp_1138 = 2131165523;

    public static int dp_1139 = 2131165524;

    public static int dp_1140 = 2131165526;

    public static int dp_1141 = 2131165527;

    public static int dp_1142 = 2131165528;

    public static int dp_1143 = 2131165529;

    public static int dp_1144 = 2131165530;

    public static int dp_1145 = 2131165531;

    public static int dp_1146 = 2131165532;

    public static int dp_1147 = 2131165533;

    public static int dp_1148 = 2131165534;

    public static int dp_1149 = 2131165535;

    public static int dp_1150 = 2131165537;

    public static int dp_1151 = 2131165538;

    public static int dp_1152 = 2131165539;

    public static int dp_1153 = 2131165540;

    public static int dp_1154 = 2131165541;

    public static int dp_1155 = 2131165542;

    public static int dp_1156 = 2131165543;

    public static int dp_1157 = 2131165544;

    public static int dp_1158 = 2131165545;

    public static int dp_1159 = 2131165546;

    public static int dp_1160 = 2131165548;

    public static int dp_1161 = 2131165549;

    public static int dp_1162 = 2131165550;

    public static int dp_1163 = 2131165551;

    public static int dp_1164 = 2131165552;

    public static int dp_1165 = 2131165553;

    public static int dp_1166 = 2131165554;

    public static int dp_1167 = 2131165555;

    public static int dp_1168 = 2131165556;

    public static int dp_1169 = 2131165557;

    public static int dp_1170 = 2131165559;

    public static int dp_1171 = 2131165560;

    public static int dp_1172 = 2131165561;

    public static int dp_1173 = 2131165562;

    public static int dp_1174 = 2131165563;

    public static int dp_1175 = 2131165564;

    public static int dp_1176 = 2131165565;

    public static int dp_1177 = 2131165566;

    public static int dp_1178 = 2131165567;

    public static int dp_1179 = 2131165568;

    public static int dp_1180 = 2131165570;

    public static int dp_1181 = 2131165571;

    public static int dp_1182 = 2131165572;

    public static int dp_1183 = 2131165573;

    public static int dp_1184 = 2131165574;

    public static int dp_1185 = 2131165575;

    public static int dp_1186 = 2131165576;

    public static int dp_1187 = 2131165577;

    public static int dp_1188 = 2131165578;

    public static int dp_1189 = 2131165579;

    public static int dp_1190 = 2131165581;

    public static int dp_1191 = 2131165582;

    public static int dp_1192 = 2131165583;

    public static int dp_1193 = 2131165584;

    public static int dp_1194 = 2131165585;

    public static int dp_1195 = 2131165586;

    public static int dp_1196 = 2131165587;

    public static int dp_1197 = 2131165588;

    public static int dp_1198 = 2131165589;

    /**
     * dp_1199 at 2131165590 carries the largest numeral of any dp_ name. dp_11_ follows at
     * 2131165591 and dp_12 at 2131165592.
     */
    public static int dp_1199 = 2131165590;

    /**
     * fab_margin is 2131166622, which is 36 above dp_9_ at 2131166586. No field in this class
     * holds any of the 35 numbers between them.
     */
    public static int fab_margin = 2131166622;

    /**
     * left_right_dimen at 2131166636 is 14 above fab_margin, leaving 13 numbers between them that
     * this class does not name. Both values fall between the dp_ and sp_ runs, which matches the
     * text order of dp_, fab_margin, left_right_dimen, sp_ and top_dimen.
     */
    public static int left_right_dimen = 2131166636;

    /**
     * sp_1 at 2131167271 opens the sp_ run, 635 above left_right_dimen. The sp_ names follow the
     * same text order as the dp_ ones: sp_1, sp_10, sp_105, sp_11, sp_12, sp_125 and sp_13 take
     * 2131167271 to 2131167277 in that order.
     */
    public static int sp_1 = 2131167271;

    /**
     * sp_2 at 2131167284 is 13 above sp_1. The sp_1 group holds sp_1, sp_10 to sp_19, sp_105 and
     * sp_125, which is 1 + 10 + 2 = 13 names.
     */
    public static int sp_2 = 2131167284;

    public static int sp_3 = 2131167295;

    public static int sp_4 = 2131167306;

    public static int sp_5 = 2131167317;

    public static int sp_6 = 2131167328;

    public static int sp_7 = 2131167339;

    public static int sp_8 = 2131167350;

    /**
     * sp_9 at 2131167351 holds the highest sp_ value. sp_1 to sp_79, plus sp_105 and sp_125, make
     * 81 fields, the same count as the numbers from 2131167271 to 2131167351, so the sp_ run has
     * no gaps either.
     */
    public static int sp_9 = 2131167351;

    /**
     * sp_10 at 2131167272 sits right after sp_1 and right before sp_105. In text order the
     * three-digit name sp_105 falls between sp_10 and sp_11.
     */
    public static int sp_10 = 2131167272;

    /**
     * sp_11 is 2131167274, two above sp_10, because sp_105 takes 2131167273. sp_12 follows at
     * 2131167275 and sp_125 at 2131167276, which pushes sp_13 to 2131167277.
     */
    public static int sp_11 = 2131167274;

    public static int sp_12 = 2131167275;

    public static int sp_13 = 2131167277;

    /**
     * From sp_13 to sp_19 the numbers run one apart, 2131167277 to 2131167283, because no
     * three-digit sp_ name starts with those digits.
     */
    public static int sp_14 = 2131167278;

    public static int sp_15 = 2131167279;

    public static int sp_16 = 2131167280;

    public static int sp_17 = 2131167281;

    public static int sp_18 = 2131167282;

    public static int sp_19 = 2131167283;

    /**
     * sp_20 at 2131167285 follows sp_2 directly. With no three-digit sp_2 names, sp_20 to sp_29
     * run consecutively up to 2131167294.
     */
    public static int sp_20 = 2131167285;

    public static int sp_21 = 2131167286;

    public static int sp_22 = 2131167287;

    public static int sp_23 = 2131167288;

    public static int sp_24 = 2131167289;

    public static int sp_25 = 2131167290;

    public static int sp_26 = 2131167291;

    public static int sp_27 = 2131167292;

    public static int sp_28 = 2131167293;

    public static int sp_29 = 2131167294;

    /**
     * sp_30 at 2131167296 sits one above sp_3 at 2131167295. Each group from sp_2 to sp_7 holds
     * the single-digit name plus ten two-digit names, eleven numbers in all; for example, sp_4 is
     * 2131167306, eleven above sp_3.
     */
    public static int sp_30 = 2131167296;

    public static int sp_31 = 2131167297;

    public static int sp_32 = 2131167298;

    public static int sp_33 = 2131167299;

    public static int sp_34 = 2131167300;

    public static int sp_35 = 2131167301;

    public static int sp_36 = 2131167302;

    public static int sp_37 = 2131167303;

    public static int sp_38 = 2131167304;

    public static int sp_39 = 2131167305;

    public static int sp_40 = 2131167307;

    public static int sp_41 = 2131167308;

    public static int sp_42 = 2131167309;

    public static int sp_43 = 2131167310;

    public static int sp_44 = 2131167311;

    public static int sp_45 = 2131167312;

    public static int sp_46 = 2131167313;

    public static int sp_47 = 2131167314;

    public static int sp_48 = 2131167315;

    /**
     * sp_49 at 2131167316 ends the sp_4 group. sp_5 follows at 2131167317 and sp_50 at 2131167318.
     */
    public static int sp_49 = 2131167316;

    public static int sp_50 = 2131167318;

    public static int sp_51 = 2131167319;

    public static int sp_52 = 2131167320;

    public static int sp_53 = 2131167321;

    public static int sp_54 = 2131167322;

    public static int sp_55 = 2131167323;

    public static int sp_56 = 2131167324;

    public static int sp_57 = 2131167325;

    public static int sp_58 = 2131167326;

    public static int sp_59 = 2131167327;

    public static int sp_60 = 2131167329;

    public static int sp_61 = 2131167330;

    public static int sp_62 = 2131167331;

    public static int sp_63 = 2131167332;

    public static int sp_64 = 2131167333;

    public static int sp_65 = 2131167334;

    public static int sp_66 = 2131167335;

    public static int sp_67 = 2131167336;

    public static int sp_68 = 2131167337;

    public static int sp_69 = 2131167338;

    /**
     * sp_70 at 2131167340 follows sp_7 at 2131167339. Its group ends with sp_79 at 2131167349.
     */
    public static int sp_70 = 2131167340;

    public static int sp_71 = 2131167341;

    public static int sp_72 = 2131167342;

    public static int sp_73 = 2131167343;

    public static int sp_74 = 2131167344;

    public static int sp_75 = 2131167345;

    public static int sp_76 = 2131167346;

    public static int sp_77 = 2131167347;

    public static int sp_78 = 2131167348;

    /**
     * sp_79 at 2131167349 is the highest two-digit sp_ name. sp_8 and sp_9 have no two-digit names
     * after them, so they take the last two numbers of the run, 2131167350 and 2131167351.
     */
    public static int sp_79 = 2131167349;

    /**
     * sp_105 and sp_125 are written after sp_79, but their values, 2131167273 and 2131167276, fall
     * inside the sp_1 group. Field position in this file does not track value, and since no
     * initializer here reads another field, the order of assignment during class initialization
     * has no effect on any value.
     */
    public static int sp_105 = 2131167273;

    /**
     * sp_125 at 2131167276 lies between sp_12 at 2131167275 and sp_13 at 2131167277. This follows
     * the text order, where sp_125 sorts after sp_12 and before sp_13.
     */
    public static int sp_125 = 2131167276;

    /**
     * top_dimen at 2131167360 is the highest value in the class. It stands 9 above sp_9, and this
     * class names none of the 8 numbers between them. It follows the sp_ names in text order, just
     * as fab_margin and left_right_dimen follow the dp_ names.
     */
    public static int top_dimen = 2131167360;
}
