/*
 * Shows the server's wagon stock in a table inside an analysis popup. addOptionItems adds the
 * empty table at once and then starts a background load that fetches the stock from the flight
 * service and wraps it in a node kept in a field. The loader's callback binds that node to the
 * table and revalidates the layout, while a load error is shown as an error dialog over this
 * component. The report action creates no file and no per-flight reference.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.wagon.show;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.tables.WagonStockTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.WagonStockComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class ShowWagonStockComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the wagon stock table despite its name; it is set in addOptionItems and read later by
     * the load callback.
     */
    WagonStockTable returnWagonTable;

    /**
     * Written by the background load and read by the callback; it stays null until the load has
     * finished.
     */
    Node<List<WagonStockComplete>> wagonNode;

    public ShowWagonStockComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis, false, false, false);
    }

    @Override
    public boolean loadDataBeforeShowing() {
        return true;
    }

    @Override
    public void addOptionItems() {
        returnWagonTable = new WagonStockTable();

        addOptionsItem(new AnalysisItem<WagonStockTable>(returnWagonTable, Words.Wagons) {

            @Override
            public Object getPersistValue() {
                return null;
            }

            @Override
            public void updatePersistValue(String newValue) {

            }
        });

        // loads the wagon stock from the server and hands it to the table once loaded
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                FlightServiceManager fsm = ServiceManagerRegistry
                        .getService(FlightServiceManager.class);

                // This service call is made inside loadData, which is handed to runInBackground
                // rather than being called directly in addOptionItems.
                ListWrapper<WagonStockComplete> wagonStock = fsm.getWagonStock();
                // The node is stored in the field as well as returned, because remoteObjectLoaded
                // binds the field and does not use its node parameter.
                wagonNode = INodeCreator.getDefaultImpl().createNodes(wagonStock.getList(), false);

                return wagonNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // The layout is revalidated after binding so the component is laid out
                        // again with the loaded rows.
                        returnWagonTable.setNode(wagonNode);
                        ShowWagonStockComponent.this.revalidate();
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        // The error dialog is anchored to this component, so a failed load is
                        // reported inside the same popup.
                        InnerPopupFactory.showErrorDialog(exception, ShowWagonStockComponent.this);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        // The load starts last, after the table has been assigned, so the callback always finds
        // returnWagonTable set.
        ThreadSafeLoader.runInBackground(run);
    }

    @Override
    public String getTitleString() {
        return Words.Wagons;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // Nothing is produced here, because the view only displays the stock loaded while the
        // option items are added.
        return null;
    }
}
