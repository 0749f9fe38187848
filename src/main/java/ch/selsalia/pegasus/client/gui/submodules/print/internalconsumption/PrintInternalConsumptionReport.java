/*
 * Opens a popup for printing the delivery slip of one internal consumption. It wraps the
 * transferred DTO in a node and configures the shared inner popup, titled with the
 * PRINT_DELIVERY_SHEET submodule name. It then installs a PrintInternalConsumptionReportComponent
 * as the view, shows it centred and only then asks the component to load its report types. The
 * rights definition uses the same PRINT_DELIVERY_SHEET constant, so the popup title and the access
 * check refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.internalconsumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;

import java.awt.Component;

public class PrintInternalConsumptionReport extends DtoSmartExternOpenTool<InternalConsumptionLight> {

    @Override
    public void execute(Component comp) {
        // A fresh node is built from the DTO itself rather than reusing a node from the transfer
        // object; the component keeps this node for its title and its print job.
        Node<InternalConsumptionLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(this.transferObject.getDto(),
                false, true);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(InternalConsumptionAccess.PRINT_DELIVERY_SHEET));
        PrintInternalConsumptionReportComponent r = new PrintInternalConsumptionReportComponent(
                currentNode);
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp);
        // Report types are requested only after the view is set and the popup is visible, so the
        // component is already placed in its popup when loading begins.
        r.loadReportTypes();
    }

    /**
     * The lookup key matches the one used for the popup title in execute.
     */
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InternalConsumptionAccess
                .getSubModuleDefinition(InternalConsumptionAccess.PRINT_DELIVERY_SHEET);
    }

}
