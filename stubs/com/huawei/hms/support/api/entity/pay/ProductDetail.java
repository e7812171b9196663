// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.entity.pay;

public record ProductDetail(String productNo, String productName, String productDesc, String price)
{
    public String getProductNo() { return productNo; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getPrice() { return price; }
}
