// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.pay;

public class ProductPayResultInfo
{
    public String requestId, productNo, sign;
}
