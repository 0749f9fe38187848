/*
 * Defines the remote and SOAP contract for material disposition calculations. Besides create,
 * update and get on the calculation record, it offers a two-step expansion: flights become product
 * variants with counts, then product variants become articles with quantities, or both steps run
 * at once from flights. Each expansion also returns a list of strings for every flight alongside
 * the numbers. Reports take references and come back as a single file.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/dispositionservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "DispositionServiceImpl")
public interface DispositionService {

	@WebMethod
	OptionalWrapper<MaterialDispositionCalculationComplete> createMatDispo(
			MaterialDispositionCalculationComplete matdispo) throws ServiceException;

	@WebMethod
	OptionalWrapper<MaterialDispositionCalculationComplete> updateMatDispo(
			MaterialDispositionCalculationComplete matdispo) throws ServiceException;

	@WebMethod
	OptionalWrapper<MaterialDispositionCalculationComplete> getMatDispo(
			MaterialDispositionCalculationReference matdispo) throws ServiceException;

	/**
	 * Returns a Tuple whose first map goes from each flight to a list of strings and whose second
	 * goes from product variant to an Integer count. The multiplyer is a boxed Double, so its type
	 * admits null.
	 */
	@WebMethod
	Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<ProductVariantComplete, Integer>> getProductsFromFlight(
			ListWrapper<FlightReference> flights,
			Double multiplyer) throws ServiceException;

	/**
	 * The input has the shape of the second map from getProductsFromFlight, but keyed by
	 * references. The Triple adds a third map that nests article quantities under each
	 * ProductComplete.
	 */
	@WebMethod
	Triple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>, MapWrapper<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>>> getArticlesFromProduct(
			MapWrapper<ProductVariantReference, Integer> products,
			TimestampWrapper calculateForDate) throws ServiceException;

	/**
	 * Runs both steps in one call and returns the flight map with the article quantity map. Here
	 * triplePerson is a primitive boolean and cannot be null, unlike multiplyer.
	 */
	@WebMethod
	Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>>
			getArticlesFromFlight(
					ListWrapper<FlightReference> flights,
					boolean triplePerson,
					Double multiplyer,
					TimestampWrapper calculateForDate)
					throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDetailsReport(
			ListWrapper<MaterialDispositionCalculationReference> matdispo)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> calculateAndExportDisposition(
			ListWrapper<MaterialDispositionCalculationReference> matdispo)
			throws ServiceException;

	@WebMethod
	OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDifferenceReport(
			MaterialDispositionCalculationReference matdispo)
			throws ServiceException;

}
