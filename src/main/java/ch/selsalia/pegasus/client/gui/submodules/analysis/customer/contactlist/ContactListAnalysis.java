/*
 * Opens the customer contact list analysis in a popup centred at the preferred smart-screen size.
 * Each call to execute creates a new ContactListAnalysisComponent, stores it in insert, and hands
 * it to setView with the popup. The same CustomerAccess constant names the popup and selects the
 * submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.customer.contactlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public class ContactListAnalysis extends AnalysisSmartExternalOpenTool<CustomerLight> {
	
	public ContactListAnalysis() {
		super();
	}
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(CustomerAccess.ANALYSIS_CUSTOMER_CONTACT_LIST));
		ContactListAnalysisComponent widget = new ContactListAnalysisComponent(this);
		this.insert = widget;
		setView(widget, pop);
		// This call uses the overload without a PopupType, while the other tools pass
		// PopupType.NORMAL explicitly.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return CustomerAccess.getSubModuleDefinition(CustomerAccess.ANALYSIS_CUSTOMER_CONTACT_LIST);
	}
	
}
