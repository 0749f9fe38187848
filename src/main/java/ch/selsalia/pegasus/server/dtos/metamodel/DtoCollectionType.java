package ch.selsalia.pegasus.server.dtos.metamodel;

import java.util.Collection;

/**
 * Type for JSON collections.
 *
 * @param <E> the collection's element type
 * @param <T> the collection class
 */
public final class DtoCollectionType<E, T extends Collection<E>> extends DtoType<T> {

    /**
     * Describes each element; the collection class itself is held by the superclass.
     */
    private final DtoType<E> elementType;

    /**
     * Package-private, so instances come only from this package, such as the DtoModelFactory
     * helpers.
     */
    DtoCollectionType(final Class<T> javaType, final DtoType<E> elementType) {
        super(javaType);
        this.elementType = elementType;
    }

    public DtoType<E> getElementType() {
        return elementType;
    }

    /**
     * Dispatches to visitCollectionType and does not visit the element type, so a visitor must
     * recurse itself if needed.
     */
    @Override
    public <V extends DtoModelVisitor> V accept(final V visitor) {
        visitor.visitCollectionType(this);
        return visitor;
    }
}
