/*
 * Metamodel constants for the document scan search configuration, each created through
 * DtoModelFactory.field. It holds locations as a list of LocationComplete, plus matched and after
 * with the same types as the fields of AutoDocumentScanSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class AutoDocumentScanSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Boolean> matched = field("matched", simpleType(Boolean.class));

    public static final DtoField<Timestamp> after = field("after", simpleType(Timestamp.class));

    private AutoDocumentScanSearchConfiguration_() {
    }

}
