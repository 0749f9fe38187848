/*
 * Abstract root DTO for dashboard plugins, with no members of its own; everything it has comes
 * from DashboardPluginLight. The plugin DTO subclasses are listed twice, once in
 * @DTOImplementations and once in JAXB's @XmlSeeAlso, which makes JAXB bind those subclasses along
 * with this type so that an instance can be written and read back as its concrete class. Both
 * lists name the same nine classes, and keeping them in step means adding any new plugin DTO to
 * each.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * TimeSeriesDashboardPluginComplete is listed next to CateredPax and CustomerProductAnalysis,
 * which extend it, so the list holds intermediate types as well as leaf types.
 */
@DTO( target = "ch.selsalia.pegasus.server.core.entities.dashboard.DashboardPlugin" )
@DTOImplementations( { TimeSeriesDashboardPluginComplete.class, FixValueDashboardPluginComplete.class,
                               ListDashboardPluginComplete.class, CateredPaxDashboardPluginComplete.class,
                               DeliveredProductDashboardPluginComplete.class,
                               CustomerProductAnalysisDashboardPluginComplete.class,
                               StockValueDashboardPluginComplete.class, StockValueListDashboardPluginComplete.class,
                               SimpleDashboardPluginComplete.class } )
@XmlAccessorType( XmlAccessType.FIELD )
@XmlRootElement
@XmlSeeAlso( { TimeSeriesDashboardPluginComplete.class,
               FixValueDashboardPluginComplete.class,
               ListDashboardPluginComplete.class,
               CateredPaxDashboardPluginComplete.class,
               DeliveredProductDashboardPluginComplete.class,
               CustomerProductAnalysisDashboardPluginComplete.class,
               StockValueDashboardPluginComplete.class,
               StockValueListDashboardPluginComplete.class,
               SimpleDashboardPluginComplete.class } )
public abstract class DashboardPluginComplete extends DashboardPluginLight {
}
