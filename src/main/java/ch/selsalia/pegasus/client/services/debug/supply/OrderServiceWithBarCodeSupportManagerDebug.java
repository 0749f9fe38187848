/*
 * Gives debug versions of the barcode-driven requisition operations: looking up a requisition,
 * store or order position by scanned code, saving a position with its charge, store position and
 * quantity, and closing a requisition on the delivering or receiving side. The class holds no
 * fields and its methods do not call one another, so there is no shared state and no call order to
 * keep. Every method body is a single throw of ClientGetFromServerException. Whichever operation a
 * caller picks, it gets that exception and never a wrapper or a side effect.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceWithBarCodeSupportManager;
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

/**
 * The Class OrderServiceWithBarCodeSupportManagerDebug.
 */
public class OrderServiceWithBarCodeSupportManagerDebug extends AServiceManagerDebug implements OrderServiceWithBarCodeSupportManager {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RequisitionOrderComplete> getRequisitionForBarCode(String requisitionBarcode) throws ClientServerCallException {
		// The barcode string is never read. No OptionalWrapper is built, so a caller cannot tell
		// an unknown barcode from any other case: both end in this exception.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<StoreLight> getStoreForBarCode(String storeBarcode) throws ClientServerCallException {
		// As with the requisition lookup, the store barcode is never read and no StoreLight
		// wrapper is returned. Code that scans a store before a position is stopped here already.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RequisitionPositionInfoComplete> getPositionForBarCode(String orderPositionBarcode, StoreLight store, RequisitionOrderLight order) throws ClientServerCallException {
		// None of the three arguments is used, so passing a null store or order changes nothing.
		// The throw is reached the same way for every input.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<RequisitionOrderPositionComplete> savePositionForBarCode(RequisitionOrderPositionComplete position, ArticleChargeLight charge, StorePositionLight storePosition, QuantityComplete quantity) throws ClientServerCallException {
		// The position, charge, store position and quantity are not checked or sent anywhere
		// before the throw. A caller holding an edited position keeps its own copy untouched.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void closeDeliverRequisition(RequisitionOrderReference requisition, StoreLight deliverStore) throws ClientServerCallException {
		// Nothing is closed: the requisition reference and deliver store are ignored. Because the
		// method is void, the exception is the only outcome a caller can see.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void closeReceiveRequisition(RequisitionOrderReference requisitionRef) throws ClientServerCallException {
		// Same behaviour as the deliver-side close: the reference is ignored and the only effect
		// is the exception.
		throw new ClientGetFromServerException(e);
	}
	
}
