/*
 * Reacts to the end of the halal spot check generation run by
 * PurchaseHalalSpotCheckExchangeInsertClosure4. On success or error it hides the insert's
 * animation, re-enables the insert and signals its module that the work ended, then shows a
 * success message or the error in a popup anchored to the send button.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class HalalSpotCheckLoaderCallback implements RemoteLoader {

    final PurchaseHalalSpotCheckExchangeInsertClosure4 loader;

    /**
     * Instantiates a new halal spot check loader callback.
     * 
     * @param loader the loader
     */
    HalalSpotCheckLoaderCallback(final PurchaseHalalSpotCheckExchangeInsertClosure4 loader) {
        super();
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The loaded value must be a non-null Boolean, because unboxing null here throws a
        // NullPointerException before the insert is re-enabled.
        boolean read = (Boolean) node.getValue();
        loader.insert.hideAnimation();
        loader.insert.module.ended();
        loader.insert.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, loader.insert.sendButton);
        }
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, "Unable to generate Spot Check", loader.insert.sendButton);
        loader.insert.hideAnimation();
        loader.insert.setEnabled(true);
        loader.insert.module.ended();
    }
}
