/*
 * Declares the client-side contract for spot-check reviews by extending SpotCheckService and
 * IServiceManager and restating the service's methods so each throws ClientServerCallException. It
 * covers six kinds of spot check: document scan, OPRP05, allergen, HACCP, halal and CCP0102. Each
 * kind has calls to create, update and get a review, a generate trigger, a settings getter, and a
 * detail report that turns a list of review references into a PegasusFileComplete. Single results
 * come back in OptionalWrapper and lists are passed in ListWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.supply.SpotCheckService;

public interface SpotCheckServiceManager extends SpotCheckService, IServiceManager {

    /**
     * Create and update send the whole Complete review and hand back a Complete inside an
     * OptionalWrapper, which callers must unwrap and may find empty.
     */
    @Override
    OptionalWrapper<DocumentScanSpotCheckReviewComplete> createDocumentScanSpotCheck(
            DocumentScanSpotCheckReviewComplete complete) throws ClientServerCallException;

    @Override
    OptionalWrapper<DocumentScanSpotCheckReviewComplete> updateDocumentScanSpotCheck(
            DocumentScanSpotCheckReviewComplete complete) throws ClientServerCallException;

    /**
     * This getter fetches by Reference and is named getDocumentSpotCheck, unlike the DocumentScan
     * create and update calls above. OPRP05 and CCP0102 also fetch by Reference, while halal,
     * allergen and HACCP fetch by Light.
     */
    @Override
    OptionalWrapper<DocumentScanSpotCheckReviewComplete> getDocumentSpotCheck(DocumentScanSpotCheckReviewReference ref)
            throws ClientServerCallException;

    /**
     * Takes several review references at once and returns one PegasusFileComplete; the other five
     * detail-report calls have the same shape for their own review types.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createDocumentScanSpotCheckDetailReport(
            ListWrapper<DocumentScanSpotCheckReviewReference> reviews) throws ClientServerCallException;

    @Override
    OptionalWrapper<OPRP05SpotCheckReviewComplete> createOPRP05SpotCheck(OPRP05SpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<OPRP05SpotCheckReviewComplete> updateOPRP05SpotCheck(OPRP05SpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<OPRP05SpotCheckReviewComplete> getOPRP05SpotCheck(OPRP05SpotCheckReviewReference ref)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<PegasusFileComplete> createOPRP05SpotCheckDetailReport(
            ListWrapper<OPRP05SpotCheckReviewReference> reviews) throws ClientServerCallException;

    /**
     * OPRP05 keeps its settings getter and updater next to its reviews, while the other kinds
     * group theirs further down after the generate calls.
     */
    @Override
    OptionalWrapper<OPRP05SpotCheckSettingsComplete> getOPRP05Settings() throws ClientServerCallException;

    @Override
    OptionalWrapper<OPRP05SpotCheckSettingsComplete> updateOPRP05nSettings(OPRP05SpotCheckSettingsComplete complete)
            throws ClientServerCallException;

    /**
     * Nothing is returned, so only a thrown ClientServerCallException tells the caller that
     * generation failed; the same holds for the other five generate calls below.
     */
    @Override
    void generateDocumentScanSpotCheck() throws ClientServerCallException;

    @Override
    void generateOPRP05SpotCheck() throws ClientServerCallException;

    @Override
    void generateAllergenSpotCheck() throws ClientServerCallException;

    @Override
    void generateHACCPSpotCheck() throws ClientServerCallException;

    @Override
    void generateHalalSpotCheck() throws ClientServerCallException;

    @Override
    void generateCCP0102SpotCheck() throws ClientServerCallException;

    /**
     * Only the CCP0102 kind has a resolve call; it takes a single review reference and returns
     * nothing.
     */
    @Override
    void resolveCCP0102SpotCheck(CCP0102SpotCheckReviewReference ref) throws ClientServerCallException;

    @Override
    OptionalWrapper<DocumentScanSpotCheckSettingsComplete> getDocumentScanSpotCheckSettings()
            throws ClientServerCallException;

    @Override
    OptionalWrapper<AllergenSpotCheckSettingsComplete> getAllergenSettings() throws ClientServerCallException;

    /**
     * HACCP settings are typed as PurchaseQualitySpotCheckSettingsComplete both in this getter and
     * in updateHACCPSettings, so code handling HACCP configuration must use that type.
     */
    @Override
    OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> getHACCPSettings() throws ClientServerCallException;

    @Override
    OptionalWrapper<HalalSpotCheckSettingsComplete> getHalalSettings() throws ClientServerCallException;

    @Override
    OptionalWrapper<CCP0102SpotCheckSettingsComplete> getCCP0102Settings() throws ClientServerCallException;

    /**
     * Each settings update takes the full Complete settings object rather than single fields and
     * returns the settings in an OptionalWrapper.
     */
    @Override
    OptionalWrapper<AllergenSpotCheckSettingsComplete> updateAllergenSettings(
            AllergenSpotCheckSettingsComplete complete) throws ClientServerCallException;

    @Override
    OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> updateHACCPSettings(
            PurchaseQualitySpotCheckSettingsComplete complete) throws ClientServerCallException;

    @Override
    OptionalWrapper<HalalSpotCheckSettingsComplete> updateHalalSettings(HalalSpotCheckSettingsComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<CCP0102SpotCheckSettingsComplete> updateCCP0102Settings(CCP0102SpotCheckSettingsComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<CCP0102SpotCheckReviewComplete> createCCP0102SpotCheck(CCP0102SpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<CCP0102SpotCheckReviewComplete> getCCP0102SpotCheck(CCP0102SpotCheckReviewReference ref)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<CCP0102SpotCheckReviewComplete> updateCCP0102SpotCheck(CCP0102SpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<PegasusFileComplete> createCCP0102SpotCheckDetailReport(
            ListWrapper<CCP0102SpotCheckReviewReference> reviews) throws ClientServerCallException;

    @Override
    OptionalWrapper<HalalSpotCheckReviewComplete> createHalalSpotCheck(HalalSpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<HalalSpotCheckReviewComplete> updateHalalSpotCheck(HalalSpotCheckReviewComplete complete)
            throws ClientServerCallException;

    /**
     * Halal, allergen and HACCP reviews are read by Light rather than Reference, so a caller
     * holding only a Reference cannot use these getters directly.
     */
    @Override
    OptionalWrapper<HalalSpotCheckReviewComplete> getHalalSpotCheck(HalalSpotCheckReviewLight light)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<AllergenSpotCheckReviewComplete> createAllergenSpotCheck(AllergenSpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<AllergenSpotCheckReviewComplete> updateAllergenSpotCheck(AllergenSpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<AllergenSpotCheckReviewComplete> getAllergenSpotCheck(AllergenSpotCheckReviewLight light)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<HACCPSpotCheckReviewComplete> createHACCPSpotCheck(HACCPSpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<HACCPSpotCheckReviewComplete> updateHACCPSpotCheck(HACCPSpotCheckReviewComplete complete)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<HACCPSpotCheckReviewComplete> getHACCPSpotCheck(HACCPSpotCheckReviewLight light)
            throws ClientServerCallException;

    /**
     * Like every detail report here, the result is an OptionalWrapper around a PegasusFileComplete
     * built from a ListWrapper of references.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createAllergenSpotCheckDetailReport(
            ListWrapper<AllergenSpotCheckReviewReference> refs) throws ClientServerCallException;

    @Override
    OptionalWrapper<PegasusFileComplete> createHalalSpotCheckDetailReport(ListWrapper<HalalSpotCheckReviewReference> refs)
            throws ClientServerCallException;

    /**
     * Last of the six detail-report calls; it takes HACCPSpotCheckReviewReference even though
     * HACCP settings use the PurchaseQuality settings type.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> createHACCPSpotCheckDetailReport(
            ListWrapper<HACCPSpotCheckReviewReference> refs) throws ClientServerCallException;

}
