/*
 * Abstract transfer: commit does the work and reports to the listener; getRemaining gives the
 * outstanding size.
 */
package ch.selsalia.pegasus.client.gui.table.commiter;

public abstract class RemoteCommitter {

    public abstract void commit(ClientFileTransferListener listener);

    public abstract long getRemaining();

    public RemoteCommitter() {

    }
}
