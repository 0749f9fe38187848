/*
 * Forwards the client's spot-check operations for the CCP0102, document scan, OPRP05, allergen,
 * HACCP and halal review kinds to the remote SpotCheckService, which is obtained through
 * EjbContextFactory. Each method follows the same three steps: fetch the service, make one call
 * with the argument unchanged, and return the server's result unchanged. If anything in that path
 * throws, the method first reports the exception through ErrorSupport.fireException, along with
 * the current user from UserServiceManager. It then throws a ClientSaveOnServerException that
 * wraps the original. Apart from a static logger the class has no fields, so no state links one
 * call to the next and the methods may be called in any order.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements SpotCheckServiceManager as a pass-through: arguments and results are neither cached,
 * checked nor converted here, so any decision about the data or about an empty result is left to
 * SpotCheckService.
 */
public class SpotCheckServiceManagerImpl implements SpotCheckServiceManager {

	private static Logger log = LoggerFactory.getLogger(SpotCheckServiceManagerImpl.class);

	/**
	 * Resolves a CCP0102 review given only its reference; nothing is returned, so a caller learns
	 * of success only because no exception is thrown, and must fetch the review again, for example
	 * with getCCP0102SpotCheck, to see its current data.
	 */
	@Override
	public void resolveCCP0102SpotCheck(CCP0102SpotCheckReviewReference spotCheck) throws ClientServerCallException {
		try {
			// The service is looked up through the EjbContextFactory singleton on every call
			// rather than kept in a field, so each method uses whatever service the factory hands
			// out at that moment.
			EjbContextFactory.getInstance().getService(SpotCheckService.class).resolveCCP0102SpotCheck(spotCheck);
		} catch (Exception e) {
			// Catching Exception covers checked and unchecked failures alike, including a failed
			// service lookup; the current user is fetched only inside this handler, so if
			// getCurrentUser itself throws, that exception leaves the method in place of the
			// wrapper below.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The original exception is kept as the cause, so the server's error stays reachable
			// after the report above has been fired; the report always comes before this throw.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends a complete document scan review to be created; the server's wrapper is returned
	 * untouched and the argument object is not updated by this class, so callers should carry on
	 * with the returned review.
	 */
	@Override
	public OptionalWrapper<DocumentScanSpotCheckReviewComplete>
	createDocumentScanSpotCheck(DocumentScanSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
		try {
			// No null check is made, so a null review is sent to the server as it is.
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createDocumentScanSpotCheck(spotCheck);
		} catch (Exception e) {
			// e.getMessage() can be null for an exception built without a message; it is passed to
			// the report as it is, and the exception object itself still carries the detail.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Sends an edited document scan review and returns the server's version; it takes the same
	 * complete type as the create method, so the two differ only in which server method is called.
	 */
	@Override
	public OptionalWrapper<DocumentScanSpotCheckReviewComplete>
	updateDocumentScanSpotCheck(DocumentScanSpotCheckReviewComplete spotCheck)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateDocumentScanSpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads the full document scan review for a reference; the name lacks "Scan" but forwards to
	 * the server method of the same name, so renaming one means renaming the interface and server
	 * side too.
	 */
	@Override
	public OptionalWrapper<DocumentScanSpotCheckReviewComplete>
	getDocumentSpotCheck(DocumentScanSpotCheckReviewReference spotCheck) throws ClientServerCallException {
		try {
			// Although this call only reads, a failure is still wrapped in
			// ClientSaveOnServerException like every method here, so the exception type alone does
			// not tell a failed read from a failed save.
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getDocumentSpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Asks the server to build a single report file for all the listed document scan reviews and
	 * returns it as a PegasusFileComplete wrapper; the list is not checked here, so an empty list
	 * is sent as it is.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete>
	createDocumentScanSpotCheckDetailReport(ListWrapper<DocumentScanSpotCheckReviewReference> checks)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createDocumentScanSpotCheckDetailReport(checks);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Creates an OPRP05 review; like the other create methods it takes a complete review and
	 * returns whatever wrapper of a complete review the server sends back.
	 */
	@Override
	public OptionalWrapper<OPRP05SpotCheckReviewComplete>
	createOPRP05SpotCheck(OPRP05SpotCheckReviewComplete spotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createOPRP05SpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves changes to an OPRP05 review; the server call is made once with no retry here, so a
	 * failed call surfaces at once as the wrapped exception.
	 */
	@Override
	public OptionalWrapper<OPRP05SpotCheckReviewComplete>
	updateOPRP05SpotCheck(OPRP05SpotCheckReviewComplete spotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateOPRP05SpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads an OPRP05 review by its Reference type, as the CCP0102 and document scan getters do,
	 * whereas the halal, allergen and HACCP getters further down take a Light review instead.
	 */
	@Override
	public OptionalWrapper<OPRP05SpotCheckReviewComplete>
	getOPRP05SpotCheck(OPRP05SpotCheckReviewReference spotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getOPRP05SpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Builds a report file covering several OPRP05 reviews in one server call, so the whole batch
	 * either returns one file wrapper or fails as a whole with a single error report.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete>
	createOPRP05SpotCheckDetailReport(ListWrapper<OPRP05SpotCheckReviewReference> checks)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createOPRP05SpotCheckDetailReport(checks);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Fetches the OPRP05 settings; no argument is passed, so which settings come back is decided
	 * entirely by the server.
	 */
	@Override
	public OptionalWrapper<OPRP05SpotCheckSettingsComplete> getOPRP05Settings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getOPRP05Settings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves OPRP05 settings under the name updateOPRP05nSettings, which is used unchanged both in
	 * the interface override and in the server call; the returned wrapper is the server's result.
	 */
	@Override
	public OptionalWrapper<OPRP05SpotCheckSettingsComplete>
	updateOPRP05nSettings(OPRP05SpotCheckSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateOPRP05nSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Fetches the document scan settings; there is no matching update method in this class, so
	 * those settings cannot be changed through it.
	 */
	@Override
	public OptionalWrapper<DocumentScanSpotCheckSettingsComplete>
	getDocumentScanSpotCheckSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getDocumentScanSpotCheckSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Triggers generation of document scan spot checks on the server; it takes no input and
	 * returns nothing, so callers must load reviews afterwards to see what was produced.
	 */
	@Override
	public void generateDocumentScanSpotCheck() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(SpotCheckService.class).generateDocumentScanSpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Triggers OPRP05 generation; the generate methods are separate server calls and this class
	 * enforces no order between them and the settings or review methods.
	 */
	@Override
	public void generateOPRP05SpotCheck() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(SpotCheckService.class).generateOPRP05SpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Triggers allergen generation; a failure is reported once inside this method, so a caller
	 * that also reports the caught exception produces a second report of the same error.
	 */
	@Override
	public void generateAllergenSpotCheck() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(SpotCheckService.class).generateAllergenSpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Triggers HACCP generation on the server with no argument and no result.
	 */
	@Override
	public void generateHACCPSpotCheck() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(SpotCheckService.class).generateHACCPSpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Triggers halal generation in the same way as the other generate methods.
	 */
	@Override
	public void generateHalalSpotCheck() throws ClientServerCallException {
		try {
			// The calling thread is passed to the report, meaning the client thread that made the
			// service call.
			EjbContextFactory.getInstance().getService(SpotCheckService.class).generateHalalSpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Triggers CCP0102 generation in the same way as the other generate methods.
	 */
	@Override
	public void generateCCP0102SpotCheck() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(SpotCheckService.class).generateCCP0102SpotCheck();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Fetches the allergen settings and hands back the server's wrapper without checking whether
	 * it holds a value.
	 */
	@Override
	public OptionalWrapper<AllergenSpotCheckSettingsComplete> getAllergenSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getAllergenSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The HACCP settings come back as PurchaseQualitySpotCheckSettingsComplete, the same type
	 * updateHACCPSettings takes, so a value read here can be edited and passed straight back.
	 */
	@Override
	public OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete> getHACCPSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getHACCPSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Fetches the halal settings as the server returns them.
	 */
	@Override
	public OptionalWrapper<HalalSpotCheckSettingsComplete> getHalalSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getHalalSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Fetches the CCP0102 settings as the server returns them.
	 */
	@Override
	public OptionalWrapper<CCP0102SpotCheckSettingsComplete> getCCP0102Settings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getCCP0102Settings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves allergen settings and returns the server's result; nothing is copied back into the
	 * argument, so a caller holding the old object should replace it with the returned one.
	 */
	@Override
	public OptionalWrapper<AllergenSpotCheckSettingsComplete>
	updateAllergenSettings(AllergenSpotCheckSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateAllergenSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves HACCP settings using the PurchaseQualitySpotCheckSettingsComplete type that
	 * getHACCPSettings returns.
	 */
	@Override
	public OptionalWrapper<PurchaseQualitySpotCheckSettingsComplete>
	updateHACCPSettings(PurchaseQualitySpotCheckSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateHACCPSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves halal settings and returns the server's result unchanged.
	 */
	@Override
	public OptionalWrapper<HalalSpotCheckSettingsComplete>
	updateHalalSettings(HalalSpotCheckSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateHalalSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves CCP0102 settings and returns the server's result unchanged.
	 */
	@Override
	public OptionalWrapper<CCP0102SpotCheckSettingsComplete>
	updateCCP0102Settings(CCP0102SpotCheckSettingsComplete settings) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateCCP0102Settings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Creates a CCP0102 review from a complete object; the returned wrapper, not the argument,
	 * holds what the server sent back.
	 */
	@Override
	public OptionalWrapper<CCP0102SpotCheckReviewComplete>
	createCCP0102SpotCheck(CCP0102SpotCheckReviewComplete ccp0102SpotCheckReview) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createCCP0102SpotCheck(ccp0102SpotCheckReview);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads the full CCP0102 review for a reference; a reference can also be passed to
	 * resolveCCP0102SpotCheck above.
	 */
	@Override
	public OptionalWrapper<CCP0102SpotCheckReviewComplete>
	getCCP0102SpotCheck(CCP0102SpotCheckReviewReference ccp0102SpotCheckReview) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getCCP0102SpotCheck(ccp0102SpotCheckReview);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves changes to a CCP0102 review and returns the server's version.
	 */
	@Override
	public OptionalWrapper<CCP0102SpotCheckReviewComplete>
	updateCCP0102SpotCheck(CCP0102SpotCheckReviewComplete ccp0102SpotCheckReview) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateCCP0102SpotCheck(ccp0102SpotCheckReview);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Builds one report file for the listed CCP0102 reviews in a single server call.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete>
	createCCP0102SpotCheckDetailReport(ListWrapper<CCP0102SpotCheckReviewReference> checks)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createCCP0102SpotCheckDetailReport(checks);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Creates a halal review and returns the server's wrapper unchanged.
	 */
	@Override
	public OptionalWrapper<HalalSpotCheckReviewComplete>
	createHalalSpotCheck(HalalSpotCheckReviewComplete halalSpotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createHalalSpotCheck(halalSpotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves changes to a halal review and returns the server's version.
	 */
	@Override
	public OptionalWrapper<HalalSpotCheckReviewComplete>
	updateHalalSpotCheck(HalalSpotCheckReviewComplete halalSpotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateHalalSpotCheck(halalSpotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads a halal review from its Light form rather than from a Reference, so callers working
	 * from a list of light reviews can pass an entry straight in.
	 */
	@Override
	public OptionalWrapper<HalalSpotCheckReviewComplete>
	getHalalSpotCheck(HalalSpotCheckReviewLight halalSpotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getHalalSpotCheck(halalSpotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Creates an allergen review and returns the server's wrapper unchanged.
	 */
	@Override
	public OptionalWrapper<AllergenSpotCheckReviewComplete> createAllergenSpotCheck(AllergenSpotCheckReviewComplete allergenSpotCheckReviewComplete) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createAllergenSpotCheck(allergenSpotCheckReviewComplete);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves changes to an allergen review and returns the server's version.
	 */
	@Override
	public OptionalWrapper<AllergenSpotCheckReviewComplete> updateAllergenSpotCheck(AllergenSpotCheckReviewComplete allergenSpotCheckReviewComplete) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateAllergenSpotCheck(allergenSpotCheckReviewComplete);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads an allergen review from its Light form, as the halal and HACCP getters do.
	 */
	@Override
	public OptionalWrapper<AllergenSpotCheckReviewComplete> getAllergenSpotCheck(AllergenSpotCheckReviewLight allergenSpotCheckReviewLight) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getAllergenSpotCheck(allergenSpotCheckReviewLight);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Creates a HACCP review; the call and its error handling match every other method here.
	 */
	@Override
	public OptionalWrapper<HACCPSpotCheckReviewComplete> createHACCPSpotCheck(HACCPSpotCheckReviewComplete spotCheck) throws ClientServerCallException {

		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).createHACCPSpotCheck(spotCheck);

		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Saves changes to a HACCP review and returns the server's version.
	 */
	@Override
	public OptionalWrapper<HACCPSpotCheckReviewComplete> updateHACCPSpotCheck(HACCPSpotCheckReviewComplete spotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).updateHACCPSpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Loads a HACCP review from its Light form, whereas the HACCP report method below takes
	 * Reference objects.
	 */
	@Override
	public OptionalWrapper<HACCPSpotCheckReviewComplete> getHACCPSpotCheck(HACCPSpotCheckReviewLight spotCheck) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).getHACCPSpotCheck(spotCheck);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Builds one report file for the listed halal reviews; it takes Reference objects, unlike
	 * getHalalSpotCheck, which takes a Light review.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createHalalSpotCheckDetailReport(ListWrapper<HalalSpotCheckReviewReference> checks) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).
					createHalalSpotCheckDetailReport(checks);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Builds one report file for the listed allergen reviews, again from Reference objects rather
	 * than Light ones.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createAllergenSpotCheckDetailReport(ListWrapper<AllergenSpotCheckReviewReference> checks) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).
					createAllergenSpotCheckDetailReport(checks);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Builds one report file for the listed HACCP reviews; like every report method it returns a
	 * PegasusFileComplete wrapper and wraps any failure in ClientSaveOnServerException.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createHACCPSpotCheckDetailReport(ListWrapper<HACCPSpotCheckReviewReference> checks) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(SpotCheckService.class).
					createHACCPSpotCheckDetailReport(checks);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}


}
