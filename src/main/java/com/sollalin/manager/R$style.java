/*
 * Maps the app's style and theme names to int ids for calls that take a theme or style id, such as
 * Activity.setTheme. The fields are static but not final, so each use reads them at runtime.
 */
package com.sollalin.manager;

public final class R$style {
    public static int BaseDialogTheme = 2131886361;
    public static int BottomAnimStyle = 2131886362;
    public static int DayTheme = 2131886371;
    public static int IOSAnimStyle = 2131886404;
    public static int LeftAnimStyle = 2131886405;
    public static int MineLlStyle = 2131886426;
    public static int MyDialog = 2131886427;
    public static int NightTheme = 2131886428;
    public static int RightAnimStyle = 2131886443;
    public static int ScaleAnimStyle = 2131886461;
    public static int Theme_ExamSystem = 2131886692;
    public static int Theme_StartWindowBackground = 2131886771;
    public static int TopAnimStyle = 2131886885;

    private R$style() {
    }
}
