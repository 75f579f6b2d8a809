/*
 * Lists integer identifiers of the module's shared colours as public static, non-final fields on a
 * class with a private constructor. Almost every name is color_ followed by a code, and fields are
 * sorted by name with values rising in the same order. The code in a field's name is not the
 * field's value: color_0052D9 holds 0x7f060051, and only the stored int is the identifier.
 */
package com.sollalin.manager;

/**
 * <pre>
 *     desc   : 模块中共有的颜色列表
 * </pre>
 */
public final class R$color {
    /**
     * black, transparent and white are the only entries without the color_ prefix, which is why
     * black opens the list and the other two close it.
     */
    public static int black = 0x7f060028;
    public static int color_0052D9 = 0x7f060051;
    public static int color_00A870 = 0x7f060052;
    public static int color_00C281 = 0x7f060053;
    /**
     * Codes of eight and of six characters are mixed and sorted by plain character order, so
     * color_04DD594D comes before color_0D0D0D because '4' sorts below 'D'.
     */
    public static int color_04DD594D = 0x7f060054;
    public static int color_06000000 = 0x7f060055;
    public static int color_08DD594A = 0x7f060056;
    public static int color_08E16C5F = 0x7f060057;
    public static int color_0D0D0D = 0x7f060058;
    public static int color_103C20 = 0x7f060059;
    public static int color_104693F7 = 0x7f06005a;
    public static int color_105EA1F8 = 0x7f06005b;
    public static int color_105FCA71 = 0x7f06005c;
    public static int color_106AA2F9 = 0x7f06005d;
    public static int color_1071AC34 = 0x7f06005e;
    public static int color_1072D082 = 0x7f06005f;
    public static int color_10BFBFBF = 0x7f060060;
    public static int color_10DD594A = 0x7f060061;
    public static int color_10EB5C55 = 0x7f060062;
    public static int color_10F5B53D = 0x7f060063;
    public static int color_131313 = 0x7f060064;
    public static int color_141414 = 0x7f060065;
    public static int color_191919 = 0x7f060066;
    public static int color_1A1A1A = 0x7f060067;
    public static int color_1ABFBFBF = 0x7f060068;
    public static int color_1ADD594A = 0x7f060069;
    public static int color_1C1C1C = 0x7f06006a;
    public static int color_1E1E1E = 0x7f06006b;
    public static int color_1FF5B53D = 0x7f06006c;
    public static int color_20BFBFBF = 0x7f06006d;
    public static int color_20DD594A = 0x7f06006e;
    public static int color_20E16C5F = 0x7f06006f;
    public static int color_20F5BC41 = 0x7f060070;
    public static int color_242832 = 0x7f060071;
    public static int color_303030 = 0x7f060072;
    public static int color_333333 = 0x7f060073;
    public static int color_393939 = 0x7f060074;
    public static int color_3D6599 = 0x7f060075;
    public static int color_40000000 = 0x7f060076;
    public static int color_4693F7 = 0x7f060077;
    public static int color_473503 = 0x7f060078;
    public static int color_4C3E1C = 0x7f060079;
    public static int color_50000000 = 0x7f06007a;
    public static int color_50DD594A = 0x7f06007b;
    public static int color_50FFFFFF = 0x7f06007c;
    public static int color_554693F7 = 0x7f06007d;
    public static int color_555EA1F8 = 0x7f06007e;
    public static int color_5EA1F8 = 0x7f06007f;
    /**
     * These two names add a worded suffix after the code, unlike the rest. The same code also
     * appears inside color_105EA1F8 and color_555EA1F8, so a text search for one code can match
     * several fields.
     */
    public static int color_5EA1F8_alpha10 = 0x7f060080;
    public static int color_5EA1F8_border_alpha55 = 0x7f060081;
    public static int color_5FCA71 = 0x7f060082;
    public static int color_60000000 = 0x7f060083;
    public static int color_606060 = 0x7f060084;
    public static int color_699EF5 = 0x7f060085;
    public static int color_6AA2F9 = 0x7f060086;
    public static int color_71AC34 = 0x7f060087;
    public static int color_72D082 = 0x7f060088;
    public static int color_83B0FA = 0x7f060089;
    public static int color_8FB4FF = 0x7f06008a;
    public static int color_909090 = 0x7f06008b;
    public static int color_BAA56C = 0x7f06008c;
    public static int color_BBD3FB = 0x7f06008d;
    public static int color_BFBFBF = 0x7f06008e;
    public static int color_C2B07D = 0x7f06008f;
    public static int color_CFCFCF = 0x7f060090;
    public static int color_D7F4E1 = 0x7f060091;
    public static int color_D9D9D9 = 0x7f060092;
    public static int color_DCDFE6 = 0x7f060093;
    public static int color_DD594A = 0x7f060094;
    public static int color_E16C5F = 0x7f060095;
    public static int color_E25D49 = 0x7f060096;
    public static int color_E5EFFF = 0x7f060097;
    public static int color_EAE0C6 = 0x7f060098;
    public static int color_EAEDF1 = 0x7f060099;
    public static int color_EB5C55 = 0x7f06009a;
    public static int color_EBF9F1 = 0x7f06009b;
    public static int color_EE726C = 0x7f06009c;
    public static int color_EEEEEE = 0x7f06009d;
    public static int color_F2FFFA = 0x7f06009e;
    public static int color_F4F8FF = 0x7f06009f;
    public static int color_F5B53D = 0x7f0600a0;
    public static int color_F5BC41 = 0x7f0600a1;
    public static int color_F5F5F5 = 0x7f0600a2;
    public static int color_F6C559 = 0x7f0600a3;
    public static int color_F7AFA1 = 0x7f0600a4;
    public static int color_F7F8FA = 0x7f0600a5;
    public static int color_F9DCDC = 0x7f0600a6;
    public static int color_F9F9F9 = 0x7f0600a7;
    public static int color_FAF4E6 = 0x7f0600a8;
    public static int color_FAFAFA = 0x7f0600a9;
    public static int color_FCEEED = 0x7f0600aa;
    public static int color_FDF1D0 = 0x7f0600ab;
    public static int color_FEF8E8 = 0x7f0600ac;
    public static int color_FF3E3E = 0x7f0600ad;
    public static int color_FF5858 = 0x7f0600ae;
    public static int color_FF8E81 = 0x7f0600af;
    public static int color_FFF3F0 = 0x7f0600b0;
    public static int color_FFF4F2 = 0x7f0600b1;
    public static int color_FFF6F4 = 0x7f0600b2;
    public static int transparent = 0x7f060394;
    public static int white = 0x7f060395;

    private R$color() {}
}
