/*
 * Opens the sales person export in a popup. execute gets the inner popup, titles it with the
 * ANALYSIS_SALES_PERSON_EXPORT submodule name, builds the export component for this tool, records
 * it in insert, sets it as the view, and shows it in the screen middle at the preferred size.
 * getSubModuleDefinition returns the rights definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.salesperson;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesPersonAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;

import java.awt.Component;

public class SalesPersonExportAnalysis extends AnalysisSmartExternalOpenTool<SalesPersonComplete> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SalesPersonAccess.ANALYSIS_SALES_PERSON_EXPORT));
        // The component receives this tool as its provider, and once insert is set below, each
        // holds a reference to the other.
        SalesPersonExportAnalysisComponent r = new SalesPersonExportAnalysisComponent(this);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesPersonAccess.getSubModuleDefinition(SalesPersonAccess.ANALYSIS_SALES_PERSON_EXPORT);
    }

}
