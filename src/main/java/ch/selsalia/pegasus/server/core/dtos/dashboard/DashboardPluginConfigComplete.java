/*
 * Places one plugin on a dashboard. The x and y coordinates are XML attributes, while the plugin,
 * held in its light form and carrying no XmlAttribute mark, is written as a nested element under
 * field access. The DTO annotation maps it to the DashboardPluginConfig entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Position of one plugin on a dashboard.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.DashboardPluginConfig")
public class DashboardPluginConfigComplete extends DashboardPluginConfigReference {

    /**
     * A boxed Integer, so a config with no position set reads null rather than 0.
     */
    @XmlAttribute
    private Integer x;

    @XmlAttribute
    private Integer y;

    /**
     * Holds the caller's instance as given, so later changes to that object show through this
     * config.
     */
    private DashboardPluginLight plugin;

    public DashboardPluginConfigComplete() {
    }

    /**
     * Only the id goes to the superclass; x, y and plugin stay null.
     */
    public DashboardPluginConfigComplete(final Long id) {
        super(id);
    }

    public Integer getX() {
        return this.x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return this.y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public DashboardPluginLight getPlugin() {
        return this.plugin;
    }

    public void setPlugin(DashboardPluginLight plugin) {
        this.plugin = plugin;
    }

}
