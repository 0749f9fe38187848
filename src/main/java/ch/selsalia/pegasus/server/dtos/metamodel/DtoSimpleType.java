/*
 * Wraps a non-container Java class as a meta model type. The constructor rejects collection and
 * map classes, and accept dispatches to visitSimpleType.
 */
package ch.selsalia.pegasus.server.dtos.metamodel;

import java.util.Collection;
import java.util.Map;

/**
 * Wrapper for simple data types.
 *
 * @param <T> the java type represented in JSON
 */
public final class DtoSimpleType<T> extends DtoType<T> {

    DtoSimpleType(final Class<T> javaType) {
        super(javaType);
        // isAssignableFrom also matches subtypes, so classes such as ArrayList or HashMap fail
        // here and must use DtoCollectionType or DtoMapType instead.
        if (Collection.class.isAssignableFrom(javaType)) {
            throw new IllegalArgumentException("Illegal type " + javaType + "; use DtoCollectionType for collections");
        } else if (Map.class.isAssignableFrom(javaType)) {
            throw new IllegalArgumentException("Illegal type " + javaType + "; use DtoMapType for maps");
        }
    }

    @Override
    public <V extends DtoModelVisitor> V accept(final V visitor) {
        visitor.visitSimpleType(this);
        return visitor;
    }
}
