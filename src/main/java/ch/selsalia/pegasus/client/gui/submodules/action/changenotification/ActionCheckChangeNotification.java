/*
 * Opens the check action for one change notification row. execute takes the row's node and row
 * model from rowTransferObject and builds an ActionCheckChangeNotificationComponent for them. It
 * places the component in the shared inner popup, titled with the sub-module's name, and shows it
 * centered on screen. getSubModuleDefinition returns the definition for the same
 * ChangeNotificationManagerAccess constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.changenotification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;

import java.awt.Component;

public class ActionCheckChangeNotification extends RowSmartExternOpenTool< ChangeNotificationReference > {

	@Override
	public void execute( Component comp ) {
		Node< ChangeNotificationReference > currentNode = rowTransferObject.getNode( );
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp( );
		pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName(
				ChangeNotificationManagerAccess.ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK ) );
		ActionCheckChangeNotificationComponent r = new ActionCheckChangeNotificationComponent( currentNode,
				rowTransferObject.getRowModel( ) );
		// The component is kept in insert and given to setView with the popup before the popup is
		// shown at the tool's preferred size.
		this.insert = r;
		setView( r, pop );
		pop.showPopUpWithinScreenMiddle( this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp );
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition( ) {
		return ChangeNotificationManagerAccess
				.getSubModuleDefinition( ChangeNotificationManagerAccess.ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK );
	}

}
