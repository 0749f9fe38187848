package ch.selsalia.pegasus.server.dtos.metamodel;

/**
 * Root class to implement the Visitor pattern on the DTO meta model.
 */
public abstract class DtoModelElement {

    /**
     * Package-private, so subclasses can only be declared in this package and the visitor
     * callbacks cover every kind.
     */
    DtoModelElement() {
        // Only instances of sub-classes allowed
    }

    /**
     * This is the interface for visitors.
     * <p>
     * It will call one of the {@link DtoModelVisitor}'s callback methods appropriate for the respective sub-class.
     *
     * @param visitor the visitor to be called back
     * @param <V>     A type extending {@link DtoModelVisitor}
     * @return the visitor, just to simplify the implementation
     */
    public abstract <V extends DtoModelVisitor> V accept(V visitor);
}
