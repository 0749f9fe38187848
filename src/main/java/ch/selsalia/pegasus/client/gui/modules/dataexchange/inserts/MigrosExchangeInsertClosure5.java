/*
 * Triggers the server's check for invoices to send in the background, then reloads the Migros
 * settings from the server into the insert's settings node and lastUpdates. The invoker callbacks
 * hide the animation, end the module and re-enable the insert, and show either an error dialog or
 * a success message anchored on the send-invoice button.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class MigrosExchangeInsertClosure5 extends ThreadSafeExecutable {

    MigrosExchangeInsertClosure5(final MigrosExchangeInsert migrosExchangeInsert, Object caller) {
        super(caller);
        this.outer = migrosExchangeInsert;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            public void errorOccurred(ClientException e) {
                // On failure the error dialog is shown first, before the animation is hidden and
                // the insert re-enabled.
                InnerPopupFactory.showErrorDialog(e, "Exchange failed", outer.sendInvoiceButton);
                outer.hideAnimation();
                outer.setEnabled(true);
                outer.module.ended();
            }

            public void remoteObjectLoaded(Node<?> n) {
                // loadData sets this value to true whenever checkForInvoicesToSend returns without
                // an exception, so the message follows each completed check.
                boolean read = (Boolean) n.getValue();
                outer.hideAnimation();
                outer.module.ended();
                outer.setEnabled(true);
                if (read) {
                    // The message shown is the same SuccessfullyImported word used for the FTP
                    // read.
                    InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, outer.sendInvoiceButton);
                }
            }
        };
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node<Boolean> n = new Node<Boolean>();
        ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class).checkForInvoicesToSend();
        n.setValue(true, 0);
        // The settings are fetched again after the check, replacing the insert's rimsc and
        // settings node, so the view shows the server's state.
        this.outer.rimsc = ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class).getSettings().getValue();
        this.outer.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.outer.rimsc, false, false);
        this.outer.lastUpdates.setNode(this.outer.settings);
        return n;
    }

    @Override
    public long getID() {
        return 0;
    }

    /**
     * The insert whose settings and send-invoice button this task updates.
     */
    final MigrosExchangeInsert outer;
}
