/*
 * Declares remote operations for purchase order propositions: listing proposition groups for a
 * week, fetching one group for a supplier and index, updating the proposition for one article, and
 * reading a PurchaseOrderConfiguration. All of them are published as an EJB remote interface and
 * an RPC-style SOAP service, and each declares ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderProposition;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderPropositionGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderPropositionGroupLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(targetNamespace = "https://vendor.example/pegasus/purchaseordergeneratorservice")
@Remote
@ServiceImplementation(implementation = "PurchaseOrderGeneratorServiceImpl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface PurchaseOrderGeneratorService {

	@WebMethod
	public ListWrapper<PurchaseOrderPropositionGroupLight> getAllPropositions(Integer weekOfYear)
			throws ServiceException;

	/**
	 * Here weekOfYear is a TimestampWrapper, while getAllPropositions and updateProposition take
	 * an Integer under the same name, so callers must supply the week in two different forms. Both
	 * this operation and updateProposition take a primitive again flag and a tax zone, and wrap
	 * their result in an OptionalValueWrapper.
	 */
	@WebMethod
	public OptionalValueWrapper<PurchaseOrderPropositionGroupComplete> getProposition(SupplierLight supplier,
			Integer index, TimestampWrapper weekOfYear, boolean again, TaxZoneComplete taxZone)
			throws ServiceException;

	@WebMethod
	public OptionalValueWrapper<PurchaseOrderProposition> updateProposition(BasicArticleLight article,
			SupplierLight supplier, Integer weekOfYear, boolean again, TaxZoneComplete taxZone)
			throws ServiceException;

	/**
	 * Takes no arguments and returns PurchaseOrderConfiguration directly rather than in a wrapper.
	 */
	@WebMethod
	public PurchaseOrderConfiguration getConfiguration() throws ServiceException;

}
