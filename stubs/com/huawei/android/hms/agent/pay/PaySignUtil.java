// Stand-in: Huawei's HMS SDK; SHA256withRSA with Base64 keys.
package com.huawei.android.hms.agent.pay;

import java.lang.reflect.Field;
import java.security.*;
import java.security.spec.*;
import java.util.*;

public class PaySignUtil
{
    // The non-empty fields but sign, sorted, as name=value joined by '&'
    public static String getStringForSign(Object obj)
    {
        Field[] fields = obj.getClass().getDeclaredFields();
        Field.setAccessible(fields, true);
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        StringJoiner content = new StringJoiner("&");
        try {
            for (Field field : fields)
            {
                Object value = field.get(obj);
                if (value instanceof List<?> list) value = list.stream().map(PaySignUtil::getStringForSign).toList();
                if (value != null && !value.toString().isEmpty() && !field.getName().equals("sign")) content.add(field.getName() + "=" + value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return content.toString();
    }

    // null when the PKCS#8 key can't be read
    public static String rsaSign(String content, String privateKey)
    {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes());
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean checkSign(Object result, String publicKey)
    {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(getStringForSign(result).getBytes());
            return signature.verify(Base64.getDecoder().decode((String) result.getClass().getField("sign").get(result)));
        } catch (Exception e) {
            return false;
        }
    }
}
