/*
 * Declares the remote, SOAP-published contract for master data. It covers report configurations,
 * print configurations and report stylesheets looked up by a ReportTypeE or a printer name, and
 * listings of top-level article, product and recipe categories. It also offers generic listing,
 * create, update, delete and restore calls for any AMasterDataComplete subtype. Lists come back in
 * ListWrapper, single results in OptionalWrapper, and every call may fail with ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.masterdata;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.SubReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Remote makes this an EJB remote business interface, and WebService with an RPC-style SOAPBinding
 * publishes each method as a SOAP operation under this service's own target namespace, so renaming
 * a method or changing the namespace changes the contract clients call.
 */
@Remote
@WebService(targetNamespace = "https://selsalia.ch/pegasus/masterdataservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "MasterDataServiceImpl")
public interface MasterDataService {

    /**
     * Report lookups take the ReportTypeE enum rather than a free string, so only that enum's
     * constants can be requested.
     */
    @WebMethod
    public ListWrapper<ReportConfigurationComplete> getReportConfiguration(
            ReportTypeE name)
            throws ServiceException;

    @WebMethod
    public ListWrapper<PrintConfigurationComplete> getPrintConfigurationForPrinterName(
            String printerName)
            throws ServiceException;

    /**
     * Each category kind has two listing calls, one with the WithDeleted suffix and one without;
     * the interface separates them only by name, and what each returns is decided by the
     * implementation.
     */
    @WebMethod
    public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategoriesWithDeleted()
            throws ServiceException;

    @WebMethod
    public ListWrapper<ProductCategoryComplete> getAllSuperProductCategoriesWithDeleted()
            throws ServiceException;

    @WebMethod
    public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategoriesWithDeleted()
            throws ServiceException;

    @WebMethod
    public ListWrapper<ArticleCategoryComplete> getAllSuperArticleCategories()
            throws ServiceException;

    @WebMethod
    public ListWrapper<ProductCategoryComplete> getAllSuperProductCategories()
            throws ServiceException;

    @WebMethod
    public ListWrapper<RecipeCategoryComplete> getAllSuperRecipeCategories()
            throws ServiceException;

    /**
     * getDefaultReportStylesheet yields a single file wrapped in OptionalWrapper for a report
     * type, whereas getReportStylesheets returns a list for the same kind of key.
     */
    @WebMethod
    public OptionalWrapper<ReportFileComplete> getDefaultReportStylesheet(
            ReportTypeE reportType)
            throws ServiceException;

    @WebMethod
    public ListWrapper<ReportFileComplete> getReportStylesheets(
            ReportTypeE reportType)
            throws ServiceException;

    @WebMethod
    public ListWrapper<SubReportFileComplete> getSubReportStylesheets()
            throws ServiceException;

    /**
     * Java erases T at runtime, so the Class argument, together with the deleted flag, is all a
     * call carries to say which master data type to list.
     */
    @WebMethod
    public <T extends AMasterDataComplete> ListWrapper<T> getAll(
            Class<T> clazz, boolean deleted)
            throws ServiceException;

    /**
     * The generic write calls take no Class argument, so the concrete subtype is known only from
     * the runtime class of the dto passed in, and each result is typed the same as its input.
     */
    @WebMethod
    public <T extends AMasterDataComplete> OptionalWrapper<T> update(T dto)
            throws ServiceException;

    @WebMethod
    public <T extends AMasterDataComplete> OptionalWrapper<T> create(T dto)
            throws ServiceException;

    @WebMethod
    public <T extends AMasterDataComplete> OptionalWrapper<T> delete(T dto)
            throws ServiceException;

    @WebMethod
    public <T extends AMasterDataComplete> OptionalWrapper<T> restore(T dto)
            throws ServiceException;

    /**
     * Unlike the other methods, createReport omits the public modifier, which changes nothing
     * because interface methods are always public.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createReport(Class<AMasterDataComplete> clazz, String subFilename) throws ServiceException;

}
