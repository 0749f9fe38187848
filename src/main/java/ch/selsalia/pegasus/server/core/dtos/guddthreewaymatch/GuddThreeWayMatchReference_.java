/*
 * Typed constants for the two properties of GuddThreeWayMatchReference; every other catalogue in
 * this package starts with these same two.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GuddThreeWayMatchReference_ extends DtoModelFactory {
    private GuddThreeWayMatchReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
}
