/*
 * Typed descriptors for BasicArticleReference. Since that class declares no fields of its own, all
 * six constants describe inherited ones: the two shared ids, the three delete-tracking fields and
 * the list of eligible locations. BasicArticleLight_ starts with these same six constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class BasicArticleReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field( "clientOId",
			DtoModelFactory.simpleType( Long.class ) );

	public static final DtoField<Long> id = DtoModelFactory.field( "id",
			DtoModelFactory.simpleType( Long.class ) );

	/**
	 * deleteTime, deleteUser and isDeleted describe the deletion state that ALocalizedDeletableDTO
	 * provides, not anything declared in the reference class.
	 */
	public static final DtoField< java.sql.Timestamp > deleteTime = DtoModelFactory.field( "deleteTime",
			DtoModelFactory.simpleType( java.sql.Timestamp.class ) );

	public static final DtoField< UserReference > deleteUser = DtoModelFactory.field( "deleteUser",
			DtoModelFactory.simpleType( UserReference.class ) );

	public static final DtoField< Boolean > isDeleted = DtoModelFactory.field( "isDeleted",
			DtoModelFactory.simpleType( Boolean.class ) );

	public static final DtoField< List< LocationComplete > > eligibleLocations = DtoModelFactory.field( "eligibleLocations",
			DtoModelFactory.collectionType( List.class, DtoModelFactory.simpleType( LocationComplete.class ) ) );

	private BasicArticleReference_() {
	}

}
