/*
 * Builds a PickNPayDataTransferSearchConfiguration per call for PickNPayTransferComplete results;
 * the declared column type is the shared ADataImportSearchConfiguration.DATA_IMPORT_COLUMN, so
 * this configuration's columns come from that data-import enum rather than a type of its own.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PickNPayDataTransferSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PickNPayTransferSearchAlgorithm extends SearchAlgorithm<PickNPayTransferComplete> {

	@Override
	public ASearchConfiguration<PickNPayTransferComplete, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getSearchConfiguration() {
		return new PickNPayDataTransferSearchConfiguration();
	}

}
