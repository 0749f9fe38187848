/*
 * Receives the outcome of a ProductChargesLoader run: a successful load triggers no action here,
 * while a failure is reported in an error dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details;

import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ProductChargesLoaderListener implements RemoteLoader {

    final ComboBox chargeCombo;

    /**
     * Required non-null because errorOccurred takes the dialog parent from its panel field.
     */
    final ProductChargesLoader loader;

    ProductChargesLoaderListener(final ProductChargesLoader l, final ComboBox chargeCombo) {
        this.chargeCombo = chargeCombo;
        this.loader = Objects.requireNonNull(l);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    @Override
    public void errorOccurred(ClientException error) {
        InnerPopupFactory.showErrorDialog(error, loader.panel);
    }

}
