/*
 * Stands in for the purchase-proposal service by throwing from every method, whether it creates,
 * updates, loads, calculates, orders or builds report files. Each throw is a
 * ClientGetFromServerException around the inherited field e, with no ClientExceptionType, and this
 * class never assigns e itself. Arguments are never read and nothing is returned, so every caller
 * always lands on its exception path.
 */
package ch.selsalia.pegasus.client.services.debug.purchaseproposal;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class PurchaseProposalServiceManagerDebug extends AServiceManagerDebug implements PurchaseProposalServiceManager {

	/**
	 * Create and update throw the same type as the reads, so a caller cannot tell a failed write
	 * from a failed load by the exception.
	 */
	@Override
	public OptionalWrapper<PurchaseProposalComplete> createPurchaseProposal(PurchaseProposalComplete purchaseProposal) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PurchaseProposalComplete> updatePurchaseProposal(PurchaseProposalComplete purchaseProposal) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PurchaseProposalComplete> getPurchaseProposal(PurchaseProposalReference purchaseProposal) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Preview, order creation and calculation take the light DTO but throw before touching it.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPreview(PurchaseProposalLight purchaseProposal) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PurchaseProposalComplete> createOrders(PurchaseProposalLight purchaseProposal) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	@Override
	public OptionalWrapper<PurchaseProposalComplete> calculate(PurchaseProposalLight purchaseProposal) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The export fails whether the list wrapper is empty, null or full.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<PurchaseProposalReference> items) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * Neither articleGroup nor daysAhead is checked, so a null group or a negative day count gives
	 * the same exception as valid input.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReport(ArticleGroupReference articleGroup, Integer daysAhead)
			throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

	/**
	 * The batch variant takes no input and throws like the single report, so it never returns a
	 * list, not even an empty one.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReports() throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}

}
