/*
 * Asks the weekly plan service to refresh the flights on the table's current weekly plan and turns
 * the returned plan into a node. Results go through a wrapping loader: it shows a confirmation or
 * error popup over the table, then passes the same node or exception on to the callBack given at
 * construction.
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

class ProductionWeeklyPlanViewTableClosure2 extends ThreadSafeExecutable {

    /**
     * Caller's loader, notified only after the popup for the same outcome has been shown.
     */
    final RemoteLoader callBack;
    final ProductionWeeklyPlanViewTable table;

    ProductionWeeklyPlanViewTableClosure2(final ProductionWeeklyPlanViewTable table, final RemoteLoader callBack) {
        super();
        this.callBack = callBack;
        this.table = table;
    }

    @Override
    public Node<?> loadData() throws Exception {
        ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager manager = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class);
        // The plan is identified only by the id of the value held in table.node, so that node must
        // hold a value when this runs.
        WeeklyPlanComplete weeklyPlan = manager.updateFlightsOnWeeklyPlan(new WeeklyPlanReference(table.node.getValue().getId())).getValue();
        return INodeCreator.getDefaultImpl().getNode4DTO(weeklyPlan, false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        // A new wrapper is built on each call. It never calls table.setNode, so the table keeps
        // its current node unless callBack replaces it.
        return new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                InnerPopupFactory.showMessage("Weekly Plan Update", "Flights updated on Weekly Plan", null, table);
                callBack.remoteObjectLoaded(node);
            }

            @Override
            public void errorOccurred(final ClientException exception) {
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
