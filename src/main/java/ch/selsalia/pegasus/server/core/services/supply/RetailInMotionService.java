/*
 * Declares the remote contract for RetailInMotion data: importing and reading data records,
 * sending transaction data, stock images and daily reporting, building report files, and moving or
 * reassigning transactions between flights and locations. Every operation is exposed both as a
 * remote EJB call and as an RPC-style SOAP operation, and the implementing class is named through
 * the ServiceImplementation annotation rather than referenced directly. Results that may be absent
 * come back in OptionalWrapper and lists in ListWrapper, and every call can fail with
 * ServiceException, so callers must handle both an empty wrapper and the exception.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * With RPC style each parameter becomes its own part of the SOAP message, so renaming, reordering
 * or retyping a parameter here changes the wire contract that existing clients rely on.
 */
@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/retailinmotionservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "RetailInMotionServiceImpl")
public interface RetailInMotionService {

	/**
	 * Takes no arguments and returns nothing, so the implementation must locate and store whatever
	 * it reads by itself, and a caller learns of failure only through ServiceException.
	 */
	@WebMethod
	void readRetailInMotionData() throws ServiceException;

	@WebMethod
	OptionalWrapper<RetailInMotionDailyReportingSettingsComplete> getDailyReportingSettings()
		throws ServiceException;

	@WebMethod
	OptionalWrapper<FlightLight> updateRetailinMotionTransaction(FlightReference flightReference)
		throws ServiceException;

	/**
	 * Takes the Light form of an import and answers with the Complete form, so a caller holding
	 * only a list entry uses this call to fetch the full record; an empty wrapper means no
	 * Complete record came back.
	 */
	@WebMethod
	OptionalWrapper<RetailInMotionDataImportComplete> getRetailInMotionData(
		RetailInMotionDataImportLight retailInMotionDataImport) throws ServiceException;
	
	@WebMethod
	OptionalWrapper<RetailInMotionDataImportComplete> updateRetailInMotionData(
		RetailInMotionDataImportComplete retailInMotionDataImport) throws ServiceException;

	/**
	 * Create and update both send and return the Complete form, so callers should carry on with
	 * the returned value rather than the one they sent.
	 */
	@WebMethod
	OptionalWrapper<RetailInMotionDataImportComplete> createRetailInMotionData(
		RetailInMotionDataImportComplete retailInMotionDataImport) throws ServiceException;

	/**
	 * Delete needs only the Reference form, the smallest of the three import shapes used in this
	 * contract.
	 */
	@WebMethod
	void deleteRetailInMotionData(RetailInMotionDataImportReference retailInMotionDataImport)
		throws ServiceException;

	/**
	 * The same kind of report file can be requested by flights here or by import records through
	 * getRetailInMotionReport2, and both calls carry a detailed flag.
	 */
	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRetailInMotionReport(
		ListWrapper<FlightReference> flightReferences, boolean detailed) throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getRetailInMotionReport2(
		ListWrapper<RetailInMotionDataImportReference> dataimports, boolean detailed)
		throws ServiceException;

	@WebMethod
	void sendRetailInMotionTransactionData() throws ServiceException;
	
	@WebMethod
	void sendRetailInMotionStockImage() throws ServiceException;

	@WebMethod
	OptionalWrapper<RetailInMotionSettingsComplete> getRetailInMotionSettings()
		throws ServiceException;
	
	@WebMethod
	OptionalWrapper<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettings()
		throws ServiceException;
	
	@WebMethod
	OptionalWrapper<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettings()
		throws ServiceException;

	@WebMethod
	void switchProductCustomer(FlightReference flight, CustomerReference oldProductCustomer,
		CustomerReference newProductCustomer) throws ServiceException;

	@WebMethod
	void moveTransactionsFiltered(FlightLight originFlight, FlightLight targetFlight, boolean pob,
		boolean bob) throws ServiceException;

	/**
	 * resolveImport and resolveFlightImport mirror the two report calls, taking import records or
	 * flights with the same detailed flag, but they return lines of text instead of a file.
	 */
	@WebMethod
	ListWrapper<String> resolveImport(ListWrapper<RetailInMotionDataImportReference> dataImport,
		boolean detailed) throws ServiceException;

	@WebMethod
	ListWrapper<String> resolveFlightImport(ListWrapper<FlightReference> dataImport, boolean detailed)
		throws ServiceException;

	@WebMethod
	void removeWayBill(FlightLight flight, String wayBillNumber) throws ServiceException;

	@WebMethod
	OptionalWrapper<RetailInMotionDataImportLight> moveTransactions(
		RetailInMotionDataImportLight retailInMotionDataImport, LocationComplete target)
		throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> getSobRetailInMotionReport(
		ListWrapper<FlightReference> flightReferences) throws ServiceException;

	@WebMethod
	void sendDailyReporting() throws ServiceException;
	
	/**
	 * Takes any number of imports in one ListWrapper, so a single call covers a whole batch.
	 */
	@WebMethod
	void checkout(ListWrapper<RetailInMotionDataImportReference> retailInMotionDataImports) throws ServiceException;

}
