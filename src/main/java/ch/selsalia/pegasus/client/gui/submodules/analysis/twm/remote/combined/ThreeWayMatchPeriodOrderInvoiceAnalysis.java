/*
 * Launcher for the combined order and invoice three-way-match period analysis. execute opens a
 * popup named after the sub-module and installs a ThreeWayMatchPeriodOrderInvoiceAnalysisComponent
 * as insert and view. It then shows the popup centred and loads the available report types into
 * the component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.combined;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ThreeWayMatchPeriodOrderInvoiceAnalysis extends AnalysisSmartExternalOpenTool<ThreeWayMatchLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup's first attribute is null here rather than the invoking component, while comp
        // is still passed when the popup is shown.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_INVOICE_PERIOD));
        // The component is created without a reference to this tool, unlike the supplier and
        // inventory components.
        ThreeWayMatchPeriodOrderInvoiceAnalysisComponent widget = new ThreeWayMatchPeriodOrderInvoiceAnalysisComponent();
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is displayed, so this call runs on a widget
        // that is already visible.
        widget.loadReportTypes();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_INVOICE_PERIOD);
    }

}
