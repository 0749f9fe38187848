/*
 * Implements the knife tracking service for debug use with no server work: reading and updating
 * spot-check settings and reviews, creating, reading and updating knives, building a tracking
 * report and generating a spot check all throw ClientCreateReportException built from the
 * inherited `e`. The exception type is the same whatever the operation, so a caller cannot tell
 * from it which call failed, and no state is kept between calls.
 */
package ch.selsalia.pegasus.client.services.debug.tracking;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * The Class KnifeTrackingServiceManagerDebug.
 */
public class KnifeTrackingServiceManagerDebug extends AServiceManagerDebug implements KnifeTrackingServiceManager {

	@Override
	public OptionalWrapper<KnifeSpotCheckSettingsComplete> getSpotCheckSettings() throws ClientServerCallException {
		// Throws the report exception even for a plain read of the settings, so no settings object
		// is ever returned.
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<KnifeSpotCheckSettingsComplete> updateSpotCheckSettings(KnifeSpotCheckSettingsComplete settings)
			throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<KnifeSpotCheckReviewComplete> getSpotCheck(KnifeSpotCheckReviewReference spotCheck) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<KnifeSpotCheckReviewComplete> updateSpotCheck(KnifeSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<KnifeComplete> getKnife(KnifeReference knife) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<KnifeComplete> updateKnife(KnifeReference knife) throws ClientServerCallException {
		// Takes only a reference, yet nothing is looked up or changed before the throw.
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<KnifeComplete> createKnife(KnifeComplete knife) throws ClientServerCallException {
		throw new ClientCreateReportException(e);
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createKnifeTrackingReport(ListWrapper<KnifeReference> knifes, PeriodComplete period)
			throws ClientServerCallException {
		// No report file is produced for any list of knives or any period, empty or null.
		throw new ClientCreateReportException(e);
	}

	@Override
	public void generateSpotCheck() throws ClientServerCallException {
		// Returns nothing even in the normal case, so the exception is the only visible result.
		throw new ClientCreateReportException(e);
	}

}
