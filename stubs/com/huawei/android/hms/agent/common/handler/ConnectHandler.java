// Stand-in: Huawei's HMS SDK.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler
{
    void onConnect(int rst);
}
