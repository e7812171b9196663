// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.entity.pay.PurchaseInfo;

import java.util.List;

public class PurchaseInfoResult
{
    public List<PurchaseInfo> purchaseInfoList;
    public long pageCount;
    public Status status;
    public String sign;

    public List<PurchaseInfo> getPurchaseInfoList() { return purchaseInfoList; }
    public long getPageCount() { return pageCount; }
    public Status getStatus() { return status; }
}
