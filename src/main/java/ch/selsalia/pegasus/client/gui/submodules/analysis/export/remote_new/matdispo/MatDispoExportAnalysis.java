/*
 * Opens the material-disposition export in a popup. execute sets the popup's title from the
 * ANALYSIS_MATDISPO_EXPORT sub-module name and fills it with a new MatDispoExportAnalysisComponent
 * bound to this tool. It then shows the popup centred at the inherited preferred size.
 * getSubModuleDefinition resolves the rights definition from that same key, so the popup title and
 * the access rules refer to one sub-module.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;

import java.awt.Component;

public class MatDispoExportAnalysis extends AnalysisSmartExternalOpenTool<MaterialDispositionCalculationLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MatDispoCalculcationAccess.ANALYSIS_MATDISPO_EXPORT));
		// Each call builds a new component and stores it in the inherited insert field, replacing
		// the previous reference before setView attaches it to the popup.
		insert = new MatDispoExportAnalysisComponent(this);
		setView(insert, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MatDispoCalculcationAccess.getSubModuleDefinition(MatDispoCalculcationAccess.ANALYSIS_MATDISPO_EXPORT);
	}

}
