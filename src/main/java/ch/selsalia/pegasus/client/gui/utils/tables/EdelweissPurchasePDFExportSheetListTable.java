/*
 * Shows the history of purchase PDF exports in the data exchange history table, supplying the base
 * table with the search configuration and search algorithm for these exports and with accessors
 * that pick the creation user, creation time and sheet file child nodes out of each record's node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissPurchasePDFExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissPurchasePDFExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissPurchasePDFExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissPurchasePDFExportSheetListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return new EdelweissPurchasePDFExportSearchConfiguration();
	}
	
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm instance comes from the registry, looked up by its class.
		return SearchAlgorithmRegistry.getSearchAlgorithm(EdelweissPurchasePDFExportSearchAlgorithm.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissPurchasePDFExportComplete_.creationUser);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissPurchasePDFExportComplete_.creationTime);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissPurchasePDFExportComplete_.sheet);
	}
}
