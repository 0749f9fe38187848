/*
 * Tells the shared data-exchange history table which search configuration and search algorithm to
 * use for transaction exports, and how to read each export record. Each record node is read
 * through three named children: the creating user, the creation time and the attached sheet file.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissTransactionExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissTransactionExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissTransactionExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class EdelweissTransactionExportSheetListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ignores the filter id and value and always returns a fresh
	 * EdelweissTransactionExportSearchConfiguration, so a filter change never carries settings
	 * over from an earlier configuration.
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return new EdelweissTransactionExportSearchConfiguration();
	}

	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(EdelweissTransactionExportSearchAlgorithm.class);
	}

	/**
	 * The user, time and sheet getters all look up children of the given record node by the
	 * metamodel names of EdelweissTransactionExportComplete.
	 */
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissTransactionExportComplete_.creationUser);
	}

	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissTransactionExportComplete_.creationTime);
	}

	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		return dataNode.getChildNamed(EdelweissTransactionExportComplete_.sheet);
	}

}
