/*
 * Opens the OPRP05 sheet print popup for the DTO held by the transfer object and reacts when its
 * print job finishes. execute sets up a shared inner popup and wraps the DTO in a proxy node. It
 * creates the sheet component, which picks its report variant on construction, then shows it
 * centered and loads the report types. The component is stored in insert so that
 * remoteObjectLoaded can forward the loaded node to it and switch the popup buttons.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.spotcheck.oprp05;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;

import java.awt.Component;

public class PrintSpotCheckOPRP05SheetReport extends DtoSmartExternOpenTool<OPRP05SpotCheckReviewLight> implements
        RemoteLoader {

    /**
     * Only stored and returned; it is supplied from outside through setMainFrame.
     */
    private MainFrame mainFrame;

    @Override
    public MainFrame getMainFrame() {
        return mainFrame;
    }

    @Override
    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name of the OPRP05 measurement sheet print right.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(OPRP05SpotCheckAccess.PRINT_OPRP05_MEASUREMENT_SHEET));
        // Preview starts disabled until the component's setInnerPopUp enables it on this popup.
        pop.disablePreviewButton();
        // Wraps the DTO so the component, including its report-type choice, reads the review
        // through a node.
        ProxyNode<OPRP05SpotCheckReviewLight> node = new DTOProxyNode<OPRP05SpotCheckReviewLight>(
                transferObject.getDto());
        PrintSpotCheckOPRP05SheetComponent widget = new PrintSpotCheckOPRP05SheetComponent(node);
        // Kept in insert so remoteObjectLoaded reaches the same widget.
        this.insert = widget;

        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types load only after the popup is on screen.
        widget.loadReportTypes();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        insert.remoteObjectLoaded(node);
        // Once the print result is in, cancel is disabled and OK enabled, leaving only
        // confirmation.
        insert.getInnerPopUp().enableCancelButton(false);
        insert.getInnerPopUp().enableOKButton(true);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Builds the access definition from the OPRP05 measurement sheet print constant through
        // CCP0102SpotCheckAccess.
        return CCP0102SpotCheckAccess.getSubModuleDefinition(OPRP05SpotCheckAccess.PRINT_OPRP05_MEASUREMENT_SHEET);
    }

}
