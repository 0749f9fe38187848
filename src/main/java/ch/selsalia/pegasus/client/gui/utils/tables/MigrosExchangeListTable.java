/*
 * Adapts the data-exchange history table to transfer records by telling it which child nodes of a
 * record hold the creation user, the creation time and the attached file, and which search fills
 * the listing.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MigrosTransferSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.MigrosTransferSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class MigrosExchangeListTable extends DataExchangeHistoryTable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each accessor reads one named child of the given record node, chosen by its generated field
	 * constant.
	 */
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		return dataNode.getChildNamed(MigrosDataComplete_.creationUser);
	}
	
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		return dataNode.getChildNamed(MigrosDataComplete_.creationTime);
	}
	
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		return dataNode.getChildNamed(MigrosDataComplete_.associatedFile);
	}
	
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return (ASearchConfiguration) new MigrosTransferSearchConfiguration();
	}
	
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(MigrosTransferSearchAlgorithm.class);
	}
	
}
