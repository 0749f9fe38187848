/*
 * Opens a popup for printing a customs supply sheet for the flight held in transferObject, and
 * reacts when the print job's remote load finishes. execute wraps the flight DTO in a proxy node,
 * builds a PrintCustomsSupplySheetComponent around it, keeps that component in insert, makes it
 * the popup's view, shows the popup and only then loads the report types. remoteObjectLoaded
 * relies on execute having run first, because it forwards to insert and then changes the popup
 * buttons through it. getSubModuleDefinition ties the tool to the
 * PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.customs.supply;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintCustomsSupplySheet extends DtoSmartExternOpenTool<FlightLight> implements RemoteLoader {

    private MainFrame mainFrame;

    /**
     * Set only by execute; it stays null until then, so remoteObjectLoaded must not be called
     * before execute.
     */
    protected PrintPopupInsert insert;

    @Override
    public MainFrame getMainFrame() {
        return mainFrame;
    }

    @Override
    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET));
        // The proxy node wraps the flight DTO from transferObject; the component reads the flight
        // id and outbound code from this node.
        ProxyNode<FlightLight> node = new DTOProxyNode<FlightLight>(transferObject.getDto());
        PrintCustomsSupplySheetComponent widget = new PrintCustomsSupplySheetComponent(node);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded only after the widget is the popup's view and the popup is
        // shown.
        widget.loadReportTypes();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        insert.remoteObjectLoaded(node);
        insert.getInnerPopUp().enableCancelButton(false);
        insert.getInnerPopUp().enableOKButton(true);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET);
    }

}
