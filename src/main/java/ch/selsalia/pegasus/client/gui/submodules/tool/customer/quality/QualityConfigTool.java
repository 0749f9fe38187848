/*
 * Opens the quality configuration editor for one customer. execute builds a popup titled with the
 * tool's access display name, wraps the transferred customer in a QualityConfigToolComponent and
 * shows it centred at the tool's preferred popup size. getSubModuleDefinition ties the tool to the
 * same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.quality;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public class QualityConfigTool extends DtoSmartExternOpenTool<CustomerLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, CustomerAccess.TOOL_QUALITY_CONFIGURATION.getDisplayName());
        QualityConfigToolComponent r = new QualityConfigToolComponent(transferObject.getDto());
        // The component is kept as this tool's insert and is also installed as the popup's view.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
        return;
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CustomerAccess.getSubModuleDefinition(CustomerAccess.TOOL_QUALITY_CONFIGURATION);
    }


}
