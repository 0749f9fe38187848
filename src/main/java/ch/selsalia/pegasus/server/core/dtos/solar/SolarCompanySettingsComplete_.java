/*
 * Typed descriptors for the properties of SolarCompanySettingsComplete, built with the field and
 * simpleType helpers of DtoModelFactory so that code can name a DTO property through a constant
 * instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.solar;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SolarCompanySettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<CustomerLight> solarCustomer = field("solarCustomer", simpleType(CustomerLight.class));

    /**
     * Private so that no instance is made; the class only holds its static constants.
     */
    private SolarCompanySettingsComplete_() {
    }
}
