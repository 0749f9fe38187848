/*
 * Lists past article consumption exports in the data exchange history table, telling the base
 * table which child fields of each export hold the creating user, the creation time and the
 * exported sheet. Searching runs through the registered article consumption export search
 * algorithm.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleConsumptionExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ArticleConsumptionExportLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleConsumptionExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class ArticleConsumptionInterfaceExportListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	public ArticleConsumptionInterfaceExportListTable() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<UserLight> getUserNode(final Node dataNode) {
		// Each getter reads a named child of the row's data node; the base class calls them per
		// row.
		return dataNode.getChildNamed(ArticleConsumptionExportLight_.creationUser);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<Timestamp> getTimeNode(final Node dataNode) {
		return dataNode.getChildNamed(ArticleConsumptionExportLight_.creationTime);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<PegasusFileComplete> getSheetNode(final Node dataNode) {
		return dataNode.getChildNamed(ArticleConsumptionExportLight_.sheet);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(final String id, final Object value) {
		// The filter id and value are ignored: every change yields a new configuration with
		// default settings, so filters have no effect on the search.
		return new ArticleConsumptionExportSearchConfiguration();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleConsumptionExportSearchAlgorithm.class);
	}

}
