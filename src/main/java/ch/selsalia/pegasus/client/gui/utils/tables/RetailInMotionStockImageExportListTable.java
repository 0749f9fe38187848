/*
 * Shows a history of stock image exports in the data exchange history table. For each row, the
 * user, time and sheet nodes are read from a data node through
 * RetailInMotionStockImageExportLight_ attributes. The rows are found with the stock image export
 * search algorithm from SearchAlgorithmRegistry. Each filter change returns a new, unfilled
 * RetailInMotionStockImageExportSearchConfiguration.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RetailInMotionStockImageExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionStockImageExportLight_;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionStockImageExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class RetailInMotionStockImageExportListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getUserNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		// The raw dataNode is cast to Node<UserLight> only by the declared return type;
		// creationUser must name a user child.
		return dataNode.getChildNamed(RetailInMotionStockImageExportLight_.creationUser);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getTimeNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		// The creation time is read from the creationTime child as a Timestamp.
		return dataNode.getChildNamed(RetailInMotionStockImageExportLight_.creationTime);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSheetNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		// The exported sheet file is read from the sheet child.
		return dataNode.getChildNamed(RetailInMotionStockImageExportLight_.sheet);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#filterValueChanged(java.lang.String, java.lang.Object)
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		// The id and value arguments are ignored, so every filter change gives the same kind of
		// fresh, unset configuration.
		return new RetailInMotionStockImageExportSearchConfiguration();
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSearchAlgorithm()
	 */
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm is resolved by class from the registry on every call.
		return SearchAlgorithmRegistry.getSearchAlgorithm(RetailInMotionStockImageExportSearchAlgorithm.class);
	}

}
