/*
 * Runs as a ThreadSafeExecutable that saves the location access rights held in the outer panel's
 * node and then reloads that node from what the server returned. loadData commits the node, sends
 * its LocationAccessRightComplete to UserServiceManager.saveUserRights and puts the saved result
 * back into the node. getInvoker supplies a ModuleRightsDetailsPanelClosure1x1 built from this object
 * and the same user and location.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

class ModuleRightsDetailsPanelClosure extends ThreadSafeExecutable {
    final UserComplete user;
    final LocationComplete location;
    final ModuleRightsDetailsPanel panel;

    ModuleRightsDetailsPanelClosure(final ModuleRightsDetailsPanel outer, Object caller, final UserComplete user, final LocationComplete location) {
        super(caller);
        this.user = user;
        this.location = location;
        this.panel = outer;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Commit first so that the value read on the next line reflects the node's committed
        // state.
        this.panel.node.commit();
        LocationAccessRightComplete savedRights = ServiceManagerRegistry.getService(UserServiceManager.class).saveUserRights(this.panel.node.getValue()).getValue();
        // Old values are cleared before the saved copy is set, so the node then holds only the
        // server's result, and updateNode refreshes it.
        this.panel.node.removeExistingValues();
        this.panel.node.setValue(savedRights, 0L);
        this.panel.node.updateNode();
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ModuleRightsDetailsPanelClosure1x1(this, this.user, this.location);
    }

    @Override
    public long getID() {
        return 0L;
    }
}
