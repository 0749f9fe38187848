/*
 * Declares static DtoField descriptors for one allergen state history entry: the Long identity
 * pair, the old and new AllergenDeclarationStateE values, and a java.sql.Timestamp, each built at
 * class initialization from a name literal and simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class BasicArticleAllergenStateHistoryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId",
			simpleType( Long.class ) );
	public static final DtoField<Long> id = DtoModelFactory.field( "id",
			simpleType( Long.class ) );
	public static final DtoField<AllergenDeclarationStateE> oldState = DtoModelFactory.field( "oldState",
			simpleType( AllergenDeclarationStateE.class ) );
	public static final DtoField<AllergenDeclarationStateE> newState = DtoModelFactory.field( "newState",
			simpleType( AllergenDeclarationStateE.class ) );
	public static final DtoField<Timestamp> perfomedAt = DtoModelFactory.field( "perfomedAt",
			simpleType( Timestamp.class ) );

	/**
	 * Private, and the class is final, so only the static constants are ever used.
	 */
	private BasicArticleAllergenStateHistoryComplete_() {
		super();
	}

}
