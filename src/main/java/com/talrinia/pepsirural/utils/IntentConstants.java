/*
 * Holds a static string key, FCM_TOKEN, whose value equals its name.
 */
package com.talrinia.pepsirural.utils;

public class IntentConstants {

    public static String FCM_TOKEN = "FCM_TOKEN";
}
