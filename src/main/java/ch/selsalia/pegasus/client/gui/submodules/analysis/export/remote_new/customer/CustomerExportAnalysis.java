/*
 * Opens the customer export popup. execute creates a CustomerExportAnalysisComponent bound to this
 * tool, stores it in insert, sets it as the view and then shows the popup in the middle of the
 * screen. getSubModuleDefinition resolves the rights entry from
 * CustomerAccess.ANALYSIS_CUSTOMER_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.customer;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public class CustomerExportAnalysis extends AnalysisSmartExternalOpenTool<CustomerLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The submodule name is read with the same constant that getSubModuleDefinition uses.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(CustomerAccess.ANALYSIS_CUSTOMER_EXPORT));
        CustomerExportAnalysisComponent r = new CustomerExportAnalysisComponent(this);
        // The insert field has to be set before the popup is shown. setView then attaches the
        // component to the popup.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CustomerAccess.getSubModuleDefinition(CustomerAccess.ANALYSIS_CUSTOMER_EXPORT);
    }

}
