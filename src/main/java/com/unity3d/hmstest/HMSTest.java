/*
 * Bridges a Unity game to the Huawei HMS agent for connection, update checks and in-app payment,
 * and reports outcomes back to a Unity object as text messages. HMSInit must run first, because it
 * stores the activity and the target object name that the later callbacks and SendMessage read.
 * Payment, product lookup and purchase-record queries each build a request, pass it to
 * HMSAgent.Pay with an anonymous handler, and turn the result into strings sent to the "Receive"
 * method. Purchase records are fetched page by page, with each verified page requesting the next.
 */
package com.unity3d.hmstest;

import android.app.Activity;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.GetPurchaseInfoHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.PurchaseInfo;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoRequest;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class HMSTest
{
    private final String TAG = "HMS_UNITY";
    /**
     * Name of the method on the Unity object that receives every message sent through SendMessage.
     */
    private final String CALLBACK_METHOD = "Receive";
    /**
     * Stays null, and the object name stays empty, until HMSInit assigns them, so calls made
     * before HMSInit run without an activity or target object.
     */
    private Activity mActivity = null;
    private String mUnityObjectName = "";

	// 创建支付请求
    private ProductPayRequest CreateProductPayRequest(String merchantName, String requestId , String applicationID, String merchantId , String productNo, String privateKey)
    {
        ProductPayRequest request = new ProductPayRequest();

        request.requestId = requestId;
        request.applicationID = applicationID;
        request.merchantId = merchantId;
        // Fixed values that are set on every payment request, whatever the caller passes.
        request.serviceCatalog = "X6";
        request.sdkChannel = 1;
        request.productNo = productNo;
        request.merchantName = merchantName;

        // Signing comes after every field is filled in, because the string to sign is built from
        // the request as it stands at this point.
        request.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(request), privateKey);

        return request;
    }

    // 发起支付请求
    public void HMSBuyProduct(String merchantName, String requestId , String applicationID, String merchantId , String productNo, String privateKey, final String pubKey)
    {
        // The request is built and signed right away, while onResult runs later when the payment
        // flow reports back.
        HMSAgent.Pay.productPay(CreateProductPayRequest(merchantName, requestId, applicationID, merchantId, productNo, privateKey), 
            new ProductPayHandler()
        {
            @Override
            public void onResult(int rtnCode, ProductPayResultInfo payInfo)
            {
                // Success needs both a zero code and a result object, and the signature check
                // outcome is only reported, so a failed check still produces a "pay success"
                // message.
                if(rtnCode == 0 && payInfo != null)
                {
                    boolean checkSign = PaySignUtil.checkSign(payInfo, pubKey);
                    SendMessage(mUnityObjectName, CALLBACK_METHOD,"PMS pay: onResult: pay success and checksign=" + checkSign + "\n");
                } 
                else if (rtnCode == -1005 
                         || rtnCode == 30002 
                         || rtnCode == 30005) 
                {
                    SendMessage(mUnityObjectName, CALLBACK_METHOD, "PMS pay: onResult: need wait for result, rstcode=" + rtnCode + "\n");
                } 
                else 
                {
                    SendMessage(mUnityObjectName, CALLBACK_METHOD, "PMS pay: onResult: pay fail=" + rtnCode + "\n");
                }
            }
        });

        // Sent as soon as the request is handed off, without waiting for the handler.
        SendMessage(mUnityObjectName, CALLBACK_METHOD, "HMSBuyProduct");
    }

    // 检查升级
    public void HMSCheckUpdateVersion()
    {
        // The update check result is only logged and is not forwarded to Unity.
        HMSAgent.checkUpdate(mActivity, new CheckUpdateHandler()
        {
            @Override
            public void onResult(int rst)
            {
                Log.d(TAG, "check app update rst:" + rst);
            }
        });
    }

    // 获取商品信息
    public void HMSGetProductDetail(String requestId , String applicationID, String merchantId, String productNos)
    {

        ProductDetailRequest detailReq = new ProductDetailRequest();
        detailReq.requestId = requestId;
        detailReq.applicationID = applicationID;
        detailReq.merchantId = merchantId;
        // All product numbers travel in this one string field rather than as a list.
        detailReq.productNos = productNos;
        HMSAgent.Pay.getProductDetails(detailReq, new GetProductDetailsHandler()
            {
                @Override
                public void onResult(int rtnCode, ProductDetailResult prodDetails)
                {
                    // When a result object exists, rtnCode is ignored, and both the found products
                    // and the failed ones are reported, one message per entry.
                    if(prodDetails != null)
                    {
                        List<ProductDetail> prods = prodDetails.getProductList();
                        if(prods != null)
                        {
                            for(int i=0;i<prods.size();i++)
                            {
                                ProductDetail p = prods.get(i);

                                SendMessage(mUnityObjectName, CALLBACK_METHOD, "getProductDetails: No=" + p.getProductNo() + "\n Title="+p.getProductName()+"\n Desc="+p.getProductDesc() + "\n Price="+p.getPrice()+"\n");
                            }
                        }

                        List<ProductFailObject> failed = prodDetails.getFailList();
                        if(failed != null)
                        {
                            for(int i=0;i<failed.size();i++)
                            {
                                ProductFailObject f = failed.get(i);

                                SendMessage(mUnityObjectName, CALLBACK_METHOD, "getProductDetailsFail: No=" + f.getProductNo()+"  rstCode="+f.getCode()+"  msg="+f.getMsg()+"\n");
                            }
                        }
                    }
                    else
                    {
                        // The error code is reported only when no result object came back at all.
                        SendMessage(mUnityObjectName, CALLBACK_METHOD, "getProductDetails: error=" + rtnCode + "\n");
                    }
                }
            });

        Log.d(TAG, "HMSGetProductDetail");
    }

    // 获取购买凭证信息
    public void HMSGetPurchaseInfo(String applicationID, String merchantId, final long pageNo, final String pubKey)
    {
        // Declared final so the handler can read its app and merchant ids when it asks for the
        // next page.
        final PurchaseInfoRequest inforeq = new PurchaseInfoRequest();
        inforeq.setAppId(applicationID);
        inforeq.setMerchantId(merchantId);
        inforeq.setPriceType("3");
        inforeq.setPageNo(pageNo); //Query by page.
        // Each page request carries its own timestamp, because the recursive call builds a new
        // request.
        inforeq.setTs(System.currentTimeMillis());

        HMSAgent.Pay.getPurchaseInfo(inforeq, new GetPurchaseInfoHandler()
        {
            @Override
            public void onResult(int rtnCode, PurchaseInfoResult purchaseInfo) 
            {
                if(purchaseInfo != null)
                {
                    if(rtnCode == 0)
                    {
                        boolean checkSign = PaySignUtil.checkSign(purchaseInfo, pubKey);

                        // If the signature check fails, nothing is sent to Unity and no further
                        // page is requested.
                        if(checkSign)
                        {
                            List<PurchaseInfo> info = purchaseInfo.getPurchaseInfoList();
                            if (info != null) {
                                for (PurchaseInfo item : info) 
                                {
                                    String requestId = item.getRequestId();
                                    String appId = item.getAppId();                  //app id
                                    String cpid = item.getMerchantId();              //payment cp id
                                    String productId = item.getProductId();          //product id
                                    String tradeTime = item.getTradeTime();          //payment time

                                    SendMessage(mUnityObjectName, CALLBACK_METHOD, "getPurchaseInfo: tradeTime=" + tradeTime +"\n\t productId=" + productId +"\n\t cpid="+cpid + "\n\t appid="+appId+"\n\t requestId="+requestId);
                                }
                            }

                            // request the next page while more pages remain
                            long pageCount = purchaseInfo.getPageCount();
                            // Example: starting at pageNo 1 with pageCount 3, pages 2 and 3 are
                            // requested in turn, and at page 3 the condition fails and paging
                            // stops; each of these calls also sends its own "HMSGetPurchaseInfo"
                            // message.
                            if (pageNo < pageCount) {
                                HMSGetPurchaseInfo(inforeq.appId,inforeq.merchantId,pageNo + 1,pubKey);
                            }
                        }
                    } 
                    else 
                    {
                        // Reached for a non-zero code when a result object exists, so its status
                        // message can be included.
                        SendMessage(mUnityObjectName, CALLBACK_METHOD, "getPurchaseInfo: pageNo=" +pageNo + " result=null code=" + rtnCode + " errMsg=" + purchaseInfo.getStatus().getStatusMessage());
                    }
                } 
                else 
                {
                    // Reached when no result object came back, so only the page number and code
                    // can be reported.
                    SendMessage(mUnityObjectName, CALLBACK_METHOD, "getPurchaseInfo: pageNo=" +pageNo + " result=null code=" + rtnCode);
                }
            }
        });

        SendMessage(mUnityObjectName, CALLBACK_METHOD, "HMSGetPurchaseInfo");
    }    

    // 初始化 HMS 接口
    public void HMSInit(Activity act, String unityObjectName)
    {
        // Both fields are assigned before connecting, so the connect callback and any later
        // handler see the right target object and activity.
        mUnityObjectName = unityObjectName;
        mActivity = act;

        // HMSagent init
        HMSAgent.init(mActivity);
        // HMSAgent connect
        HMSAgent.connect(mActivity, new ConnectHandler()
            {
                @Override
                public void onConnect(int rst)
                {
                    Log.d(TAG, "HMS Plugin connect end:" + rst);

                    // The connect result code is appended directly after the text, with no
                    // separator.
                    SendMessage(mUnityObjectName, CALLBACK_METHOD, "Hms Init end" + rst);
                }
            });
    }

    // 发送方法调用信息到 U3D
    public void SendMessage(String unityObjectName, String method, String msg)
    {
        // Any exception from the Unity call is caught and printed here, so a failed send does not
        // escape into the HMS handlers that call this method.
        try {
            UnityPlayer.UnitySendMessage(unityObjectName, method, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
