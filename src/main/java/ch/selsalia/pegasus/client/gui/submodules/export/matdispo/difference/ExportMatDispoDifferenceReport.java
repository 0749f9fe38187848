/*
 * Opens the material disposition difference export in an inner popup. execute sets the popup
 * attributes with the submodule name, builds an ExportMatDispoDifferenceComponent from the
 * transfer object's DTO, stores it as insert, attaches it as the view and shows the popup centred.
 * Report types are loaded only after the popup is shown. The same access constant is used to look
 * up the submodule definition, so the shown name and the checked definition stay in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.matdispo.difference;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;

import java.awt.Component;

public class ExportMatDispoDifferenceReport extends DtoSmartExternOpenTool<MaterialDispositionCalculationLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DIFFERENCE));
        ExportMatDispoDifferenceComponent r = new ExportMatDispoDifferenceComponent(transferObject.getDto());
        // Stored in insert before setView, so the component is already recorded when the view is
        // attached.
        this.insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded once the popup is visible and the component is attached.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same constant as the popup title in execute, so both refer to one submodule.
        return MatDispoCalculcationAccess.getSubModuleDefinition(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DIFFERENCE);
    }

}
