/*
 * Opens the Sage import resolve action in an inner popup. The popup is titled with the resolve
 * submodule's name. A ResolveSageImportComponent bound to this tool becomes both insert and view,
 * and the popup is shown centred at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sageimport.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;

import java.awt.Component;

public class ResolveSageImportsReport extends AnalysisSmartExternalOpenTool<SageImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(SageImportAccess.ANALYSIS_SAGE_IMPORT_RESOLVE));
        ResolveSageImportComponent r = new ResolveSageImportComponent(this);
        // insert is set before setView so the tool already refers to this component when the view
        // is installed.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same submodule key as the popup title, so the title and the definition always
        // match.
        return SageImportAccess.getSubModuleDefinition(SageImportAccess.ANALYSIS_SAGE_IMPORT_RESOLVE);
    }
}
