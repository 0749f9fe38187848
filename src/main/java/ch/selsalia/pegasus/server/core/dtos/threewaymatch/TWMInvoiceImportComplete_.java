/*
 * Typed descriptors for every property of TWMInvoiceImportComplete, each built from a name string
 * and a type through the DtoModelFactory helpers. The strings repeat the field names of that
 * class, so renaming a field there means changing the matching string here to keep the two in
 * step.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class TWMInvoiceImportComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field( "clientOId", simpleType(Long.class) );

    public static final DtoField<Long> id = field( "id", simpleType(Long.class) );

    public static final DtoField<BasicLogComplete> log = field( "log", simpleType(BasicLogComplete.class) );

    public static final DtoField<TWMInvoiceStateE> state = field( "state", simpleType(TWMInvoiceStateE.class) );

    public static final DtoField<String> documentNumber = field( "documentNumber", simpleType(String.class) );

    /**
     * Date properties use java.sql.Date as in the DTO, where they pass through SqlDateAdapter for
     * XML; importDate further down uses java.sql.Timestamp instead.
     */
    public static final DtoField<Date> documentDate = field( "documentDate", simpleType(Date.class) );

    public static final DtoField<String> name = field( "name", simpleType(String.class) );

    public static final DtoField<String> description = field( "description", simpleType(String.class) );

    public static final DtoField<PriceComplete> price = field( "price", simpleType(PriceComplete.class) );

    public static final DtoField<Date> creationDate = field( "creationDate", simpleType(Date.class) );

    public static final DtoField<String> sapSupplier = field( "sapSupplier", simpleType(String.class) );

    public static final DtoField<Date> nettoDate = field( "nettoDate", simpleType(Date.class) );

    public static final DtoField<String> reference = field( "reference", simpleType(String.class) );

    /**
     * Typed as the Boolean wrapper, so the value can be null even though the DTO initialises it to
     * false.
     */
    public static final DtoField<Boolean> acceptAnyway = field( "acceptAnyway", simpleType(Boolean.class) );

    public static final DtoField<String> acceptAnywayRemark = field( "acceptAnywayRemark", simpleType(String.class) );

    public static final DtoField<String> reviewComment = field( "reviewComment", simpleType(String.class) );

    /**
     * Both enum properties, state and reviewState, are described as simple types.
     */
    public static final DtoField<TWMInvoiceReviewStateE> reviewState = field( "reviewState",
            simpleType(TWMInvoiceReviewStateE.class) );

    public static final DtoField<Timestamp> importDate = field( "importDate", simpleType(Timestamp.class) );

    /**
     * Private, so the class cannot be instantiated.
     */
    private TWMInvoiceImportComplete_() {

    }

}
