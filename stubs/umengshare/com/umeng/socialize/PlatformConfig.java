package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's PlatformConfig. No platform can be reached here, so the app
 * keys are not needed and not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
