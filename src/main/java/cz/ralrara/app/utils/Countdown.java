/*
 * Countdown that ticks once a second and forwards each tick and the finish to a single optional
 * listener. destroy cancels pending ticks and drops the listener, so later callbacks are ignored.
 */
package cz.ralrara.app.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Countdown extends CountDownTimer
{
    // Countdown will tick each 1 second.
    private static final long TICK = 1000L;

    private CountdownListener mListener;

    public void destroy()
    {
        cancel();
        mListener = null;
    }

    public Countdown(long millisInFuture)
    {
        super(millisInFuture, TICK);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if (mListener != null) mListener.onUpdate(millisUntilFinished);
    }

    @Override
    public void onFinish()
    {
        if (mListener != null) mListener.onFinish();
    }

    public void setReturnCountdownListener(CountdownListener listener)
    {
        mListener = listener;
    }

    /**
     * Minutes and seconds are remainders after whole hours and minutes are taken out. For example,
     * 3,725,000 ms gives 1 hour, 62 minus 60 equals 2 minutes and 3725 minus 3720 equals 5
     * seconds, so "01:02:05". Hours are not capped at 24.
     */
    public static String getFormattedTime(long remainingMillis)
    {
        return String.format(Locale.US, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(remainingMillis),
                TimeUnit.MILLISECONDS.toMinutes(remainingMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingMillis)),
                TimeUnit.MILLISECONDS.toSeconds(remainingMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingMillis)));
    }

    public interface CountdownListener
    {
        void onFinish();
        void onUpdate(long millisUntilFinished);
    }
}
