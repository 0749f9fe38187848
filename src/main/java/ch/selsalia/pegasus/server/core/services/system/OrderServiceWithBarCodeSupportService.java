/*
 * Declares a remote SOAP contract for handling requisitions by scanned bar code. A code is
 * resolved to a requisition, a store or a position. A position is then saved with its charge,
 * store position and quantity. A requisition is closed either for delivery from a store or for
 * receipt. Lookups and the save return OptionalWrapper results; the close operations return
 * nothing.
 */
package ch.selsalia.pegasus.server.core.services.system;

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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/orderservicewithbarcodesupportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "OrderServiceWithBarCodeSupportServiceImpl")
public interface OrderServiceWithBarCodeSupportService {

	@WebMethod
	OptionalWrapper<RequisitionOrderComplete> getRequisitionForBarCode(String barCode) throws ServiceException;

	@WebMethod
	OptionalWrapper<StoreLight> getStoreForBarCode(String barCode) throws ServiceException;

	/**
	 * Needs the store and requisition as context along with the code. The StoreLight can come from
	 * getStoreForBarCode, which returns that exact type.
	 */
	@WebMethod
	OptionalWrapper<RequisitionPositionInfoComplete> getPositionForBarCode(String barCode, StoreLight store,
			RequisitionOrderLight requisition) throws ServiceException;

	@WebMethod
	OptionalWrapper<RequisitionOrderPositionComplete> savePositionForBarCode(RequisitionOrderPositionComplete position,
			ArticleChargeLight articleCharge, StorePositionLight storeposition, QuantityComplete quantity)
			throws ServiceException;

	/**
	 * Closing for delivery needs the store as well, while closing for receipt takes only the
	 * requisition reference.
	 */
	@WebMethod
	void closeDeliverRequisition(RequisitionOrderReference roRef, StoreLight store) throws ServiceException;

	@WebMethod
	void closeReceiveRequisition(RequisitionOrderReference roRef) throws ServiceException;

}
