/*
 * Asks the server's JimdoServiceManager to read mails from a worker task; no data comes back to
 * the client. The ReadJimdoMailsLoader created by getInvoker reports completion or failure on the
 * JimdoOrderImportInsert that started the task.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class ReadJimdoMailsTask extends ThreadSafeExecutable {

    final JimdoOrderImportInsert owner;

    ReadJimdoMailsTask(final JimdoOrderImportInsert owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Any exception from readMails leaves loadData, so null is returned only after the read
        // has finished.
        ServiceManagerRegistry.getService(JimdoServiceManager.class).readMails();
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ReadJimdoMailsLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
