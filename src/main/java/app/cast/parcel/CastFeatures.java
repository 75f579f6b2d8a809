/*
 * Defines the cast feature descriptors as constants, each a Feature with a name and version 1,
 * plus an array listing all thirteen. The static initializer creates each descriptor once and
 * stores that same instance in both its named constant and the array.
 */
package app.cast.parcel;

import com.google.android.gms.common.Feature;

public abstract class CastFeatures {
    /**
     * Assigned only in the static block below, which is why these finals have no initializer.
     */
    public static final Feature CLIENT_SIDE_LOGGING;
    public static final Feature CXLESS_CLIENT_MINIMAL;
    public static final Feature CXLESS_CAF_CONTROL;
    public static final Feature MODULE_FLAG_CONTROL;
    public static final Feature DISCOVERY_HINT_SUPPLY;
    public static final Feature RELAY_CASTING_SET_ACTIVE_ACCOUNT;
    public static final Feature ANALYTICS_PROTO_ENUM_TRANSLATION;
    public static final Feature INTEGER_TO_INTEGER_MAP;
    public static final Feature RELAY_CASTING_SET_REMOTE_CASTING_MODE;
    public static final Feature GET_RELAY_ACCESS_TOKEN;
    public static final Feature GET_CAST_SETTINGS;
    public static final Feature SET_BUNDLE_SETTING;
    public static final Feature GET_CLIENT_UPDATED_INFO;
    /**
     * Lists the constants in declaration order, from CLIENT_SIDE_LOGGING to
     * GET_CLIENT_UPDATED_INFO. A new feature must be added both as a field and to this array, or
     * it will be missing from ALL_FEATURES.
     */
    public static final Feature[] ALL_FEATURES;

    static {
        // Feature pairs a name string with a long version; every entry here uses version 1.
        Feature feature = new Feature("client_side_logging", 1L);
        CLIENT_SIDE_LOGGING = feature;
        Feature feature2 = new Feature("cxless_client_minimal", 1L);
        CXLESS_CLIENT_MINIMAL = feature2;
        Feature feature3 = new Feature("cxless_caf_control", 1L);
        CXLESS_CAF_CONTROL = feature3;
        Feature feature4 = new Feature("module_flag_control", 1L);
        MODULE_FLAG_CONTROL = feature4;
        Feature feature5 = new Feature("discovery_hint_supply", 1L);
        DISCOVERY_HINT_SUPPLY = feature5;
        Feature feature6 = new Feature("relay_casting_set_active_account", 1L);
        RELAY_CASTING_SET_ACTIVE_ACCOUNT = feature6;
        Feature feature7 = new Feature("analytics_proto_enum_translation", 1L);
        ANALYTICS_PROTO_ENUM_TRANSLATION = feature7;
        Feature feature8 = new Feature("integer_to_integer_map", 1L);
        INTEGER_TO_INTEGER_MAP = feature8;
        Feature feature9 = new Feature("relay_casting_set_remote_casting_mode", 1L);
        RELAY_CASTING_SET_REMOTE_CASTING_MODE = feature9;
        Feature feature10 = new Feature("get_relay_access_token", 1L);
        GET_RELAY_ACCESS_TOKEN = feature10;
        Feature feature11 = new Feature("get_cast_settings", 1L);
        GET_CAST_SETTINGS = feature11;
        Feature feature12 = new Feature("set_bundle_setting", 1L);
        SET_BUNDLE_SETTING = feature12;
        Feature feature13 = new Feature("get_client_updated_info", 1L);
        GET_CLIENT_UPDATED_INFO = feature13;
        // Built from the locals after all thirteen are created, so no element is null and each is
        // the same object as its field.
        ALL_FEATURES = new Feature[]{feature, feature2, feature3, feature4, feature5, feature6, feature7, feature8, feature9, feature10, feature11, feature12, feature13};
    }
}
