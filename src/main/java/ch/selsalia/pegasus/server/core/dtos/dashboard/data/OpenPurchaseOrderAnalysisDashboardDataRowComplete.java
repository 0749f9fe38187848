/*
 * Labels one Double value of the open purchase order analysis plugin. DashboardDataRowComplete
 * holds the value through its type argument, and the label is marshalled as an XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard.data;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One labelled row of the open purchase order analysis plugin.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class OpenPurchaseOrderAnalysisDashboardDataRowComplete extends DashboardDataRowComplete<Double> {

    /**
     * Remains null until setLabel is called, and JAXB skips a null attribute.
     */
    @XmlAttribute
    private String label;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }
}
