/*
 * A single-DTO report configuration, generic over any ADTO subtype. Its no-argument constructor
 * fixes the report type to FLIGHT_UPDATER_CHANGES and the format to PDF, and passes null as the
 * third argument.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightImporterChangesReportConfiguration<V extends ADTO> extends SingleDTOReportConfiguration<V> {

	public FlightImporterChangesReportConfiguration() {
		super(ReportTypeE.FLIGHT_UPDATER_CHANGES, ReportingOutputFormatE.PDF, null);
	}

}
