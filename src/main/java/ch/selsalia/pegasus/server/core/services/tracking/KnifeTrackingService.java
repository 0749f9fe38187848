/*
 * Declares the remote knife-tracking contract: spot-check settings and reviews, single knives, a
 * report over several knives and a period, and spot-check generation. The interface is both an EJB
 * remote view and an RPC-style SOAP endpoint, so every parameter and return type must be
 * marshallable over SOAP. Single results come back in OptionalWrapper, and every operation can
 * throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.tracking;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/knifetrackingservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "KnifeTrackingServiceImpl")
public interface KnifeTrackingService {

    /**
     * Takes no argument, so the caller does not choose which settings are returned.
     */
    @WebMethod
    public OptionalWrapper<KnifeSpotCheckSettingsComplete> getSpotCheckSettings() throws ServiceException;

    @WebMethod
    public OptionalWrapper<KnifeSpotCheckSettingsComplete> updateSpotCheckSettings(
            final KnifeSpotCheckSettingsComplete spotCheck)
            throws ServiceException;

    /**
     * A review is looked up by its KnifeSpotCheckReviewReference and answered with the full
     * KnifeSpotCheckReviewComplete.
     */
    @WebMethod
    public OptionalWrapper<KnifeSpotCheckReviewComplete> getSpotCheck(
            final KnifeSpotCheckReviewReference spotCheckReviewReference)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<KnifeSpotCheckReviewComplete> updateSpotCheck(final KnifeSpotCheckReviewComplete spotCheck)
            throws ServiceException;

    @WebMethod
    public OptionalWrapper<KnifeComplete> getKnife(final KnifeReference knife) throws ServiceException;

    /**
     * Unlike createKnife, this receives only a KnifeReference, so the caller supplies no data
     * beyond what that type carries.
     */
    @WebMethod
    public OptionalWrapper<KnifeComplete> updateKnife(final KnifeReference knife) throws ServiceException;

    @WebMethod
    public OptionalWrapper<KnifeComplete> createKnife(final KnifeComplete knife) throws ServiceException;

    /**
     * The knives arrive as a ListWrapper of references and the time span as a PeriodComplete, and
     * the report comes back as a PegasusFileComplete.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createKnifeTrackingReport(
            final ListWrapper<KnifeReference> knifeReferences,
            final PeriodComplete periodComplete) throws ServiceException;

    /**
     * Takes no arguments and returns nothing, so the call itself tells the caller only whether it
     * threw ServiceException.
     */
    @WebMethod
    public void generateSpotCheck() throws ServiceException;

}
