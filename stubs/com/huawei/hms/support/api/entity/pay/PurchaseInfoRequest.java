// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.entity.pay;

public class PurchaseInfoRequest
{
    public String appId, merchantId, priceType;
    public long pageNo, ts;

    public void setAppId(String appId) { this.appId = appId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public void setPriceType(String priceType) { this.priceType = priceType; }
    public void setPageNo(long pageNo) { this.pageNo = pageNo; }
    public void setTs(long ts) { this.ts = ts; }
}
