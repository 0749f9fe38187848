package ch.selsalia.pegasus.client.util.async;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;

/**
 * Unit of work for ThreadSafeLoader: loadData runs off the Swing thread, and the result or error
 * is passed to getInvoker on the Swing thread. getID groups jobs so isLoadingGroupReady can test a
 * whole group.
 */
public abstract class ThreadSafeExecutable {
    
    /**
     * CallingClass class
     */
    private Class callingClass;
    
    /**
     * Records the caller's class, which is used only in log lines; caller must not be null.
     */
    public ThreadSafeExecutable(Object caller) {
        callingClass = caller.getClass();
    }
    
    /**
     * Without a caller, the class of this (often an anonymous subclass) is logged.
     */
    public ThreadSafeExecutable() {
        callingClass = getClass();
    }
    
    /**
     * Load the data
     * 
     * @return
     * @throws Exception
     */
    public abstract Node<?> loadData() throws Exception;
    
    /**
     * getter for the invoker
     * 
     * @return
     */
    public abstract RemoteLoader getInvoker();
    
    public abstract long getID();
    
    /**
     * getter for the callingClass
     * 
     * @return the callingCLass
     */
    public Class getCallingClass() {
        return callingClass;
    }
    
    /**
     * setter for the callingClass
     * 
     * @param callingClass the callingClass to set
     */
    public void setCallingClass(Class callingClass) {
        this.callingClass = callingClass;
    }
}
