/*
 * Lists typed static DtoField constants for the property names of CustomLabelEntryComplete plus
 * clientOId and id, built with helpers inherited from DtoModelFactory; the private constructor
 * keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CustomLabelEntryComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> descriptionText = field("descriptionText", simpleType(String.class));

    public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));

    /**
     * This string must equal the DTO field name labelSequenceNumber, not the sequenceNumber
     * parameter name used by its setter.
     */
    public static final DtoField<Integer> labelSequenceNumber = field("labelSequenceNumber", simpleType(Integer.class));

    private CustomLabelEntryComplete_() {
    }

}
