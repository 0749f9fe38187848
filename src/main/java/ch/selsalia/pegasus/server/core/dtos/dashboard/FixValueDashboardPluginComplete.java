/*
 * Abstract base for fixed-value dashboard plugin DTOs whose only constructor sets pluginValueType
 * to FIX_VALUE, so every subclass instance gets that value when built. @XmlSeeAlso and
 * @DTOImplementations both list StockValueDashboardPluginComplete, letting JAXB handle that
 * concrete subclass wherever this abstract type appears.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso(value = { StockValueDashboardPluginComplete.class })
@DTOImplementations(
        value = {
                StockValueDashboardPluginComplete.class
        }
)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.FixValueDashboardPlugin")
public abstract class FixValueDashboardPluginComplete extends DashboardPluginComplete {

    public FixValueDashboardPluginComplete() {
        super();

        this.setPluginValueType(DashboardPluginValueTypeE.FIX_VALUE);

    }

}
