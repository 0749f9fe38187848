/*
 * Runs ThreadSafeExecutable jobs off the Swing thread. Jobs passed to run are added at the head of
 * a shared list, and a single worker thread drains it, calling loadData and posting each result or
 * error to the invoker on the Swing thread. runInBackground hands jobs to a thread pool and
 * records them in currentBackgrounds. tellMeIfFinished registers one RemoteLoader that receives
 * remoteObjectLoaded(null) once the queue is drained, either at once or from the worker.
 */
package ch.selsalia.pegasus.client.util.async;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadSafeLoaderOld {

  static Logger log = LoggerFactory.getLogger(ThreadSafeLoaderOld.class);

  private static List<Thread> workers = new ArrayList<Thread>();

  static Thread worker;

  static LinkedList<ThreadSafeExecutable> queue = new LinkedList<ThreadSafeExecutable>();

  private static BlockingQueue<Runnable> rt = new ArrayBlockingQueue<Runnable>(10);

  static ThreadSafeExecutable currentExecutable;

  static boolean isRunning;

  private static boolean isCancel;

  private static long animationMinTime;

  /**
   * Holds a single completion listener, and each call to tellMeIfFinished replaces the previous
   * one. The worker calls it on its own thread, not on the Swing thread, after draining the queue,
   * and then clears it.
   */
  static RemoteLoader ex_listener;

  public static MainFrame mainFrame;

  /**
   * Filled by runInBackground. isBackgroundOperationFinished reports true only while the list is
   * empty.
   */
  protected static List<ThreadSafeRun> currentBackgrounds = new ArrayList<ThreadSafeRun>();

  /**
   * The pool has 3 core threads, can grow to at most 10, and holds up to 10 waiting jobs in rt, so
   * up to 20 jobs can be in flight before execute rejects one.
   */
  private static ThreadPoolExecutor r = new ThreadPoolExecutor(3, 10, 5, TimeUnit.SECONDS, rt);

  public static void runInBackground(ThreadSafeExecutable run) {
    ThreadSafeRun rr = new ThreadSafeRun(run);
    // The job is listed before it is submitted, so it already counts as unfinished when it starts.
    currentBackgrounds.add(rr);
    r.execute(rr);
  }

  /**
   * Queued jobs are dropped, while a job inside loadData still completes and has its callback
   * posted.
   */
  public static void clearLoadingList() {
    synchronized (queue) {
      queue.clear();
    }
    if (isRunning) {
      isCancel = true;
    }

  }

  public static boolean isOperationFinished() {
    if (queue.isEmpty() && currentExecutable == null) { return true; }
    return false;
  }

  public static boolean isBackgroundOperationFinished() {
    if (currentBackgrounds.isEmpty()) { return true; }
    return false;

  }

  /**
   * If nothing is queued or running, the listener is called at once on the caller's thread with
   * null and then cleared. Otherwise the worker calls it when the queue becomes empty.
   */
  public static void tellMeIfFinished(RemoteLoader loader) {
    ex_listener = loader;
    if (queue.isEmpty() && currentExecutable == null) {
      ex_listener.remoteObjectLoaded(null);
      ex_listener = null;
    }
  }

  public static void setAnimationMinTime(long minTime) {
    animationMinTime = minTime;
  }

  public static boolean isLoadingGroupReady(long loadingGroup) {
    // The current job is checked first, outside the queue lock, and the queue is checked
    // afterwards on a snapshot.
    if ((currentExecutable != null && currentExecutable.getID() == loadingGroup)) { return false; }
    try {
      Iterator<ThreadSafeExecutable> it = null;
      synchronized (queue) {
        // The list is copied under the lock so the scan runs on a stable snapshot without holding
        // the lock.
        it = ((LinkedList<ThreadSafeExecutable>) queue.clone()).iterator();
      }
      while (it.hasNext()) {
        ThreadSafeExecutable r = it.next();
        if (r.getID() == loadingGroup) { return false; }
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      ExceptionHandler.getHandler().fireException(
          Thread.currentThread(),
          new ClientRemoteException(
              e,
              "Somethig very very strange happend. This shouldn't be -> inserted synchronized into ensureWorker",
              null), false);
      // Any failure is reported to the exception handler, and the group counts as ready.
      return true;
    }
  }

  /**
   * Synchronized so two callers of run cannot both start a worker; the worker clears the field
   * under the same lock.
   */
  private static synchronized void ensureWorker() {
    if (worker == null) {
      worker = new Thread("Catit Workerthread") {

        @Override
        public void run() {
          // isRunning is true only while this thread is running. The finally section resets it
          // together with worker.
          isRunning = true;
          try {
            boolean goOn = false;
            synchronized (queue) {
              goOn = !queue.isEmpty();
            }
            while (goOn) {
              ThreadSafeExecutable r = null;
              synchronized (queue) {
                r = queue.poll();
              }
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
                  e.printStackTrace();
                }
                final Node<?> node = n;
                final ClientException err = error;
                // Cleared before the callbacks are posted, so the queue can appear finished before
                // the invoker has run.
                currentExecutable = null;
                final ThreadSafeExecutable rf = r;
                if (r.getInvoker() != null) {
                  if (err != null) {
                    log.debug("Call from "
                        + r.getCallingClass().getSimpleName()
                        + " to errorOccurred in "
                        + (r.getInvoker().getClass().getSimpleName().isEmpty() ? "anonymous inner Class" : r
                            .getInvoker().getClass().getSimpleName()));
                    // Both callbacks run on the Swing thread. A job without an invoker has its
                    // result discarded and its error only logged.
                    SwingUtilities.invokeLater(new Runnable() {

                      public void run() {
                        rf.getInvoker().errorOccurred(err);
                      }
                    });
                  } else {
                    log.debug("Call from "
                        + r.getCallingClass().getSimpleName()
                        + " to Remoteloader "
                        + (r.getInvoker().getClass().getSimpleName().isEmpty() ? "anonymous Inner Class" : r
                            .getInvoker().getClass().getSimpleName()));
                    SwingUtilities.invokeLater(new Runnable() {

                      public void run() {
                        rf.getInvoker().remoteObjectLoaded(node);
                      }
                    });
                  }
                }
                if (err != null && r.getInvoker() == null) {
                  log.debug("Call from " + r.getCallingClass().getSimpleName() + "but no invoker is set ");
                }
              }
              Thread.yield();
              synchronized (queue) {
                goOn = !queue.isEmpty();
              }
            }
            // The listener is called only when the loop ends normally. After a
            // NoSuchElementException it is skipped and stays registered.
            if (ex_listener != null) {
              ex_listener.remoteObjectLoaded(null);
            }
            ex_listener = null;
          } catch (NoSuchElementException e) {
            e.printStackTrace();
            SwingUtilities.invokeLater(new Runnable() {

              public void run() {

                InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject(
                		ScreenValidationObject.ValidationStateE.FATAL,
                                        "Unexpected ERROR!!! Please restart CATIT.")), "", mainFrame);
              }
            });
          }

          // A job added after the last emptiness check found this worker still set; it is
          // picked up by a new worker once this one is cleared under the class lock.
          synchronized (ThreadSafeLoaderOld.class) {
            worker = null;
            isRunning = false;
          }
          boolean pending;
          synchronized (queue) {
            pending = !queue.isEmpty();
          }
          if (pending) {
            // Runs on the ending worker thread after worker is null, so it starts a new thread for
            // jobs added late.
            ensureWorker();
          }
        }
      };
      worker.setUncaughtExceptionHandler(ExceptionHandler.getHandler());
      // Also installs the handler as the JVM-wide default for threads that have none of their own.
      Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler.getHandler());
      worker.start();
    }
  }

  public static void run(ThreadSafeExecutable run) {
    synchronized (queue) {
      // Adding at index 0 means the most recently submitted job runs first.
      queue.add(0, run);
    }
    ensureWorker();
  }

}
