/*
 * Background task that fetches the print configurations for one printer name, drops deleted ones
 * and refreshes the owner's configuration selector with the rest. Whether the load succeeds or
 * fails, the owner's animation is removed and its controls are re-enabled. On failure, an error
 * dialog is shown first.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class DefaultScrollablePrintPopup2Closure2 extends ThreadSafeExecutable {

    final String printerName;
    final DefaultScrollablePrintPopup2<?> owner;

    /**
     * The printer name is stored as given, with no null check; the owner must be non-null.
     */
    DefaultScrollablePrintPopup2Closure2(final DefaultScrollablePrintPopup2 owner, Object caller, final String printerName) {
        super(caller);
        this.printerName = printerName;
        Objects.requireNonNull(owner);
        this.owner = owner;

    }

    @SuppressWarnings("unchecked")
    @Override
    public Node<?> loadData() throws Exception {
        List<PrintConfigurationComplete> list = ServiceManagerRegistry
                .getService(MasterDataServiceManager.class).getPrintConfigurationForPrinterName(this.printerName).getList();
        // A null list becomes an empty Node, so the loader still receives a non-null node.
        if (list != null) {
            // skip deleted configurations
            Iterator<PrintConfigurationComplete> it = list.iterator();
            // Entries with a delete user count as deleted and are removed from the list in place.
            // Removing through the iterator avoids a ConcurrentModificationException.
            while (it.hasNext()) {
                if (it.next().getDeleteUser() != null) {
                    it.remove();
                }
            }
            Node n = INodeCreator.getDefaultImpl().createNodes(list, false);
            return n;
        } else {
            return new Node();
        }
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                // The selector is refreshed only when the owner has one and a node arrived.
                if (owner.configs != null && node != null) {
                    owner.configs.getElement().refreshPossibleValues(node);
                }
                owner.removeAnimation(false, true);
                owner.setEnabledFromRemoteLoad(true);
            }

            @Override
            public void errorOccurred(ClientException exception) {
                // The error is shown before the controls are re-enabled, matching the success path
                // otherwise.
                InnerPopupFactory.showErrorDialog(exception, owner);
                owner.removeAnimation(false, true);
                owner.setEnabledFromRemoteLoad(true);
            }

        };
    }

    @Override
    public long getID() {
        // Always 0.
        return 0;
    }

}
