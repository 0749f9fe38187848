/*
 * Opens the material disposition details analysis in a popup. execute creates an
 * AnalysisMatDispoDetailsComponent bound to this tool, stores it as insert and view, and shows the
 * popup centred at the preferred smart-screen size. The popup title and getSubModuleDefinition
 * both use the same details access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;

import java.awt.Component;

public class AnalysisMatDispoDetailsReport extends AnalysisSmartExternalOpenTool<MaterialDispositionCalculationLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // No owner component is passed to setAttributes; comp is used only when the popup is
        // shown.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(MatDispoCalculcationAccess.ANALYSIS_MAT_DISPO_DETAILS));
        AnalysisMatDispoDetailsComponent widget = new AnalysisMatDispoDetailsComponent(this);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MatDispoCalculcationAccess.getSubModuleDefinition(MatDispoCalculcationAccess.ANALYSIS_MAT_DISPO_DETAILS);
    }

}
