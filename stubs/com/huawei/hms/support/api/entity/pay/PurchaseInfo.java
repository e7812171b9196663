// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.entity.pay;

public record PurchaseInfo(String requestId, String appId, String merchantId, String productId, String tradeTime)
{
    public String getRequestId() { return requestId; }
    public String getAppId() { return appId; }
    public String getMerchantId() { return merchantId; }
    public String getProductId() { return productId; }
    public String getTradeTime() { return tradeTime; }
}
