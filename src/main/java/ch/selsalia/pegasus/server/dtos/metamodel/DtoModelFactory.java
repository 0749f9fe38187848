package ch.selsalia.pegasus.server.dtos.metamodel;

import java.util.Collection;
import java.util.Map;

/**
 * Used by generated code to instantiate new DTO model element wrappers.
 */
public abstract class DtoModelFactory {

    /**
     * Throws on any subclass construction; subclasses may only use the static helpers, never an
     * instance.
     */
    protected DtoModelFactory() {
        throw new AssertionError("Nope!");
    }

    protected static <T> DtoField<T> field(final String name, final DtoType<T> type) {
        return new DtoField<T>(name, type);
    }

    /**
     * Raw construction lets any Class<?> become DtoSimpleType<T> unchecked; the constructor still
     * rejects Collection and Map types.
     */
    protected static <T> DtoSimpleType<T> simpleType(final Class<?> javaType) {
        return new DtoSimpleType(javaType);
    }

    /**
     * The wildcard collection class is passed on unchecked as Class<C>, so the caller must match
     * it to C.
     */
    protected static <E, C extends Collection<E>> DtoCollectionType<E, C> collectionType(final Class<? extends Collection> collectionClass,
            DtoType<E> elementType) {
        // The respective node field must be an implementation of Collection<E>, so this is more or less type safe.
        // Unfortunately, Java gives us no way to allow just an implementation of Collection<E> without also allowing Collection sub-classes.
        return new DtoCollectionType<>(collectionClass, elementType);
    }

    /**
     * As with collectionType, the map class is taken unchecked as Class<M>.
     */
    protected static <K, V, M extends Map<K, V>> DtoMapType<K, V, M> mapType(final Class<? extends Map> mapClass, DtoType<K> keyType,
            DtoType<V> valueType) {
        // The respective node field must be an implementation of Map<K, V>, so this is more or less type safe.
        // Unfortunately, Java gives us no way to allow just an implementation of Map<K, V> without also allowing Map sub-classes.
        return new DtoMapType<>(mapClass, keyType, valueType);
    }
}
