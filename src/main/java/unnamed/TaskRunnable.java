package unnamed;

import android.util.Log;

/**
 * Runs a submitted task; what the task throws is logged instead of being lost in its Future.
 */
public class TaskRunnable implements Runnable {
    private final Runnable task;

    public TaskRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.d("HSThreader", "Task failed.", e);
        }
    }
}
