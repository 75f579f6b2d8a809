/*
 * Pairs each styleable's array of attribute ids with index fields that give each attribute's
 * position in that array. Code passes the array to obtainStyledAttributes and reads the returned
 * TypedArray at those indexes. The _max index at CircleProgressView, for example, is 0 and points
 * at that array's first element.
 */
package com.sollalin.manager;

public final class R$styleable {
    public static int CircleBarView_innerColor = 0;
    public static int CircleBarView_innerWidth = 1;
    /**
     * The index fields must match positions in this array. CircleBarView_outColor is 2, so it
     * reads the value for 2130969726, the third element. Inserting an attribute in the middle
     * would shift every later index.
     */
    public static int[] CircleBarView = {2130969401, 2130969402, 2130969726, 2130969727};
    public static int CircleBarView_outColor = 2;
    public static int CircleBarView_outWidth = 3;
    public static int CircleProgressView_max = 0;
    public static int CircleProgressView_progress = 1;
    public static int CircleProgressView_progressBackgroundColor = 2;
    public static int CircleProgressView_progressColor = 3;
    public static int CircleProgressView_progressRadius = 4;
    public static int CircleProgressView_progressStartAngle = 5;
    public static int CircleProgressView_progressStrokeWidth = 6;
    public static int CircleProgressView_strokeCapRound = 7;
    public static int[] CircleProgressView = {2130969610, 2130969783, 2130969784, 2130969787, 2130969788, 2130969789, 2130969790, 2130970004};
    public static int FlexibleRichTextView_frtv_lineSpacing = 0;
    public static int FlexibleRichTextView_frtv_linesLimit = 1;
    public static int FlexibleRichTextView_frtv_linesWidth = 2;
    public static int FlexibleRichTextView_frtv_pureText = 3;
    public static int FlexibleRichTextView_maxLine = 4;
    public static int FlexibleRichTextView_textColor = 5;
    public static int FlexibleRichTextView_textIsBold = 6;
    public static int FlexibleRichTextView_textIsSelectable = 7;
    public static int FlexibleRichTextView_textSize = 8;
    public static int[] FlexibleRichTextView = {2130969263, 2130969264, 2130969265, 2130969266, 2130969617, 2130970104, 2130970117, 2130970118, 2130970124};
    public static int QuoteView_buttonId = 0;
    public static int[] QuoteView = {2130968798};

    private R$styleable() {
    }
}
