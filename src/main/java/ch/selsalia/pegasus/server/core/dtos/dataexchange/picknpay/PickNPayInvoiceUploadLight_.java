/*
 * Lists typed descriptors for the light invoice upload, which declares no fields of its own. All
 * nine entries are therefore the transfer properties also listed for the full variant, without
 * positions.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PickNPayInvoiceUploadLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

	/**
	 * transferDate is a Timestamp, so it carries the time of day, unlike the java.sql.Date values
	 * on invoice lines and orders.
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
	 * Private; the class is used only through its constants.
	 */
	private PickNPayInvoiceUploadLight_() {
	}

}
