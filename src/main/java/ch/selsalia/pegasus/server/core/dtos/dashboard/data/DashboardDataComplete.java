/*
 * Abstract JAXB-mapped base for dashboard data payloads, typed by its row class; @XmlSeeAlso
 * registers the list and fixed-value subclasses so JAXB can bind them polymorphically.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard.data;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({
        DashboardDataListComplete.class,
        DashboardDataFixValueComplete.class
})
public abstract class DashboardDataComplete<T extends DashboardDataRowComplete<?>> extends ADTO {

}
