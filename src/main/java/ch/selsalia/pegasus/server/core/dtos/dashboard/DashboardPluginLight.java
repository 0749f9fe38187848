/*
 * Lightweight dashboard plugin DTO that extends the reference type with a number, a name, a plugin
 * type and a value type, each with a plain getter and setter and no checks, so null is stored as
 * given.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.DashboardPlugin")
public class DashboardPluginLight extends DashboardPluginReference {

    @XmlAttribute
    private Integer number;
    @XmlAttribute
    private String name;
    private DashboardPluginTypeE pluginType;
    private DashboardPluginValueTypeE pluginValueType;

    public Integer getNumber() {
        return this.number;
    }
    public void setNumber(final Integer number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }
    public void setName(final String name) {
        this.name = name;
    }

    public DashboardPluginTypeE getPluginType() {
        return this.pluginType;
    }
    public void setPluginType(final DashboardPluginTypeE pluginType) {
        this.pluginType = pluginType;
    }

    public DashboardPluginValueTypeE getPluginValueType() {
        return pluginValueType;
    }
    public void setPluginValueType(final DashboardPluginValueTypeE pluginValueType) {
        this.pluginValueType = pluginValueType;
    }

}
