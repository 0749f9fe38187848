/*
 * Remote SOAP contract for maintaining article groups. It can create a group, create one while
 * importing entries from an uploaded file, update a group, load one by reference, and export
 * details for several groups into a file. Results come back in OptionalWrapper, and failures
 * surface as ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/articlegroupservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ArticleGroupServiceImpl")
public interface ArticleGroupService {
    @WebMethod
    OptionalWrapper<ArticleGroupComplete> createArticleGroup(
            ArticleGroupComplete articleGroup)
            throws ServiceException;
    
    /**
     * Takes the group and a PegasusFileComplete holding article entries as two separate RPC
     * parameters, so the file travels in the same request as the group.
     */
    @WebMethod
    OptionalWrapper<ArticleGroupComplete> createArticleGroupWithImport(
            ArticleGroupComplete articleGroup,
            PegasusFileComplete articleEntries)
            throws ServiceException;
    
    @WebMethod
    OptionalWrapper<ArticleGroupComplete> updateArticleGroup(
            ArticleGroupComplete articleGroup)
            throws ServiceException;
    
    @WebMethod
    OptionalWrapper<ArticleGroupComplete> getArticleGroup(
            ArticleGroupReference reference)
            throws ServiceException;
    
    /**
     * Accepts a ListWrapper of references, so one call covers many groups and yields a single file
     * rather than one per group.
     */
    @WebMethod
    OptionalWrapper<PegasusFileComplete> createDetailsExport(
            ListWrapper<ArticleGroupReference> references)
            throws ServiceException;
    
}
