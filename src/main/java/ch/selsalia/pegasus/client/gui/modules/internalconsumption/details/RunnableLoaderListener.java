/*
 * Callback for ComponentSearchDetailsPanelClosure that stops the panel's animation when the
 * wrapped runnable finishes, whether it ended normally or with an error. The node, null from that
 * closure, is ignored, and errors are not shown to the user.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class RunnableLoaderListener implements RemoteLoader {
    final ComponentSearchDetailsPanelClosure loader;

    RunnableLoaderListener(final ComponentSearchDetailsPanelClosure loader) {
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.loader.panel.stopAnimation();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.loader.panel.stopAnimation();
    }
}
