/*
 * Satisfies the material disposition contract without computing anything. Its nine operations
 * cover difference, details and export reports, reading, creating and updating calculations, and
 * expanding flights and products into articles. All ignore their arguments and throw a
 * ClientGetFromServerException constructed from e. No state is shared between methods, so no call
 * order is needed, and none of the Tuple or Triple results is ever built.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

public class DispositionServiceManagerDebug extends AServiceManagerDebug implements DispositionServiceManager {

    /**
     * Only this report takes a single calculation reference; the export and details report below
     * take lists. None of the three reads its input.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDifferenceReport(
            final MaterialDispositionCalculationReference references) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Despite the name, no calculation runs: the list of references is discarded before the
     * exception is thrown.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> calculateAndExportDisposition(
            final ListWrapper<MaterialDispositionCalculationReference> references) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createMatDispoCalculationDetailsReport(
            final ListWrapper<MaterialDispositionCalculationReference> references) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Update, get and create share one exception type, so a caller cannot tell from the type which
     * of them failed.
     */
    @Override
    public OptionalWrapper<MaterialDispositionCalculationComplete> updateMatDispo(final MaterialDispositionCalculationComplete dispo)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<MaterialDispositionCalculationComplete> getMatDispo(final MaterialDispositionCalculationReference dispo)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<MaterialDispositionCalculationComplete> createMatDispo(final MaterialDispositionCalculationComplete dispo)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The declared Triple would pair flights with lists of strings, basic articles with
     * quantities, and products with their own article-to-quantity maps. The product map and
     * validity date are unused, so callers never receive any of the three maps.
     */
    @Override
    public Triple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>, MapWrapper<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>>> getArticlesFromProduct(
            final MapWrapper<ProductVariantReference, Integer> productMap, final TimestampWrapper validityDate)
            throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The default load is a boxed Double that could be null, but it is never read, so null and any
     * numeric value behave the same.
     */
    @Override
    public Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<ProductVariantComplete, Integer>> getProductsFromFlight(
            final ListWrapper<FlightReference> flights, final Double defaultLoad) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The articlesOnly flag, default load and validity date are all ignored, and every combination
     * of them ends in the same exception.
     */
    @Override
    public Tuple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>> getArticlesFromFlight(
            final ListWrapper<FlightReference> flights, final boolean articlesOnly, final Double defaultLoad,
            final TimestampWrapper validityDate) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}
