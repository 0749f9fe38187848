/*
 * Gives the document scan spot check search a configuration for DocumentScanSpotCheckReviewLight
 * rows; searching is inherited from SearchAlgorithm.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.DocumentScanSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class DocumentScanSpotCheckSearchAlgorithm
		extends SearchAlgorithm<DocumentScanSpotCheckReviewLight> {

	@Override
	public ASearchConfiguration<DocumentScanSpotCheckReviewLight, DocumentScanSpotCheckSearchConfiguration.DOCUMENT_SCAN_SPOT_CHECK_COLUMN> getSearchConfiguration() {
		// The return type fixes the column enum to DOCUMENT_SCAN_SPOT_CHECK_COLUMN. Because of the
		// raw cast, the compiler does not check that the new configuration actually uses it.
		return (ASearchConfiguration) new DocumentScanSpotCheckSearchConfiguration();
	}

}
