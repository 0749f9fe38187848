/*
 * Client-side contract for purchase proposals, joining PurchaseProposalService with
 * IServiceManager and re-declaring its calls to throw ClientServerCallException. Create, update
 * and get exchange the Complete DTO, while calculate, createOrders and createPreview accept only
 * the Light form. Exports and safety stock reports come back as PegasusFileComplete files.
 */
package ch.selsalia.pegasus.client.services.interfaces.purchaseproposal;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.purchaseproposal.PurchaseProposalService;

public interface PurchaseProposalServiceManager extends PurchaseProposalService, IServiceManager {

	@Override
	OptionalWrapper<PurchaseProposalComplete> createPurchaseProposal(PurchaseProposalComplete purchaseProposal) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseProposalComplete> updatePurchaseProposal(PurchaseProposalComplete purchaseProposal) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseProposalComplete> getPurchaseProposal(PurchaseProposalReference ref) throws ClientServerCallException;

	/**
	 * Calculation and order creation both return the Complete form, so the caller sends the
	 * smaller Light proposal and receives the full one.
	 */
	@Override
	OptionalWrapper<PurchaseProposalComplete> calculate(PurchaseProposalLight purchaseProposal) throws ClientServerCallException;

	@Override
	OptionalWrapper<PurchaseProposalComplete> createOrders(PurchaseProposalLight purchaseProposal) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createPreview(PurchaseProposalLight purchaseProposal) throws ClientServerCallException;

	/**
	 * Exports several proposals in one call by passing their references as a ListWrapper.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<PurchaseProposalReference> purchaseProposals) throws ClientServerCallException;

	/**
	 * days is a boxed Integer, so the signature admits null as well as a number.
	 */
	@Override
	OptionalWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReport(ArticleGroupReference articleGroup, Integer days) throws ClientServerCallException;

	/**
	 * Takes no arguments and returns a ListWrapper of files, rather than one wrapped file as the
	 * single-group variant above does.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReports() throws ClientServerCallException;
}
