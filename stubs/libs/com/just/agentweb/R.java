// Stand-in for AgentWeb's R (com.just.agentweb): its resources are the app's, under the same names.
package com.just.agentweb;

public final class R {

    public static final class layout {
        public static final int agentweb_error_page = com.sollalin.manager.R.layout.agentweb_error_page;
    }
}
