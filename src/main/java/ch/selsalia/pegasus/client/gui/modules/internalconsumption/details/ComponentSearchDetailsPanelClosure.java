/*
 * Wraps an arbitrary Runnable as a ThreadSafeExecutable for ComponentSearchDetailsPanel. loadData
 * only runs it and returns no node, and the RunnableLoaderListener from getInvoker stops the
 * panel's animation whether the run ends normally or throws.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class ComponentSearchDetailsPanelClosure extends ThreadSafeExecutable {
    final Runnable run;
    final ComponentSearchDetailsPanel panel;

    ComponentSearchDetailsPanelClosure(final ComponentSearchDetailsPanel panel, final Runnable runnable) {
        this.run = runnable;
        // Only the panel is checked here; a null runnable fails only once loadData calls it.
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        this.run.run();
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RunnableLoaderListener(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
