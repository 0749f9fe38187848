/*
 * Opens the wagon label print popup for the flight in the transfer object and reacts when its
 * print job has finished. execute sets up the popup, wraps the flight DTO in a proxy node, hands
 * it to PrintWagonLabelComponent and shows the popup. remoteObjectLoaded then passes the job
 * result on to that component and changes the buttons. Access rights come from the
 * PRINT_WAGON_LABEL submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.wag.wagon;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;

import java.awt.Component;

public class PrintWagonLabelReport extends DtoSmartExternOpenTool<FlightLight> implements RemoteLoader {

    private MainFrame mainFrame;

    @Override
    public MainFrame getMainFrame() {
        return this.mainFrame;
    }

    @Override
    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(WagAccess.PRINT_WAGON_LABEL));
        // Preview starts off here; the component's setInnerPopUp override switches it on when that
        // popup is passed to it.
        pop.disablePreviewButton();
        ProxyNode<FlightLight> node = new DTOProxyNode<FlightLight>(this.transferObject.getDto());
        PrintWagonLabelComponent widget = new PrintWagonLabelComponent(node);

        // Kept in insert so that remoteObjectLoaded reaches the same component later, which means
        // execute must run before that callback.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.insert.remoteObjectLoaded(node);
        // Once a result has arrived, cancel is off and OK is on, so the popup can only be closed
        // by confirming.
        this.insert.getInnerPopUp().enableCancelButton(false);
        this.insert.getInnerPopUp().enableOKButton(true);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return WagAccess.getSubModuleDefinition(WagAccess.PRINT_WAGON_LABEL);
    }
}
