/*
 * Launches the login-lockout reset for one user row. execute takes the row's node, builds an
 * ActionResetLoginLockoutComponent over that node and the row model, and shows it in the shared
 * inner popup. The popup title and getSubModuleDefinition both use the ACTION_RESET_LOGIN_LOCKOUT
 * key, so the displayed name and the rights definition point to the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.user.resetloginlockout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;

import java.awt.Component;

public class ActionResetLoginLockout extends RowSmartExternOpenTool<UserLight> {

    @Override
    public void execute(final Component comp) {
        Node<UserLight> currentNode = this.rowTransferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(UserManagementAccess.ACTION_RESET_LOGIN_LOCKOUT));
        ActionResetLoginLockoutComponent r = new ActionResetLoginLockoutComponent(currentNode, this.rowTransferObject.getRowModel());
        this.insert = r;
        this.setView(r, pop);
        // The width is two thirds of the preferred popup width, with the integer division done
        // first: a width of 1000 gives 333 * 2 = 666. The height is fixed at 200.
        pop.showPopUpWithinScreenMiddle((this.preferredSmartScreenPopupSize.width / 3) * 2, 200, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return UserManagementAccess.getSubModuleDefinition(UserManagementAccess.ACTION_RESET_LOGIN_LOCKOUT);
    }

}
