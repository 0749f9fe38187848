/*
 * Launcher for the invoice-only three-way-match period analysis, following the same steps as the
 * combined order-and-invoice tool. It names the popup after the sub-module, sets a
 * ThreeWayMatchPeriodInvoiceAnalysisComponent as insert and view, shows it centred, then loads the
 * report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ThreeWayMatchPeriodInvoiceAnalysis extends AnalysisSmartExternalOpenTool<ThreeWayMatchLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // As in the combined tool, null is passed here instead of comp, which is used only when
        // showing the popup.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_PERIOD));
        ThreeWayMatchPeriodInvoiceAnalysisComponent widget = new ThreeWayMatchPeriodInvoiceAnalysisComponent();
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        widget.loadReportTypes();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // ANALYSIS_TWM_INVOICE_PERIOD is used both for the popup title and for this definition, so
        // both refer to the same sub-module.
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_PERIOD);
    }

}
