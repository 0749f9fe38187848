/*
 * Asks the weekly plan service to calculate production targets for the table's current weekly plan
 * and converts the returned plan into a node. On success the wrapping loader shows a confirmation
 * popup, installs the new node on the table and then forwards it to callBack. On failure it shows
 * an error dialog and forwards the exception. Because the table is updated before callBack runs,
 * callBack already sees the new node on the table.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanReference;

class ProductionWeeklyPlanViewTableClosure3 extends ThreadSafeExecutable {
    final RemoteLoader callBack;
    final ProductionWeeklyPlanViewTable table;

    ProductionWeeklyPlanViewTableClosure3(final ProductionWeeklyPlanViewTable table, final RemoteLoader callBack) {
        super();
        this.callBack = callBack;
        this.table = table;
    }

    @Override
    public Node<?> loadData() throws Exception {
        ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager manager = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class);
        // Only the id of table.node's current value is sent, so table.node must hold a value here.
        WeeklyPlanComplete weeklyPlan = manager.calculateWeeklyPlanProductionTargets(new WeeklyPlanReference(table.node.getValue().getId())).getValue();
        return INodeCreator.getDefaultImpl().getNode4DTO(weeklyPlan, false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                InnerPopupFactory.showMessage("Weekly Plan Update", "Production Targets updated", null, table);
                // The unchecked cast assumes the node wraps a WeeklyPlanComplete, like the one
                // loadData builds.
                table.setNode((Node<WeeklyPlanComplete>) node);
                callBack.remoteObjectLoaded(node);
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                // The error dialog is shown before callBack is told, matching the order used on
                // success.
                InnerPopupFactory.showErrorDialog(exception, table);
                callBack.errorOccurred(exception);
            }
        };
    }

    @Override
    public long getID() {
        return 0;
    }
}
