/*
 * Typed descriptors for BasicArticleNutritionStateHistoryComplete, one static constant per
 * property, each pairing the property name with a simpleType descriptor of its class. The strings
 * must match the DTO's field names exactly, so a renamed DTO field needs its string here renamed
 * too.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticleNutritionStateHistoryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<Long> id = DtoModelFactory.field( "id", DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<ArticleNutritionStateE> oldState = DtoModelFactory.field( "oldState",
			DtoModelFactory.simpleType( ArticleNutritionStateE.class ) );

	public static final DtoField<ArticleNutritionStateE> newState = DtoModelFactory.field( "newState",
			DtoModelFactory.simpleType( ArticleNutritionStateE.class ) );

	/**
	 * The string "perfomedAt" repeats the DTO field's spelling exactly; correcting the spelling in
	 * only one of the two places would break the match.
	 */
	public static final DtoField<java.sql.Timestamp> perfomedAt = DtoModelFactory.field( "perfomedAt",
			DtoModelFactory.simpleType( java.sql.Timestamp.class ) );

	public static final DtoField<UserLight> changeUser = DtoModelFactory.field( "changeUser",
			DtoModelFactory.simpleType( UserLight.class ) );

	public static final DtoField<String> comment = DtoModelFactory.field( "comment", DtoModelFactory.simpleType( String.class ) );

	private BasicArticleNutritionStateHistoryComplete_() {
	}

}
