package ch.selsalia.pegasus.client.util.async;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ExceptionHandler;

import javax.swing.SwingUtilities;

/**
 * Pooled background job: the result is passed to the invoker on the Swing thread, and the job
 * leaves currentBackgrounds when it finishes.
 */
public class ThreadSafeRun implements Runnable {
    
    private ThreadSafeExecutable job;
    
    private Node<?> node;
    
    public ThreadSafeRun(ThreadSafeExecutable job) {
        this.job = job;
    }
    
    /**
     * Removal only happens on success. If loadData throws, the entry stays, and
     * isBackgroundOperationFinished stays false from then on.
     */
    public void run() {
        try {
            node = job.loadData();
            if (job.getInvoker() != null) {
                // node is read by the lambda after being posted; it is safe because each instance
                // runs once.
                SwingUtilities.invokeLater(() -> job.getInvoker().remoteObjectLoaded(node));
            }
            ThreadSafeLoader.currentBackgrounds.remove(this);
        } catch (Exception e) {
            ExceptionHandler.getHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
    
    /**
     * @return the job
     */
    public ThreadSafeExecutable getJob() {
        return job;
    }
    
    /**
     * @return the node
     */
    public Node<?> getNode() {
        return node;
    }
}
