/*
 * Gives DataExchangeHistoryTable what it needs for ESpecs data import history: a new search
 * configuration, the registered search algorithm, and accessors for the creating user, the
 * creation time and the sheet file of a row's data node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EspecsSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.especs.ESpecsDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.ESpecsDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class ESpecsImportSheetListTable extends DataExchangeHistoryTable {

    private static final long serialVersionUID = 1L;

    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
        return (ASearchConfiguration<? extends ADTO, ? extends Enum<?>>) (new ESpecsDataImportSearchConfiguration());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public SearchAlgorithm getSearchAlgorithm() {
        // The raw Class cast satisfies the registry's generic signature; the algorithm instance
        // itself comes from the registry.
        return SearchAlgorithmRegistry.getSearchAlgorithm((Class) EspecsSearchAlgorithm.class);
    }

    @Override
    public Node<UserLight> getUserNode(Node dataNode) {
        return dataNode.getChildNamed(ESpecsDataImportComplete_.creationUser);
    }

    @Override
    public Node<Timestamp> getTimeNode(Node dataNode) {
        return dataNode.getChildNamed(ESpecsDataImportComplete_.creationTime);
    }

    @Override
    public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
        return dataNode.getChildNamed(ESpecsDataImportComplete_.sheet);
    }
}
