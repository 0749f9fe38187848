/*
 * Typed property constants for JimdoOrderPositionComplete, each matching a field name and Java
 * type; clientOId and id describe properties the class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Pegasus DTO Metamodel
 */
public final class JimdoOrderPositionComplete_
         extends DtoModelFactory {

    public final static DtoField < Long            > clientOId             = field("clientOId", simpleType(Long.class));
    public final static DtoField < Long            > id                    = field("id", simpleType(Long.class));
    public final static DtoField < String          > externalItemNumber    = field("externalItemNumber", simpleType(String.class));
    /**
     * Integer, matching the wrapper type of the DTO's quantity field, so a null value is possible.
     */
    public final static DtoField < Integer         > quantity              = field("quantity", simpleType(Integer.class));
    public final static DtoField < String          > itemName              = field("itemName", simpleType(String.class));
    public final static DtoField < String          > variantType           = field("variantType", simpleType(String.class));
    /**
     * Described as a single ProductComplete with simpleType, not a collection; the PROXYNODE mode
     * is set on the DTO field, not here.
     */
    public final static DtoField < ProductComplete > resolvedProduct       =
                                                                                 field("resolvedProduct",
                                                                                       simpleType(ProductComplete.class));

    /**
     * Private, so the class only holds its static constants and is never instantiated.
     */
    private JimdoOrderPositionComplete_() {
    }

}
