/*
 * Callback that receives progress text updates and a signal when the task ends.
 */
package ch.selsalia.pegasus.client.util;

public interface ProgressListener {

    void stateChanged(String changeState);

    void taskFinished();

}
