/*
 * Opens the tool that marks change notifications as checked by the manager. execute creates the
 * component, stores it in insert, attaches it and shows the popup as NORMAL. Only after that are
 * the OK label and the preview button adjusted. The submodule definition comes from the check-all
 * change notification constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.changenotification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class AnalysisCheckAllChangeNotification extends AnalysisSmartExternalOpenTool<ChangeNotificationLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL));
        AnalysisCheckAllChangeNotificationComponent component = new AnalysisCheckAllChangeNotificationComponent(this);
		this.insert = component;
        setView(component, pop);        
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // These calls come after the popup is shown. The action updates notifications rather than
        // producing a preview, so the OK label is set and the preview button is disabled.
        pop.setOkButtonText(Words.Ok);
        pop.disablePreviewButton();
	}

	/**
	 * The access constant is resolved through InvoiceAccess's getSubModuleDefinition.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InvoiceAccess.getSubModuleDefinition(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL);
	}

}
