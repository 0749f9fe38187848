/*
 * Static typed descriptors for the light account-distribution object: clientOId and id, then name
 * and customer. Each is built from a name string that nothing checks against the real field, so
 * renaming a field means updating its entry here.
 */
package ch.selsalia.pegasus.server.core.dtos.acountdistribution;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AccountDistributionLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    private AccountDistributionLight_() {
    }

}
