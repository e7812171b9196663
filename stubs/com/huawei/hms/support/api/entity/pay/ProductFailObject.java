// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.entity.pay;

public record ProductFailObject(String productNo, int code, String msg)
{
    public String getProductNo() { return productNo; }
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
