/*
 * Opens the charge transaction printing popup for the charge node held by the transfer object.
 * execute gets an inner popup, titles it with the submodule name for CHARGE_TRANSACTION_PRINT,
 * creates the transaction panel, stores it as insert and attaches it with setView. It then shows
 * the popup centred at the preferred smart screen size, and only then asks the panel to load its
 * report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.charge.transactions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;

import java.awt.Component;

public class PrintChargeTransactionsReport extends DtoSmartExternOpenTool<ArticleChargeLight> {

    @Override
    public void execute(Component comp) {
        Node<ArticleChargeLight> currentNode = this.transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ChargeAccess.CHARGE_TRANSACTION_PRINT));
        PrintChargeTransactionsComponent r = new PrintChargeTransactionsComponent(currentNode);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same CHARGE_TRANSACTION_PRINT key as the popup title, so the title and the
        // submodule definition come from the same entry.
        return ChargeAccess.getSubModuleDefinition(ChargeAccess.CHARGE_TRANSACTION_PRINT);
    }

}
