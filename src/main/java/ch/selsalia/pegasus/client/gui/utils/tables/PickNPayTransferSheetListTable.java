/*
 * Adapts DataExchangeHistoryTable to Pick n Pay transfers by telling it which search algorithm and
 * search configuration to use, and which child nodes of a transfer hold the user, the date and the
 * transferred file. The base class drives display and loading and calls these hooks with each
 * transfer's data node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PickNPayTransferSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.PickNPayDataTransferSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class PickNPayTransferSheetListTable extends DataExchangeHistoryTable {

    private static final long serialVersionUID = 1L;

    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(final String id,
                    final Object value) {
        // Both arguments are ignored; every call returns a new default configuration, cast raw to
        // match the wildcard return type.
        return (ASearchConfiguration) new PickNPayDataTransferSearchConfiguration();
    }

    @Override
    public SearchAlgorithm getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(PickNPayTransferSearchAlgorithm.class);
    }

    @Override
    public Node<UserLight> getUserNode(final Node dataNode) {
        // The three getters map the base class's user, time and sheet slots onto transferUser,
        // transferDate and transferFile of the same data node.
        return dataNode.getChildNamed(PickNPayTransferComplete_.transferUser);
    }

    @Override
    public Node<Timestamp> getTimeNode(final Node dataNode) {
        return dataNode.getChildNamed(PickNPayTransferComplete_.transferDate);
    }

    @Override
    public Node<PegasusFileComplete> getSheetNode(final Node dataNode) {
        return dataNode.getChildNamed(PickNPayTransferComplete_.transferFile);
    }

}
