/*
 * Loads the complete form of a stowing-list template for one stowing table row and stores it in
 * the row's model node. loadData looks up StowingListServiceManager and fetches the template by
 * the id of the light template. It writes the result into the row node itself in flight tables,
 * and into its stowingList child in other tables. getInvoker supplies StowingRowLoadCallback,
 * which then rebinds the row's components to that node.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;

import java.util.Objects;

class StowingTableTableRowImplClosure3 extends ThreadSafeExecutable {

    /**
     * The template chosen for the row; only its id is read.
     */
    final StowingListTemplateLight light;

    final StowingTable.TableRowImpl row;

    StowingTableTableRowImplClosure3(final StowingTable.TableRowImpl row, final StowingListTemplateLight light) {
        super();
        this.light = light;
        Objects.requireNonNull(row);

        this.row = row;
    }

    @Override
    public Node<?> loadData() throws Exception {
        StowingListTemplateComplete complete = ServiceManagerRegistry.<StowingListServiceManager> getService(
                StowingListServiceManager.class).getStowingListTemplateComplete(
                new StowingListTemplateReference(this.light.getId())).getValue();
        // In flight tables the row node takes the template directly; in other tables the template
        // goes into the row node's stowingList child.
        if (this.row.table.isFlight) {
            // In both branches the existing values are removed before the new template is set, and
            // updateNode is called last.
            this.row.getModel().getNode().removeExistingValues();
            this.row.getModel().getNode().setValue(complete, 0l);
            this.row.getModel().getNode().updateNode();
        } else {
            this.row.getModel().getNode().getChildNamed(StowingListConfigurationComplete_.stowingList)
                    .removeExistingValues();
            this.row.getModel().getNode().getChildNamed(StowingListConfigurationComplete_.stowingList)
                    .setValue(complete, 0L);
            this.row.getModel().getNode().getChildNamed(StowingListConfigurationComplete_.stowingList)
                    .updateNode();
        }
        // The returned node holds only an empty string; StowingRowLoadCallback never reads it.
        Node<String> node = new ViewNode("");
        return node;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new StowingRowLoadCallback(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
