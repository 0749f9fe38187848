package ch.selsalia.pegasus.server.dtos.metamodel;

import java.util.Map;

/**
 * Type for JSON maps.
 *
 * @param <K> the map's key type
 * @param <V> the map's value type
 * @param <T> the map class
 */
public final class DtoMapType<K, V, T extends Map<K, V>> extends DtoType<T> {

    private final DtoType<K> keyType;
    private final DtoType<V> valueType;

    /**
     * Package-private; built through DtoModelFactory.mapType.
     */
    DtoMapType(final Class<T> mapClass, final DtoType<K> keyType, DtoType<V> valueType) {
        super(mapClass);
        this.keyType = keyType;
        this.valueType = valueType;
    }

    public DtoType<K> getKeyType() {
        return keyType;
    }

    public DtoType<V> getValueType() {
        return valueType;
    }

    /**
     * The type parameter is called VISITOR because V already names the map's value type.
     */
    @Override
    public <VISITOR extends DtoModelVisitor> VISITOR accept(final VISITOR visitor) {
        visitor.visitMapType(this);
        return visitor;
    }
}
