/*
 * Complete view of a product stock check-in group: on top of ProductStockCheckinGroupLight it
 * carries the group's produce transactions and the corrections to them as two separate lists.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockCheckinGroup")
public class ProductStockCheckinGroupComplete extends ProductStockCheckinGroupLight {

    /**
     * Starts as an empty list, so a newly built DTO returns an empty list rather than null; the
     * getter hands out this same list, so callers can add to it in place.
     */
    private List<ProductProduceTransactionComplete> stockCheckins = new ArrayList<>();

    private List<ProductProduceTransactionCorrectionComplete> stockCheckinCorrections = new ArrayList<>();

    public List<ProductProduceTransactionComplete> getStockCheckins() {
        return this.stockCheckins;
    }

    /**
     * Replaces the list reference outright; passing null makes getStockCheckins return null
     * afterwards.
     */
    public void setStockCheckins(List<ProductProduceTransactionComplete> stockCheckins) {
        this.stockCheckins = stockCheckins;
    }

    public List<ProductProduceTransactionCorrectionComplete> getStockCheckinCorrections() {
        return this.stockCheckinCorrections;
    }

    public void setStockCheckinCorrections(List<ProductProduceTransactionCorrectionComplete> stockCheckinCorrections) {
        this.stockCheckinCorrections = stockCheckinCorrections;
    }
}
