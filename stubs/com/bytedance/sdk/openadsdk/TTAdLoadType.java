/*
 * Stand-in for the ad SDK's TTAdLoadType (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: how an ad is loaded.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
