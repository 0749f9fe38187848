/*
 * Opens the safety stock export in a popup. execute gets the inner popup, titles it with the
 * ANALYSIS_SAFETY_STOCK_EXPORT submodule name, creates the export component tied to this tool,
 * stores it as insert, and shows the popup centred at the tool's preferred size.
 * getSubModuleDefinition resolves the rights definition for that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.safetystock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;

import java.awt.Component;

public class SafetyStockExportAnalysis extends AnalysisSmartExternalOpenTool<SafetyStockLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SafetyStockAccess.ANALYSIS_SAFETY_STOCK_EXPORT));
        SafetyStockExportAnalysisComponent r = new SafetyStockExportAnalysisComponent(this);
        this.insert = r;
        setView(r, pop);
        // The width and height come from the inherited preferred size, and the caller's component
        // is passed along with this tool.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SafetyStockAccess.getSubModuleDefinition(SafetyStockAccess.ANALYSIS_SAFETY_STOCK_EXPORT);
    }

}
