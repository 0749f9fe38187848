/*
 * Typed field-name constants for JobDepartmentConfigurationComplete, built once through
 * DtoModelFactory.field and held in a final class that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class JobDepartmentConfigurationComplete_ extends DtoModelFactory {

    /**
     * clientOId and id name fields the configuration class does not declare, so they refer to what
     * it gets from ADTO; the other three strings must match its field names exactly.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<CostCenterComplete> department =
            field("department", simpleType(CostCenterComplete.class));
    public static final DtoField<StoreLight> produceFrom = field("produceFrom", simpleType(StoreLight.class));
    public static final DtoField<StoreLight> produceTo = field("produceTo", simpleType(StoreLight.class));

    private JobDepartmentConfigurationComplete_() {
    }

}
