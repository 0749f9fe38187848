/*
 * Opens the user export analysis in a popup. execute builds the export component, binds it to this
 * tool and shows it at the preferred smart-screen popup size. getSubModuleDefinition answers for
 * the same ANALYSIS_USER_EXPORT key that supplies the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.users;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;

import java.awt.Component;

public class UserExportAnalysis extends AnalysisSmartExternalOpenTool<UserLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name of ANALYSIS_USER_EXPORT, so it matches the
        // definition returned below.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(UserManagementAccess.ANALYSIS_USER_EXPORT));
        UserExportAnalysisComponent r = new UserExportAnalysisComponent(this);
        // Kept in the inherited insert field before setView, so the tool holds the component it
        // shows.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return UserManagementAccess.getSubModuleDefinition(UserManagementAccess.ANALYSIS_USER_EXPORT);
    }

}
