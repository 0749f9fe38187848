/*
 * Metamodel for AllergenDeclarationStateE: typed constants for the enum's code, approved flag and
 * label, named exactly as its fields and built at class load.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenDeclarationStateE_ extends DtoModelFactory {


    public static final DtoField<Integer> type
            = field("type", simpleType(Integer.class));


    public static final DtoField<Boolean> approved
            = field("approved", simpleType(Boolean.class));


    public static final DtoField<String> nameing
            = field("nameing", simpleType(String.class));

    /**
     * Private, so the class is only a holder of constants.
     */
    private AllergenDeclarationStateE_() {
    }

}
