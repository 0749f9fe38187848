/*
 * Declares the client-side contract for knife tracking by extending both IServiceManager and the
 * server's KnifeTrackingService. It covers spot-check settings, spot-check reviews, single knives
 * and a knife-tracking report. Each method redeclares a service method with
 * ClientServerCallException in its throws clause, and most return their result inside an
 * OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.tracking;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.tracking.KnifeTrackingService;

import jakarta.jws.WebMethod;

public interface KnifeTrackingServiceManager extends IServiceManager, KnifeTrackingService {

	@Override
	@WebMethod
	public OptionalWrapper<KnifeSpotCheckSettingsComplete> getSpotCheckSettings() throws ClientServerCallException;

	@Override
	@WebMethod
	public OptionalWrapper<KnifeSpotCheckSettingsComplete> updateSpotCheckSettings(
			KnifeSpotCheckSettingsComplete obj) throws ClientServerCallException;

	@Override
	@WebMethod
	public OptionalWrapper<KnifeSpotCheckReviewComplete> getSpotCheck(KnifeSpotCheckReviewReference obj)
			throws ClientServerCallException;

	@Override
	@WebMethod
	public OptionalWrapper<KnifeSpotCheckReviewComplete> updateSpotCheck(KnifeSpotCheckReviewComplete obj)
			throws ClientServerCallException;

	@Override
	@WebMethod
	public OptionalWrapper<KnifeComplete> getKnife(KnifeReference knife) throws ClientServerCallException;

	@Override
	@WebMethod
	public OptionalWrapper<KnifeComplete> updateKnife(KnifeReference knife) throws ClientServerCallException;

	@Override
	public OptionalWrapper<KnifeComplete> createKnife(KnifeComplete knife) throws ClientServerCallException;

	@Override
	public OptionalWrapper<PegasusFileComplete> createKnifeTrackingReport(ListWrapper<KnifeReference> list,
			PeriodComplete period) throws ClientServerCallException;

	@Override
	public void generateSpotCheck() throws ClientServerCallException;

}
