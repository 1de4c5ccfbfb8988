/*
 * Fixed strings the ad code reads: the platform tag AndroidNDKHelper.getPlatform hands to native
 * code, app identity values, and the ad position ids passed to AdSlot.Builder.setCodeId when each
 * ad type is loaded.
 */
package com.bp.sdk.ndk;

public final class Constants {

    /**
     * 平台标识
     */
    public static final String platform = "taptap";
    /**
     * 标题
     */
    public static final String APP_TITLE = "活到大结局";
    /**
     * 描述
     */
    public static final String APP_DESC = "想跑？不存在的";
    /**
     * 应用 ID
     */
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     *  应用的 secret
     */
    public static final String appSecret = "";

    public static final String SPLASH_POS_ID ="887822205";

    public static final String BANNER_POS_ID = "949065711";

    public static final String Native_POS_ID = "949064890";

    public static final String INTERSTITIAL_POS_ID = "949064877";

    public static final String INTERSTITIAL_VIDEO_POS_ID = "949064879";

    public static final String REWARD_VIDEO_POS_ID = "949064887";
}
