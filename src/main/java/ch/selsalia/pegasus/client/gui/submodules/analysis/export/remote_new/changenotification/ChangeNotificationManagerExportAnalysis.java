/*
 * Opens the change notification export in a popup. execute builds the export component, registers
 * it as the current insert, installs it with setView and shows the popup centred on the screen.
 * getSubModuleDefinition reports the rights entry for this tool. Both methods use the same access
 * constant, ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.changenotification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;

import java.awt.Component;

public class ChangeNotificationManagerExportAnalysis extends AnalysisSmartExternalOpenTool<ChangeNotificationLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup receives the submodule name looked up from the same constant that
        // getSubModuleDefinition uses, so the two should be changed together.
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT));
        ChangeNotificationManagerExportAnalysisComponent r = new ChangeNotificationManagerExportAnalysisComponent(
                this);
        // The component goes into the inherited insert field and is passed to setView before
        // showPopUpWithinScreenMiddle, so the popup has its content when it opens.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ChangeNotificationManagerAccess
                .getSubModuleDefinition(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT);
    }
}
