/*
 * Client-side contract for the quality service, combining QualityService with IServiceManager and
 * re-declaring each call to throw ClientServerCallException. Two parallel families appear, CCP0102
 * and OPRP05. Each has config update and delete, a no-argument generate trigger, measurement get
 * and update, a details report over a list of measurement references, and sheets built from a
 * ReportFileComplete template. The OPRP05 counterparts carry an OPRP or OPRP05 suffix on their
 * names.
 */
package ch.selsalia.pegasus.client.services.interfaces.quality;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.quality.QualityService;

public interface QualityServiceManager extends QualityService, IServiceManager {

	/**
	 * Deletion takes the whole CCP0102ConfigComplete rather than a reference, as
	 * deleteOPRP05Config does for its own config.
	 */
	@Override
	void deleteCCP0102Config(CCP0102ConfigComplete config) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createDetailsReport(ListWrapper<CCP0102MeasurementReference> measurements) throws ClientServerCallException;

	@Override
	OptionalWrapper<CCP0102ConfigComplete> updateCCP0102Config(CCP0102ConfigComplete config) throws ClientServerCallException;

	/**
	 * Takes nothing and returns nothing, so callers learn only whether the call threw a
	 * ClientServerCallException.
	 */
	@Override
	void generateCCP0102() throws ClientServerCallException;

	/**
	 * A second CCP0102 trigger; the OPRP05 family declares no mid-day counterpart.
	 */
	@Override
	void generateCCP0102MidDay() throws ClientServerCallException;

	/**
	 * Reads one measurement in full. It pairs with updateMeasurement, which sends the Complete
	 * form back and returns a wrapped Complete.
	 */
	@Override
	OptionalWrapper<CCP0102MeasurementComplete> getComplete(CCP0102MeasurementReference configReference) throws ClientServerCallException;

	@Override
	OptionalWrapper<CCP0102MeasurementComplete> updateMeasurement(CCP0102MeasurementComplete measurementComplete) throws ClientServerCallException;

	@Override
	void generateOPRP05() throws ClientServerCallException;

	@Override
	OptionalWrapper<OPRP05ConfigComplete> updateOPRP05Config(OPRP05ConfigComplete config) throws ClientServerCallException;

	@Override
	void deleteOPRP05Config(OPRP05ConfigComplete config) throws ClientServerCallException;

	/**
	 * Sheet methods take the ReportFileComplete template first and the target second. This one
	 * targets a measurement, while the SpotCheck variants target a review reference.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createCCP0102Sheet(ReportFileComplete template, CCP0102MeasurementReference measurement) throws ClientServerCallException;

	/**
	 * Uses the same template-and-measurement inputs as createCCP0102Sheet, but is a separate call
	 * that returns its own file.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createRecipeSheets(ReportFileComplete template, CCP0102MeasurementReference measurement) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createCCP0102SheetSpotCheck(ReportFileComplete template, CCP0102SpotCheckReviewReference review) throws ClientServerCallException;

	@Override
	OptionalWrapper<OPRP05MeasurementComplete> getCompleteOPRP(OPRP05MeasurementReference configReference) throws ClientServerCallException;

	@Override
	OptionalWrapper<OPRP05MeasurementComplete> updateMeasurementOPRP(OPRP05MeasurementComplete measurement) throws ClientServerCallException;

	/**
	 * OPRP05 counterpart of createDetailsReport, taking a ListWrapper of
	 * OPRP05MeasurementReference.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createDetailsReportOPRP(ListWrapper<OPRP05MeasurementReference> wrap) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createOPRP05Sheet(ReportFileComplete rfc, OPRP05MeasurementReference reference) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createOPRP05SheetSpotCheck(ReportFileComplete template, OPRP05SpotCheckReviewReference review) throws ClientServerCallException;

	/**
	 * Mirror of createRecipeSheets for the OPRP05 family.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createRecipeSheetsOPRP05(ReportFileComplete rfc, OPRP05MeasurementReference reference) throws ClientServerCallException;
}
