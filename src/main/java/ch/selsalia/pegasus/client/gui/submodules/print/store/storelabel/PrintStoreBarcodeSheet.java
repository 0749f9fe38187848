/*
 * Opens a popup for printing a barcode sheet for the store held in the tool's transfer object.
 * execute wraps that store in a node and sets up the shared inner popup with the submodule's name.
 * It then installs a PrintStoreBarcodeSheetComponent as the view, shows the popup centred, and
 * only after that loads the report types. getSubModuleDefinition ties the tool to the
 * PRINT_STORE_BARCODE access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.storelabel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintStoreBarcodeSheet extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(final Component comp) {
        Node<StoreLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(),
                false,
                true);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.PRINT_STORE_BARCODE));
        PrintStoreBarcodeSheetComponent r = new PrintStoreBarcodeSheetComponent(currentNode);
        setView(r, pop);
        // The popup size comes from the inherited preferred smart-screen size, and this tool is
        // passed in together with the invoking component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
        // Report types are loaded last, after the component has been set as the view and the popup
        // is showing.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_STORE_BARCODE);
    }

}
