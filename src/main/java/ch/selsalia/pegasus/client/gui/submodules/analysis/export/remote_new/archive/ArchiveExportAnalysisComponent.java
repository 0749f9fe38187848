/*
 * Archive export component with no option items and a fixed report type. All other behaviour comes
 * from AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.archive;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ArchiveExportAnalysisComponent extends
		AsyncSimpleExportPopupInsert<ArchiveLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Hands the owning tool to the base class; the generic type ties it to ArchiveLight items.
	 */
	public ArchiveExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<ArchiveLight> subProv) {
		super(subProv);
	}

	/**
	 * Empty on purpose here: no export options are added.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Always returns Archive, whatever the component state.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.Archive;
	}

}
