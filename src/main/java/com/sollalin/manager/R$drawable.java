/*
 * Holds identifiers for three shared drawables as public static, non-final fields in a
 * non-instantiable class.
 */
package com.sollalin.manager;

/**
 * <pre>
 *     desc   : 模块中共有的的图片
 * </pre>
 */
public final class R$drawable {
    public static int analysis_rating = 0x7f080077;
    public static int rotate_loading = 0x7f080281;
    public static int shape_toast = 0x7f080285;

    private R$drawable() {}
}
