/*
 * Supplies the article view of the internal consumption analysis and builds its detailed report.
 * Items and references share the InternalConsumptionLight type, so each item is its own reference.
 * createReport loads those references through the inherited server-side analysis base and asks the
 * supply report service for the detailed report, unwrapping the returned value into the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisInternalConsumptionArticlesComponent
		extends DefaultServerSideAnalysisComponent<InternalConsumptionLight, InternalConsumptionLight> {

	private static final long serialVersionUID = 1L;

	public AnalysisInternalConsumptionArticlesComponent(
			AnalysisSmartExternalOpenTool<InternalConsumptionLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// intentionally blank
	}

	@Override
	public String getTitleString() {
		// The title pair shows the article label as the caption and internal consumption as its
		// value.
		return Words.ARTICLE;
	}

	@Override
	public String getTitleValue() {
		return Words.INTERNAL_CONSUMPTION;
	}

	@Override
	public InternalConsumptionLight createReference(InternalConsumptionLight item) {
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<InternalConsumptionLight> references = this.loadItemReferences();
		return ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
				.createInternalConsumptionDetailedReport(new ListWrapper<InternalConsumptionLight>(references)).getValue();
	}

}
