/*
 * Declares the client-side contract for the retail-in-motion supply service by extending both
 * RetailInMotionService and IServiceManager and restating the service's operations so each carries
 * ClientServerCallException in its throws clause. The calls cover creating, reading, updating,
 * deleting, checking out and resolving data imports, and moving or filtering flight transactions.
 * Other calls produce reports as a PegasusFileComplete, trigger no-argument send and read jobs, or
 * fetch settings. Results come back in OptionalWrapper or ListWrapper from XMLWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.supply.RetailInMotionService;

/**
 * Java lets an overriding method narrow but never widen the checked exceptions of the method it
 * overrides, so every restated throws clause here stays within what the matching
 * RetailInMotionService method permits.
 */
public interface RetailInMotionServiceManager extends RetailInMotionService, IServiceManager {

    /**
     * Takes a whole list of import references in one call and returns nothing, so success shows
     * only as the absence of ClientServerCallException.
     */
    @Override
    void checkout(ListWrapper<RetailInMotionDataImportReference> dataImports) throws ClientServerCallException;

    @Override
    void sendDailyReporting() throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionDailyReportingSettingsComplete> getDailyReportingSettings()
            throws ClientServerCallException;

    @Override
    OptionalWrapper<PegasusFileComplete> getSobRetailInMotionReport(ListWrapper<FlightReference> flights)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<FlightLight> updateRetailinMotionTransaction(FlightReference flightRef)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionDataImportLight> moveTransactions(RetailInMotionDataImportLight source,
            LocationComplete location) throws ClientServerCallException;

    @Override
    ListWrapper<String> resolveFlightImport(ListWrapper<FlightReference> sources, boolean onlyProduct)
            throws ClientServerCallException;

    @Override
    void removeWayBill(FlightLight flight, String wayBill) throws ClientServerCallException;

    @Override
    void deleteRetailInMotionData(RetailInMotionDataImportReference ref) throws ClientServerCallException;

    /**
     * This call, sendDailyReporting and the two send methods further down all take no arguments
     * and return void, so what they act on is chosen by the implementation, not the caller.
     */
    @Override
    void readRetailInMotionData() throws ClientServerCallException;

    /**
     * Reads by a Light value, while update and create take and return the full Complete form and
     * delete takes only a Reference, so callers must hold the matching type for each step.
     */
    @Override
    OptionalWrapper<RetailInMotionDataImportComplete> getRetailInMotionData(RetailInMotionDataImportLight light)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionDataImportComplete> updateRetailInMotionData(RetailInMotionDataImportComplete data)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionDataImportComplete> createRetailInMotionData(RetailInMotionDataImportComplete data)
            throws ClientServerCallException;

    /**
     * Both report calls take a boolean flag and return the file in an OptionalWrapper; this one
     * selects by flights, while getRetailInMotionReport2 selects by data-import references.
     */
    @Override
    OptionalWrapper<PegasusFileComplete> getRetailInMotionReport(ListWrapper<FlightReference> flights, boolean only)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<PegasusFileComplete> getRetailInMotionReport2(
            ListWrapper<RetailInMotionDataImportReference> sources, boolean grouping) throws ClientServerCallException;

    @Override
    void sendRetailInMotionTransactionData() throws ClientServerCallException;

    @Override
    void sendRetailInMotionStockImage() throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionSettingsComplete> getRetailInMotionSettings() throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettings()
            throws ClientServerCallException;

    @Override
    OptionalWrapper<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettings()
            throws ClientServerCallException;

    Node<RetailInMotionSettingsComplete> getRetailInMotionSettingsCached() throws ClientServerCallException;

    Node<RetailInMotionStockImageSettingsComplete> getRetailInMotionStockImageSettingsCached()
            throws ClientServerCallException;

    Node<RetailInMotionTransactionExchangeSettingsComplete> getRetailInMotionTransactionExchangeSettingsCached()
            throws ClientServerCallException;

    @Override
    void switchProductCustomer(FlightReference source, CustomerReference from, CustomerReference to)
            throws ClientServerCallException;

    @Override
    void moveTransactionsFiltered(FlightLight source, FlightLight target, boolean onlyProduct, boolean onlyTarget)
            throws ClientServerCallException;

    /**
     * Mirrors resolveFlightImport but starts from data-import references rather than flights; both
     * return a ListWrapper of strings.
     */
    @Override
    ListWrapper<String> resolveImport(ListWrapper<RetailInMotionDataImportReference> dataImportReferences,
            boolean prod) throws ClientServerCallException;

}
