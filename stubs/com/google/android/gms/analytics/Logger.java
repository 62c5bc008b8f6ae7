// Stand-in for com.google.android.gms.analytics.Logger (Google Analytics v4): keeps the log level
// it is given.
package com.google.android.gms.analytics;

public class Logger {

    int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
