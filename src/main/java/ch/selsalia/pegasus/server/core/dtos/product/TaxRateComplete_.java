/*
 * Static metamodel for the tax-rate DTO, pairing each property name string with its type
 * descriptor through the DtoModelFactory helpers. It covers identity, deletion data, ordering,
 * names, the numeric rate and the tax-kind flags.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class TaxRateComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * deleteTime, deleteUser and isDeleted are three separate entries. deleteUser uses
     * UserReference, not UserLight, which the product-variant metamodel uses for its users.
     */
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    public static final DtoField<String> code = field("code", simpleType(String.class));
    /**
     * rate is a Double, and the descriptor says nothing about its scale.
     */
    public static final DtoField<Double> rate = field("rate", simpleType(Double.class));
    public static final DtoField<Boolean> isVATTaxRate = field("isVATTaxRate", simpleType(Boolean.class));
    /**
     * defaultTaxVAT is typed TaxRateComplete, the same DTO this metamodel describes, so one tax
     * rate can refer to another. Only the reference is registered here.
     */
    public static final DtoField<TaxRateComplete> defaultTaxVAT = field("defaultTaxVAT", simpleType(TaxRateComplete.class));
    public static final DtoField<Boolean> isAirportFee = field("isAirportFee", simpleType(Boolean.class));

    /**
     * Private, so no instance is created.
     */
    private TaxRateComplete_() {
    }
}
