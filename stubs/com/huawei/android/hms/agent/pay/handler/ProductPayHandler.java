// Stand-in: Huawei's HMS SDK.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductPayResultInfo;

public interface ProductPayHandler
{
    void onResult(int rtnCode, ProductPayResultInfo payInfo);
}
