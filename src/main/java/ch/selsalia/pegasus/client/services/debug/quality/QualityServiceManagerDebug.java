/*
 * Stands in for the quality service, which covers the CCP0102 and OPRP05 configs, measurements,
 * sheets and reports, by making every method fail. Each method throws
 * ClientActionOnServerException wrapping the inherited field e, which this class never assigns. No
 * argument is read, so null or invalid input fails the same way as valid input. The void
 * generators and deletes throw too, so a caller cannot treat a quiet return as success.
 */
package ch.selsalia.pegasus.client.services.debug.quality;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementComplete;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class QualityServiceManagerDebug extends AServiceManagerDebug implements QualityServiceManager {

	/**
	 * Deleting a config throws at once, so the config passed in is never checked.
	 */
	@Override
	public void deleteCCP0102Config(CCP0102ConfigComplete config) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The CCP0102 details report fails whatever the size of the measurement list.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailsReport(ListWrapper<CCP0102MeasurementReference> ccpMeasurementReferenceListWrapper)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Sheet creation ignores both the report template and the measurement reference.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createCCP0102Sheet(ReportFileComplete report, CCP0102MeasurementReference data)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The spot-check sheet takes a review reference instead of a measurement, but fails in exactly
	 * the same way.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createCCP0102SheetSpotCheck(ReportFileComplete report, CCP0102SpotCheckReviewReference data)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Recipe sheets for a CCP0102 measurement are never built; the method throws before it looks
	 * at the selected report.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeSheets(ReportFileComplete selectedReport, CCP0102MeasurementReference ccp0102MeasurementReference)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Saving a measurement throws, so the caller keeps its unsaved copy and gets no updated
	 * wrapper back.
	 */
	@Override
	public OptionalWrapper<CCP0102MeasurementComplete> updateMeasurement(CCP0102MeasurementComplete ref) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<CCP0102ConfigComplete> updateCCP0102Config(CCP0102ConfigComplete config) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Both CCP0102 generators, the full run and the mid-day run, take no input and always throw,
	 * so nothing is generated.
	 */
	@Override
	public void generateCCP0102() throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void generateCCP0102MidDay() throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * Loading a complete CCP0102 measurement fails like every other read here.
	 */
	@Override
	public OptionalWrapper<CCP0102MeasurementComplete> getComplete(CCP0102MeasurementReference ref) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The OPRP05 generator fails in the same way as the CCP0102 ones above.
	 */
	@Override
	public void generateOPRP05() throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The OPRP05 config update and delete below mirror the CCP0102 pair and throw the same
	 * exception.
	 */
	@Override
	public OptionalWrapper<OPRP05ConfigComplete> updateOPRP05Config(OPRP05ConfigComplete config) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public void deleteOPRP05Config(OPRP05ConfigComplete config) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The OPRP05 measurement load and update mirror getComplete and updateMeasurement, and never
	 * return a value.
	 */
	@Override
	public OptionalWrapper<OPRP05MeasurementComplete> getCompleteOPRP(OPRP05MeasurementReference ref) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<OPRP05MeasurementComplete> updateMeasurementOPRP(OPRP05MeasurementComplete ref) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The OPRP05 details report fails whatever the measurement list holds, like the CCP0102
	 * report.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailsReportOPRP(ListWrapper<OPRP05MeasurementReference> ccpMeasurementReferenceListWrapper)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * OPRP05 sheet creation, for a measurement or a spot-check review, ignores the template and
	 * the reference.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createOPRP05Sheet(ReportFileComplete report, OPRP05MeasurementReference data) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createOPRP05SheetSpotCheck(ReportFileComplete report, OPRP05SpotCheckReviewReference data)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	/**
	 * The OPRP05 recipe sheets throw like the CCP0102 version; the parameter name is shared with
	 * that version but here holds an OPRP05 reference.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createRecipeSheetsOPRP05(ReportFileComplete selectedReport, OPRP05MeasurementReference ccp0102MeasurementReference)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public CCPConfigComplete updateConfig(CCPConfigComplete config) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}

	@Override
	public CCPMeasurementComplete getComplete(CCPMeasurementReference ref) throws ClientServerCallException {
		throw new ClientActionOnServerException(e);
	}
}
