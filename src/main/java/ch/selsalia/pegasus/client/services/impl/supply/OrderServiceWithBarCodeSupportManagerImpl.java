/*
 * Resolves scanned barcodes into requisition orders, stores and order positions, saves scanned
 * positions and closes the delivery and receiving sides of a requisition through the server-side
 * OrderServiceWithBarCodeSupportService. Each method is one remote call on a service looked up
 * anew through EjbContextFactory, and the class keeps no state. The parameters show the expected
 * flow: the store and order found by their barcodes are passed on to getPositionForBarCode, and
 * the position, charge, store position and quantity are passed on to savePositionForBarCode. Any
 * failure is reported through ErrorSupport with the current user and then rethrown wrapped in a
 * ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceWithBarCodeSupportManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.RequisitionPositionInfoComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.system.OrderServiceWithBarCodeSupportService;

public class OrderServiceWithBarCodeSupportManagerImpl implements OrderServiceWithBarCodeSupportManager {

	/**
	 * The barcode string is sent unchanged; whether a match exists is only visible in the returned
	 * OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionForBarCode(String requisitionBarcode) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(OrderServiceWithBarCodeSupportService.class).getRequisitionForBarCode(requisitionBarcode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns a StoreLight wrapper that callers can pass on to getPositionForBarCode and
	 * closeDeliverRequisition.
	 */
	@Override
	public OptionalWrapper<StoreLight> getStoreForBarCode(String storeBarcode) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(OrderServiceWithBarCodeSupportService.class).getStoreForBarCode(storeBarcode);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The store and order are sent alongside the position barcode, so the caller must have
	 * resolved them first, typically through the two barcode lookups above.
	 */
	@Override
	public OptionalWrapper<RequisitionPositionInfoComplete> getPositionForBarCode(String orderPositionBarcode, StoreLight store,
			RequisitionOrderLight order) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(OrderServiceWithBarCodeSupportService.class).getPositionForBarCode(orderPositionBarcode, store, order);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * All four arguments are forwarded in one call; the saved position comes back in the wrapper
	 * and should replace the one passed in.
	 */
	@Override
	public OptionalWrapper<RequisitionOrderPositionComplete> savePositionForBarCode(RequisitionOrderPositionComplete position,
			ArticleChargeLight charge, StorePositionLight storePosition, QuantityComplete quantity) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance()
					.getService(OrderServiceWithBarCodeSupportService.class).savePositionForBarCode(position, charge, storePosition,
							quantity);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns nothing; the delivering store is sent together with the requisition reference, and
	 * success is shown only by no exception being thrown.
	 */
	@Override
	public void closeDeliverRequisition(RequisitionOrderReference requisition, StoreLight deliverStore) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance()
					.getService(OrderServiceWithBarCodeSupportService.class).closeDeliverRequisition(requisition, deliverStore);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	/**
	 * Unlike closeDeliverRequisition, only the requisition reference is sent, with no store.
	 */
	@Override
	public void closeReceiveRequisition(RequisitionOrderReference requisitionRef) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance()
					.getService(OrderServiceWithBarCodeSupportService.class).closeReceiveRequisition(requisitionRef);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
