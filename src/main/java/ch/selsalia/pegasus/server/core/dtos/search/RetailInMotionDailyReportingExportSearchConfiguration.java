/*
 * Marks a search over RetailInMotionDailyReportingExportComplete records. It adds no criteria of
 * its own and only supplies its SearchImplType tag, inheriting everything else from
 * ADataImportSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDailyReportingExportComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

public class RetailInMotionDailyReportingExportSearchConfiguration
		extends ADataImportSearchConfiguration<RetailInMotionDailyReportingExportComplete> {

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.RETAIL_INMOTION_REPORTING_EXPORT;
	}

}
