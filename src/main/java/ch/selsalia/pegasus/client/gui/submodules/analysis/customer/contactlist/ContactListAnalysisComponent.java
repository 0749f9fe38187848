/*
 * Requests a customer contact report from the server for the selected customers. The base
 * component collects the chosen CustomerLight items and maps each one through createReference to a
 * CustomerReference. createReport then sends the reference list to the supply report service and
 * returns the file it gets back. Unlike the template report, no validity date or other parameter
 * goes with the list.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.customer.contactlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class ContactListAnalysisComponent extends DefaultServerSideAnalysisComponent<CustomerLight, CustomerReference> {
	
	private static final long serialVersionUID = 1L;
	
	public ContactListAnalysisComponent(AnalysisSmartExternalOpenTool<CustomerLight> defaultAnalysis) {
		super(defaultAnalysis);
	}
	
	@Override
	public void addOptionItems() {
	
	}
	
	@Override
	public String getTitleString() {
		return Words.CustomerContacts;
	}
	
	@Override
	public String getTitleValue() {
		return Words.Customer;
	}
	
	@Override
	public CustomerReference createReference(CustomerLight item) {
		// Only the customer id is kept, so the server must look up everything else for the contact
		// report from that id.
		return new CustomerReference(item.getId());
	}
	
	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<CustomerReference> references = loadItemReferences();
		// The references go out in a raw ListWrapper, and the result value is cast to
		// PegasusFileComplete.
		return (PegasusFileComplete) (ServiceManagerRegistry
				.getService(SupplyReportServiceManager.class)).createCustomerContactReport(
				new ListWrapper(references)).getValue();
	}
	
}
