/*
 * Forwards purchase-proposal work to the remote PurchaseProposalService bean and returns whatever
 * the server sends back. Proposals come back in complete form, and generated documents come back
 * as file wrappers. Each method looks the bean up again through the EjbContextFactory singleton
 * and casts it, so there is no shared state and no required call order. On any exception the error
 * is reported through the three-argument ErrorSupport.fireException, which passes no current user,
 * unlike the other service managers. It is then rethrown as an action-on-server exception that
 * holds the original as its cause.
 */
package ch.selsalia.pegasus.client.services.impl.purchaseproposal;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.purchaseproposal.PurchaseProposalService;

public class PurchaseProposalServiceManagerImpl implements PurchaseProposalServiceManager {

	/**
	 * Sends the complete proposal and returns the server's version; a failure becomes an action
	 * exception of type CREATE, while update uses UPDATE and every other method uses LOAD.
	 */
	@Override
	public OptionalWrapper<PurchaseProposalComplete> createPurchaseProposal(
			PurchaseProposalComplete purchaseProposal) throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance()
					.getService(PurchaseProposalService.class)).createPurchaseProposal(purchaseProposal);
		} catch (Exception e) {
			// No user lookup happens here, so reporting a failure does not depend on the user
			// service.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
		}
	}

	@Override
	public OptionalWrapper<PurchaseProposalComplete> updatePurchaseProposal(
			PurchaseProposalComplete purchaseProposal) throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance()
					.getService(PurchaseProposalService.class)).updatePurchaseProposal(purchaseProposal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);
		}
	}

	@Override
	public OptionalWrapper<PurchaseProposalComplete> getPurchaseProposal(PurchaseProposalReference purchaseProposal)
			throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance()
					.getService(PurchaseProposalService.class)).getPurchaseProposal(purchaseProposal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * Takes the light form and returns the complete proposal computed by the server; nothing is
	 * calculated on the client.
	 */
	@Override
	public OptionalWrapper<PurchaseProposalComplete> calculate(PurchaseProposalLight purchaseProposal)
			throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance()
					.getService(PurchaseProposalService.class)).calculate(purchaseProposal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * Order creation runs on the server from the light proposal, and this returns whatever
	 * complete proposal the server sends back afterwards.
	 */
	@Override
	public OptionalWrapper<PurchaseProposalComplete> createOrders(PurchaseProposalLight purchaseProposal)
			throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance()
					.getService(PurchaseProposalService.class)).createOrders(purchaseProposal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * Returns a file wrapper rather than a proposal; the preview is generated by the server from
	 * the light form passed in.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createPreview(PurchaseProposalLight purchaseProposal)
			throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance()
					.getService(PurchaseProposalService.class)).createPreview(purchaseProposal);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * The whole list of references goes to the server in one call and one file wrapper comes back,
	 * so any failure yields a single exception for the whole list rather than one per item.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<PurchaseProposalReference> items)
			throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance().getService(PurchaseProposalService.class))
					.createDetailsExport(items);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * daysAhead is an Integer passed through unchanged, so a null reaches the server as null and a
	 * value of 7 is forwarded as 7 together with the given article group.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReport(ArticleGroupReference articleGroup, Integer daysAhead)
			throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance().getService(PurchaseProposalService.class))
					.generateSafetyStockPurchaseProposalReport(articleGroup, daysAhead);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

	/**
	 * Takes no arguments and returns a list wrapper of files in one call, so the server alone
	 * decides which safety-stock reports to produce.
	 */
	@Override
	public ListWrapper<PegasusFileComplete> generateSafetyStockPurchaseProposalReports() throws ClientServerCallException {
		try {
			return ((PurchaseProposalService) EjbContextFactory.getInstance().getService(PurchaseProposalService.class))
					.generateSafetyStockPurchaseProposalReports();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
		}
	}

}
