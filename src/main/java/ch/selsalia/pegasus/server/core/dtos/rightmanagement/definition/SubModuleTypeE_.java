/*
 * Declares the Integer metamodel field "order", built with the inherited DtoModelFactory helpers;
 * the private constructor stops instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SubModuleTypeE_ extends DtoModelFactory {

    public static final DtoField<Integer> order = field("order", simpleType(Integer.class));

    private SubModuleTypeE_() {
    }
}
