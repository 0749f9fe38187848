/*
 * Gives DataExchangeHistoryTable what it needs for Edelweiss data import history: a new search
 * configuration, the registered EdelweissDataImportSearchAlgorithm, and accessors for the creating
 * user, the creation time and the sheet file of a row's data node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissImportSheetListTable extends DataExchangeHistoryTable {

    private static final long serialVersionUID = 1L;

    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
        // Ignores id and value and always returns a fresh default
        // EdelweissDataImportSearchConfiguration, so filter changes add no criteria here.
        return (ASearchConfiguration<? extends ADTO, ? extends Enum<?>>) (new EdelweissDataImportSearchConfiguration());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public SearchAlgorithm getSearchAlgorithm() {
        // The raw Class cast satisfies the registry's generic signature; the registry supplies the
        // algorithm instance.
        return SearchAlgorithmRegistry
                .getSearchAlgorithm((Class) EdelweissDataImportSearchAlgorithm.class);
    }

    @Override
    public Node<UserLight> getUserNode(Node dataNode) {
        return dataNode.getChildNamed(EdelweissDataImportLight_.creationUser);
    }

    @Override
    public Node<Timestamp> getTimeNode(Node dataNode) {
        return dataNode.getChildNamed(EdelweissDataImportLight_.creationTime);
    }

    @Override
    public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
        return dataNode.getChildNamed(EdelweissDataImportLight_.sheet);
    }

}
