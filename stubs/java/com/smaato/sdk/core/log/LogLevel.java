// Stand-in for the Smaato SDK (com.smaato.sdk.core.log): log levels.
package com.smaato.sdk.core.log;

public enum LogLevel { INFO }
