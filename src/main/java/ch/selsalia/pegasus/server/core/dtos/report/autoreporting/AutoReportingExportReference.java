/*
 * Minimal DTO for an AutoReportingExport entity that carries only what ADTO holds, such as the id
 * passed to its second constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.report.autoreporting;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AutoReportingExport")
public class AutoReportingExportReference extends ADTO {

	public AutoReportingExportReference() {
		super();
	}

	public AutoReportingExportReference(Long id) {
		super(id);
	}

}
