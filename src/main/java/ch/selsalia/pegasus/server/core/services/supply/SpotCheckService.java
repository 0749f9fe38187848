/*
 * Declares the remote contract for spot checks of several kinds: document scan, Halal, Allergen,
 * HACCP, CCP0102 and OPRP05. Most kinds follow one pattern. Create and update take and return the
 * Complete review, and a getter fetches one review. A detail report turns a list of review
 * references into one file, and a settings pair reads and writes that kind's settings. A generate
 * call takes no arguments and returns nothing. Each operation is both a remote EJB method and an
 * RPC-style SOAP operation, the implementation is named by ServiceImplementation, optional results
 * come in OptionalWrapper and lists in ListWrapper, and every call may throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.supply;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * The namespace and RPC binding form the SOAP contract, so changing either, or any parameter
 * below, breaks clients built against the deployed service.
 */
@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/spotcheckservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "SpotCheckServiceImpl")
public interface SpotCheckService {

	/**
	 * Create and update both return the review, so callers should keep the returned copy rather
	 * than the one they sent; an empty wrapper means no review came back.
	 */
	@WebMethod
	OptionalWrapper<DocumentScanSpotCheckReviewComplete> createDocumentScanSpotCheck(
		DocumentScanSpotCheckReviewComplete documentScan) throws ServiceException;

	@WebMethod
	OptionalWrapper<DocumentScanSpotCheckReviewComplete> updateDocumentScanSpotCheck(
		DocumentScanSpotCheckReviewComplete documentScan) throws ServiceException;

	/**
	 * Lookups differ in the shape they need. Document scan, CCP0102 and OPRP05 reviews are fetched
	 * by Reference, while Halal, Allergen and HACCP reviews are fetched by their Light form, so a
	 * caller must hold the matching shape for each kind.
	 */
	@WebMethod
	OptionalWrapper<DocumentScanSpotCheckReviewComplete> getDocumentSpotCheck(
		DocumentScanSpotCheckReviewReference reference) throws ServiceException;

	/**
	 * Takes any number of references in one ListWrapper and returns a single file covering all of
	 * them rather than one file per review.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createDocumentScanSpotCheckDetailReport(
		ListWrapper<DocumentScanSpotCheckReviewReference> references) throws ServiceException;


	@WebMethod
	OptionalWrapper<HalalSpotCheckReviewComplete> createHalalSpotCheck(
		HalalSpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<HalalSpotCheckReviewComplete> updateHalalSpotCheck(
		HalalSpotCheckReviewComplete halalScheck) throws ServiceException;

	/**
	 * The Light form is enough to obtain the Complete Halal review; the Allergen and HACCP getters
	 * below follow the same rule.
	 */
	@WebMethod
	OptionalWrapper<HalalSpotCheckReviewComplete> getHalalSpotCheck(
		HalalSpotCheckReviewLight reference) throws ServiceException;


