/*
 * Opens the calculate-and-export popup for the material disposition node held in transferObject.
 * execute wraps that node in the component, sets it as the tool's insert and shows the popup in
 * the middle of the screen. It then asks the component to load report types. The access constant
 * that titles the popup also selects the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;

import java.awt.Component;

public class CalculateAndExportMatDispoDataReport
        extends DtoSmartExternOpenTool<MaterialDispositionCalculationLight> {

    @Override
    @SuppressWarnings("unchecked")
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(MatDispoCalculcationAccess.CALCULATE_AND_EXPORT_EXPORT));
        CalculateAndExportMatDispoDataComponent r = new CalculateAndExportMatDispoDataComponent(
                this.transferObject.getNode());
        this.insert = r;
        setView(r, pop);
        // The popup size comes from the tool's preferredSmartScreenPopupSize rather than fixed
        // numbers.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded only after the popup has been shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MatDispoCalculcationAccess
                .getSubModuleDefinition(MatDispoCalculcationAccess.CALCULATE_AND_EXPORT_EXPORT);
    }

}
