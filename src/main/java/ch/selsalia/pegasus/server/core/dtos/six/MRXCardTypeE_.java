/*
 * Metamodel for MRXCardTypeE, exposing the element name carried by each constant as a typed String
 * DtoField.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXCardTypeE_ extends DtoModelFactory {

    public final static DtoField<String> elementName = field("elementName", simpleType(String.class));

    private MRXCardTypeE_() {
    }

}
