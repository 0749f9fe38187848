/*
 * Opens the popup for importing flight additionals and handlings. It takes the shared inner popup,
 * titles it with the IMPORT_FLIGHT_ADDITIONAL submodule name and turns the preview button off. It
 * then wraps the flight DTO in a new proxy node and shows an ImportAdditionalAndHandlingComponent
 * for it before loading report types. As a RemoteLoader it receives the loaded result, passes it
 * to the component and then leaves only OK enabled. The main frame is only stored and returned,
 * for whoever sets it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.additional;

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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ImportAdditionalsAndHandlings extends DtoSmartExternOpenTool<FlightLight> implements RemoteLoader {

    private MainFrame mainFrame;

    /**
     * {@inheritDoc}
     */
    @Override
    public MainFrame getMainFrame() {
        return this.mainFrame;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.IMPORT_FLIGHT_ADDITIONAL));
        // Preview is disabled here, whereas the equipment-template print popup enables it.
        pop.disablePreviewButton();

        // The transfer object's DTO is cast to FlightLight and wrapped in a new DTOProxyNode
        // instead of using the transfer object's node.
        ProxyNode<FlightLight> node = new DTOProxyNode<>(transferObject.getDto());
        ImportAdditionalAndHandlingComponent widget = new ImportAdditionalAndHandlingComponent(
                node);
        this.insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);

        widget.loadReportTypes();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The result goes to the component first; after that cancel is disabled and OK enabled, so
        // the user can only confirm once loading is done.
        insert.remoteObjectLoaded(node);
        insert.getInnerPopUp().enableCancelButton(false);
        insert.getInnerPopUp().enableOKButton(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Rights are resolved from the same IMPORT_FLIGHT_ADDITIONAL key that titles the popup.
        return FlightAccess.getSubModuleDefinition(FlightAccess.IMPORT_FLIGHT_ADDITIONAL);
    }

}
