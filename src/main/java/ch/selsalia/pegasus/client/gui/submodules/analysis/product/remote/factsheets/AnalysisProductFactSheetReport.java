/*
 * Opens the product fact sheet analysis in a popup. execute creates an
 * AnalysisProductFactSheetComponent bound to this tool and keeps it in the inherited insert field.
 * It then attaches it to the popup and centers the popup at the inherited preferred size.
 * getSubModuleDefinition links the tool to the product fact sheets submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.factsheets;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductFactSheetReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the display name of the same submodule constant that
        // getSubModuleDefinition uses.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS));
        AnalysisProductFactSheetComponent component = new AnalysisProductFactSheetComponent(this);
        insert = component;
        setView(component, pop);
        // The popup is centered relative to the triggering component, sized by the inherited
        // preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS);
    }

}
