/*
 * Runs a subclass's execute and then disposes the worker given by setWorker, whether execute
 * returned or threw; exceptions are logged at debug level, not rethrown. If no worker was set,
 * nothing is disposed.
 */
package sdk.pendo.io.network.interfaces;

import sdk.pendo.io.logging.InsertLogger;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Runnable that runs execute() and disposes its worker afterwards
 */

public abstract class WorkerTask implements Runnable {

    private Scheduler.Worker mWorker;

    protected abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            InsertLogger.d(e, e.getMessage());
        } finally {
            if (mWorker != null && !mWorker.isDisposed()) {
                mWorker.dispose();
            }
        }
    }

    public void setWorker(Scheduler.Worker worker) {
        mWorker = worker;
    }
}
