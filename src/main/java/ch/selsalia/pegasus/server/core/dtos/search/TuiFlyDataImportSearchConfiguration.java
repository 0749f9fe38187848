/*
 * A data-import search configuration that adds a delivery date and a list of pre-order records to
 * whatever the superclass carries, and identifies itself by its SearchImplType. Through field
 * access, JAXB binds both new fields as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyPreOrderDataComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import java.util.Date;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TuiFlyDataImportSearchConfiguration extends ADataImportSearchConfiguration<TuiFlyDataImportLight> {

    private Date deliveryDate;
    private List<TuiFlyPreOrderDataComplete> preOrders;

    public SearchImplType getIdentifier() {
        return SearchImplType.TUI_FLY_IMPORT;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<TuiFlyPreOrderDataComplete> getPreOrders() {
        return preOrders;
    }

    public void setPreOrders(List<TuiFlyPreOrderDataComplete> preOrders) {
        // The list reference is kept as given, so later changes to the caller's list show through
        // getPreOrders.
        this.preOrders = preOrders;
    }

}
