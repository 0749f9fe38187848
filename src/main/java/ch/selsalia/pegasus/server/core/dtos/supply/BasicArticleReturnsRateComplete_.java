/*
 * Typed descriptors for BasicArticleReturnsRateComplete: the two shared ids plus customer and
 * returnsRate, each a simpleType of the field's class.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticleReturnsRateComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<Long> id = DtoModelFactory.field( "id", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<CustomerLight> customer = DtoModelFactory.field( "customer",
			DtoModelFactory.simpleType( CustomerLight.class ) );

	public static final DtoField<Double> returnsRate = DtoModelFactory.field( "returnsRate",
			DtoModelFactory.simpleType( Double.class ) );

	private BasicArticleReturnsRateComplete_() {
	}

}
