/*
 * Report file transfer object that adds a report type to the generic file DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.ReportFile")
public class ReportFileComplete extends PegasusFileComplete {
	
	private ReportTypeE reportType;
	
	public ReportFileComplete() {
		super();
		// Every new report file starts in the STYLESHEET category, and setCategory can still
		// change it.
		super.setCategory(FileCategoryE.STYLESHEET);
	}
	
	public ReportTypeE getReportType() {
		return reportType;
	}
	
	public void setReportType(ReportTypeE reportType) {
		this.reportType = reportType;
	}
	
}
