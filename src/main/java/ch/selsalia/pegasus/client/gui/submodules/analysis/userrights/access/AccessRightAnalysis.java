/*
 * Opens the user access-rights analysis in a popup centred on screen, titled with the name of the
 * user data access rights submodule. Each execute call creates a new component bound to this tool,
 * stores it as the insert and shows it, while getSubModuleDefinition supplies the definition for
 * the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.access;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;

import java.awt.Component;

public class AccessRightAnalysis extends AnalysisSmartExternalOpenTool<UserLight> {

    public AccessRightAnalysis() {
    }

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Here the invoking component is passed as the first attribute, where the period order
        // tool passes null.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS));
        // The component receives this tool and hands it on to its asynchronous export superclass.
        AccessRightAnalysisComponent component = new AccessRightAnalysisComponent(this);
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS);
    }

}
