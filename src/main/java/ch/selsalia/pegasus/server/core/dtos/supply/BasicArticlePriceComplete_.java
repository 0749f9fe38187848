/*
 * Typed descriptors for BasicArticlePriceComplete, one static constant per property, built with
 * simpleType since the DTO has no list fields. The set covers the DTO's fields in the same order,
 * including ones left out of the XML.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticlePriceComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<Long> id = DtoModelFactory.field( "id", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<PriceComplete> price = DtoModelFactory.field( "price",
			DtoModelFactory.simpleType( PriceComplete.class ) );

	public static final DtoField<PeriodComplete> validity = DtoModelFactory.field( "validity",
			DtoModelFactory.simpleType( PeriodComplete.class ) );

	public static final DtoField<BasicArticleReference> article = DtoModelFactory.field( "article",
			DtoModelFactory.simpleType( BasicArticleReference.class ) );

	public static final DtoField<ArticlePriceCalculationLight> calculation = DtoModelFactory.field( "calculation",
			DtoModelFactory.simpleType( ArticlePriceCalculationLight.class ) );

	public static final DtoField<String> calculationName = DtoModelFactory.field( "calculationName",
			DtoModelFactory.simpleType( String.class ) );

	public static final DtoField<String> comment = DtoModelFactory.field( "comment", DtoModelFactory.simpleType( String.class ) );

	private BasicArticlePriceComplete_() {
	}

}
