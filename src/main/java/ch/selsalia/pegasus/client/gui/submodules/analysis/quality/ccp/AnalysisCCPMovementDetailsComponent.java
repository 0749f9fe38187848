/*
 * Builds a details analysis view for CCP0102 measurements on top of the shared server-side
 * analysis base. Each light measurement row becomes an id-based reference. A report is produced by
 * loading the item references through the inherited loader and sending them, wrapped in a
 * ListWrapper, to the quality service, which returns the report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.ccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisCCPMovementDetailsComponent extends
		DefaultServerSideAnalysisComponent<CCP0102MeasurementLight, CCP0102MeasurementReference> {

	private static final long serialVersionUID = 1L;

	public AnalysisCCPMovementDetailsComponent(AnalysisSmartExternalOpenTool<CCP0102MeasurementLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addOptionItems() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitleString() {
		return "CCP0102 Measurement Details";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CCP0102MeasurementReference createReference(CCP0102MeasurementLight item) {
		// A row without an id yields null instead of a reference, so callers must expect null
		// entries.
		if (item.getId() != null) {
			return new CCP0102MeasurementReference(item.getId());
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canExportAll() {
		// Exporting all rows is switched off for this view.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<CCP0102MeasurementReference> s = loadItemReferences();
		// The service result's value is cast to PegasusFileComplete, and any ServiceException
		// reaches the caller unchanged.
		return (PegasusFileComplete) ServiceManagerRegistry.getService(QualityServiceManager.class)
				.createDetailsReport(new ListWrapper(s)).getValue();
	}

}
