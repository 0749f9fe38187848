/*
 * Passes profit-and-loss creation, loading, updating and report generation through to the remote
 * ProfitAndLossService and returns the server's wrapped result as it comes. The bean is obtained
 * on every call through getStatelessService, which is typed by its class argument, so no cast is
 * needed. The class holds no fields. Any exception is reported through ErrorSupport with the
 * current user and then rethrown as a save exception that wraps the original.
 */
package ch.selsalia.pegasus.client.services.impl.profitandloss;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.profitandloss.ProfitAndLossServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.profitandloss.ProfitAndLossService;

public class ProfitAndLossServiceManagerImpl implements ProfitAndLossServiceManager {

	@Override
	public OptionalWrapper<ProfitAndLossComplete> createProfitAndLoss(ProfitAndLossComplete profitAndLoss)
			throws ClientServerCallException {
		try {
			// A lookup is made on every call, and nothing is cached in this class between calls.
			return EjbContextFactory.getInstance().getStatelessService(ProfitAndLossService.class)
					.createProfitAndLoss(profitAndLoss);
		} catch (Exception e) {
			// Reporting comes before the rethrow, so the error has already reached ErrorSupport
			// even if the caller later swallows the client exception.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
		}
	}

	@Override
	public OptionalWrapper<ProfitAndLossComplete> getProfitAndLoss(ProfitAndLossReference profitAndLoss)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(ProfitAndLossService.class)
					.getProfitAndLoss(profitAndLoss);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
		}
	}

	@Override
	public OptionalWrapper<ProfitAndLossComplete> updateProfitAndLoss(ProfitAndLossComplete profitAndLoss)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(ProfitAndLossService.class)
					.updateProfitAndLoss(profitAndLoss);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
		}
	}

	/**
	 * Takes only a reference and returns a file wrapper produced by the server; the report content
	 * is built entirely on the server side.
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createProfitAndLossReport(ProfitAndLossReference data)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getStatelessService(ProfitAndLossService.class)
					.createProfitAndLossReport(data);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e, ClientExceptionType.UPDATE);
		}
	}

}
