/*
 * Holds one global mutable flag, false until some code sets it.
 */
package com.galvozo.devicemanager.common;

public class ComonInfo {
    public static boolean queryMTUSuccess = false;
}
