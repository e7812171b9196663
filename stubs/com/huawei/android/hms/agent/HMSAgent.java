// Stand-in: Huawei's HMS SDK; it connects once init had an activity, and Pay answers unpaid.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.*;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.*;
import com.huawei.hms.support.api.entity.pay.*;
import com.huawei.hms.support.api.pay.*;

import java.util.*;

/**
 * Each handler here runs before its method returns, with an answer made up in this class; the real
 * agent gets its answers from Huawei's HMS services.
 */
public class HMSAgent
{
    public static final int NOT_CONNECTED = -1;
    private static Activity activity;
    private static boolean connected;

    public static void init(Activity act) { activity = act; }

    public static void connect(Activity act, ConnectHandler handler)
    {
        connected = activity != null;
        handler.onConnect(connected ? 0 : NOT_CONNECTED);
    }

    public static void checkUpdate(Activity act, CheckUpdateHandler handler) { handler.onResult(connected ? 0 : NOT_CONNECTED); }

    public static class Pay
    {
        public static final int SIGN_ERROR = -2, NOT_PAID = -3, NOT_FOUND = -4, PAGE_SIZE = 2;
        // The pay server's private key: null (unpaid) unless a test sets it
        public static String paidKey;
        private static final List<PurchaseInfo> purchases = new ArrayList<>();

        public static void productPay(ProductPayRequest request, ProductPayHandler handler)
        {
            int code = !connected ? NOT_CONNECTED : request.sign == null ? SIGN_ERROR : paidKey == null ? NOT_PAID : 0;
            ProductPayResultInfo info = null;
            if (code == 0)
            {
                info = new ProductPayResultInfo();
                info.requestId = request.requestId;
                info.productNo = request.productNo;
                info.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(info), paidKey);
                purchases.add(new PurchaseInfo(request.requestId, request.applicationID, request.merchantId, request.productNo, "" + System.currentTimeMillis()));
            }
            handler.onResult(code, info);
        }

        public static void getProductDetails(ProductDetailRequest request, GetProductDetailsHandler handler)
        {
            if (request.productNos.isEmpty())
            {
                handler.onResult(NOT_FOUND, null);
                return;
            }
            ResourceBundle catalogue = ResourceBundle.getBundle("com/huawei/android/hms/agent/catalogue");
            ProductDetailResult result = new ProductDetailResult();
            for (String no : request.productNos.split("\\|"))
            {
                if (!catalogue.containsKey(no)) result.failList.add(new ProductFailObject(no, NOT_FOUND, "no such product"));
                else
                {
                    String[] f = catalogue.getString(no).split("\\|");
                    result.productList.add(new ProductDetail(no, f[0], f[1], f[2]));
                }
            }
            handler.onResult(0, result);
        }

        public static void getPurchaseInfo(PurchaseInfoRequest request, GetPurchaseInfoHandler handler)
        {
            List<PurchaseInfo> found = purchases.stream()
                .filter(p -> p.getAppId().equals(request.appId) && p.getMerchantId().equals(request.merchantId)).toList();
            PurchaseInfoResult result = new PurchaseInfoResult();
            result.pageCount = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            if (request.pageNo < 1 || request.pageNo > result.pageCount)
            {
                result.status = new Status(found.isEmpty() ? "no purchases" : "no page " + request.pageNo);
                handler.onResult(NOT_FOUND, result);
                return;
            }
            result.purchaseInfoList = found.stream().skip((request.pageNo - 1) * PAGE_SIZE).limit(PAGE_SIZE).toList();
            result.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(result), paidKey);
            handler.onResult(0, result);
        }
    }
}
