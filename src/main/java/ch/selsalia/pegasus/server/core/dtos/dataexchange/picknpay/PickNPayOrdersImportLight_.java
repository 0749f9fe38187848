/*
 * Lists typed descriptors for the light orders import, which declares no fields of its own. Its
 * nine entries are exactly the transfer properties shared by the other import and upload
 * metamodels here.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PickNPayOrdersImportLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

	/**
	 * Each descriptor's generic parameter matches the class passed to simpleType, so transferType
	 * yields PickNPayTransferTypeE values.
	 */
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
	 * Private; only the constants are used.
	 */
	private PickNPayOrdersImportLight_() {
	}

}
