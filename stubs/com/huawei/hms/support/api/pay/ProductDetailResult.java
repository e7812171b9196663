// Stand-in: Huawei's HMS SDK.
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.entity.pay.*;

import java.util.*;

public class ProductDetailResult
{
    public final List<ProductDetail> productList = new ArrayList<>();
    public final List<ProductFailObject> failList = new ArrayList<>();

    public List<ProductDetail> getProductList() { return productList; }
    public List<ProductFailObject> getFailList() { return failList; }
}
