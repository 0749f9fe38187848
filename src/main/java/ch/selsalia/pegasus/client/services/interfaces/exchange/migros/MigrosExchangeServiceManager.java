/*
 * Client contract for the Migros data exchange, covering order imports, order avis exports,
 * invoice exports, invoice avis imports, store imports and article imports. Every inherited
 * operation is redeclared with ClientServerCallException. All of them except the two void triggers
 * return their result inside OptionalWrapper. Each record type has a get method and a resolve
 * method, both taking its Reference DTO. The only member not inherited from MigrosExchangeService
 * is getSettingsCached, which returns the settings as a client Node.
 */
package ch.selsalia.pegasus.client.services.interfaces.exchange.migros;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.migros.MigrosExchangeService;

public interface MigrosExchangeServiceManager extends MigrosExchangeService, IServiceManager {

    /**
     * generateOrderAvis and createInvoice both take an order import reference and return the order
     * import, not an order avis or invoice export DTO.
     */
    @Override
    OptionalWrapper<MigrosOrderImportComplete> generateOrderAvis(MigrosOrderImportReference importReference)
            throws ClientServerCallException;

    /**
     * closeAndSendInvoice and cancelInvoice both act on an existing invoice export through its
     * reference and return an invoice export.
     */
    @Override
    OptionalWrapper<MigrosInvoiceExportComplete> closeAndSendInvoice(MigrosInvoiceExportReference invoiceExport)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosOrderImportComplete> createInvoice(MigrosOrderImportReference importReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosInvoiceExportComplete> cancelInvoice(MigrosInvoiceExportReference invoiceExport)
            throws ClientServerCallException;

    /**
     * Takes no argument and returns nothing, like readFromFTP, so a failure reaches the caller
     * only as ClientServerCallException.
     */
    @Override
    void checkForInvoicesToSend() throws ClientServerCallException;

    /**
     * Store and article imports are created from a full Complete object rather than a reference,
     * and the result comes back wrapped in OptionalWrapper.
     */
    @Override
    OptionalWrapper<MigrosStoreImportComplete> createStoreImport(MigrosStoreImportComplete createStoreImport)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosStoreImportComplete> getStoreImport(MigrosStoreImportReference storeImportReference)
            throws ClientServerCallException;

    /**
     * getStoreImport and resolveStoreImport take and return exactly the same types, as every
     * get/resolve pair here does, so the compiler will not catch a call to the wrong one of the
     * pair.
     */
    @Override
    OptionalWrapper<MigrosStoreImportComplete> resolveStoreImport(MigrosStoreImportReference storeImportReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosArticleImportComplete> createArticleImport(MigrosArticleImportComplete articleImportComplete)
            throws ClientServerCallException;

    /**
     * Another void, argument-free trigger whose only visible outcome is a possible
     * ClientServerCallException.
     */
    @Override
    void readFromFTP() throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosOrderImportComplete> getOrder(MigrosOrderImportReference importReference)
            throws ClientServerCallException;

    /**
     * This inherited no-argument settings read returns an OptionalWrapper, and getSettingsCached
     * at the end of this interface is the Node-returning alternative.
     */
    @Override
    OptionalWrapper<MigrosSettingsComplete> getSettings() throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosOrderAvisExportComplete> getOrderAvis(MigrosOrderAvisExportReference exportReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosInvoiceExportComplete> getInvoice(MigrosInvoiceExportReference exportReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosInvoiceAvisImportComplete> getInvoiceAvis(MigrosInvoiceAvisImportReference importReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosArticleImportComplete> getArticleImport(MigrosArticleImportReference importReference)
            throws ClientServerCallException;

    /**
     * The resolve methods mirror the get methods above one for one, each with the same reference
     * parameter and return type.
     */
    @Override
    OptionalWrapper<MigrosOrderImportComplete> resolveOrder(MigrosOrderImportReference importReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosOrderAvisExportComplete> resolveOrderAvis(MigrosOrderAvisExportReference exportReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosInvoiceExportComplete> resolveInvoice(MigrosInvoiceExportReference exportReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosInvoiceAvisImportComplete> resolveInvoiceAvis(MigrosInvoiceAvisImportReference importReference)
            throws ClientServerCallException;

    @Override
    OptionalWrapper<MigrosArticleImportComplete> resolveArticleImport(MigrosArticleImportReference importReference)
            throws ClientServerCallException;

    Node<MigrosSettingsComplete> getSettingsCached() throws ClientServerCallException;

}
