/*
 * Robolectric tests drive HMSTest against the stubbed HMSAgent and judge it only by the Android
 * log, which ShadowLog collects, Unity messages included. Before each test, init makes a fresh RSA
 * key pair, clears HMSAgent.Pay.paidKey and calls HMSInit with a built activity under the object
 * name "Obj". Each test then changes the stub's static state and checks the result codes and sign
 * checks that HMSTest logs.
 */
package com.unity3d.hmstest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.android.hms.agent.HMSAgent;

import java.security.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HMSTestTest
{
    /**
     * JUnit builds a new test object for each test, but HMSAgent's static state, its purchase list
     * included, carries over from test to test.
     */
    private final HMSTest hms = new HMSTest();
    private String key, pub;

    /**
     * Java encodes RSA private keys as PKCS#8 and public keys as X.509, the forms PaySignUtil
     * reads back.
     */
    private static String base64(Key key) { return Base64.getEncoder().encodeToString(key.getEncoded()); }

    private static void assertLogged(String... texts)
    {
        // Messages are joined by newlines, so a text with newlines matches only consecutive
        // messages in that order; the whole log becomes the failure message.
        StringJoiner logged = new StringJoiner("\n");
        ShadowLog.getLogs().forEach(log -> logged.add(log.msg));
        for (String text : texts) assertTrue(logged.toString(), logged.toString().contains(text));
    }

    @Before
    public void init() throws Exception
    {
        KeyPair server = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        key = base64(server.getPrivate());
        pub = base64(server.getPublic());
        // paidKey is static, so it is reset here and every test starts with payments answered
        // NOT_PAID (-3).
        HMSAgent.Pay.paidKey = null;
        hms.HMSInit(Robolectric.buildActivity(Activity.class).setup().get(), "Obj");
    }

    @Test
    public void initAndCheckUpdateNeedAnActivity()
    {
        hms.HMSCheckUpdateVersion();
        // A null activity makes the stub's connect report -1, so the update check after it also
        // gets -1.
        hms.HMSInit(null, "Obj");
        hms.HMSCheckUpdateVersion();
        assertLogged("Obj.Receive: Hms Init end0\ncheck app update rst:0\nHMS Plugin connect end:-1\nObj.Receive: Hms Init end-1\ncheck app update rst:-1");
    }

    @Test
    public void buyIsUnpaidUnlessATestPaysThenChecksTheSign() throws Exception
    {
        hms.HMSBuyProduct("Shop", "r1", "app1", "m1", "p1", key, pub);
        // The call is expected to fail with -2, which the stub gives only to a connected request
        // that has no sign.
        hms.HMSBuyProduct("Shop", "r2", "app1", "m1", "p1", "not a key", pub);
        HMSAgent.Pay.paidKey = key;
        hms.HMSBuyProduct("Shop", "r3", "app1", "m1", "p1", key, pub);
        // The result is signed with paidKey but verified with an unrelated public key, so
        // checksign is false.
        hms.HMSBuyProduct("Shop", "r4", "app1", "m1", "p1", key, base64(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic()));
        assertLogged("pay fail=-3\n\nObj.Receive: HMSBuyProduct\nObj.Receive: PMS pay: onResult: pay fail=-2",
            "pay success and checksign=true", "pay success and checksign=false");
    }

    @Test
    public void productDetailsSplitFoundAndFailed()
    {
        // p1 is expected in the catalogue bundle and p9 is not; p9 goes to the fail list while the
        // call still returns 0.
        hms.HMSGetProductDetail("r1", "app1", "m1", "p1|p9");
        // An empty product list gets -4 before the catalogue is read.
        hms.HMSGetProductDetail("r2", "app1", "m1", "");
        assertLogged("getProductDetails: No=p1\n Title=Gold coins\n Desc=100 gold coins\n Price=6.00\n",
            "getProductDetailsFail: No=p9  rstCode=-4  msg=no such product", "getProductDetails: error=-4");
    }

    @Test
    public void purchaseInfoReadsEveryPage()
    {
        HMSAgent.Pay.paidKey = key;
        List<String> products = List.of("p1", "p2", "p3");
        // The app id appPages keeps purchases that other tests made under app1 out of the stub's
        // filter.
        products.forEach(p -> hms.HMSBuyProduct("Shop", "r-" + p, "appPages", "m1", p, key, pub));
        // With a page size of 2, three purchases give (3+2-1)/2 = 2 pages, and page 1 holds only
        // p1 and p2. So p3 in the log shows that page 2 was requested too.
        hms.HMSGetPurchaseInfo("appPages", "m1", 1, pub);
        // No purchases give 0 pages, so page 1 is out of range and the stub answers -4 with "no
        // purchases".
        hms.HMSGetPurchaseInfo("appNone", "m1", 1, pub);
        products.forEach(p -> assertLogged("productId=" + p + "\n\t cpid=m1\n\t appid=appPages\n\t requestId=r-" + p));
        assertLogged("getPurchaseInfo: pageNo=1 result=null code=-4 errMsg=no purchases");
    }
}
