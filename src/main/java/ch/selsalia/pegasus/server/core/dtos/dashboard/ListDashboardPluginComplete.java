/*
 * Abstract base for list-valued dashboard plugin DTOs, with StockValueListDashboardPluginComplete
 * registered through @XmlSeeAlso and @DTOImplementations. Unlike FixValueDashboardPluginComplete
 * it declares no constructor, so it sets no plugin value type itself.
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
@XmlSeeAlso(value = { StockValueListDashboardPluginComplete.class })
@DTOImplementations(
        value = {
                StockValueListDashboardPluginComplete.class
        }
)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.ListDashboardPlugin")
public abstract class ListDashboardPluginComplete extends DashboardPluginComplete {

}
