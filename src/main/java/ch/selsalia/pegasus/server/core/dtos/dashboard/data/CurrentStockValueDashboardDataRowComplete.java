package ch.selsalia.pegasus.server.core.dtos.dashboard.data;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One labelled row of the current stock value plugin; the value is the stock value as a price.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CurrentStockValueDashboardDataRowComplete extends DashboardDataRowComplete<PriceComplete> {

    @XmlAttribute
    private String label;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }
}
