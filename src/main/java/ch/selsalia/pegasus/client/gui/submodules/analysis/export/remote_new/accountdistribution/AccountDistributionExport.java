/*
 * Opens the account distribution export in a popup dialog and supplies the right definition that
 * governs it. execute builds the dialog insert, stores it in the inherited insert field, binds it
 * to the popup and then shows the popup centered at the preferred smart-screen size.
 * getSubModuleDefinition looks up the definition for the same submodule constant that gives the
 * popup its title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.accountdistribution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AccountDistributionAccess;

import java.awt.Component;

public class AccountDistributionExport extends AnalysisSmartExternalOpenTool<AccountDistributionLight> {

    @Override
    public void execute(Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(AccountDistributionAccess.ANALYSIS_ACCOUNT_DISTRIBUTION_EXPORT));
        final AccountDistributionExportAnalysisComponent r = new AccountDistributionExportAnalysisComponent(this);
        // Assigned before the popup is shown, so the inherited field already refers to this
        // component once the popup appears.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AccountDistributionAccess
                .getSubModuleDefinition(AccountDistributionAccess.ANALYSIS_ACCOUNT_DISTRIBUTION_EXPORT);
    }

}
