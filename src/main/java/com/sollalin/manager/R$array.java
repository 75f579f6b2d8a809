/*
 * Holds integer identifiers for ten shared array resources as public static fields on a class that
 * cannot be instantiated.
 */
package com.sollalin.manager;

/**
 * <pre>
 *     desc   : 模块中共有的的数据
 * </pre>
 */
public final class R$array {
    /**
     * None of these fields is final, so Java does not treat them as compile-time constants: other
     * classes read the current value on each access instead of having it inlined.
     */
    public static int exam_difficult = 0x7f030002;
    public static int exam_source = 0x7f030003;
    public static int exam_status = 0x7f030004;
    public static int exam_test = 0x7f030005;
    public static int exam_type = 0x7f030006;
    public static int option_key = 0x7f030008;
    public static int question_store_type = 0x7f030009;
    public static int stag_title = 0x7f03000a;
    public static int student_status = 0x7f03000b;
    public static int test_paper_source = 0x7f03000c;

    private R$array() {}
}
