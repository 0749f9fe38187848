/*
 * Metamodel for ServiceProductVariantReference, holding typed DtoField constants only for
 * clientOId and id, since the reference declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ServiceProductVariantReference_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    private ServiceProductVariantReference_() {
    }

}
