// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.entity.pay;

public class ProductDetailRequest
{
    public String requestId, applicationID, merchantId, productNos;
}
