/*
 * Opens the user license invoice export as a popup. execute creates a
 * PrintUserLicenseInvoiceComponent bound to this tool, keeps it as the current insert and shows it
 * in the middle of the screen at the preferred smart screen size. getSubModuleDefinition ties the
 * tool to the PRINT_USER_LICENSE_INVOICE right.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;

import java.awt.Component;

public class PrintUserLicenseInvoiceReport extends AnalysisSmartExternalOpenTool<UserLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // The popup title is the display name of the PRINT_USER_LICENSE_INVOICE submodule, the
        // same constant that getSubModuleDefinition uses.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(UserManagementAccess.PRINT_USER_LICENSE_INVOICE));

        PrintUserLicenseInvoiceComponent widget = new PrintUserLicenseInvoiceComponent(this);
        // The tool keeps a reference to the insert it is about to show, in the inherited insert
        // field.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return UserManagementAccess.getSubModuleDefinition(UserManagementAccess.PRINT_USER_LICENSE_INVOICE);
    }

}
