/*
 * History table for position usage tracker export sheets. As written, it reuses the pallets export
 * search configuration and returns null for the search algorithm and for each of the user, time
 * and sheet nodes, whatever data node is passed in.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissPalletsExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissPositionUsageTrackerExportSheetListTable extends DataExchangeHistoryTable {

    private static final long serialVersionUID = 1L;

    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
        return new EdelweissPalletsExportSearchConfiguration();
    }

    @Override
    public SearchAlgorithm getSearchAlgorithm() {
        return null;
    }

    @Override
    public Node<UserLight> getUserNode(Node dataNode) {
        return null;
    }

    @Override
    public Node<Timestamp> getTimeNode(Node dataNode) {
        return null;
    }

    @Override
    public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
        return null;
    }

}
