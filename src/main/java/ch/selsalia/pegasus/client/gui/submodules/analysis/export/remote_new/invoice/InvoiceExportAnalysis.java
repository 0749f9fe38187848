/*
 * Opens the invoice export in a popup. execute builds an InvoiceExportAnalysisComponent for this
 * tool and stores it as the inherited insert. It sets that component as the view and shows the
 * popup centred at the preferred size. The title and getSubModuleDefinition both use
 * ANALYSIS_INVOICE_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class InvoiceExportAnalysis extends AnalysisSmartExternalOpenTool<InvoiceLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is configured on comp and titled before its content is set.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InvoiceAccess.ANALYSIS_INVOICE_EXPORT));
		InvoiceExportAnalysisComponent r = new InvoiceExportAnalysisComponent(this);
		// The insert is kept before the popup is shown, so the inherited tool holds the component
		// while it is displayed.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * This must stay on the same constant as the title in execute.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InvoiceAccess.getSubModuleDefinition(InvoiceAccess.ANALYSIS_INVOICE_EXPORT);
	}
}
