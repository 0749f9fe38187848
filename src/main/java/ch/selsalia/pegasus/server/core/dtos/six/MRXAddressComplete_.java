/*
 * Metamodel for MRXAddressComplete: one typed DtoField constant per property, built with
 * DtoModelFactory.field. Every address property is typed as a String, including zip, so it is
 * handled as text. Only clientOId and id are Long.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXAddressComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<String> name = field("name", simpleType(String.class));

    /**
     * The three line fields are separate properties rather than a list, so an address holds at
     * most three lines.
     */
    public final static DtoField<String> line1 = field("line1", simpleType(String.class));

    public final static DtoField<String> line2 = field("line2", simpleType(String.class));

    public final static DtoField<String> line3 = field("line3", simpleType(String.class));

    public final static DtoField<String> city = field("city", simpleType(String.class));

    public final static DtoField<String> zip = field("zip", simpleType(String.class));

    public final static DtoField<String> country = field("country", simpleType(String.class));

    /**
     * Only static constants live here, so no instance is ever created.
     */
    private MRXAddressComplete_() {
    }

}
