/*
 * Asks the quality service manager to run generateOPRP05 in the background and returns a
 * placeholder ViewNode. getInvoker hands that node to QualityExchangeInsertClosure4x1.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class QualityExchangeInsertClosure4 extends ThreadSafeExecutable {

    final QualityExchangeInsert insert;

    QualityExchangeInsertClosure4(final QualityExchangeInsert insert) {
        super();
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {

        QualityServiceManager serv = ServiceManagerRegistry
                .getService(QualityServiceManager.class);
        // This call runs inside loadData, so any exception from it leaves loadData before a node
        // is built.
        serv.generateOPRP05();
        // The node carries only the label "ret" and no value; it just gives the loader a non-null
        // result.
        ViewNode n = new ViewNode("ret");
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new QualityExchangeInsertClosure4x1(this);
    }

    @Override
    public long getID() {
        // Returns the fixed id 0, as each ThreadSafeExecutable in these files does.
        return 0;
    }

}
