/*
 * Base meta model type that holds the Java class of a value. Subclasses supply accept.
 */
package ch.selsalia.pegasus.server.dtos.metamodel;

public abstract class DtoType<T> extends DtoModelElement {

    private final Class<T> javaType;

    DtoType(final Class<T> javaType) {
        this.javaType = javaType;
    }

    public Class<T> getJavaType() {
        return javaType;
    }
}
