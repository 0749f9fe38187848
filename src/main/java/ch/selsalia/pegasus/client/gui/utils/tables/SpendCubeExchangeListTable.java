/*
 * Adapts the DataExchangeHistoryTable base to spend cube data. It tells the base which named child
 * of each data node holds the export user, the export date and the referenced file, and which
 * search algorithm and configuration to use. Each getter reads one child of the node it is given.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SpendCubeSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.SpendCubeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class SpendCubeExchangeListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		return dataNode.getChildNamed(SpendCubeDataComplete_.exportUser);
	}

	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		return dataNode.getChildNamed(SpendCubeDataComplete_.exportDate);
	}

	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		return dataNode.getChildNamed(SpendCubeDataComplete_.referencedFile);
	}

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return new SpendCubeSearchConfiguration();
	}
	
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm is looked up in the registry by class on every call.
		return SearchAlgorithmRegistry.getSearchAlgorithm(SpendCubeSearchAlgorithm.class);
	}
}
