/*
 * Declares one public static typed descriptor per property of the light invoice-exception import
 * record. Each descriptor is made by the inherited field helper from a property name string and a
 * simpleType wrapping the value's class. The nine entries, from clientOId through processed, have
 * the same names and types as those in the light invoice-upload and orders-import metamodels in
 * this package.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PickNPayInvoiceExceptionImportLight_ extends DtoModelFactory {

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
	 * Private so that no instance is ever made; the class is used only through its constants.
	 */
	private PickNPayInvoiceExceptionImportLight_() {
	}

}
