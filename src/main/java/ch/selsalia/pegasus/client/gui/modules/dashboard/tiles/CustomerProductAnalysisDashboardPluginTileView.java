/*
 * Tile view for customer product analysis. It fetches the analysis for the plugin on its node from
 * the dashboard data service and stores a copy of the returned list in a fresh node. The
 * time-series base then charts that node with a CustomerProductAnalysisChartDataGenerator.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.dashboard.DashboardDataFetchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class CustomerProductAnalysisDashboardPluginTileView extends TimeSeriesDashboardTileView {
    
    private static final long serialVersionUID = 1L;
    
    public CustomerProductAnalysisDashboardPluginTileView() {
        super(new CustomerProductAnalysisChartDataGenerator());
    }
    
    @Override
    protected Node<?> loadData() throws Exception {
        // The node and its plugin value were checked by updateTileView before this load was
        // scheduled, so neither is null here.
        final DashboardPluginLight plugin = getNode().getValue(DashboardPluginLight.class);
        final ListWrapper<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>> result =
                ServiceManagerRegistry.getService(DashboardDataFetchServiceManager.class).fetchProductAnalysis(
                        new DashboardPluginReference(plugin.getId()));
        final Node<List<Tuple<Date, ListWrapper<Tuple<CustomerLight, Triple<PriceComplete, PriceComplete, PriceComplete>>>>>> node =
                new Node<>();
        // Copying into a new ArrayList stops the stored value from sharing the service wrapper's
        // list.
        node.setValue(new ArrayList<>(result.getList()), 0L);
        return node;
    }
}
