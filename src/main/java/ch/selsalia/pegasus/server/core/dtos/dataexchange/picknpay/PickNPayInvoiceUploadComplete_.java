/*
 * Lists typed descriptors for the full invoice upload: the nine transfer properties shared with
 * the light variant, from clientOId to processed, plus the positions list. Each descriptor is made
 * by the inherited field helper from a property name and a type description.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PickNPayInvoiceUploadComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

	public static final DtoField<Timestamp> transferDate = field( "transferDate", simpleType( Timestamp.class ) );

	public static final DtoField<PickNPayTransferTypeE> transferType = field( "transferType",
		simpleType( PickNPayTransferTypeE.class ) );

	public static final DtoField<PegasusFileComplete> transferFile = field( "transferFile",
		simpleType( PegasusFileComplete.class ) );

	public static final DtoField<UserLight> transferUser = field( "transferUser", simpleType( UserLight.class ) );

	public static final DtoField<String> name = field( "name", simpleType( String.class ) );

	public static final DtoField<Boolean> valid = field( "valid", simpleType( Boolean.class ) );

	public static final DtoField<Boolean> processed = field( "processed", simpleType( Boolean.class ) );

	/**
	 * The list property is described with collectionType, which pairs the List container with a
	 * simpleType of the line class, so the descriptor's generic type names both the container and
	 * the element.
	 */
	public static final DtoField<List<PickNPayInvoicePositionUploadComplete>> positions = field( "positions",
		collectionType( List.class, simpleType( PickNPayInvoicePositionUploadComplete.class ) ) );

	/**
	 * Private; only the constants are used.
	 */
	private PickNPayInvoiceUploadComplete_() {
	}

}
