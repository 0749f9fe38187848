/*
 * Typed constants for the two properties of JimdoOrderImportReference, clientOId and id, both
 * Long.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Pegasus DTO Metamodel
 */
public final class JimdoOrderImportReference_
         extends DtoModelFactory {

    public final static DtoField < Long    > clientOId           = field("clientOId", simpleType(Long.class));
    public final static DtoField < Long    > id                  = field("id", simpleType(Long.class));

    /**
     * Private, so the class only holds its static constants.
     */
    private JimdoOrderImportReference_() {
    }

}
