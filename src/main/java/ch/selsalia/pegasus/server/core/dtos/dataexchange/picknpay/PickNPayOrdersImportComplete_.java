/*
 * Lists typed descriptors for the full orders import: first the nine shared transfer properties,
 * then positions, deliveryDate, buyerGln, orderNumber and retailFlight. Each descriptor is made by
 * the inherited field helper from the property name and a type description.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class PickNPayOrdersImportComplete_ extends DtoModelFactory {

	/**
	 * clientOId, id and the transfer properties down to processed are not declared in the orders
	 * class itself but come from its transfer superclass.
	 */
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
	 * The positions list pairs the List container with a simpleType of the order-line class
	 * through collectionType.
	 */
	public static final DtoField<List<PickNPayOrdersImportPositionComplete>> positions = field( "positions",
		collectionType( List.class, simpleType( PickNPayOrdersImportPositionComplete.class ) ) );

	public static final DtoField<Date> deliveryDate = field( "deliveryDate", simpleType( Date.class ) );

	public static final DtoField<String> buyerGln = field( "buyerGln", simpleType( String.class ) );

	public static final DtoField<String> orderNumber = field( "orderNumber", simpleType( String.class ) );

	/**
	 * The nested flight object is described with simpleType, just like the plain values.
	 */
	public static final DtoField<FlightReference> retailFlight = field( "retailFlight",
		simpleType( FlightReference.class ) );

	/**
	 * Private; only the constants are used.
	 */
	private PickNPayOrdersImportComplete_() {
	}

}
