/*
 * Metamodel for MRXContractCategoryE, exposing each constant's element name as a typed String
 * DtoField.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXContractCategoryE_ extends DtoModelFactory {

    public final static DtoField<String> elementName = field("elementName", simpleType(String.class));

    private MRXContractCategoryE_() {
    }

}
