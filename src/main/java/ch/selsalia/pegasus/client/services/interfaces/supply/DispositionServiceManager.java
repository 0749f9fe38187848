/*
 * Declares the client contract for material disposition, extending DispositionService and
 * IServiceManager, with every redeclared call throwing ClientServerCallException.
 * MaterialDispositionCalculationComplete records are created, updated and fetched by reference,
 * while the report and export calls turn one or more calculation references into a single
 * PegasusFileComplete. Three lookup calls lead from flights to product variants to articles; each
 * returns a Tuple or Triple whose first element maps FlightLight to a list of strings.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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
import ch.selsalia.pegasus.server.core.services.supply.DispositionService;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

public interface DispositionServiceManager extends DispositionService, IServiceManager {

	@Override
	OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDifferenceReport(MaterialDispositionCalculationReference matDispoRef) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> calculateAndExportDisposition(ListWrapper<MaterialDispositionCalculationReference> calculations) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDetailsReport(ListWrapper<MaterialDispositionCalculationReference> calculations) throws ClientServerCallException;

	@Override
	OptionalWrapper<MaterialDispositionCalculationComplete> createMatDispo(MaterialDispositionCalculationComplete data) throws ClientServerCallException;

	@Override
	OptionalWrapper<MaterialDispositionCalculationComplete> updateMatDispo(MaterialDispositionCalculationComplete data) throws ClientServerCallException;

	@Override
	OptionalWrapper<MaterialDispositionCalculationComplete> getMatDispo(MaterialDispositionCalculationReference reference) throws ClientServerCallException;

	@Override
	Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<ProductVariantComplete, Integer>> getProductsFromFlight(ListWrapper<FlightReference> flightsWrapper, Double percentualPP)
			throws ClientServerCallException;

	@Override
	Triple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>, MapWrapper<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>>> getArticlesFromProduct(
		MapWrapper<ProductVariantReference, Integer> productVariants,
		TimestampWrapper dateFrom) throws ClientServerCallException;

	@Override
	Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>> getArticlesFromFlight(
		ListWrapper<FlightReference> flights,
		boolean splitAndExpandPackages,
		Double percentualPP,
		TimestampWrapper dateFrom) throws ClientServerCallException;

}
