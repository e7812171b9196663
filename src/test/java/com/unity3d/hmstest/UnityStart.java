/*
 * Looks up the HMSTest method by name through reflection and converts the command-line words to
 * its parameter types.
 */
package com.unity3d.hmstest;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

// The start, apart from the tests: Unity's part under Robolectric. HMSInit, then the call in -Dcall; prints the logs.
@RunWith(RobolectricTestRunner.class)
public class UnityStart
{
    @Test
    public void start() throws Exception
    {
        ShadowLog.stream = System.out;
        // Words are split on single spaces, so no argument can contain one. The first word is the
        // method name, so -Dcall="HMSGetProductDetail r1 app1 m1 p1|p9" passes four strings.
        String[] args = System.getProperty("call").split(" ");
        HMSTest hms = new HMSTest();
        hms.HMSInit(Robolectric.buildActivity(Activity.class).setup().get(), "HMSObject");
        // Every public method with that name is invoked with the same words.
        for (Method method : HMSTest.class.getMethods())
        {
            if (!method.getName().equals(args[0])) continue;
            Object[] params = new Object[args.length - 1];
            // Parameters of type long are parsed from the text; every other parameter gets the
            // word as a String.
            for (int i = 0; i < params.length; i++)
                params[i] = method.getParameterTypes()[i] == long.class ? (Object) Long.parseLong(args[i + 1]) : args[i + 1];
            method.invoke(hms, params);
        }
    }
}
