/*
 * Declares the remote SOAP contract for barcode-driven inventory work: turning a scanned
 * identifier into a store, a store position, a charge or an article batch, then applying
 * corrections. The charge and article lookups take a store reference and a position as extra
 * arguments beside the identifier. Corrections come in charge-based and position-based forms, both
 * taking an IStockInventoryWrapper and an imageRequired flag and returning nothing.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IStockInventoryWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.utils.BarcodeType;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/inventorywithbarcodeservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "InventoryWithBarcodeServiceImpl")
public interface InventoryWithBarcodeService {

	@WebMethod
	public OptionalWrapper<StoreComplete> getStoreForBarcode (BarcodeType type, String identifier)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<StorePositionComplete> getStorePositionForBarcode (BarcodeType type, String identifier)
			throws ServiceException;

	@WebMethod
	public OptionalWrapper<ArticleChargeComplete> getChargeForBarcode (BarcodeType type, String identifier,
			StoreReference store, StorePositionLight position) throws ServiceException;

	@WebMethod
	public OptionalWrapper<ArticleChargeBatchComplete> getArticleForBarcode (String identifier, StoreReference store,
			StorePositionLight position) throws ServiceException;

	@WebMethod
	public void correctChargebased (IStockInventoryWrapper toCorrect, boolean imageRequired)
			throws ServiceException;

	@WebMethod
	public void correctPositionbased (IStockInventoryWrapper toCorrect, boolean imageRequired)
			throws ServiceException;

}
