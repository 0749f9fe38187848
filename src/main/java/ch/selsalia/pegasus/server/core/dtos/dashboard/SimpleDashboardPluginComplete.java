/*
 * Concrete dashboard plugin DTO with no fields of its own, whose plugin type and value type are
 * chosen by the caller.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.SimpleDashboardPlugin")
public class SimpleDashboardPluginComplete extends DashboardPluginComplete {

    /**
     * Leaves both types as the superclass constructor left them; this is the constructor JAXB
     * needs for unmarshalling.
     */
    public SimpleDashboardPluginComplete() {
        super();

    }

    /**
     * Sets both after super(), passing null through unchecked; for example (CATERED_PAX,
     * FIX_VALUE) yields a plugin with exactly those two values.
     */
    public SimpleDashboardPluginComplete(final DashboardPluginTypeE pluginType, final DashboardPluginValueTypeE pluginValueType) {
        super();
        this.setPluginType(pluginType);
        this.setPluginValueType(pluginValueType);

    }

}
