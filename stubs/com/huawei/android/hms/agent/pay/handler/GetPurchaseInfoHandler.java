// Stand-in: Huawei's HMS SDK.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PurchaseInfoResult;

public interface GetPurchaseInfoHandler
{
    void onResult(int rtnCode, PurchaseInfoResult purchaseInfo);
}
