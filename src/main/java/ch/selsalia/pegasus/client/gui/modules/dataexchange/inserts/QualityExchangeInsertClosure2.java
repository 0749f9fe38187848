/*
 * loadData calls generateCCP0102 on the quality service and returns a ViewNode named "ret", whose
 * content neither callback reads. Each outcome stops the insert's animation and re-enables the
 * insert before it shows anything.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

/**
 * Background task that asks the quality service to run the CCP02 generation once; its callback
 * stops the animation, re-enables the insert and shows the outcome.
 */
class QualityExchangeInsertClosure2 extends ThreadSafeExecutable {

    final QualityExchangeInsert insert;

    QualityExchangeInsertClosure2(final QualityExchangeInsert insert) {
        super();
        // A null insert fails here, at construction, rather than later inside a callback.
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        ServiceManagerRegistry.getService(QualityServiceManager.class).generateCCP0102();
        // Returns a non-null node; only the fact that the call succeeded is used.
        return new ViewNode("ret");
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                insert.stopAnimation();
                insert.setEnabled(true);
                InnerPopupFactory.showMessage("CCP02 Generator", "CCP02 Data Updated", null, insert);
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                insert.stopAnimation();
                insert.setEnabled(true);
                // Unlike the other inserts' callbacks, the error dialog comes after the insert is
                // re-enabled.
                InnerPopupFactory.showErrorDialog(exception, insert);
            }
        };
    }

    @Override
    public long getID() {
        return 0;
    }

}
