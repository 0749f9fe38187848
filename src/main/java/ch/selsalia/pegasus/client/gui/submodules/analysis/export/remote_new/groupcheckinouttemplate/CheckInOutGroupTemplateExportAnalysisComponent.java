/*
 * Export popup insert for group check-in/out templates. It selects the GroupCheckInOutTemplate
 * report type and adds no option items. Everything else comes from AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupcheckinouttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class CheckInOutGroupTemplateExportAnalysisComponent extends AsyncSimpleExportPopupInsert<GroupCheckinoutTemplateLight> {

	private static final long serialVersionUID = 1L;

	public CheckInOutGroupTemplateExportAnalysisComponent(AnalysisSmartExternalOpenTool<GroupCheckinoutTemplateLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.GroupCheckInOutTemplate;
	}

}
