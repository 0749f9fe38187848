/*
 * Lists transaction data exports in the data exchange history table. For each row, the creation
 * user, creation time and sheet nodes are taken from a data node through
 * RetailInMotionTransactionDataExportLight_ attributes. The search side uses
 * RetailInMotionTransactionExportSearchAlgorithm from the registry and a
 * RetailInMotionTransactionDataExportSearchConfiguration. The algorithm class name says
 * "Transaction" where the configuration and DTO say "TransactionData", so check both names when
 * renaming either one.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RetailInMotionTransactionExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataExportLight_;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionTransactionDataExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class RetailInMotionTransactionExchangeSheetListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getUserNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		// The raw data node is expected to have a creationUser child of the transaction export
		// DTO.
		return dataNode.getChildNamed(RetailInMotionTransactionDataExportLight_.creationUser);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getTimeNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		// The creation time is returned as a Timestamp child node.
		return dataNode.getChildNamed(RetailInMotionTransactionDataExportLight_.creationTime);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSheetNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		// The exported transaction sheet is returned as a file node.
		return dataNode.getChildNamed(RetailInMotionTransactionDataExportLight_.sheet);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#filterValueChanged(java.lang.String, java.lang.Object)
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		// Neither the filter id nor its value is read; each call returns a new configuration with
		// no criteria set here.
		return new RetailInMotionTransactionDataExportSearchConfiguration();
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSearchAlgorithm()
	 */
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The registry resolves the transaction export algorithm by class on each call.
		return SearchAlgorithmRegistry.getSearchAlgorithm(RetailInMotionTransactionExportSearchAlgorithm.class);
	}

}
