package ch.selsalia.pegasus.server.dtos.metamodel;

/**
 * This is the visitor for DTO classes.
 */
public interface DtoModelVisitor {

    /**
     * This is called by {@link DtoField#accept(DtoModelVisitor)} method.
     * <p>
     * A visitor implementation may perform whatever action is appropriate for the respective sub-class.
     *
     * @param field the field to visit.
     */
    void visitField(DtoField field);

    /**
     * This is called by {@link DtoSimpleType#accept(DtoModelVisitor)} method.
     * <p>
     * A visitor implementation may perform whatever action is appropriate for the respective sub-class.
     *
     * @param type the simple type to visit.
     */
    void visitSimpleType(DtoType type);

    /**
     * This is called by {@link DtoCollectionType#accept(DtoModelVisitor)} method.
     * <p>
     * A visitor implementation may perform whatever action is appropriate for the respective sub-class.
     *
     * @param type the collection type to visit.
     */
    void visitCollectionType(DtoCollectionType type);

    /**
     * This is called by {@link DtoMapType#accept(DtoModelVisitor)} method.
     * <p>
     * A visitor implementation may perform whatever action is appropriate for the respective sub-class.
     *
     * @param type the map type to visit.
     */
    void visitMapType(DtoMapType type);

    /**
     * Convenience method; visit all elements with the given visitor.
     *
     * @param elements the elements to visit
     * @return the given visitor for convenience
     */
    static <V extends DtoModelVisitor> V visitAll(final V visitor, final Iterable<? extends DtoModelElement> elements) {
        // Null entries are skipped; a null iterable throws NullPointerException.
        for (DtoModelElement element : elements) {
            if (element != null) {
                element.accept(visitor);
            }
        }
        return visitor;
    }

    /**
     * Varargs form of the above with the same null skipping; a null array throws
     * NullPointerException.
     */
    static <V extends DtoModelVisitor> V visitAll(final V visitor, final DtoModelElement... elements) {
        for (DtoModelElement element : elements) {
            if (element != null) {
                element.accept(visitor);
            }
        }
        return visitor;
    }
}
