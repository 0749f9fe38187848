/*
 * Report-file DTO mapped to the SubReportFile entity, whose constructor presets the inherited
 * category to STYLESHEET.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.SubReportFile")
public class SubReportFileComplete extends ReportFileComplete {

	public SubReportFileComplete() {
		super.setCategory(FileCategoryE.STYLESHEET);
	}
	
}
