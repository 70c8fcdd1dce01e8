package app.obdedex.util;

/**
 * What a CountDownTimerListener tells: each tick with the millis left, then the end.
 */
public abstract class CountDownTaskBase {

    public abstract void onTick(Object millisLeft);

    public abstract void onFinish();
}
