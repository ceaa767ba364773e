package cz.ralrara.app.analytics;

import android.util.Log;

/**
 * A user action on a screen. No analytics service is connected, so send() writes it to the log.
 */
public class AnalyticsEvent {
    private static final String TAG = AnalyticsEvent.class.getSimpleName();

    private final StringBuilder text;

    public AnalyticsEvent(String screenName, String category) {
        text = new StringBuilder("screen=").append(screenName).append(" category=").append(category);
    }

    public AnalyticsEvent addTriggerType(String triggerType) {
        text.append(" trigger=").append(triggerType);
        return this;
    }

    public AnalyticsEvent addAction(String action) {
        text.append(" action=").append(action);
        return this;
    }

    public AnalyticsEvent addOrigin(String origin) {
        text.append(" origin=").append(origin);
        return this;
    }

    public void send() {
        Log.i(TAG, text.toString());
    }
}
