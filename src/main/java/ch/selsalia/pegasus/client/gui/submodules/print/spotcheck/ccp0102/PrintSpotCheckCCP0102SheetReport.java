/*
 * Opens the CCP0102 sheet print popup for the DTO held by the transfer object and reacts when its
 * print job finishes. execute configures a shared inner popup and wraps the DTO in a proxy node.
 * It builds the sheet component, shows it centered and then loads the report types. The component
 * is kept in insert so that remoteObjectLoaded can forward the loaded node to it and switch the
 * buttons.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.spotcheck.ccp0102;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;

import java.awt.Component;

public class PrintSpotCheckCCP0102SheetReport extends DtoSmartExternOpenTool<CCP0102SpotCheckReviewLight> implements RemoteLoader {

    /**
     * Only stored and returned here; the frame is supplied from outside through setMainFrame.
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
        // The popup title comes from the submodule name of the CCP measurement sheet print right.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(CCP0102SpotCheckAccess.PRINT_CCP_MEASUREMENT_SHEET));
        // Preview starts disabled; the component's setInnerPopUp turns it back on when it receives
        // this popup.
        pop.disablePreviewButton();
        // Wraps the DTO from the transfer object so the component reads the review through a node.
        ProxyNode<CCP0102SpotCheckReviewLight> node = new DTOProxyNode<CCP0102SpotCheckReviewLight>(transferObject.getDto());
        PrintSpotCheckCCP0102SheetComponent widget = new PrintSpotCheckCCP0102SheetComponent(node);
        // Kept in insert so remoteObjectLoaded can reach the same widget later.
        this.insert = widget;

        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is shown.
        widget.loadReportTypes();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        insert.remoteObjectLoaded(node);
        // After the print result arrives, cancel is disabled and OK enabled, leaving only
        // confirmation.
        insert.getInnerPopUp().enableCancelButton(false);
        insert.getInnerPopUp().enableOKButton(true);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The definition that controls access to this tool is the CCP measurement sheet print
        // entry.
        return CCP0102SpotCheckAccess.getSubModuleDefinition(CCP0102SpotCheckAccess.PRINT_CCP_MEASUREMENT_SHEET);
    }

}
