/*
 * Empty descriptor holder for the price state enum; it has no fields, and its private constructor
 * blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

@SuppressWarnings("unused")
public final class ArticlePriceModificationStateE_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ArticlePriceModificationStateE_() {
	// nop
    }

}
