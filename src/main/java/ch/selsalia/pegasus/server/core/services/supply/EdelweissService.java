/*
 * Defines the remote and SOAP contract for imported flight data records. It covers timer-driven
 * operations that take a ServiceTypesForTimerService, the usual get, create, update and delete of
 * single records, bulk resolving, settings and three reports. Records are read with a light DTO,
 * written with a complete DTO, and deleted, resolved and reported through references.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Reads flight data from the Lime system and manages and reports the imported data.
 *
 */
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/edelweissservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "EdelweissServiceImpl")
public interface EdelweissService {

	/**
	 * Takes a ServiceTypesForTimerService value instead of record data and returns nothing, so any
	 * outcome has to be read afterwards through get.
	 */
	@WebMethod
	void readLimeFlightData(ServiceTypesForTimerService serviceType)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<EdelweissDataImportComplete> get(
			EdelweissDataImportLight edelweissImportLight) throws ServiceException;

	@WebMethod
	OptionalWrapper<EdelweissDataImportComplete> update(
			EdelweissDataImportComplete edelweisImportComplete) throws ServiceException;

	@WebMethod
	OptionalWrapper<EdelweissDataImportComplete> create(
			EdelweissDataImportComplete edelweisImportComplete) throws ServiceException;

	@WebMethod
	void deleteEdelweissData(EdelweissDataImportReference edelweissReference)
			throws ServiceException;

	@WebMethod
	void resolveImport(ListWrapper<EdelweissDataImportReference> edelweissReferences)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<EdelweissSettingsComplete> getSettings() throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createOverviewReport(
			ListWrapper<EdelweissDataImportReference> references) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createDetailReport(
			ListWrapper<EdelweissDataImportReference> references) throws ServiceException;

	/**
	 * Unlike the overview and detail reports, this one covers a single reference and lets the
	 * caller choose the ReportingOutputFormatE.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> createChangeLogReport(
			EdelweissDataImportReference reference,
			ReportingOutputFormatE format) throws ServiceException;

	@WebMethod
	void updateQuadData(ServiceTypesForTimerService type) throws ServiceException;

	/**
	 * Returns an OptionalValueWrapper of String, a different wrapper from the OptionalWrapper used
	 * for DTO and file results.
	 */
	@WebMethod
	OptionalValueWrapper<String> getUpdateList() throws ServiceException;

	/**
	 * Takes no input, and the file it produces is returned to the caller in an OptionalWrapper.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> sendCommissionTrackingFile() throws ServiceException;

}
