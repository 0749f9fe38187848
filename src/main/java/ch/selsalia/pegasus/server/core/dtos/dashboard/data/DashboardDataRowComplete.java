/*
 * Abstract base for one dashboard row exchanged through JAXB. It holds a row number, which is
 * serialized as an XML attribute, and a generically typed value that is kept out of the XML. The
 * subclasses listed in @XmlSeeAlso supply the concrete row shapes that JAXB may meet.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard.data;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({
        CurrentStockValueDashboardDataRowComplete.class,
        Top10OpenPurchaseAnalysisDashboardDataRowComplete.class,
        OpenPurchaseOrderAnalysisDashboardDataRowComplete.class,
        OpenRequisitionOrderAnalysisDashboardDataRowComplete.class,
        DeliveredProductAnalysisDashboardDataRowComplete.class,
        Top10DeliveredProductAnalysisDashboardDataRowComplete.class,
        ManHourAnalysisDashboardDataRowComplete.class,
        DeliveryDeliveredProductAnalysisDashboardDataRowComplete.class,
        DeliveryTourAnalysisDashboardDataRowComplete.class,
        Top10DeliveriesDashboardDataRowComplete.class
})
public abstract class DashboardDataRowComplete<V> extends ADTO {

    // Serialized as an attribute; being a boxed Integer it stays null, and is left out of the XML,
    // until something sets it.
    @XmlAttribute
    private Integer rowNumber;

    // Excluded from XML binding, so a value of arbitrary type never reaches the marshaller; any
    // row data that should be marshalled has to come from subclass fields.
    @XmlTransient
    private V value;

    public Integer getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(final Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    public V getValue() {
        return value;
    }

    public void setValue(final V value) {
        this.value = value;
    }
}
