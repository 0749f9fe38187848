/*
 * Metamodel for AdditiveDeclarationComplete. It has typed constants for the identifier fields, for
 * the declare flag and sequence number inherited from ContentDeclarationComplete, and for the
 * characteristic declared in the subclass, all built once at class load.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AdditiveDeclarationComplete_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId
            = field("clientOId", simpleType(Long.class));


    public static final DtoField<Long> id
            = field("id", simpleType(Long.class));


    public static final DtoField<Boolean> declare
            = field("declare", simpleType(Boolean.class));


    public static final DtoField<Integer> sequenceNumber
            = field("sequenceNumber", simpleType(Integer.class));


    /**
     * Typed with the concrete AdditiveCharacteristicComplete, which matches the covariant getter
     * rather than the abstract base type.
     */
    public static final DtoField<AdditiveCharacteristicComplete> characteristic
            = field("characteristic", simpleType(AdditiveCharacteristicComplete.class));

    private AdditiveDeclarationComplete_() {
    }

}
