/*
 * Opens the knife usage export popup for the knife of the row it was started from. execute sets up
 * the inner popup with the export submodule's name, shows an ExportKnifeUsageComponent for the
 * row's node and then loads the report types, which builds the popup's elements.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.knife;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;

import java.awt.Component;

public class ExportKnifeUsageReport extends DtoSmartExternOpenTool<KnifeComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(KnifeAccess.EXPORT_KNIFE_USAGE));
        ExportKnifeUsageComponent component = new ExportKnifeUsageComponent(this.transferObject.getNode());
        this.insert = component;
        this.setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        component.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return KnifeAccess.getSubModuleDefinition(KnifeAccess.EXPORT_KNIFE_USAGE);
    }

}
