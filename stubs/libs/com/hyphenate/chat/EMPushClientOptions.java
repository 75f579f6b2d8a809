// Stand-in for Hyphenate's EMPushClientOptions (com.hyphenate.chat), which the served hyphenate-chat jar lacks.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/**
 * The options the push client starts with.
 */
public class EMPushClientOptions {

    private EMPushConfig mPushConfig;

    public EMPushConfig getEMPushConfig() {
        return mPushConfig;
    }

    public void setEMPushConfig(EMPushConfig pushConfig) {
        mPushConfig = pushConfig;
    }
}
