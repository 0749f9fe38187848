/*
 * Declares the client-side barcode operations for requisitions. Each method re-declares an
 * OrderServiceWithBarCodeSupportService method under @Override, so the signatures and the
 * ClientServerCallException clauses stay tied to the server contract. Lookups take a raw barcode
 * String and return an OptionalWrapper that the caller must unwrap.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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

public interface OrderServiceWithBarCodeSupportManager extends OrderServiceWithBarCodeSupportService, IServiceManager {

	@Override
	OptionalWrapper<RequisitionOrderComplete> getRequisitionForBarCode(String barCode) throws ClientServerCallException;

	@Override
	OptionalWrapper<StoreLight> getStoreForBarCode(String barCode) throws ClientServerCallException;

	/**
	 * Resolving a position needs the store and the requisition as context besides the barcode,
	 * given as StoreLight and RequisitionOrderLight.
	 */
	@Override
	OptionalWrapper<RequisitionPositionInfoComplete> getPositionForBarCode(String barCode, StoreLight store,
			RequisitionOrderLight requisitionOrderLight) throws ClientServerCallException;

	/**
	 * The save combines the position with the chosen charge, source store position and quantity.
	 */
	@Override
	OptionalWrapper<RequisitionOrderPositionComplete> savePositionForBarCode(RequisitionOrderPositionComplete orderPositionComplete,
			ArticleChargeLight chargeLight, StorePositionLight sourceStorePositionComplete, QuantityComplete quantityComplete)
			throws ClientServerCallException;

	/**
	 * Closing on the delivering side takes the selected store, while closeReceiveRequisition below
	 * needs only the reference.
	 */
	@Override
	void closeDeliverRequisition(RequisitionOrderReference requisitionOrderReference, StoreLight selectedStore)
			throws ClientServerCallException;

	@Override
	void closeReceiveRequisition(RequisitionOrderReference requisitionOrderReference) throws ClientServerCallException;

}
