/*
 * Launches the item substitution articles analysis in a centred popup sized from the preferred
 * smart-screen popup size. It names the item substitution details submodule as the one governing
 * access.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.itemsubstitution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;

import java.awt.Component;

public class AnalysisItemSubstitutionArticlesReport extends AnalysisSmartExternalOpenTool<ItemSubstitutionLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the other analysis tools, this passes null as the first argument instead of the
        // invoking component, while comp is still handed to showPopUpWithinScreenMiddle.
        pop.setAttributes(null, true, true, AppModulesUtils
                .getSubModuleName(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_DETAILS));
        AnalysisItemSubstitutionArticlesComponent widget = new AnalysisItemSubstitutionArticlesComponent(this);
        // The widget is stored in insert before it is placed in the popup and shown.
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ItemSubstitutionAccess.getSubModuleDefinition(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_DETAILS);
    }

}
