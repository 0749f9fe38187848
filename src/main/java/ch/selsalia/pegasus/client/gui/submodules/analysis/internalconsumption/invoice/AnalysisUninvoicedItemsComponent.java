/*
 * Server-side analysis panel for uninvoiced internal consumption items. It adds no extra options,
 * uses each listed item unchanged as its own reference, and takes its title from two fixed words.
 * createReport asks the supply report service for the uninvoiced-items report with no arguments,
 * so nothing shown in the panel is passed to the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class AnalysisUninvoicedItemsComponent extends
		DefaultServerSideAnalysisComponent<InternalConsumptionLight, InternalConsumptionLight> {

	private static final long serialVersionUID = 1L;

	public AnalysisUninvoicedItemsComponent(AnalysisSmartExternalOpenTool<InternalConsumptionLight> externalOpenTool) {
		super(externalOpenTool);
	}

	@Override
	public void addOptionItems() {
		// NOP
	}

	@Override
	public String getTitleString() {

		return Words.UninvoicedItems;
	}

	@Override
	public String getTitleValue() {

		return Words.InternalConsumption;
	}

	@Override
	public InternalConsumptionLight createReference(InternalConsumptionLight item) {

		// The item and reference types are the same, so the item itself serves as its reference.
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {

		PegasusFileComplete file = ServiceManagerRegistry.getService(
			SupplyReportServiceManager.class).createInternalConsumptionUninvoicedItemsReport().getValue();

		return file;
	}

}
