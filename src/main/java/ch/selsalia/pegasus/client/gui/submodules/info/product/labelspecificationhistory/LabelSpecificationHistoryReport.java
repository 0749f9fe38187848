/*
 * Opens a popup with the label specification history of the product node held by the tool's
 * transfer object. execute titles the shared inner popup with the submodule name and builds the
 * report component from that node. It then registers the component as both the inherited insert
 * and the popup's view. getSubModuleDefinition returns the definition for the same access constant
 * that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.product.labelspecificationhistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class LabelSpecificationHistoryReport extends DtoSmartExternOpenTool<ProductComplete> {

    @Override
    public void execute(final Component component) {
        final InnerPopUp2 popup = InnerPopUp2.getInnerPopUp();
        popup.setAttributes(component, true, true, AppModulesUtils
            .getSubModuleName(ProductAccess.LABEL_SPECIFICATION_HISTORY_REPORT));
        LabelSpecificationHistoryReportComponent view = new LabelSpecificationHistoryReportComponent(
            transferObject.getNode());
        insert = view;
        setView(view, popup);
        // The popup is 450 pixels wider than the preferred smart-screen size and keeps its height,
        // so a preferred width of 600 gives 1050.
        popup.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width + 450,
                preferredSmartScreenPopupSize.height, this, component);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.LABEL_SPECIFICATION_HISTORY_REPORT);
    }

}