	@WebMethod
	OptionalWrapper<AllergenSpotCheckReviewComplete> createAllergenSpotCheck(
		AllergenSpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<AllergenSpotCheckReviewComplete> updateAllergenSpotCheck(
		AllergenSpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<AllergenSpotCheckReviewComplete> getAllergenSpotCheck(
		AllergenSpotCheckReviewLight reference) throws ServiceException;


	@WebMethod
	OptionalWrapper<HACCPSpotCheckReviewComplete> createHACCPSpotCheck(
		HACCPSpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<HACCPSpotCheckReviewComplete> updateHACCPSpotCheck(
		HACCPSpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<HACCPSpotCheckReviewComplete> getHACCPSpotCheck(HACCPSpotCheckReviewLight reference)
		throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createAllergenSpotCheckDetailReport(
		ListWrapper<AllergenSpotCheckReviewReference> supplierMaterials) throws ServiceException;

	/**
	 * Like the other detail reports, this one accepts a list of HACCP review references and yields
	 * one optional file, so an empty wrapper must be handled by the caller.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createHACCPSpotCheckDetailReport(
		ListWrapper<HACCPSpotCheckReviewReference> supplierMaterials) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createHalalSpotCheckDetailReport(
		ListWrapper<HalalSpotCheckReviewReference> supplierMaterials) throws ServiceException;


	@WebMethod
	OptionalWrapper<CCP0102SpotCheckReviewComplete> createCCP0102SpotCheck(
		CCP0102SpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<CCP0102SpotCheckReviewComplete> updateCCP0102SpotCheck(
		CCP0102SpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<CCP0102SpotCheckReviewComplete> getCCP0102SpotCheck(
		CCP0102SpotCheckReviewReference halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createCCP0102SpotCheckDetailReport(
		ListWrapper<CCP0102SpotCheckReviewReference> supplierMaterials) throws ServiceException;


	@WebMethod
	OptionalWrapper<OPRP05SpotCheckReviewComplete> createOPRP05SpotCheck(
		OPRP05SpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<OPRP05SpotCheckReviewComplete> updateOPRP05SpotCheck(
		OPRP05SpotCheckReviewComplete halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<OPRP05SpotCheckReviewComplete> getOPRP05SpotCheck(
		OPRP05SpotCheckReviewReference halalScheck) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createOPRP05SpotCheckDetailReport(
		ListWrapper<OPRP05SpotCheckReviewReference> supplierMaterials) throws ServiceException;


	/**
	 * Settings getters take no key, so each kind has exactly one settings object that callers can
	 * read through this contract.
	 */
	@WebMethod
	OptionalWrapper<AllergenSpotCheckSettingsComplete> getAllergenSettings() throws ServiceException;

	/**
	 * HACCP reviews pair with PurchaseQualitySpotCheckSettingsComplete for their settings, as both
	 * getHACCPSettings and updateHACCPSettings show, so code working with HACCP settings must use
	 * that type.
	 */
	@WebMethod
	OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> getHACCPSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<HalalSpotCheckSettingsComplete> getHalalSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<CCP0102SpotCheckSettingsComplete> getCCP0102Settings() throws ServiceException;

	@WebMethod
	OptionalWrapper<OPRP05SpotCheckSettingsComplete> getOPRP05Settings() throws ServiceException;
	
	/**
	 * Every settings update returns the settings wrapped again, so callers should continue with
	 * the returned value instead of the object they passed in.
	 */
	@WebMethod
	OptionalWrapper<OPRP05SpotCheckSettingsComplete> updateOPRP05nSettings(
		OPRP05SpotCheckSettingsComplete settings) throws ServiceException;

	@WebMethod
	OptionalWrapper<AllergenSpotCheckSettingsComplete> updateAllergenSettings(
		AllergenSpotCheckSettingsComplete settings) throws ServiceException;

	@WebMethod
	OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> updateHACCPSettings(
		PurchaseQualitySpotCheckSettingsComplete settings) throws ServiceException;

	@WebMethod
	OptionalWrapper<HalalSpotCheckSettingsComplete> updateHalalSettings(
		HalalSpotCheckSettingsComplete settings) throws ServiceException;

	@WebMethod
	OptionalWrapper<CCP0102SpotCheckSettingsComplete> updateCCP0102Settings(
		CCP0102SpotCheckSettingsComplete settings) throws ServiceException;


	/**
	 * The generate calls take nothing and return nothing; their only signal to the caller is a
	 * ServiceException on failure, and any result must be fetched afterwards through the getters.
	 */
	@WebMethod
	void generateAllergenSpotCheck() throws ServiceException;

	@WebMethod
	void generateHACCPSpotCheck() throws ServiceException;

	@WebMethod
	void generateHalalSpotCheck() throws ServiceException;

	@WebMethod
	void generateCCP0102SpotCheck() throws ServiceException;

	@WebMethod
	void generateOPRP05SpotCheck() throws ServiceException;

	@WebMethod
	void generateDocumentScanSpotCheck() throws ServiceException;

	/**
	 * Resolving is offered only for CCP0102 reviews in this contract, and it needs just the
	 * Reference form of the review.
	 */
	@WebMethod
	void resolveCCP0102SpotCheck(CCP0102SpotCheckReviewReference spotCheck) throws ServiceException;

	/**
	 * Returns the document scan settings; like the other settings getters it takes no key and may
	 * come back empty.
	 */
	@WebMethod
	OptionalWrapper<DocumentScanSpotCheckSettingsComplete> getDocumentScanSpotCheckSettings()
		throws ServiceException;
}
