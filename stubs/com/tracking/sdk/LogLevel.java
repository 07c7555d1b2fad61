// Stand-in for the tracking SDK's log levels (an analytics service, not rebuilt).
package com.tracking.sdk;

public enum LogLevel {
    ERROR
}
