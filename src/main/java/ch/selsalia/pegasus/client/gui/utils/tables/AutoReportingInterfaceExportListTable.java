/*
 * Shows the history of auto-reporting exports in the inherited data-exchange history table. It
 * tells the base table which child fields of an AutoReportingExportLight row hold the creating
 * user, the creation time and the exported sheet, and which search algorithm fetches the rows.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AutoReportingExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.autoreporting.AutoReportingExportLight_;
import ch.selsalia.pegasus.server.core.dtos.search.AutoReportingExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class AutoReportingInterfaceExportListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public Node<UserLight> getUserNode(Node node) {
		return node.getChildNamed(AutoReportingExportLight_.creationUser);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Node<Timestamp> getTimeNode(Node node) {
		return node.getChildNamed(AutoReportingExportLight_.creationTime);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Node<PegasusFileComplete> getSheetNode(Node node) {
		return node.getChildNamed(AutoReportingExportLight_.sheet);
	}

	/**
	 * The filter name and value are ignored, and every call returns a new default
	 * AutoReportingExportSearchConfiguration.
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String filter, Object value) {
		return new AutoReportingExportSearchConfiguration();
	}

	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The algorithm instance is looked up in the registry by its class.
		return SearchAlgorithmRegistry.getSearchAlgorithm(AutoReportingExportSearchAlgorithm.class);
	}

}
