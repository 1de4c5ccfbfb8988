package com.bp.sdk.ndk;

/**
 * What every ad wrapper offers the bridge: load an ad, tell whether one is ready, show and hide it.
 */
public interface ADActivity {
    /**
     * In the tests, a shown ad leaves this false until it reloads.
     */
    boolean isReady();

    void show();

    void hide();

    void load();
}
