/*
 * Table model for AircraftLight rows keyed by AIRCRAFT_COLUMN. The constructor passes every
 * argument unchanged to the generic TableModel. When the remote data node has loaded, the model
 * installs that node as its data and then hands itself to the node's getAllChildAddEvents, so
 * child-add events for the node come back to this model.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowFactory;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;

import java.awt.Component;
import java.util.List;

public class AircraftTableModel extends TableModel<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN> {

    public AircraftTableModel(final Table<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN> table,
        final Component parentView,
        final RowFactory<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN> rowFactory,
        final IDataHandler dataHandler, final boolean hasAddRow, final boolean canDelete,
        final List<TableColumnInfo> columnInfos) {
        super(table, parentView, rowFactory, dataHandler, hasAddRow, canDelete, columnInfos);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remoteObjectLoaded(final Node<?> dataNode) {
        // The node is installed first, so that any child-add events delivered through the next
        // call meet a model that is already bound to this node.
        setNewNode(dataNode);
        dataNode.getAllChildAddEvents(this);
    }

}
