/*
 * Opens the supplier export analysis in a popup. execute builds a SupplierExportAnalysisComponent
 * bound to this tool, stores it in the inherited insert field, sets it as the popup's view and
 * shows the popup centred on screen. The popup title and the rights definition both come from
 * SupplierAccess.ANALYSIS_SUPPLIER_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.supplier;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

import java.awt.Component;

public class SupplierExportAnalysis extends AnalysisSmartExternalOpenTool<SupplierLight> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title is the display name of the ANALYSIS_SUPPLIER_EXPORT submodule, the same
        // constant that getSubModuleDefinition uses, so change the two together.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SupplierAccess.ANALYSIS_SUPPLIER_EXPORT));
        SupplierExportAnalysisComponent r = new SupplierExportAnalysisComponent(this);
        // insert is assigned before setView and before the popup is shown, so the inherited field
        // already points at this component when the popup opens.
        insert = r;
        setView(r, pop);
        // The size comes from the inherited preferredSmartScreenPopupSize, and the tool and the
        // calling component are passed along with it.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SupplierAccess.getSubModuleDefinition(SupplierAccess.ANALYSIS_SUPPLIER_EXPORT);
    }
}
