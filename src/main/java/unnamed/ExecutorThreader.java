/*
 * Adapts an ExecutorService to TaskExecutor by wrapping each runnable in a TaskRunnable and
 * submitting it. Submission exceptions are logged, not thrown to the caller.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;

public class ExecutorThreader implements TaskExecutor {

    public ExecutorService executor;

    public ExecutorThreader(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable r) {
        try{
            executor.submit(new TaskRunnable(r));
        }catch(Exception ex){
            Log.d("HSThreader", "Error while submitting request.", ex);
        }
    }
}
