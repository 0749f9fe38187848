/*
 * Tile view for catered passenger figures. It asks the dashboard data service for the data of the
 * plugin on its node and stores a copy of the result in a new node. The time-series base turns
 * that node into bars with a CateredPaxChartDataGenerator.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class CateredPaxDashboardPluginTileView extends TimeSeriesDashboardTileView {
    
    private static final long serialVersionUID = 1L;
    
    public CateredPaxDashboardPluginTileView() {
        super(new CateredPaxChartDataGenerator());
    }
    
    @Override
    protected Node<?> loadData() throws Exception {
        // getNode and its plugin value are non-null here because updateTileView checks both before
        // scheduling this load.
        final DashboardPluginLight plugin = getNode().getValue(DashboardPluginLight.class);
        final ListWrapper<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>> result =
                ServiceManagerRegistry.getService(DashboardDataFetchServiceManager.class)
                        .fetchCateredPax(new DashboardPluginReference(plugin.getId()));
        final Node<List<Tuple<Tuple<Date, CustomerLight>, ListWrapper<Tuple<CabinClassComplete, Integer>>>>> node = new Node<>();
        // The ArrayList constructor copies the list, so the returned node does not share the
        // wrapper's own list.
        node.setValue(new ArrayList<>(result.getList()), 0L);
        return node;
    }
    
}
