/*
 * Holds int ids for the app's XML resources, one static non-final field per resource name.
 */
package com.sollalin.manager;

public final class R$xml {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017153;
    public static int file_provider = 2132017155;
    public static int xg_network_security_config = 2132017157;

    private R$xml() {
    }
}
