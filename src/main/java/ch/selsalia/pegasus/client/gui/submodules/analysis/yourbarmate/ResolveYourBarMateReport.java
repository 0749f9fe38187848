/*
 * External open tool that shows the resolve popup. It sets up the shared inner popup with the
 * submodule's name and builds a ResolveYourBarMateComponent bound to itself. It registers that
 * component as insert, attaches it with setView and shows it centred at the preferred popup size.
 * The submodule definition is taken from the same access constant that names the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.yourbarmate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;

import java.awt.Component;

public class ResolveYourBarMateReport extends AnalysisSmartExternalOpenTool<YourBarMateOrderImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(YourBarMateAccess.RESOLVE_YOUR_BAR_MATE_DATA));
        // Passing this gives the component's base class access to this tool. The component is
        // stored in insert before it is attached and shown.
        ResolveYourBarMateComponent r = new ResolveYourBarMateComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return YourBarMateAccess.getSubModuleDefinition(YourBarMateAccess.RESOLVE_YOUR_BAR_MATE_DATA);
    }
}
