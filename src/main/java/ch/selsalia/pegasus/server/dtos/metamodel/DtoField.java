package ch.selsalia.pegasus.server.dtos.metamodel;

/**
 * Holds information about DTO fields of a DTO class.
 *
 * @param <T> the field data type.
 */
public final class DtoField<T> extends DtoModelElement {

    private final String name;
    private final DtoType<T> type;

    /**
     * Package-private; fields are built through DtoModelFactory.field.
     */
    DtoField(final String name, final DtoType<T> type) {
        this.name = name;
        this.type = type;
    }

    /**
     * @deprecated use {@link #getType()}.{@link DtoType#getJavaType() getJavaType()} instead.
     */
    @Deprecated
    public Class<T> getClazz() {
        return getType().getJavaType();
    }

    /**
     * @deprecated use {@link #getName()} instead.
     */
    @Deprecated
    public String getFieldName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public DtoType<T> getType() {
        return type;
    }

    /**
     * Only visitField is called; the field's type is not visited unless the visitor calls
     * getType().accept.
     */
    @Override
    public <V extends DtoModelVisitor> V accept(final V visitor) {
        visitor.visitField(this);
        return visitor;
    }
}
