/*
 * Handles the outcome of an inventory count import for the module. On success it shows a
 * confirmation only when the loaded value is TRUE, and on either outcome it stops the upper
 * table's loading animation and enables the table again.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class InventoryCBSubModuleNEWClosure4x1 implements RemoteLoader {
    final InventoryCBSubModuleNEW module;

    InventoryCBSubModuleNEWClosure4x1(final InventoryCBSubModuleNEW module) {
        this.module = module;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The node is expected to hold a Boolean. Because Boolean.TRUE.equals is used, a FALSE or
        // null value skips the confirmation, while the table is still enabled again.
        Boolean importedWithoutProblems = (Boolean) node.getValue();
        if (Boolean.TRUE.equals(importedWithoutProblems)) {
            InnerPopupFactory.showMessageDialog(Words.InventoryDataImported, this.module);
        }
        this.module.upperTable.hideLoadingAnimation();
        this.module.upperTable.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // As on the success path, the loading animation is hidden here, but upperTable is
        // null-checked only on this path.
        InnerPopupFactory.showErrorDialog(exception, this.module);
        if (this.module.upperTable != null) {
            this.module.upperTable.hideLoadingAnimation();
            this.module.upperTable.setEnabled(true);
        }
    }
}
