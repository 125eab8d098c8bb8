package com.zenbevio.www;

/**
 * Ad placement ids (placeholders) and the switch for debug logging.
 */
public class PayConstants {
    public static final String nativeId = "native-320x210";
    public static final String bannerId = "banner";
    public static final boolean isTest = false;
}
