package ch.selsalia.pegasus.client.util.async;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import javax.swing.SwingUtilities;

/**
 * Pooled background job: the result or error is passed to the invoker on the Swing thread, and
 * the job leaves currentBackgrounds when it finishes.
 */
public class ThreadSafeRun implements Runnable {
    
    private ThreadSafeExecutable job;
    
    private Node<?> node;
    
    public ThreadSafeRun(ThreadSafeExecutable job) {
        this.job = job;
    }
    
    /**
     * Removal happens whether or not loadData succeeds, so a failed job does not keep
     * isBackgroundOperationFinished false. A failure also reaches the invoker's errorOccurred.
     */
    public void run() {
        try {
            node = job.loadData();
            if (job.getInvoker() != null) {
                // node is read by the lambda after being posted; it is safe because each instance
                // runs once.
                SwingUtilities.invokeLater(() -> job.getInvoker().remoteObjectLoaded(node));
            }
        } catch (Exception e) {
            ExceptionHandler.getHandler().uncaughtException(Thread.currentThread(), e);
            if (job.getInvoker() != null) {
                final ClientException error = e instanceof ClientException ? (ClientException) e
                        : new ClientException("", e);
                SwingUtilities.invokeLater(() -> job.getInvoker().errorOccurred(error));
            }
        } finally {
            ThreadSafeLoader.currentBackgrounds.remove(this);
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
