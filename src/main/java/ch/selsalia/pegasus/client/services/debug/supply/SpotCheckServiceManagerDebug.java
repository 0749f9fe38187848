/*
 * Implements the spot check interface for the allergen, CCP0102, document scan, HACCP, halal and
 * OPRP05 kinds. For each kind it covers create, update and get of reviews, detail reports over
 * lists of references, generating checks and reading or updating settings, and every one of these
 * fails at once. Each body ignores its arguments, wraps the inherited field e in a new
 * ClientGetFromServerException and throws it. No reviews or settings are stored, so a create
 * followed by a get or update, or a settings update followed by a read, never sees the earlier
 * call. Calls for one kind never affect another.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.PurchaseQualitySpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for SpotCheckServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class SpotCheckServiceManagerDebug extends AServiceManagerDebug implements SpotCheckServiceManager {

    /**
     * Nothing is marked resolved, so a following getCCP0102SpotCheck for the same reference still
     * throws.
     */
    @Override
    public void resolveCCP0102SpotCheck(CCP0102SpotCheckReviewReference spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The review is not stored and no copy with server-set values comes back; the caller's object
     * is left exactly as it was passed in.
     */
    @Override
    public OptionalWrapper<DocumentScanSpotCheckReviewComplete> createDocumentScanSpotCheck(DocumentScanSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<DocumentScanSpotCheckReviewComplete> updateDocumentScanSpotCheck(DocumentScanSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Returns nothing for any reference, null included, so callers reach the exception rather than
     * an empty result.
     */
    @Override
    public OptionalWrapper<DocumentScanSpotCheckReviewComplete> getDocumentSpotCheck(DocumentScanSpotCheckReviewReference spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The list of checks is never iterated, so an empty list, a null list or one with duplicate
     * references gives the same exception, and no file is produced.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDocumentScanSpotCheckDetailReport(ListWrapper<DocumentScanSpotCheckReviewReference> checks) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The OPRP05 create, update and get methods share no store, so one review cannot be created
     * here and then read back.
     */
    @Override
    public OptionalWrapper<OPRP05SpotCheckReviewComplete> createOPRP05SpotCheck(OPRP05SpotCheckReviewComplete spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<OPRP05SpotCheckReviewComplete> updateOPRP05SpotCheck(OPRP05SpotCheckReviewComplete spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<OPRP05SpotCheckReviewComplete> getOPRP05SpotCheck(OPRP05SpotCheckReviewReference spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No report file is built for any list, empty or not, so callers cannot take the exception to
     * mean there was nothing to report.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOPRP05SpotCheckDetailReport(ListWrapper<OPRP05SpotCheckReviewReference> checks) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The settings read returns no OptionalWrapper, not even an empty one, so a default-settings
     * branch in a caller is never reached through this method.
     */
    @Override
    public OptionalWrapper<OPRP05SpotCheckSettingsComplete> getOPRP05Settings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The settings passed in are not saved, so getOPRP05Settings still throws afterwards.
     */
    @Override
    public OptionalWrapper<OPRP05SpotCheckSettingsComplete> updateOPRP05nSettings(OPRP05SpotCheckSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Only a getter exists here for document scan settings; it fails the same way as the other
     * settings reads.
     */
    @Override
    public OptionalWrapper<DocumentScanSpotCheckSettingsComplete> getDocumentScanSpotCheckSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * None of the generate methods takes an argument or keeps a result, so calling them in any
     * order, or repeatedly, just throws each time and creates no checks.
     */
    @Override
    public void generateDocumentScanSpotCheck() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void generateOPRP05SpotCheck() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Generating allergen checks is independent of the allergen settings: both throw, so a
     * settings read is not needed first.
     */
    @Override
    public void generateAllergenSpotCheck() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The HACCP generator fails alone; it does not consult the settings returned by
     * getHACCPSettings, which throws too.
     */
    @Override
    public void generateHACCPSpotCheck() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void generateHalalSpotCheck() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void generateCCP0102SpotCheck() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The four settings getters from here on all throw the same exception type, so a caller
     * reading several kinds stops at the first.
     */
    @Override
    public OptionalWrapper<AllergenSpotCheckSettingsComplete> getAllergenSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Although the method is named for HACCP, it is typed with
     * PurchaseQualitySpotCheckSettingsComplete, as is updateHACCPSettings; either way no value is
     * produced.
     */
    @Override
    public OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> getHACCPSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<HalalSpotCheckSettingsComplete> getHalalSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<CCP0102SpotCheckSettingsComplete> getCCP0102Settings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The settings update methods keep nothing, so a read after an update always throws rather
     * than returning the new values.
     */
    @Override
    public OptionalWrapper<AllergenSpotCheckSettingsComplete> updateAllergenSettings(AllergenSpotCheckSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> updateHACCPSettings(PurchaseQualitySpotCheckSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<HalalSpotCheckSettingsComplete> updateHalalSettings(HalalSpotCheckSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Any settings object, null included, gives the same exception, because the argument is never
     * read.
     */
    @Override
    public OptionalWrapper<CCP0102SpotCheckSettingsComplete> updateCCP0102Settings(CCP0102SpotCheckSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The CCP0102 review is not stored, so getCCP0102SpotCheck and updateCCP0102Spot Check for it
     * will throw as well.
     */
    @Override
    public OptionalWrapper<CCP0102SpotCheckReviewComplete> createCCP0102SpotCheck(CCP0102SpotCheckReviewComplete ccp0102SpotCheckReview) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<CCP0102SpotCheckReviewComplete> getCCP0102SpotCheck(CCP0102SpotCheckReviewReference ccp0102SpotCheckReview) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<CCP0102SpotCheckReviewComplete> updateCCP0102SpotCheck(CCP0102SpotCheckReviewComplete ccp0102SpotCheckReview) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No report is produced, whatever the list holds.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createCCP0102SpotCheckDetailReport(ListWrapper<CCP0102SpotCheckReviewReference> checks) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The halal create, update and get methods share no store; an update for a review never
     * created here fails in the same way as one that was.
     */
    @Override
    public OptionalWrapper<HalalSpotCheckReviewComplete> createHalalSpotCheck(HalalSpotCheckReviewComplete halalSpotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<HalalSpotCheckReviewComplete> updateHalalSpotCheck(HalalSpotCheckReviewComplete halalSpotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The halal getter takes a light object rather than a reference, unlike the CCP0102, OPRP05
     * and document scan getters, but the argument is ignored either way.
     */
    @Override
    public OptionalWrapper<HalalSpotCheckReviewComplete> getHalalSpotCheck(HalalSpotCheckReviewLight halalSpotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Allergen reviews are not kept, so the update and get calls that follow fail just as this one
     * does.
     */
    @Override
    public OptionalWrapper<AllergenSpotCheckReviewComplete> createAllergenSpotCheck(AllergenSpotCheckReviewComplete allergenSpotCheckReviewComplete) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<AllergenSpotCheckReviewComplete> updateAllergenSpotCheck(AllergenSpotCheckReviewComplete allergenSpotCheckReviewComplete) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Takes a light review like the halal and HACCP getters; null and unknown reviews give the
     * same exception as known ones.
     */
    @Override
    public OptionalWrapper<AllergenSpotCheckReviewComplete> getAllergenSpotCheck(AllergenSpotCheckReviewLight allergenSpotCheckReviewLight) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * HACCP reviews are not stored, so a later getHACCPSpotCheck cannot read one back.
     */
    @Override
    public OptionalWrapper<HACCPSpotCheckReviewComplete> createHACCPSpotCheck(HACCPSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<HACCPSpotCheckReviewComplete> updateHACCPSpotCheck(HACCPSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<HACCPSpotCheckReviewComplete> getHACCPSpotCheck(HACCPSpotCheckReviewLight spotCheck) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The halal, allergen and HACCP report methods each ignore their list and build no file, so an
     * empty list throws rather than yielding an empty report.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createHalalSpotCheckDetailReport(ListWrapper<HalalSpotCheckReviewReference> checks) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createAllergenSpotCheckDetailReport(ListWrapper<AllergenSpotCheckReviewReference> checks) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails the same way as the other report builders, even for a list that holds only one
     * reference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createHACCPSpotCheckDetailReport(ListWrapper<HACCPSpotCheckReviewReference> checks) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
