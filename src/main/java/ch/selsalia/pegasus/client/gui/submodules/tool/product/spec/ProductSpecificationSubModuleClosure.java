/*
 * Recalculates the sub-module's sales price as an asynchronous task and reports the outcome back
 * to the same sub-module. On success it completes the save through finishSaving. On a
 * ClientException it clears blockReload, shows an error popup with the exception message and hides
 * the loading animation.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ProductSpecificationSubModuleClosure extends ThreadSafeExecutable {
    final ProductSpecificationSubModule subModule;

    ProductSpecificationSubModuleClosure(final ProductSpecificationSubModule subModule) {
        super();
        Objects.requireNonNull(subModule);
        this.subModule = subModule;
    }

    @Override
    public Node<?> loadData() throws Exception {
        this.subModule.recalculateSalesPrice();
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
                subModule.finishSaving();
            }

            @Override
            public void errorOccurred(ClientException exception) {
                // blockReload is reset on failure because finishSaving is never reached on this
                // path.
                subModule.blockReload = false;
                InnerPopupFactory
                        .showErrorDialog("Unable to save Product. <br/>" + exception.getMessage(), subModule);
                subModule.hideAnimation();
            }

        };
    }

    @Override
    public long getID() {
        return 0L;
    }

}
