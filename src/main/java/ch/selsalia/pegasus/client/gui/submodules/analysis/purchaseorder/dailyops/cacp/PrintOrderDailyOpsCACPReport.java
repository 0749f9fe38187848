/*
 * Opens the CACP daily operations print popup for purchase orders and names the access submodule
 * that governs it.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.cacp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintOrderDailyOpsCACPReport extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(Component comp) {
        // The steps run in a fixed order: the popup is titled with the submodule name, the
        // component is stored in insert and set as the view, the popup is shown centred at the
        // preferred smart-screen size, and only then are report types loaded into the component.
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_CACP));
        PrintOrderDailyOpsCACPComponent r = new PrintOrderDailyOpsCACPComponent();
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same PRINT_PURCHASE_DAILY_OPS_CACP key supplies both this definition and the popup
        // title in execute.
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_CACP);
    }

}
