/*
 * Opens a pop-up that exports stock movement group details under the GroupMovementPBAccess rights.
 * execute titles the pop-up with the sub-module's name, builds the same article details export
 * component the CB tool uses with this tool as provider, keeps it in the inherited insert field,
 * attaches it as the view and shows the pop-up at the tool's preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

import java.awt.Component;

public class ArticleGroupedMovementPBDetailsExportAnalysis extends AnalysisSmartExternalOpenTool<StockMovementGroupLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title uses the same access constant as getSubModuleDefinition, so change both
        // together or they will name different sub-modules.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(GroupMovementPBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT));
        final ArticleGroupedMovementDetailsExportAnalysisComponent r = new ArticleGroupedMovementDetailsExportAnalysisComponent(this);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return GroupMovementPBAccess.getSubModuleDefinition(GroupMovementPBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT);
    }
}
