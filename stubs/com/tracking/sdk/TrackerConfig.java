// Stand-in for the tracking SDK's configuration (an analytics service, not rebuilt).
package com.tracking.sdk;

import android.content.Context;

public class TrackerConfig {
    final String appToken;
    final String environment;
    LogLevel logLevel;
    Boolean bufferingEnabled;

    public TrackerConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setBufferingEnabled(Boolean bufferingEnabled) {
        this.bufferingEnabled = bufferingEnabled;
    }
}
