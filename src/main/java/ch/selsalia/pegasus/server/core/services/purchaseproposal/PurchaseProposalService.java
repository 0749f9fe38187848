/*
 * Declares the remote contract for purchase proposals. Full Complete DTOs are used to create,
 * update and read stored proposals. The Light form feeds calculate, createOrders and
 * createPreview, so a caller can compute and preview a proposal from criteria before ordering.
 * Lists of references drive the Excel details export. Safety-stock reports come either for one
 * article group over a number of days, or all at once with no arguments as a list of files.
 * Results are wrapped in OptionalWrapper or ListWrapper, and errors surface as ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Exposed as a remote EJB and as an RPC-style SOAP service. The implementation attribute names the
 * class meant to provide the operations.
 */
@Remote
@ServiceImplementation(implementation = "PurchaseProposalServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/purchaseproposalservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface PurchaseProposalService {

    /**
     * Create and update take the whole Complete DTO. In contrast, calculate, createOrders and
     * createPreview take only the Light form.
     */
    @WebMethod
    public OptionalWrapper<PurchaseProposalComplete> createPurchaseProposal(PurchaseProposalComplete complete) throws ServiceException;

    /**
     * Has the same shape as createPurchaseProposal, a Complete in and a wrapped Complete out. The
     * two differ only in the operation requested.
     */
    @WebMethod
    public OptionalWrapper<PurchaseProposalComplete> updatePurchaseProposal(PurchaseProposalComplete complete) throws ServiceException;

    /**
     * Looks a proposal up by reference. The answer is an OptionalWrapper, so callers must unwrap
     * it rather than assume a value.
     */
    @WebMethod
    public OptionalWrapper<PurchaseProposalComplete> getPurchaseProposal(PurchaseProposalReference ref) throws ServiceException;

    /**
     * Calculate the purchase proposal for supplied criteria without saving for adjustments.
     */
    @WebMethod
    public OptionalWrapper<PurchaseProposalComplete> calculate(PurchaseProposalLight possibleEntity) throws ServiceException;

    /**
     * Creates the order of a purchase proposal
     */
    @WebMethod
    public OptionalWrapper<PurchaseProposalComplete> createOrders(PurchaseProposalLight possibleEntity) throws ServiceException;

    /**
     * Returns a Report for an Purchase Proposal
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createPreview(PurchaseProposalLight possibleEntity) throws ServiceException;

    /**
     * Returns a Details Excel export for a list of purchaseproposals
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<PurchaseProposalReference> possibleEntity)
            throws ServiceException;

    /**
     * Generates the safety stock purchase proposal report for an article group.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReport(ArticleGroupReference articleGroup, Integer days)
            throws ServiceException;

    /**
     * Generates the safety stock purchase proposal reports.
     */
    @WebMethod
    public ListWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReports() throws ServiceException;

}
