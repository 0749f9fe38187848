/*
 * Extends the light purchase order position with the position's list of purchase order
 * transactions and maps to the same entity. JAXB binds its fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderPosition")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderPositionComplete extends PurchaseOrderPositionLight {

    /**
     * Starts as an empty list, so getTransactions returns a list on a new instance.
     * setTransactions stores whatever list it is given, including null.
     */
    @IgnoreField(readonly = true)
    private List<PurchaseOrderTransactionComplete> transactions = new ArrayList<>();

    public List<PurchaseOrderTransactionComplete> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<PurchaseOrderTransactionComplete> transactions) {
        this.transactions = transactions;
    }
}
