/*
 * Server-side analysis that builds a positions details report for requisition orders. Each order
 * is reduced to a RequisitionOrderReference that holds only its id. createReport gathers these
 * references through loadItemReferences, wraps them in a ListWrapper and sends them to the order
 * report service. The file the service returns is the report result.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class RequisitionPositionsDetailsAnalysisComponent
		extends DefaultServerSideAnalysisComponent<RequisitionOrderLight, RequisitionOrderReference> {

	private static final long serialVersionUID = 1L;

	public RequisitionPositionsDetailsAnalysisComponent(
			AnalysisSmartExternalOpenTool<RequisitionOrderLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
	}

	/**
	 * The title text pairs the positions label with the order label given by getTitleValue.
	 */
	@Override
	public String getTitleString() {
		return Words.Positions;
	}

	@Override
	public String getTitleValue() {
		return Words.Order;
	}

	@Override
	public RequisitionOrderReference createReference(final RequisitionOrderLight item) {
		// Only the id is carried over, so the server works from ids rather than the light DTO.
		return new RequisitionOrderReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		OrderReportServiceManager service =
				ServiceManagerRegistry.getService(OrderReportServiceManager.class);
		// The service result's value is cast to PegasusFileComplete; a null value passes through
		// the cast unchanged.
		return (PegasusFileComplete) service.createRequisitionDetailsReport(new ListWrapper(
				loadItemReferences())).getValue();
	}

}
