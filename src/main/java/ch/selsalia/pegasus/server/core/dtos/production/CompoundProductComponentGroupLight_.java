/*
 * Static metamodel for CompoundProductComponentGroupLight listing the id fields and
 * containedGroups. The list field is described as a List collection holding
 * SimpleProductComponentGroupLight elements, not as a simple type.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CompoundProductComponentGroupLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<List<SimpleProductComponentGroupLight>> containedGroups = field("containedGroups", collectionType(List.class, simpleType(SimpleProductComponentGroupLight.class)));

    private CompoundProductComponentGroupLight_() {}
}
