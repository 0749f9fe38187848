/*
 * Shows the history of slow mover exports in the data exchange history table, giving the base
 * table the search configuration and search algorithm for these exports and accessors that pick
 * the creation user, creation time and sheet file child nodes out of each record's node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissSlowMoverExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissSlowMoverExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissSlowMoverExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissSlowMoverExportSheetListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return new EdelweissSlowMoverExportSearchConfiguration();
	}
	
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm instance comes from the registry, looked up by its class.
		return SearchAlgorithmRegistry.getSearchAlgorithm(EdelweissSlowMoverExportSearchAlgorithm.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissSlowMoverExportComplete_.creationUser);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissSlowMoverExportComplete_.creationTime);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissSlowMoverExportComplete_.sheet);
	}
}
