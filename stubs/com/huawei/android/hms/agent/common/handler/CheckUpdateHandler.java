// Stand-in: Huawei's HMS SDK.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler
{
    void onResult(int rst);
}
