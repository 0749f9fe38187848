/*
 * Implements the exchange service interface for import, invoice and avis data by throwing from
 * each of its twenty-two methods, so no FTP read, import, invoice step or settings lookup ever
 * happens. Every method builds a new ClientGetFromServerException around e. None of them reads its
 * argument, and the class declares no fields, so calling closeAndSendInvoice before createInvoice
 * gives the same result as the reverse order.
 */
package ch.selsalia.pegasus.client.services.debug.exchange.migros;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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

/**
 * Debug stand-in for MigrosExchangeServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class MigrosExchangeServiceManagerDebug extends AServiceManagerDebug implements MigrosExchangeServiceManager {

    /**
     * No FTP connection is opened and nothing is read; the void method only throws.
     */
    @Override
    public void readFromFTP() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The import reference is not read, so null and unknown references fail alike.
     */
    @Override
    public OptionalWrapper<MigrosArticleImportComplete> getArticleImport(MigrosArticleImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No avis is generated for the order, and the order reference is not looked at.
     */
    @Override
    public OptionalWrapper<MigrosOrderImportComplete> generateOrderAvis(MigrosOrderImportReference order) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The invoice is neither closed nor sent, so no invoice state changes.
     */
    @Override
    public OptionalWrapper<MigrosInvoiceExportComplete> closeAndSendInvoice(MigrosInvoiceExportReference invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The declared result is the order type rather than an invoice, but no value is returned
     * either way.
     */
    @Override
    public OptionalWrapper<MigrosOrderImportComplete> createInvoice(MigrosOrderImportReference order) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No cancellation happens; an invoice that was never created fails the same way.
     */
    @Override
    public OptionalWrapper<MigrosInvoiceExportComplete> cancelInvoice(MigrosInvoiceExportReference invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No invoices are searched for or sent by this void check.
     */
    @Override
    public void checkForInvoicesToSend() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The import passed in is a full object, not a reference, and it is left unchanged; nothing is
     * stored.
     */
    @Override
    public OptionalWrapper<MigrosStoreImportComplete> createStoreImport(MigrosStoreImportComplete ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails like getArticleImport, here for store imports.
     */
    @Override
    public OptionalWrapper<MigrosStoreImportComplete> getStoreImport(MigrosStoreImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is resolved, and the store import reference is not read.
     */
    @Override
    public OptionalWrapper<MigrosStoreImportComplete> resolveStoreImport(MigrosStoreImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Mirrors createStoreImport for article imports: no import is stored.
     */
    @Override
    public OptionalWrapper<MigrosArticleImportComplete> createArticleImport(MigrosArticleImportComplete articleImport) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No article import is resolved; each call throws a fresh exception.
     */
    @Override
    public OptionalWrapper<MigrosArticleImportComplete> resolveArticleImport(MigrosArticleImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No Node is returned, so no cached settings value is created or reused. Repeated calls each
     * throw rather than serving an earlier result.
     */
    @Override
    public Node<MigrosSettingsComplete> getSettingsCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The order reference is ignored, and no order is loaded.
     */
    @Override
    public OptionalWrapper<MigrosOrderImportComplete> getOrder(MigrosOrderImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The uncached settings read fails exactly as getSettingsCached does, so neither path yields
     * settings.
     */
    @Override
    public OptionalWrapper<MigrosSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No order avis is loaded for the reference.
     */
    @Override
    public OptionalWrapper<MigrosOrderAvisExportComplete> getOrderAvis(MigrosOrderAvisExportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Like getOrder, but for invoice exports; nothing is loaded.
     */
    @Override
    public OptionalWrapper<MigrosInvoiceExportComplete> getInvoice(MigrosInvoiceExportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No invoice avis comes back, whether empty or filled.
     */
    @Override
    public OptionalWrapper<MigrosInvoiceAvisImportComplete> getInvoiceAvis(MigrosInvoiceAvisImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Like the other resolve methods here, resolveOrder throws before it reads its reference.
     */
    @Override
    public OptionalWrapper<MigrosOrderImportComplete> resolveOrder(MigrosOrderImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No order avis is resolved.
     */
    @Override
    public OptionalWrapper<MigrosOrderAvisExportComplete> resolveOrderAvis(MigrosOrderAvisExportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No invoice is resolved, and its state stays unchanged.
     */
    @Override
    public OptionalWrapper<MigrosInvoiceExportComplete> resolveInvoice(MigrosInvoiceExportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The last of the resolve calls; the invoice avis reference is not read either.
     */
    @Override
    public OptionalWrapper<MigrosInvoiceAvisImportComplete> resolveInvoiceAvis(MigrosInvoiceAvisImportReference ref) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
