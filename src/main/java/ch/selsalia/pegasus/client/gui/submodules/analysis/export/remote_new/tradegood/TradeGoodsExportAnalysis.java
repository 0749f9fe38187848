/*
 * Opens the trade goods export analysis in a popup. execute creates a
 * TradeGoodsExportAnalysisComponent bound to this tool, stores it as the inherited insert,
 * installs it as the popup view and shows the popup in the middle of the screen.
 * TradeGoodsAccess.ANALYSIS_TRADE_GOODS_EXPORT is the single constant behind both the popup title
 * and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.tradegood;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TradeGoodsAccess;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

import java.awt.Component;

public class TradeGoodsExportAnalysis extends AnalysisSmartExternalOpenTool<TradeGoodsLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title is the display name of the ANALYSIS_TRADE_GOODS_EXPORT submodule, matching the
        // definition returned by getSubModuleDefinition.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(TradeGoodsAccess.ANALYSIS_TRADE_GOODS_EXPORT));
        TradeGoodsExportAnalysisComponent r = new TradeGoodsExportAnalysisComponent(this);
        // insert is assigned before setView and the show call, so the field already refers to this
        // component once the popup is visible.
        insert = r;
        setView(r, pop);
        // The width and height come from the inherited preferredSmartScreenPopupSize, and the tool
        // and the calling component go with them.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return TradeGoodsAccess.getSubModuleDefinition(TradeGoodsAccess.ANALYSIS_TRADE_GOODS_EXPORT);
    }

}
