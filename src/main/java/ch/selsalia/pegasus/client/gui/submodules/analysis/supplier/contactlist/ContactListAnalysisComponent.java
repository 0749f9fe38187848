/*
 * Builds the supplier contact-list export on the server. createReference reduces a SupplierLight
 * to a SupplierReference that holds only its id. createReport sends the references from
 * loadItemReferences, wrapped in a ListWrapper, to
 * SupplyReportServiceManager.createContactListExport and casts the returned value to
 * PegasusFileComplete. No option items are added, so the request carries nothing but the
 * references.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.contactlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class ContactListAnalysisComponent extends DefaultServerSideAnalysisComponent<SupplierLight, SupplierReference> {

	private static final long serialVersionUID = 1L;

	public ContactListAnalysisComponent(AnalysisSmartExternalOpenTool<SupplierLight> defaultAnalysis) {
		// Unlike the other supplier analysis components here, passes two extra flags (false, true)
		// to the base constructor.
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		// no option items for contact list analysis

	}

	@Override
	public SupplierReference createReference(SupplierLight item) {
		return new SupplierReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		return (PegasusFileComplete) (ServiceManagerRegistry
				.getService(SupplyReportServiceManager.class)).createContactListExport(
						new ListWrapper(loadItemReferences())).getValue();
	}

}
