/*
 * Passes merchant reconciliation create, update and load requests to the
 * MerchantReconciliationService obtained through EjbContextFactory, returning the server's result
 * unchanged. Each method runs the lookup and the call inside one try block. Any exception is
 * reported via ErrorSupport with the current thread and a message naming the operation, then
 * rethrown as a ClientActionOnServerException of type ACTION. The debug manager for the same
 * interface tags CREATE, UPDATE or LOAD instead, but all three paths here use ACTION.
 */
package ch.selsalia.pegasus.client.services.impl.six;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.six.MerchantReconciliationServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationReference;
import ch.selsalia.pegasus.server.core.services.six.MerchantReconciliationService;

public class MerchantReconciliationServiceManagerImpl implements
		MerchantReconciliationServiceManager {

	@Override
	public MerchantReconciliationComplete createMerchantReconciliation(
			MerchantReconciliationComplete merchantReconciliation) throws ClientServerCallException {
		try {
			// The variable is declared and then assigned, both inside the try, so a lookup failure
			// reaches the same handler as a failure of the server call.
			MerchantReconciliationService service;
					service = EjbContextFactory.getInstance().getService(
							MerchantReconciliationService.class);
			return service.createMerchantReconciliation(merchantReconciliation);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e,
					"Unable to create Merchant Reconciliation " + e.getMessage());
			// The caught exception is passed into the wrapper, so the server-side failure travels
			// with what the caller receives.
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public MerchantReconciliationComplete updateMerchantReconciliation(
			MerchantReconciliationComplete merchantReconciliation) throws ClientServerCallException {
		try {
			MerchantReconciliationService service;
					service = EjbContextFactory.getInstance().getService(
							MerchantReconciliationService.class);
			return service.updateMerchantReconciliation(merchantReconciliation);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e,
					"Unable to update Merchant Reconciliation " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public MerchantReconciliationComplete getMerchantReconciliation(
			MerchantReconciliationReference merchantReconciliation) throws ClientServerCallException {
		try {
			MerchantReconciliationService service;
					service = EjbContextFactory.getInstance().getService(
							MerchantReconciliationService.class);
			// The reference goes to the server as given, and whatever the server returns,
			// including null, is handed straight back to the caller.
			return service.getMerchantReconciliation(merchantReconciliation);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e,
					"Unable to get Merchant Reconciliation " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

}
