/*
 * Supplies the panel content for the OPRP05 measurement details analysis. It maps each light
 * measurement row to a reference that holds only the row's id. It builds the report by sending the
 * references from the inherited loadItemReferences to the quality service's OPRP details report
 * call. No option items are added, and export of all rows is off. The matching report tool creates
 * the panel and passes itself in as the owning analysis.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.quality.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisOPRPMeasureDetailsComponent extends
		DefaultServerSideAnalysisComponent<OPRP05MeasurementLight, OPRP05MeasurementReference> {

	/** Default. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param defaultAnalysis the default analyss
	 */
	public AnalysisOPRPMeasureDetailsComponent(AnalysisSmartExternalOpenTool<OPRP05MeasurementLight> defaultAnalysis) {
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
	public OPRP05MeasurementReference createReference(OPRP05MeasurementLight item) {
		// A row whose id is null gets a null reference instead of a reference object, so callers
		// of createReference must be ready for null.
		if (item.getId() != null) {
			return new OPRP05MeasurementReference(item.getId());
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canExportAll() {
		// False keeps the export-all choice off for this analysis.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The references are collected first, and then one request builds the report from exactly
		// that list.
		List<OPRP05MeasurementReference> s = loadItemReferences();
		QualityServiceManager service = ServiceManagerRegistry
				.getService(QualityServiceManager.class);
		// This calls the OPRP report method of the quality service, not the general details
		// report. The list is wrapped in a ListWrapper, the value of the reply is cast to the file
		// type, and a ServiceException goes to the caller.
		return (PegasusFileComplete) service.createDetailsReportOPRP(new ListWrapper(s)).getValue();
	}

}
