/*
 * Joins MerchantReconciliationService with IServiceManager for client use and re-declares its
 * three calls so that each declares ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.six;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationComplete;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationReference;
import ch.selsalia.pegasus.server.core.services.six.MerchantReconciliationService;

public interface MerchantReconciliationServiceManager extends MerchantReconciliationService, IServiceManager {

	/**
	 * Fetching takes only a reference, while update and create both take a complete object; each
	 * of the three calls hands back a complete object.
	 */
	@Override
	MerchantReconciliationComplete getMerchantReconciliation(MerchantReconciliationReference ref) throws ClientServerCallException;

	@Override
	MerchantReconciliationComplete updateMerchantReconciliation(MerchantReconciliationComplete comp) throws ClientServerCallException;

	@Override
	MerchantReconciliationComplete createMerchantReconciliation(MerchantReconciliationComplete comp) throws ClientServerCallException;

}
