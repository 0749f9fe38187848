/*
 * Opens the three-way-match invoice article volume export in a popup. execute creates the matching
 * component around this tool, records it in the inherited insert field, makes it the popup view
 * and shows the popup in the middle of the screen.
 * ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME supplies both the title and the
 * submodule definition, which sets this tool apart from the other ThreeWayMatchLight export.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.threewaymatch;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class TWMInvoiceArticleVolumeExportAnalysis extends AnalysisSmartExternalOpenTool<ThreeWayMatchLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title uses the same access constant as getSubModuleDefinition, so the popup's name
        // and its rights definition stay in step.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME));
        TWMInvoiceArticleVolumeExportAnalysisComponent r = new TWMInvoiceArticleVolumeExportAnalysisComponent(this);
        // Setting insert before setView and the show call makes the inherited field refer to the
        // new component before the popup is displayed.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights definition is looked up with the invoice article volume constant rather than
        // the general three-way-match export constant.
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME);
    }
}
