// Stand-in: Huawei's HMS SDK.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductDetailResult;

public interface GetProductDetailsHandler
{
    void onResult(int rtnCode, ProductDetailResult prodDetails);
}
