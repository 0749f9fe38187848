/*
 * Smallest form of the daily reporting export DTO, holding only what ADTO holds. The Complete
 * class extends it and maps to the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionDailyReportingExport")
public class RetailInMotionDailyReportingExportReference extends ADTO {

	public RetailInMotionDailyReportingExportReference() {
	}

	public RetailInMotionDailyReportingExportReference(Long id) {
		super(id);
	}
}
