/*
 * Shows the history of stock level exports in the data exchange history table, giving the base
 * table the search configuration and search algorithm for these exports and accessors that pick
 * the creation user, creation time and sheet file child nodes out of each record's node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissStockLevelExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissStockLevelExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissStockLevelExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissStockLevelExportSheetListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return new EdelweissStockLevelExportSearchConfiguration();
	}
	
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm instance comes from the registry, looked up by its class.
		return SearchAlgorithmRegistry.getSearchAlgorithm(EdelweissStockLevelExportSearchAlgorithm.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissStockLevelExportComplete_.creationUser);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissStockLevelExportComplete_.creationTime);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissStockLevelExportComplete_.sheet);
	}
}
