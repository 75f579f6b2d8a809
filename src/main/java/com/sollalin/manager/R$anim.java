/*
 * Holds integer identifiers for twelve window animations as public static fields on a class whose
 * private constructor keeps it from being instantiated.
 */
package com.sollalin.manager;

/**
 * <pre>
 *     desc   : 模块中共有的的动画
 * </pre>
 */
public final class R$anim {
    /**
     * Entries come in _in/_out pairs for each direction or style, and each _out value is one more
     * than its _in partner, so the matching exit id sits on the next line.
     */
    public static int window_bottom_in = 0x7f01002e;
    public static int window_bottom_out = 0x7f01002f;
    public static int window_ios_in = 0x7f010030;
    public static int window_ios_out = 0x7f010031;
    public static int window_left_in = 0x7f010032;
    public static int window_left_out = 0x7f010033;
    public static int window_right_in = 0x7f010034;
    public static int window_right_out = 0x7f010035;
    public static int window_scale_in = 0x7f010036;
    public static int window_scale_out = 0x7f010037;
    public static int window_top_in = 0x7f010038;
    public static int window_top_out = 0x7f010039;

    private R$anim() {}
}
