/*
 * Gives debug versions of the RetailInMotion operations on imported flight sales data. These cover
 * checking out imports, sending daily reporting, stock image and transaction data, building
 * reports, moving transactions or waybills between flights, switching product customers, resolving
 * imports, and reading settings (plain or as cached Nodes). The class holds no fields and its
 * methods never call one another. So there is no cache behind the cached getters and no required
 * order, for example between reading data and updating it. Almost every body throws
 * ClientGetFromServerException. The flight-import resolution method throws
 * ClientServerCallException instead, so the two exception types reach callers from different
 * methods.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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

/**
 * The Class RetailInMotionServiceManagerDebug.
 */
public class RetailInMotionServiceManagerDebug extends AServiceManagerDebug implements RetailInMotionServiceManager {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void checkout(ListWrapper<RetailInMotionDataImportReference> rimData) throws ClientServerCallException {
		// The references are not walked, so an empty list still reaches the throw and nothing is
		// checked out.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendDailyReporting() throws ClientServerCallException {
		// Argument-free and void: nothing is sent, and the exception is the only result.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionDailyReportingSettingsComplete> getDailyReportingSettings() throws ClientServerCallException {
		// No settings object is read, so the OptionalWrapper a caller would test for presence is
		// never returned.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getSobRetailInMotionReport(ListWrapper<FlightReference> flightReferenceListWrapper) throws ClientServerCallException {
		// The flight references are not used to build any report file. An empty list and a full
		// one both end here.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<FlightLight> updateRetailinMotionTransaction(FlightReference flight) throws ClientServerCallException {
		// The flight reference is not resolved. No FlightLight wrapper comes back to show the
		// updated transaction state.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionDataImportLight> moveTransactions(RetailInMotionDataImportLight originFlight, LocationComplete targetLocation) throws ClientServerCallException {
		// The origin import and target location are ignored, so no transactions move. The caller's
		// RetailInMotionDataImportLight is left as it was.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<String> resolveFlightImport(ListWrapper<FlightReference> data, boolean resetAndResolve) throws ClientServerCallException {
		// This is the one method in the class that throws ClientServerCallException itself instead
		// of ClientGetFromServerException. Handlers that tell the two types apart see a different
		// type from this call than from resolveImport. The resetAndResolve flag is not read.
		throw new ClientServerCallException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeWayBill(FlightLight originFlight, String waybill) throws ClientServerCallException {
		// The waybill string and the origin flight are not inspected. A null or blank waybill
		// reaches the same throw.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteRetailInMotionData(RetailInMotionDataImportReference data) throws ClientServerCallException {
		// Nothing is deleted; the reference is not read.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionDataImportComplete> createRetailInMotionData(RetailInMotionDataImportComplete data) throws ClientServerCallException {
		// The data passed in is not stored. The returned wrapper that would carry the created
		// record is never produced.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<String> resolveImport(ListWrapper<RetailInMotionDataImportReference> data, boolean resetAndResolve) throws ClientServerCallException {
		// Same shape as resolveFlightImport, but it throws ClientGetFromServerException. The
		// resetAndResolve flag has no effect on which path runs, because there is only one path.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void moveTransactionsFiltered(FlightLight originFlight, FlightLight targetFlight, boolean outbound, boolean inbound) throws ClientServerCallException {
		// The outbound and inbound flags are not read, so even both false makes no difference.
		// Neither flight is changed.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void switchProductCustomer(FlightReference flight, CustomerReference originCustomer, CustomerReference targetCustomer) throws ClientServerCallException {
		// The origin and target customers are not compared. Passing the same customer twice
		// behaves like passing two different ones.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendRetailInMotionStockImage() throws ClientServerCallException {
		// Like the daily reporting send, nothing leaves the client and only the exception is
		// observable.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendRetailInMotionTransactionData() throws ClientServerCallException {
		// Same as the stock image send: no transaction data is sent.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRetailInMotionReport2(ListWrapper<RetailInMotionDataImportReference> references, boolean extendData) throws ClientServerCallException {
		// Neither the references nor extendData are read. No report file is returned for any
		// combination.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readRetailInMotionData() throws ClientServerCallException {
		// No data is read or imported; the method has no inputs and ends in the exception.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionDataImportComplete> getRetailInMotionData(RetailInMotionDataImportLight data) throws ClientServerCallException {
		// The light record is not expanded into a complete one. A caller needing details before an
		// update stops here.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionDataImportComplete> updateRetailInMotionData(RetailInMotionDataImportComplete data) throws ClientServerCallException {
		// The complete record is not written back. No wrapper with the saved state is returned.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> getRetailInMotionReport(ListWrapper<FlightReference> flightReferences, boolean extendData) throws ClientServerCallException {
		// Mirrors getRetailInMotionReport2 but takes flight references; the arguments are ignored
		// in the same way.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionSettingsComplete> getRetailInMotionSettings() throws ClientServerCallException {
		// No settings are fetched, so there is no value for the cached getter to reuse either.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettings() throws ClientServerCallException {
		// As with the general settings, no stock image settings wrapper is returned.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettings() throws ClientServerCallException {
		// No transaction exchange settings are read or returned.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<RetailInMotionSettingsComplete> getRetailInMotionSettingsCached() throws ClientServerCallException {
		// No Node is created or kept, since the class has no field to hold one. Each call throws
		// afresh rather than serving a stored result.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettingsCached() throws ClientServerCallException {
		// Behaves like the other cached getters: every call throws and nothing is memoised.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettingsCached() throws ClientServerCallException {
		// Last of the cached getters. Like the others, it throws on every call instead of
		// returning a Node.
		throw new ClientGetFromServerException(e);
	}

}
