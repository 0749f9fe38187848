/*
 * Typed property constants for the full order-import DTO, built with the inherited field and type
 * helpers. The class repeats every constant of JimdoOrderImportLight_ instead of referring to it,
 * then adds orderPositions and flight. A property added to the light DTO therefore has to be added
 * to both metamodel classes before it appears here. Each string matches a field name in the DTO
 * classes, and each generic type matches that field's declared type.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Pegasus DTO Metamodel
 */
public final class JimdoOrderImportComplete_
         extends DtoModelFactory {

    /**
     * clientOId and id are not declared in the order-import classes themselves; they describe
     * properties that come from the base class.
     */
    public final static DtoField < Long                          > clientOId             = field("clientOId", simpleType(Long.class));
    public final static DtoField < Long                          > id                    = field("id", simpleType(Long.class));
    public final static DtoField < String                        > externalOrderNumber   = field("externalOrderNumber", simpleType(String.class));
    public final static DtoField < String                        > orderMail             = field("orderMail", simpleType(String.class));
    public final static DtoField < String                        > orderName             = field("orderName", simpleType(String.class));
    public final static DtoField < Timestamp                     > creationDate          = field("creationDate", simpleType(Timestamp.class));
    public final static DtoField < Boolean                       > validity              = field("validity", simpleType(Boolean.class));
    /**
     * deliveryDate is a java.sql.Date, while the other date-like properties here are Timestamps,
     * matching the field types of JimdoOrderImportLight.
     */
    public final static DtoField < Date                          > deliveryDate          = field("deliveryDate", simpleType(Date.class));
    public final static DtoField < Boolean                       > qrCodeSent            = field("qrCodeSent", simpleType(Boolean.class));
    public final static DtoField < Timestamp                     > qrCodeSentTimestamp   = field("qrCodeSentTimestamp", simpleType(Timestamp.class));
    public final static DtoField < Boolean                       > stornoImport          = field("stornoImport", simpleType(Boolean.class));
    public final static DtoField < Boolean                       > stornoMailSent        = field("stornoMailSent", simpleType(Boolean.class));
    public final static DtoField < Timestamp                     > stornoMailSentTimestamp=
                                                                                           field("stornoMailSentTimestamp",
                                                                                                 simpleType(Timestamp.class));
    public final static DtoField < Boolean                       > delivered             = field("delivered", simpleType(Boolean.class));
    public final static DtoField < Timestamp                     > deliveredDate         = field("deliveredDate", simpleType(Timestamp.class));
    public final static DtoField < String                        > orderComment          = field("orderComment", simpleType(String.class));
    /**
     * Built with collectionType, so this constant's type is
     * DtoField<List<JimdoOrderPositionComplete>> rather than a single-value field.
     */
    public final static DtoField < List < JimdoOrderPositionComplete >> orderPositions      =
                                                                                                    field("orderPositions",
                                                                                                          collectionType(List.class,
                                                                                                                         simpleType(JimdoOrderPositionComplete.class)));
    /**
     * Only the Java type FlightLight is recorded here; the PROXYNODE mode is set on the DTO field.
     */
    public final static DtoField < FlightLight                   > flight                = field("flight", simpleType(FlightLight.class));

    /**
     * Private, so the class only holds its static constants and is never instantiated.
     */
    private JimdoOrderImportComplete_() {
    }

}
