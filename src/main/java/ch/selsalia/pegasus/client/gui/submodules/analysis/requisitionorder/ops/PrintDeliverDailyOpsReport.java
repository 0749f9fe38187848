/*
 * Opens the form for printing daily delivery sheets of requisition orders in a pop-up. execute
 * creates an inner pop-up titled with the name of the ANALYSIS_REQUISITION_DELIVER_DAILY_OPS
 * sub-module, installs a new PrintDeliverDailyOpsComponent as the insert, and shows it centred as
 * a normal pop-up. It then has the component load its report types. getSubModuleDefinition returns
 * the definition for the same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.ops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class PrintDeliverDailyOpsReport extends AnalysisSmartExternalOpenTool<RequisitionOrderLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop;
        pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(RequisitionOrderAccess.ANALYSIS_REQUISITION_DELIVER_DAILY_OPS));
        PrintDeliverDailyOpsComponent r = new PrintDeliverDailyOpsComponent();
        // The component is stored as the tool's insert before setView runs and before the pop-up
        // is shown.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the pop-up is on screen. The component's job later
        // reads the chosen report through getSelectedReport.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RequisitionOrderAccess
                .getSubModuleDefinition(RequisitionOrderAccess.ANALYSIS_REQUISITION_DELIVER_DAILY_OPS);
    }

}
