/*
 * Lists past pallets export sheets for a data exchange history view. The search algorithm is
 * looked up in the shared registry by its class. The three node getters take the creation user,
 * creation time and sheet file out of each result's data node by their generated attribute names.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissPalletsExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissPalletsExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissPalletsExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissPalletsExportSheetListTable extends DataExchangeHistoryTable {

    private static final long serialVersionUID = 1L;

    /**
     * Ignores both id and value and returns a new default pallets export configuration on every
     * call, so the changed filter value is not carried into it.
     */
    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
        return new EdelweissPalletsExportSearchConfiguration();
    }

    @Override
    public SearchAlgorithm getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(EdelweissPalletsExportSearchAlgorithm.class);
    }

    @Override
    public Node<UserLight> getUserNode(Node dataNode) {
        // The raw Node parameter has no value type, so the child type is given explicitly at each
        // getChildNamed call.
        return dataNode.<UserLight> getChildNamed(EdelweissPalletsExportComplete_.creationUser);
    }

    @Override
    public Node<Timestamp> getTimeNode(Node dataNode) {
        return dataNode.<Timestamp> getChildNamed(EdelweissPalletsExportComplete_.creationTime);
    }

    @Override
    public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
        return dataNode.<PegasusFileComplete> getChildNamed(EdelweissPalletsExportComplete_.sheet);
    }
}
