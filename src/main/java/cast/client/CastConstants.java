/*
 * Static holder for six separately constructed instances of
 * com.google.android.gms.common.api.a_2.g and the UTF-8 charset. Each field is its own object, so
 * they are distinct references. Loading this class also loads CastUtils, so CastUtils.pattern is
 * set up by the time these constants are read.
 */
package cast.client;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public abstract class CastConstants {
    public static final com.google.android.gms.common.api.a_2.g lockA = new com.google.android.gms.common.api.a_2.g();
    public static final com.google.android.gms.common.api.a_2.g lockB = new com.google.android.gms.common.api.a_2.g();
    public static final com.google.android.gms.common.api.a_2.g lockC = new com.google.android.gms.common.api.a_2.g();
    public static final com.google.android.gms.common.api.a_2.g lockD = new com.google.android.gms.common.api.a_2.g();
    public static final com.google.android.gms.common.api.a_2.g lockE = new com.google.android.gms.common.api.a_2.g();
    public static final com.google.android.gms.common.api.a_2.g lockF = new com.google.android.gms.common.api.a_2.g();

    /**
     * The same Charset object as StandardCharsets.UTF_8.
     */
    public static final Charset utf8 = StandardCharsets.UTF_8;

    static {
        // Touches CastUtils so that it gets initialized together with this class.
        Pattern pattern = CastUtils.pattern;
    }
}
