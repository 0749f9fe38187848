/*
 * Produces the supplier list report on the server. createReport wraps the references from
 * loadItemReferences in a ListWrapper, calls SupplyReportServiceManager.createSupplierListReport
 * and casts the returned value to PegasusFileComplete. createReference builds a SupplierReference
 * from a SupplierLight's id alone, and getFileEnding declares the result a PDF.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.list;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class SupplierListAnalysisComponent extends DefaultServerSideAnalysisComponent<SupplierLight, SupplierReference> {

	private static final long serialVersionUID = 1L;

	public SupplierListAnalysisComponent(AnalysisSmartExternalOpenTool<SupplierLight> defaultAnalysis) {
		// Uses the one-argument base constructor, unlike the contact-list component, which passes
		// two extra flags.
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// no option items for supplier list analysis
	}

	@Override
	public String getFileEnding() {
		// Of the components shown, only this one overrides the ending, and the leading dot is part
		// of the returned string.
		return ".pdf";
	}

	@Override
	public SupplierReference createReference(SupplierLight item) {
		return new SupplierReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		return (PegasusFileComplete) (ServiceManagerRegistry
				.getService(SupplyReportServiceManager.class)).createSupplierListReport(
						new ListWrapper(loadItemReferences())).getValue();
	}

}
