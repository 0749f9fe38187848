/*
 * Server-side export panel for Pick n Pay transfers, built on DefaultServerSideAnalysisComponent.
 * It supplies a heading, a way to turn a transfer into an id-only reference, and createReport.
 * createReport collects references through the inherited loadItemReferences and asks
 * PickNPayServiceManager for a detailed export file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.picknpay;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class PickNPayExportAnalysisComponent
	extends DefaultServerSideAnalysisComponent<PickNPayTransferComplete, PickNPayTransferReference> {
	
	private static final long serialVersionUID = 1L;
	
	public PickNPayExportAnalysisComponent( AnalysisSmartExternalOpenTool<PickNPayTransferComplete> defaultAnalysis ) {
		super( defaultAnalysis );
	}
	
	/**
	 * Left empty, so no extra option items are added beyond those from the base class.
	 */
	@Override
	public void addOptionItems() {
		
	}
	
	@Override
	public String getTitleString() {
		// The heading combines the ImportData label with the PickNPayExchange value from
		// getTitleValue.
		return Words.ImportData;
	}
	
	@Override
	public String getTitleValue() {
		return Words.PickNPayExchange;
	}
	
	@Override
	public PickNPayTransferReference createReference( PickNPayTransferComplete item ) {
		// A reference keeps only the transfer id, so the export request carries ids rather than
		// the full transfer objects.
		return new PickNPayTransferReference( item.getId() );
	}
	
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The references come from the inherited loadItemReferences; their number and order are
		// whatever that method returns.
		List<PickNPayTransferReference> references = loadItemReferences();
		// The list is wrapped in a ListWrapper for the service call, and getValue unwraps the
		// returned file. Any ServiceException is not caught here and passes to the caller, as the
		// throws clause allows.
		return ServiceManagerRegistry.getService( PickNPayServiceManager.class )
				.createDetailedExport( new ListWrapper<PickNPayTransferReference>( references ) ).getValue();
	}
	
}
