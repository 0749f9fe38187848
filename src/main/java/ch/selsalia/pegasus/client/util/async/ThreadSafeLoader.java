/*
 * Runs ThreadSafeExecutable jobs off the Swing thread along two paths. Jobs passed to run go to
 * the head of a shared LinkedList, so the newest runs first. A single worker thread calls loadData
 * on each job in turn, then posts remoteObjectLoaded or errorOccurred to the Swing event thread
 * with invokeLater. The worker started by ensureWorker_create_new_thread_at_time ends once it
 * finds the queue empty, and the next run call starts a new one. Jobs passed to runInBackground go
 * to a thread pool, wrapped in ThreadSafeRun, and are tracked in currentBackgrounds until they
 * finish. The finished and ready queries read this shared static state from any thread.
 */
package ch.selsalia.pegasus.client.util.async;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadSafeLoader {
    
    private static Logger log = LoggerFactory.getLogger(ThreadSafeLoader.class);
    
    /**
     * The queue worker, or null when none is alive. It is set in the synchronized ensure methods
     * and cleared under the class lock, so at most one queue worker exists at a time.
     */
    private static Thread worker;
    
    /**
     * Pending foreground jobs, with the head running next. The list also serves as the lock for
     * itself and, in the queue worker, for the poll that moves a job into currentExecutable.
     */
    private static LinkedList<ThreadSafeExecutable> queue = new LinkedList<ThreadSafeExecutable>();
    
    /**
     * Work queue for the pool below, holding at most 10 waiting jobs. With 3 core threads busy,
     * further jobs wait here; once 10 are waiting, the pool grows to 10 threads. That allows 20
     * jobs in flight, and a 21st is rejected with RejectedExecutionException.
     */
    private static BlockingQueue<Runnable> rt = new ArrayBlockingQueue<Runnable>(10);
    
    /**
     * The job whose loadData the worker is currently running, or null between jobs.
     */
    private static ThreadSafeExecutable currentExecutable;
    
    /**
     * True from the moment the create-new-thread worker starts running until its finally block. It
     * is still false between start() and the first line of run.
     */
    private static boolean isRunning;
    
    private static boolean isCancel;
    
    private static long animationMinTime;
    
    /**
     * Owner window for the fatal error dialog the worker shows when it catches
     * NoSuchElementException. It must be assigned from outside before that dialog can be parented.
     */
    public static MainFrame mainFrame;
    
    /**
     * Pooled jobs that have been submitted but have not finished. Callers add to it, and
     * ThreadSafeRun removes its own entry on a pool thread, so the list is synchronized.
     */
    protected static List<ThreadSafeRun> currentBackgrounds = Collections.synchronizedList(new ArrayList<ThreadSafeRun>());
    
    /**
     * The pool keeps 3 core threads and can grow to at most 10. Threads beyond the core 3 end
     * after 5 seconds idle.
     */
    private static ThreadPoolExecutor r = new ThreadPoolExecutor(3, 10, 5, TimeUnit.SECONDS, rt);
    
    /**
     * method to start a background job.
     * 
     * @param run
     */
    public static void runInBackground(ThreadSafeExecutable run) {
        // The job is listed before it is submitted, so isBackgroundOperationFinished never reports
        // done between submit and start. The list is synchronized, as several threads touch it.
        ThreadSafeRun rr = new ThreadSafeRun(run);
        currentBackgrounds.add(rr);
        try {
            r.execute(rr);
        } catch (RejectedExecutionException e) {
            // If the pool rejects the job, its entry is removed so isBackgroundOperationFinished
            // does not stay false for a job that will never run. The exception is then passed on
            // to the caller.
            currentBackgrounds.remove(rr);
            throw e;
        }
    }
    
    /**
     * Drops every queued job. A job already inside loadData keeps running, and its callback is
     * still posted to its invoker.
     */
    public static void clearLoadingList() {
        synchronized (queue) {
            queue.clear();
        }
        
        if (isRunning) {
            isCancel = true;
        }
        
    }
    
    /**
     * Reads the queue and currentExecutable under the queue lock, under which the worker polls
     * and assigns currentExecutable together.
     */
    public static boolean isOperationFinished() {
        synchronized (queue) {
            if (queue.isEmpty() && currentExecutable == null) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * True when no pooled job is between its runInBackground call and the end of its
     * ThreadSafeRun.run.
     */
    public static boolean isBackgroundOperationFinished() {
        if (currentBackgrounds.isEmpty()) {
            return true;
        }
        return false;
        
    }
    
    public static void setAnimationMinTime(long minTime) {
        animationMinTime = minTime;
    }
    
    /**
     * Returns false while any job with the given ID is running or queued. Several executables may
     * share one ID and form a group, and the group counts as ready once none of them is left.
     */
    public static boolean isLoadingGroupReady(long loadingGroup) {
        try {
            Iterator<ThreadSafeExecutable> it = null;
            synchronized (queue) {
                // The current job is checked under the same lock as the snapshot. The worker polls
                // a job and makes it current inside that lock, so a job is seen either in the
                // queue or as current.
                if ((currentExecutable != null && currentExecutable.getID() == loadingGroup)) { return false; }
                // The list is copied under the lock, so the scan below runs without holding it and
                // is not disturbed by concurrent adds or polls.
                it = ((LinkedList<ThreadSafeExecutable>) queue.clone()).iterator();
            }
            while (it.hasNext()) {
                ThreadSafeExecutable r = it.next();
                if (r.getID() == loadingGroup) { return false; }
            }
            return true;
        } catch (Exception e) {
            log.error("",e);
            ExceptionHandler.getHandler().fireException(
                    Thread.currentThread(),
                    new ClientRemoteException(
                            e,
                            "Somethig very very strange happend. This shouldn't be -> inserted synchronized into ensureWorker",
                            null), false);
            // Any failure during the check is reported to the exception handler, and the group is
            // treated as ready, so the caller gets true.
            return true;
        }
    }
    
    /**
     * Starts a worker that never ends. It polls the queue in an endless loop and calls
     * Thread.yield whenever it finds the queue empty.
     */
    private static synchronized void ensureWorker_single_thread() {
        if (worker == null) {
            worker = new Thread("Catit Workerthread") {
                
                @Override
                public void run() {
                    // keep the worker alive after an unexpected error
                    while (true) {
                        try {
                            
                            while (true) {
                                ThreadSafeExecutable r = null;
                                r = queue.poll();
                                if (r != null) {
                                    currentExecutable = r;
                                    ClientException error = null;
                                    Node<?> n = null;
                                    try {
                                        n = r.loadData();
                                    } catch (ClientException e) {
                                        error = e;
                                        if (e.getCause() != null) {
                                            e.getCause().printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        error = new ClientException("", e);
                                        log.error("",e);
                                    }
                                    final Node<?> node = n;
                                    final ClientException err = error;
                                    // currentExecutable is cleared before the callback is posted.
                                    // isOperationFinished can therefore report true before the
                                    // invoker has run on the Swing thread.
                                    currentExecutable = null;
                                    final ThreadSafeExecutable rf = r;
                                    // Callbacks reach the invoker only on the Swing thread.
                                    // Without an invoker, a result is discarded and an error is
                                    // only logged.
                                    if (r.getInvoker() != null) {
                                        if (err != null) {
                                            log.error("Call from " + r.getCallingClass().getSimpleName()
                                                    + " to errorOccurred in "
                                                    + (r.getInvoker().getClass().getSimpleName().isEmpty() ? "anonymous inner Class"
                                                            : r.getInvoker().getClass().getSimpleName()));
                                            SwingUtilities.invokeLater(new Runnable() {
                                                
                                                public void run() {
                                                    rf.getInvoker().errorOccurred(err);
                                                }
                                            });
                                        } else {
                                            log.debug("Call from " + r.getCallingClass().getSimpleName()
                                                            + " to Remote Loader "
                                                            + (r.getInvoker().getClass().getSimpleName().isEmpty() ? "anonymous Inner Class"
                                                                    : r.getInvoker().getClass().getSimpleName()));
                                            SwingUtilities.invokeLater(new Runnable() {
                                                
                                                public void run() {
                                                    rf.getInvoker().remoteObjectLoaded(node);
                                                }
                                            });
                                        }
                                    }
                                    if (err != null && r.getInvoker() == null) {
                                        log.error("Call from "
                                                + r.getCallingClass().getSimpleName() + "but no invoker is set ");
                                    }
                                }
                                Thread.yield();
                            }
                        } catch (NoSuchElementException e) {
                            log.error("",e);
                            SwingUtilities.invokeLater(new Runnable() {
                                
                                public void run() {
                                    
                                    InnerPopupFactory.showErrorDialog(
                                            ScreenValidationObject.createList(new ScreenValidationObject(
                                                    ScreenValidationObject.ValidationStateE.FATAL,
                                                    "Unexpected ERROR!!! Please restart CATIT.")), "", mainFrame);
                                }
                            });
                        }
                    }
                }
            };
            worker.setUncaughtExceptionHandler(ExceptionHandler.getHandler());
            // Sets the handler on this thread and also installs it as the JVM-wide default handler
            // for threads that have none of their own.
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler.getHandler());
            worker.start();
        }
    }
    
    /**
     * Starts a worker only if none exists. The worker drains the queue and then ends, and run
     * calls this method after each add so a job never waits without a worker.
     */
    private static synchronized void ensureWorker_create_new_thread_at_time() {
        if (worker == null) {
            worker = new Thread("Catit Workerthread") {
                
                @Override
                public void run() {
                    try {
                        isRunning = true;
                        boolean goOn = false;
                        synchronized (queue) {
                            // If the queue is already empty, for example after clearLoadingList,
                            // the loop is skipped and the worker goes straight to its finally
                            // block.
                            goOn = !queue.isEmpty();
                        }
                        while (goOn) {
                            ThreadSafeExecutable r = null;
                            synchronized (queue) {
                                r = queue.poll();
                                // The poll and the assignment share one lock block. This keeps
                                // isOperationFinished and isLoadingGroupReady from seeing the job
                                // in neither place.
                                currentExecutable = r;
                            }
                            if (r != null) {
                                ClientException error = null;
                                Node<?> n = null;
                                try {
                                    n = r.loadData();
                                } catch (ClientException e) {
                                    error = e;
                                    if (e.getCause() != null) {
                                        e.getCause().printStackTrace();
                                    }
                                } catch (Exception e) {
                                    error = new ClientException("", e);
                                    log.error("",e);
                                }
                                final Node<?> node = n;
                                final ClientException err = error;
                                // Cleared without the lock, before the callbacks are posted, so
                                // the finished check can turn true while a callback is still
                                // pending.
                                currentExecutable = null;
                                final ThreadSafeExecutable rf = r;
                                if (r.getInvoker() != null) {
                                    if (err != null) {
                                        log.debug("Call from " + r.getCallingClass().getSimpleName()
                                                + " to errorOccurred in "
                                                + (r.getInvoker().getClass().getSimpleName().isEmpty() ? "anonymous inner Class"
                                                        : r.getInvoker().getClass().getSimpleName()));
                                        SwingUtilities.invokeLater(new Runnable() {
                                            
                                            public void run() {
                                                rf.getInvoker().errorOccurred(err);
                                            }
                                        });
                                    } else {
                                        log.debug("Call from " + r.getCallingClass().getSimpleName()
                                                        + " to Remote Loader "
                                                        + (r.getInvoker().getClass().getSimpleName().isEmpty() ? "anonymous Inner Class"
                                                                : r.getInvoker().getClass().getSimpleName()));
                                        SwingUtilities.invokeLater(new Runnable() {
                                            
                                            public void run() {
                                                try {
                                                    // Exceptions thrown by the success callback are
                                                    // logged here on the Swing thread instead of
                                                    // propagating to Swing's own handler.
                                                    rf.getInvoker().remoteObjectLoaded(node);
                                                } catch (Exception e) {
                                                    log.error("",e);
                                                }
                                            }
                                        });
                                    }
                                }
                                if (err != null && r.getInvoker() == null) {
                                    log.debug("Call from "
                                            + r.getCallingClass().getSimpleName() + "but no invoker is set ");
                                }
                            }
                            Thread.yield();
                            synchronized (queue) {
                                // The queue is checked again under the lock after each job, and
                                // the loop ends the first time it is empty.
                                goOn = !queue.isEmpty();
                            }
                        }
                        
                    } catch (NoSuchElementException e) {
                        log.error("",e);
                        SwingUtilities.invokeLater(new Runnable() {
                            
                            public void run() {
                                
                                InnerPopupFactory.showErrorDialog(
                                        ScreenValidationObject.createList(new ScreenValidationObject(
                                                ScreenValidationObject.ValidationStateE.FATAL,
                                                "Unexpected ERROR!!! Please restart CATIT.")), "", mainFrame);
                            }
                        });
                    } finally {
                        // A job added after the last emptiness check found this worker still set;
                        // it is picked up by a new worker once this one is cleared under the class
                        // lock.
                        synchronized (ThreadSafeLoader.class) {
                            worker = null;
                            isRunning = false;
                        }
                        boolean pending;
                        synchronized (queue) {
                            pending = !queue.isEmpty();
                        }
                        if (pending) {
                            // Runs on the dying worker thread after worker is null, so it starts a
                            // new thread for the leftover jobs, and this thread then returns.
                            ensureWorker_create_new_thread_at_time();
                        }
                    }
                }
            };
            worker.setUncaughtExceptionHandler(ExceptionHandler.getHandler());
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler.getHandler());
            worker.start();
        }
    }
    
    public static void run(ThreadSafeExecutable run) {
        synchronized (queue) {
            // Inserting at index 0 makes the queue last-in first-out. If A, B and C are added
            // while the worker is busy, they run as C, B, A.
            queue.add(0, run);
        }
        // The job is added before the worker check, so a newly started worker sees it at its first
        // emptiness check.
        ensureWorker_create_new_thread_at_time();
    }
    
}
