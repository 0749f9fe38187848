/*
 * Metamodel for ContentDeclarationComplete: typed constants for the two identifier fields, the
 * declare flag and the sequence number. The subclass metamodels repeat these before adding their
 * own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ContentDeclarationComplete_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId
            = field("clientOId", simpleType(Long.class));


    public static final DtoField<Long> id
            = field("id", simpleType(Long.class));


    public static final DtoField<Boolean> declare
            = field("declare", simpleType(Boolean.class));


    public static final DtoField<Integer> sequenceNumber
            = field("sequenceNumber", simpleType(Integer.class));

    private ContentDeclarationComplete_() {
    }

}
