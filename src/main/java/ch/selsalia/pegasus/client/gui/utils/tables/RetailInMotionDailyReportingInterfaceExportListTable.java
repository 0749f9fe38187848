/*
 * Lists past daily reporting exports in the data exchange history table. The subclass supplies the
 * accessors that DataExchangeHistoryTable uses for each row: the creation user, creation time and
 * sheet file nodes are taken from a data node through RetailInMotionDailyReportingExportComplete_
 * attributes. The rows are found with the daily reporting export search algorithm from the
 * registry, and each filter change returns a new daily reporting export search configuration.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RetailInMotionDailyReportingExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDailyReportingExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionDailyReportingExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class RetailInMotionDailyReportingInterfaceExportListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getUserNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		// dataNode is a raw Node, so the Node<UserLight> type rests on the creationUser attribute
		// alone, and no check is made here.
		return dataNode.getChildNamed(RetailInMotionDailyReportingExportComplete_.creationUser);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getTimeNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		// The creation time node is the Timestamp child named by creationTime on the export DTO.
		return dataNode.getChildNamed(RetailInMotionDailyReportingExportComplete_.creationTime);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSheetNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		// The sheet is the exported file node, typed as PegasusFileComplete.
		return dataNode.getChildNamed(RetailInMotionDailyReportingExportComplete_.sheet);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#filterValueChanged(java.lang.String, java.lang.Object)
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		// Neither id nor value is used: every filter change yields a new, unset search
		// configuration of this export type.
		return new RetailInMotionDailyReportingExportSearchConfiguration();
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSearchAlgorithm()
	 */
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm is looked up by its class in SearchAlgorithmRegistry on each call, not
		// kept in a field.
		return SearchAlgorithmRegistry.getSearchAlgorithm(RetailInMotionDailyReportingExportSearchAlgorithm.class);
	}

}
