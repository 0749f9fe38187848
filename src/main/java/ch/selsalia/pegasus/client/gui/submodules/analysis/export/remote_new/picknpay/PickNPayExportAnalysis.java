/*
 * Opens the Pick n Pay transfer export in a popup for the submodule named by
 * PickNPayAccess.ANALYSIS_PICK_N_PAY. execute titles the popup, places a
 * PickNPayExportAnalysisComponent in it and shows it. getSubModuleDefinition uses the same
 * constant, so the name and the definition match.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.picknpay;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

public class PickNPayExportAnalysis
	extends AnalysisSmartExternalOpenTool<PickNPayTransferComplete> {
	
	@Override
	public void execute( Component comp ) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName( PickNPayAccess.ANALYSIS_PICK_N_PAY ) );
		PickNPayExportAnalysisComponent exportComponent = new PickNPayExportAnalysisComponent( this );
		// The component is stored in the inherited insert field before setView attaches it to the
		// popup.
		insert = exportComponent;
		setView( exportComponent, pop );
		// The popup is centred and sized from the inherited preferredSmartScreenPopupSize.
		pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp );
		
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PickNPayAccess.getSubModuleDefinition( PickNPayAccess.ANALYSIS_PICK_N_PAY );
	}
}
