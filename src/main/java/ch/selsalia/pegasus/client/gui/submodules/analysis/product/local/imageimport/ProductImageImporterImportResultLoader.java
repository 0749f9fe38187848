/*
 * Receives the outcome of the import task and updates the component that started it, which it
 * reaches through the task's component field.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.local.imageimport;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class ProductImageImporterImportResultLoader implements RemoteLoader {

    final ProductImageImporterComponentClosure task;

    ProductImageImporterImportResultLoader(final ProductImageImporterComponentClosure task) {
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Both callbacks clear the processing flag first, so the component leaves its busy state
        // whether the import ends normally or with an error.
        task.component.setProcessing(false);
        // Both numbers come from rows.size(), so with 12 rows the status reads 12/12.
        task.component.setStatus(
                "Upload finished. " + task.component.rows.size() + "/" + task.component.rows.size() + " rows processed successfully.");
    }

    @Override
    public void errorOccurred(ClientException exception) {
        task.component.setProcessing(false);
        task.component.setStatus("Upload failed: " + exception.getMessage());
        // Besides the status line, the message is shown in an error dialog placed over the
        // component.
        InnerPopupFactory.showErrorDialog(exception.getMessage(), task.component);
    }

}
