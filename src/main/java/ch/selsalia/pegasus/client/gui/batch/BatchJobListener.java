/*
 * Callback interface for objects that are told each time a BatchJob changes state.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.node.impls.Node;

public interface BatchJobListener<T> {

    void batchStateChanged(BatchJob batchJob, Node<T> node);

}
