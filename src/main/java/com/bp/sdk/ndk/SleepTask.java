package com.bp.sdk.ndk;

/**
 * Work that ADHelper.sleepRun runs once its delay has passed.
 */
public interface SleepTask extends Runnable {
}
