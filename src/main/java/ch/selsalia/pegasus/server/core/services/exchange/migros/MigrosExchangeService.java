/*
 * Declares the contract that MigrosExchangeService offers both to remote EJB clients and as
 * RPC-style SOAP operations. readFromFTP and checkForInvoicesToSend take no arguments. The create
 * methods take a complete article or store import. The get and resolve methods take a typed
 * reference. generateOrderAvis, createInvoice, closeAndSendInvoice and cancelInvoice act on an
 * order or invoice reference. Every result comes wrapped in OptionalWrapper, and every method can
 * throw ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.exchange.migros;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/migrosexchangeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "MigrosExchangeServiceImpl")
public interface MigrosExchangeService {

    /**
     * Takes no input and returns nothing, so the caller learns only whether it completed or threw
     * ServiceException.
     */
    @WebMethod
    void readFromFTP() throws ServiceException;

    /**
     * The same complete type goes in and comes back, so the caller must unwrap the OptionalWrapper
     * to get the returned article import.
     */
    @WebMethod
    OptionalWrapper<MigrosArticleImportComplete> createArticleImport(MigrosArticleImportComplete migros)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosStoreImportComplete> createStoreImport(MigrosStoreImportComplete migros)
            throws ServiceException;

    /**
     * The get and resolve methods form pairs with identical parameter and return types, so the
     * interface itself does not tell them apart. Check the implementation before switching a
     * caller from one to the other.
     */
    @WebMethod
    OptionalWrapper<MigrosOrderImportComplete> getOrder(MigrosOrderImportReference reference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosOrderAvisExportComplete> getOrderAvis(MigrosOrderAvisExportReference reference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosInvoiceExportComplete> getInvoice(MigrosInvoiceExportReference reference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosInvoiceAvisImportComplete> getInvoiceAvis(MigrosInvoiceAvisImportReference reference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosArticleImportComplete> getArticleImport(MigrosArticleImportReference reference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosStoreImportComplete> getStoreImport(MigrosStoreImportReference reference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosOrderImportComplete> resolveOrder(MigrosOrderImportReference migrosOrderImportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosOrderAvisExportComplete> resolveOrderAvis(
            MigrosOrderAvisExportReference migrosOrderAvisExportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosInvoiceExportComplete> resolveInvoice(MigrosInvoiceExportReference migrosInvoiceExportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosInvoiceAvisImportComplete> resolveInvoiceAvis(
            MigrosInvoiceAvisImportReference migrosInvoiceAvisImportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosArticleImportComplete> resolveArticleImport(
            MigrosArticleImportReference migrosArticleImportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosStoreImportComplete> resolveStoreImport(MigrosStoreImportReference migrosStoreImportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosSettingsComplete> getSettings()
            throws ServiceException;

    /**
     * Like readFromFTP, it has no parameters or result, so its effect is visible only on the
     * server side or as a ServiceException.
     */
    @WebMethod
    void checkForInvoicesToSend() throws ServiceException;

    /**
     * Takes an order reference but returns the wrapped order import record, not an avis type.
     * createInvoice below follows the same pattern.
     */
    @WebMethod
    OptionalWrapper<MigrosOrderImportComplete> generateOrderAvis(
            MigrosOrderImportReference migrosOrderImportReference)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosOrderImportComplete> createInvoice(MigrosOrderImportReference migrosOrderImportReference)
            throws ServiceException;

    /**
     * Takes an invoice reference and returns the wrapped invoice export record; cancelInvoice has
     * the same shape.
     */
    @WebMethod
    OptionalWrapper<MigrosInvoiceExportComplete> closeAndSendInvoice(MigrosInvoiceExportReference ref)
            throws ServiceException;

    @WebMethod
    OptionalWrapper<MigrosInvoiceExportComplete> cancelInvoice(MigrosInvoiceExportReference ref)
            throws ServiceException;
}
