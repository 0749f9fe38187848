/*
 * Supplies the panel content for the CCP0102 measurement details analysis. It turns each light
 * measurement row into a reference that holds only the row's id. It builds the report by sending
 * the references from the inherited loadItemReferences to the quality service in one call. The
 * panel adds no option items and does not allow export of all rows. The matching report tool
 * creates it and passes itself in as the owning analysis.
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
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisCCPMeasureDetailsComponent extends
		DefaultServerSideAnalysisComponent<CCP0102MeasurementLight, CCP0102MeasurementReference> {

	/** Default. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param defaultAnalysis the default analyss
	 */
	public AnalysisCCPMeasureDetailsComponent(AnalysisSmartExternalOpenTool<CCP0102MeasurementLight> defaultAnalysis) {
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
		return Words.CCP0102MeasurementDetails;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CCP0102MeasurementReference createReference(CCP0102MeasurementLight item) {
		// A row without an id gets no reference, and null is returned instead, so any caller of
		// createReference must allow for a null result.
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
		// Returning false keeps the export-all choice off for this analysis.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The references are gathered first and then sent in a single call, so the report covers
		// exactly the list that loadItemReferences returns.
		List<CCP0102MeasurementReference> s = loadItemReferences();
		QualityServiceManager service = ServiceManagerRegistry
				.getService(QualityServiceManager.class);
		// The list is wrapped in a ListWrapper for the service call, and the value of the result
		// is cast to the file type; a ServiceException from the service goes to the caller.
		return (PegasusFileComplete) service.createDetailsReport(new ListWrapper(s)).getValue();
	}

}
