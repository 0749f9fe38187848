/*
 * Table model for catering service schedule rows, with columns keyed by the catering service
 * column enum. It passes every constructor argument unchanged to the generic table model and
 * changes only how a node loaded from the remote side is taken in.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowFactory;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ACateringServiceScheduleSearchConfiguration;

import java.awt.Component;
import java.util.List;

/**
 * 
 * TableModel adjustments
 * 
 * 
 */
public class MealPlanTableModel extends
        TableModel<CateringServiceScheduleComplete, ACateringServiceScheduleSearchConfiguration.CATERING_SERVICE_COLUMN> {

    /**
     * @param table
     *            the table
     * @param parentView
     *            the parent
     * @param rowFactory
     *            the row factory
     * @param dataHandler
     *            the data handler
     * @param hasAddRow
     *            add a row
     * @param canDelete
     *            can delete
     * @param columnInfos
     *            the columns
     */
    public MealPlanTableModel(Table<CateringServiceScheduleComplete,
            ACateringServiceScheduleSearchConfiguration.CATERING_SERVICE_COLUMN> table, Component parentView,
            RowFactory<CateringServiceScheduleComplete,
                    ACateringServiceScheduleSearchConfiguration.CATERING_SERVICE_COLUMN> rowFactory,
            IDataHandler dataHandler, boolean hasAddRow, boolean canDelete, List<TableColumnInfo> columnInfos) {
        super(table, parentView, rowFactory, dataHandler, hasAddRow, canDelete, columnInfos);
    }

    /**
     * The loaded node is first installed as this model's node. Only then is this model passed to
     * the node's getAllChildAddEvents, so that call always happens after the model holds the new
     * node, never before.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        setNewNode(node);
        node.getAllChildAddEvents(this);
    }

}
