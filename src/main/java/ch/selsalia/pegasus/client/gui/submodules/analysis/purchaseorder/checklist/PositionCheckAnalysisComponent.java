/*
 * Supplies the position checklist analysis with no user options. Its only contribution is a report
 * configuration that fixes the output format to XLSX. The single-argument super constructor is
 * used, unlike the allergen insert, which passes extra flags.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.checklist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseCheckPositionAnalysisReportConfiguration;

/**
 * The position checklist analysis
 *
 */
public class PositionCheckAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The constructor
	 * 
	 * @param subProv the smart report
	 */
	public PositionCheckAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
		super(subProv);
	}
	
	/**
	 * Intentionally empty, so the popup offers no option items for this report.
	 */
	@Override
	public void addOptionItems() {
	}
	
	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		PurchaseCheckPositionAnalysisReportConfiguration a = new PurchaseCheckPositionAnalysisReportConfiguration();
		// The format is fixed; nothing else is set on the configuration.
		a.setReportFormatType(ReportingOutputFormatE.XLSX);
		return a;
	}
	
}
