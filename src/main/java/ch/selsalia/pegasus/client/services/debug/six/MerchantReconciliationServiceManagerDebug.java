/*
 * Implements the merchant reconciliation manager so that every call fails at once, without any
 * server or EJB lookup. Each method ignores its argument and throws a
 * ClientActionOnServerException built from the one shared ServiceException, tagged CREATE, UPDATE
 * or LOAD to match the operation.
 */
package ch.selsalia.pegasus.client.services.debug.six;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.six.MerchantReconciliationServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationReference;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceExceptionMessages;

public class MerchantReconciliationServiceManagerDebug extends AServiceManagerDebug implements
		MerchantReconciliationServiceManager {

	/**
	 * Built once per manager instance with code DEBUG, message key AUTH_0000 and an empty argument
	 * array, then reused by every method here.
	 */
	private ServiceException e = new ServiceException("DEBUG",
													  ServiceExceptionMessages.AUTH_0000, new String[] {});


	@Override
	public MerchantReconciliationComplete createMerchantReconciliation(
			MerchantReconciliationComplete merchantReconciliation)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
	}

	@Override
	public MerchantReconciliationComplete updateMerchantReconciliation(
			MerchantReconciliationComplete merchantReconciliation)
			throws ClientServerCallException {
		throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);
	}

	@Override
	public MerchantReconciliationComplete getMerchantReconciliation(
			MerchantReconciliationReference merchantReconciliation)
			throws ClientServerCallException {
		// LOAD marks this as a failed read, unlike the CREATE and UPDATE tags used by the two
		// write methods above.
		throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
	}

}
