/*
 * Sends the Thursday report through the allergen info sheet exchange service manager and then
 * restores the insert. loadData makes the remote call and returns no node. getInvoker builds an
 * anonymous RemoteLoader that hides the insert's busy animation and enables the insert again,
 * whether the call succeeds or fails. On failure it also shows the error dialog. The insert is
 * held in a field so both callbacks can reach it.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class AllergenInfoSheetExchangeInsertClosure3 extends ThreadSafeExecutable {

    final AllergenInfoSheetExchangeInsert insert;


    AllergenInfoSheetExchangeInsertClosure3(final AllergenInfoSheetExchangeInsert insert) {
        super();
        this.insert = insert;
    }


    @Override
    public Node<?> loadData() throws Exception {
        AllergenInfoSheetExchangeServiceManager manager = ServiceManagerRegistry
                .getService(AllergenInfoSheetExchangeServiceManager.class);
        manager.sendThursdayReport();
        return null;
    }


    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {


            @Override
            public void remoteObjectLoaded(final Node<?> node) {

                // The node argument is not read, since loadData always returns null; only the
                // insert's animation and enabled state are reset.
                AllergenInfoSheetExchangeInsertClosure3.this.insert.hideAnimation();
                AllergenInfoSheetExchangeInsertClosure3.this.insert.setEnabled(true);
            }


            @Override
            public void errorOccurred(final ClientException exception) {
                // On error the busy animation is hidden and the insert is re-enabled first so the
                // user can retry after closing the error dialog.
                AllergenInfoSheetExchangeInsertClosure3.this.insert.hideAnimation();
                AllergenInfoSheetExchangeInsertClosure3.this.insert.setEnabled(true);
                // The exception and the insert are both passed to the dialog factory once the
                // insert is usable again.
                InnerPopupFactory.showErrorDialog(exception, AllergenInfoSheetExchangeInsertClosure3.this.insert);
            }
        };
    }


    @Override
    public long getID() {

        return 0;
    }

}
