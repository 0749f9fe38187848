/*
 * Provides the panel that starts CCP0102 generation. Config objects act as their own references,
 * and exporting all items is switched off. createReport asks the quality service to generate and
 * hands back no file. The titles are fixed English strings, not entries from Words.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.ccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;

public class AnalysisCCPGenerateComponent extends DefaultServerSideAnalysisComponent<CCP0102ConfigComplete, CCP0102ConfigComplete> implements ButtonListener {

	/**
	 * serial id
	 */
	private static final long serialVersionUID = 1L;

	public AnalysisCCPGenerateComponent(AnalysisSmartExternalOpenTool<CCP0102ConfigComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// nothing to do
	}

	/**
	 * Returning false reports that exporting every item is not offered for this panel.
	 */
	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		setEnabled(isEnabled());
	}

	@Override
	public String getTitleString() {
		return "Generate CCP0102";
	}

	@Override
	public String getTitleValue() {
		return "CCP0102 Config";
	}

	/**
	 * The complete config serves as its own reference, so no id check or conversion takes place.
	 */
	@Override
	public CCP0102ConfigComplete createReference(CCP0102ConfigComplete item) {
		return item;
	}

	/**
	 * Generation is a single service call with no arguments, so the listed items are not sent. The
	 * method returns null, so no report file comes back from this step.
	 */
	@Override
	public PegasusFileComplete createReport() throws Exception {
		ServiceManagerRegistry.getService(QualityServiceManager.class).generateCCP0102();
		return null;
	}

}
