/*
 * Static typed descriptors for the complete role object: the Long clientOId and id, an Integer
 * roleId and a String rolename. Each is built once at class load, and the private constructor
 * keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.auth;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RoleComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> roleId = field("roleId", simpleType(Integer.class));
    public static final DtoField<String> rolename = field("rolename", simpleType(String.class));

    private RoleComplete_() {
    }

}
