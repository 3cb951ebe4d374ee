/*
 * Reports uncaught exceptions to a Sentry hub that the constructor builds, waits one second, then
 * passes the exception to the handler stored in defaultHandler, or ends the process when none is
 * stored. The static field creates one shared instance as soon as the class loads.
 */
package com.calbetor.lib.base;

import android.util.Log;

import io.sentry.Hub;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler{
        /**
         * Public and not set in this class, so outside code has to store the previous handler
         * here. While it is null, every crash ends in System.exit.
         */
        public Thread.UncaughtExceptionHandler defaultHandler;
        public final Hub sentryHub;
        public static CrashHandlerUtil getInstance() {
            return instance;
        }

        public static CrashHandlerUtil instance = new CrashHandlerUtil();
        public CrashHandlerUtil(){
            SentryOptions options = new SentryAndroidOptions();
            String DSN = "https://YOUR_SENTRY_KEY@sentry.example/4";
            options.setDsn(DSN);
            sentryHub = new Hub(options);
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.i("devlog", "CrashHandlerUtil>>>uncaughtException: =="+e.toString());
            sentryHub.captureException(e, "");
            try {
                //延迟退出，给崩溃上报留出时间
                Thread.sleep(1000);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // With a previous handler, the crash goes on through that handler, which decides how
            // the process dies. Without one, the process is ended here.
            if (defaultHandler!=null){
                defaultHandler.uncaughtException(t,e);
            }else {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
}
