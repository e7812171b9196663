// Stand-in: Unity's player; each message is logged under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String unityObjectName, String method, String msg)
    {
        Log.i("Unity", unityObjectName + "." + method + ": " + msg);
    }
}
