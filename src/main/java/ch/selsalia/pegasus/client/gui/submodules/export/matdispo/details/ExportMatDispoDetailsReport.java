/*
 * Opens the material disposition details export in an inner popup when this tool runs. execute
 * builds the export component from the tool's transfer DTO, registers it as the insert and the
 * view, shows the popup centred at the tool's preferred size, and then loads the report types. The
 * submodule name given to the popup and the definition returned by getSubModuleDefinition both
 * come from the same EXPORT_MAT_DISPO_DETAILS constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.matdispo.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;

import java.awt.Component;

public class ExportMatDispoDetailsReport extends DtoSmartExternOpenTool<MaterialDispositionCalculationLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DETAILS));
        ExportMatDispoDetailsComponent r = new ExportMatDispoDetailsComponent(this.transferObject.getDto());
        // The component is stored as insert before setView attaches it to the popup.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp);
        // Report types are loaded only after the popup has been shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MatDispoCalculcationAccess.getSubModuleDefinition(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DETAILS);
    }
}
