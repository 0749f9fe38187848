/*
 * Opens the user data access analysis in a popup centred on screen: execute builds a new
 * DataAccessAnalysisComponent bound to this tool, stores it in the inherited insert field, hands
 * it to setView and shows the popup. The title and the submodule definition both come from the
 * user data access rights submodule constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.dataaccess;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;

import java.awt.Component;

public class DataAccessAnalysis extends AnalysisSmartExternalOpenTool<UserLight> {

    public DataAccessAnalysis() {
    }

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS));
        DataAccessAnalysisComponent component = new DataAccessAnalysisComponent(this);
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Resolved through UserManagementAccess with the same constant that titles the popup.
        return UserManagementAccess.getSubModuleDefinition(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS);
    }

}
