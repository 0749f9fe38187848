/*
 * Typed property constants for JimdoOrderImportLight: clientOId and id, then one constant for each
 * field that class declares, with the same name and Java type. JimdoOrderImportComplete_ repeats
 * this list, so the two are kept in step only by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Pegasus DTO Metamodel
 */
public final class JimdoOrderImportLight_
         extends DtoModelFactory {

    public final static DtoField < Long          > clientOId             = field("clientOId", simpleType(Long.class));
    public final static DtoField < Long          > id                    = field("id", simpleType(Long.class));
    public final static DtoField < String        > externalOrderNumber   = field("externalOrderNumber", simpleType(String.class));
    public final static DtoField < String        > orderMail             = field("orderMail", simpleType(String.class));
    public final static DtoField < String        > orderName             = field("orderName", simpleType(String.class));
    /**
     * Timestamp and Date are the java.sql types, as the imports show, matching the DTO fields
     * rather than java.util.Date.
     */
    public final static DtoField < Timestamp     > creationDate          = field("creationDate", simpleType(Timestamp.class));
    public final static DtoField < Boolean       > validity              = field("validity", simpleType(Boolean.class));
    public final static DtoField < Date          > deliveryDate          = field("deliveryDate", simpleType(Date.class));
    public final static DtoField < Boolean       > qrCodeSent            = field("qrCodeSent", simpleType(Boolean.class));
    public final static DtoField < Timestamp     > qrCodeSentTimestamp   = field("qrCodeSentTimestamp", simpleType(Timestamp.class));
    public final static DtoField < Boolean       > stornoImport          = field("stornoImport", simpleType(Boolean.class));
    public final static DtoField < Boolean       > stornoMailSent        = field("stornoMailSent", simpleType(Boolean.class));
    public final static DtoField < Timestamp     > stornoMailSentTimestamp=
                                                                           field("stornoMailSentTimestamp",
                                                                                 simpleType(Timestamp.class));
    public final static DtoField < Boolean       > delivered             = field("delivered", simpleType(Boolean.class));
    public final static DtoField < Timestamp     > deliveredDate         = field("deliveredDate", simpleType(Timestamp.class));
    public final static DtoField < String        > orderComment          = field("orderComment", simpleType(String.class));

    /**
     * Private, so the class only holds its static constants and is never instantiated.
     */
    private JimdoOrderImportLight_() {
    }

}
