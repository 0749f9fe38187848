/*
 * Opens the OPRP spot-check detail analysis in a popup centred on the screen. The popup title is
 * the submodule name of the ANALYSIS_OPRP_SPOT_CHECK_DETAIL entry, and getSubModuleDefinition
 * returns the definition of that same entry. execute builds the component and wires it in as the
 * view before the popup is shown at the inherited preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.oprp_po;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;

import java.awt.Component;

/**
 * The Class OPRPSpotCheckDetailAnalysis.
 */
public class OPRPSpotCheckDetailAnalysis extends AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(PurchaseOPRP05SpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL));
        // The component gets this tool, which its constructor passes on to its superclass as the
        // owning analysis.
        OPRPSpotCheckDetailAnalysisComponent component = new OPRPSpotCheckDetailAnalysisComponent(this);
        // The component is stored in the inherited insert field before setView wires it into the
        // popup.
        this.insert = component;
        setView(component, pop);
        // The width and height come from the inherited preferredSmartScreenPopupSize, and comp is
        // passed along with this tool.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same access constant as the popup title, so the definition and the title refer
        // to one submodule.
        return PurchaseOPRP05SpotCheckAccess
                .getSubModuleDefinition(PurchaseOPRP05SpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL);
    }

}
