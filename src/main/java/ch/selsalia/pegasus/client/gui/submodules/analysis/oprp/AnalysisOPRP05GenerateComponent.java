/*
 * Popup body for the OPRP05 generate tool. It has no option items and no export-all, and its
 * report step only asks QualityServiceManager to generate OPRP05 on the server. Both type
 * parameters are OPRP05ConfigComplete, so items need no conversion to references.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AnalysisOPRP05GenerateComponent extends
		DefaultServerSideAnalysisComponent<OPRP05ConfigComplete, OPRP05ConfigComplete> implements ButtonListener  {


	private static final long serialVersionUID = 1L;

	public AnalysisOPRP05GenerateComponent(AnalysisSmartExternalOpenTool<OPRP05ConfigComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}
	
	@Override
	public void addOptionItems() {
		
	}
	
	@Override
	public boolean canExportAll() {
		return false;
	}
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Reapplies the component's current enabled state; the click position is ignored.
		this.setEnabled(isEnabled());
	}
	
	@Override
	public String getTitleString() {
		return Words.Generate;
	}
	
	@Override
	public String getTitleValue() {
		return "OPRP05 Config";
	}
	
	@Override
	public OPRP05ConfigComplete createReference(OPRP05ConfigComplete item) {
		// The item and the reference share one type, so the item is returned as its own reference,
		// and a null item gives null.
		return item;
	}
	
	@Override
	public PegasusFileComplete createReport() throws Exception {
		// Any exception from the service call propagates out of createReport.
		ServiceManagerRegistry.getService(QualityServiceManager.class)
		.generateOPRP05();
		// The client receives no file, so null is returned where a report would go.
		return null;
	}
	
	
}
