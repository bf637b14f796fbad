// Stand-in for Huawei HMS agent kit: com.huawei.android.hms.agent.HMSAgent (plain stand-in: push service connection accepted at once).
package com.huawei.android.hms.agent;

import android.app.Application;

public final class HMSAgent {
    private HMSAgent() {
    }

    public static boolean init(Application app) {
        return true;
    }
}
