/*
 * Opens the equipment-template print popup. It takes the shared inner popup and titles it with the
 * PRINT_EQUIPMENT_TEMPLATE submodule name, then builds a PrintEquipmentTemplateComponent for the
 * transfer object's node. It installs that component both as insert and as the view, shows the
 * popup centred at the preferred smart-screen size and only then loads the report types. Access
 * rights come from the same submodule key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintEquipmentTemplateReport extends DtoSmartExternOpenTool<EquipmentTemplateComplete> {

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(EquipmentTemplateAccess.PRINT_EQUIPMENT_TEMPLATE));

        // The component works on the transfer object's node itself, not on a new node.
        Node<EquipmentTemplateComplete> node = transferObject.getNode();

        PrintEquipmentTemplateComponent widget = new PrintEquipmentTemplateComponent(node);
        this.insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);

        widget.loadReportTypes();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The definition is looked up through FlightAccess with the equipment-template print key.
        return FlightAccess.getSubModuleDefinition(EquipmentTemplateAccess.PRINT_EQUIPMENT_TEMPLATE);
    }

}
