/*
 * Opens the allergen spot-check export in a popup and names the rights submodule that governs it.
 * The execute method gets a popup, titles it, builds the matching export component around this
 * tool, installs that component as the view and shows it centred. getSubModuleDefinition uses the
 * same access constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.allergenspotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;

import java.awt.Component;

public class AllergenSpotCheckExportAnalysis extends
		AnalysisSmartExternalOpenTool<AllergenSpotCheckReviewLight> {

	@Override
	public void execute(Component comp) {
		// The popup comes from a static factory, not a constructor, so InnerPopUp2 decides whether
		// it is shared or new.
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT.getDisplayName());
		AllergenSpotCheckExportAnalysisComponent r = new AllergenSpotCheckExportAnalysisComponent(this);
		// The inherited insert field is set before setView and the show call, so it already points
		// to this component when the popup appears.
		insert = r;
		this.setView(r, pop);
		// The width and height come from the inherited preferredSmartScreenPopupSize; the comp
		// that execute received is passed again, along with this tool.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT constant as the popup title, so the
		// title and the rights definition stay paired unless one line is changed alone.
		return AllergenSpotCheckAccess.getSubModuleDefinition(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT);
	}
}
