// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.entity.pay;

public class ProductPayRequest
{
    public String requestId, applicationID, merchantId, serviceCatalog, productNo, merchantName, sign;
    public int sdkChannel;
}
