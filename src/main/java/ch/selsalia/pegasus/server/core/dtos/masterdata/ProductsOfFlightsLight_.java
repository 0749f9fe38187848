/*
 * Static, typed descriptors for each property of ProductsOfFlightsLight, built once when the class
 * loads. Each constant pairs a property name with its value type through the field and simpleType
 * helpers inherited from DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * Final with a private constructor, so the class is used only through its static constants.
 */
public final class ProductsOfFlightsLight_ extends DtoModelFactory {

    /**
     * Blocks instantiation. All state lives in the public static final fields below.
     */
    private ProductsOfFlightsLight_() {}

    /**
     * clientOId and id are listed here, although ProductsOfFlightsLight does not declare them
     * among its own fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Each name string matches the Java field name in ProductsOfFlightsLight exactly. A rename
     * there must be mirrored in the string here, because the compiler cannot catch a mismatch.
     */
    public static final DtoField<Integer> productnumber = field("productnumber", simpleType(Integer.class));
    public static final DtoField<Long> productid = field("productid", simpleType(Long.class));
    public static final DtoField<Long> productvariantid = field("productvariantid", simpleType(Long.class));
    public static final DtoField<String> productname = field("productname", simpleType(String.class));
    public static final DtoField<Long> flightid = field("flightid", simpleType(Long.class));
    /**
     * The timestamps are plain simple types here. The XML adapter on the DTO field plays no part
     * in this descriptor.
     */
    public static final DtoField<Timestamp> sta = field("sta", simpleType(Timestamp.class));
    public static final DtoField<Timestamp> std = field("std", simpleType(Timestamp.class));
    public static final DtoField<String> inboundcode = field("inboundcode", simpleType(String.class));
    public static final DtoField<String> outboundcode = field("outboundcode", simpleType(String.class));
    /**
     * Every sum descriptor is typed Integer, to match the DTO's wrapper fields. Changing a DTO
     * field to another type requires changing the generic type and the simpleType class here too.
     */
    public static final DtoField<Integer> sumCalculatedDeliveredAmount = field("sumCalculatedDeliveredAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumReturnedAmount = field("sumReturnedAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumSobReturnedAmount = field("sumSobReturnedAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumSoldAmount = field("sumSoldAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumWasteAmount = field("sumWasteAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumRevisedDeliveredAmount = field("sumRevisedDeliveredAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumMissingAmount = field("sumMissingAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumSobComplimentaryAmount = field("sumSobComplimentaryAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumSobCrewAmount = field("sumSobCrewAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumSobDiscountAmount = field("sumSobDiscountAmount", simpleType(Integer.class));
    public static final DtoField<Integer> sumSobSalesAmount = field("sumSobSalesAmount", simpleType(Integer.class));
    /**
     * The last descriptor mirrors the last declared DTO field. The constants are initialised in
     * this textual order when the class loads.
     */
    public static final DtoField<Long> stowedDeliverableid = field("stowedDeliverableid", simpleType(Long.class));
}
