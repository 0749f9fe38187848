/*
 * Lists past data imports in the data exchange history table. For each row, the user, time and
 * sheet nodes are read from a data node through RetailInMotionDataImportLight_ attributes, which
 * are Light attributes, unlike the Complete ones used by the daily reporting table. The search
 * side pairs RetailInMotionDataImportSearchAlgorithm from the registry with a
 * RetailInMotionDataImportSearchConfiguration.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RetailInMotionDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Timestamp;

public class RetailInMotionImportSheetListTable extends DataExchangeHistoryTable {

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#filterValueChanged(java.lang.String, java.lang.Object)
	 */
	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		// The filter id and value are not read: each call returns a new, empty import search
		// configuration, whatever filter changed.
		return new RetailInMotionDataImportSearchConfiguration();
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSearchAlgorithm()
	 */
	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		// The registry is asked for the import algorithm by class every time this is called.
		return SearchAlgorithmRegistry.getSearchAlgorithm(RetailInMotionDataImportSearchAlgorithm.class);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getUserNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<UserLight> getUserNode(Node dataNode) {
		// The raw dataNode is expected to carry the creationUser attribute of the import DTO.
		return dataNode.getChildNamed(RetailInMotionDataImportLight_.creationUser);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getTimeNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<Timestamp> getTimeNode(Node dataNode) {
		// The creation time is returned as a Timestamp node.
		return dataNode.getChildNamed(RetailInMotionDataImportLight_.creationTime);
	}

	/* (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.utils.tables.DataExchangeHistoryTable#getSheetNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node<PegasusFileComplete> getSheetNode(Node dataNode) {
		// The imported sheet file is returned as a PegasusFileComplete node.
		return dataNode.getChildNamed(RetailInMotionDataImportLight_.sheet);
	}

}
