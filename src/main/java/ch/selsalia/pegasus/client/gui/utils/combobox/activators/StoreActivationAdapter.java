/*
 * Marks stores as blocked or warned depending on whether an inventory is in progress, unwrapping
 * Node values first.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.activators;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

public class StoreActivationAdapter implements ActivationAdapter {

    @Override
    public ActivationType isElementActive(Object data) {
        Object aData = data;
        if (data instanceof Node) {
            aData = ((Node) data).getValue();
        }
        // Anything that is not a store, including null, is FATAL here, unlike the other adapters.
        if (!(aData instanceof StoreLight)) {
            return ActivationType.FATAL;
        }
        StoreLight article = (StoreLight) aData;
        // Any non-null inventory-in-progress value yields ALLERGEN_WARNING, which is used here as
        // the generic warning verdict.
        if (article.getInventoryInProgress() == null) {
            return ActivationType.OK;
        } else {
            return ActivationType.ALLERGEN_WARNING;
        }
    }

}
