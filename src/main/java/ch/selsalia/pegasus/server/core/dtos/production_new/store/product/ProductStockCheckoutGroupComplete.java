/*
 * Complete view of a product stock check-out group: on top of ProductStockCheckoutGroupLight it
 * carries the group's consume transactions and their corrections as two separate lists.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockCheckoutGroup")
public class ProductStockCheckoutGroupComplete extends ProductStockCheckoutGroupLight {

    /**
     * Starts empty, so a new DTO never returns null here. The getter returns this same list, so
     * additions made through it change the DTO directly.
     */
    private List<ProductConsumeTransactionComplete> stockCheckouts = new ArrayList<>();

    private List<ProductConsumeTransactionCorrectionComplete> stockCheckoutCorrections = new ArrayList<>();

    /**
     * Stock of the product at the asked position: what is in stock there, and what is left of it
     * after this group's checkouts.
     */
    private StoreQuantityComplete inStock;

    private StoreQuantityComplete currentStock;

    public StoreQuantityComplete getInStock() {
        return this.inStock;
    }

    public void setInStock(StoreQuantityComplete inStock) {
        this.inStock = inStock;
    }

    public StoreQuantityComplete getCurrentStock() {
        return this.currentStock;
    }

    public void setCurrentStock(StoreQuantityComplete currentStock) {
        this.currentStock = currentStock;
    }

    public List<ProductConsumeTransactionComplete> getStockCheckouts() {
        return this.stockCheckouts;
    }

    /**
     * Replaces the whole list reference; a null argument makes getStockCheckouts return null.
     */
    public void setStockCheckouts(List<ProductConsumeTransactionComplete> stockCheckouts) {
        this.stockCheckouts = stockCheckouts;
    }

    public List<ProductConsumeTransactionCorrectionComplete> getStockCheckoutCorrections() {
        return this.stockCheckoutCorrections;
    }

    public void setStockCheckoutCorrections(List<ProductConsumeTransactionCorrectionComplete> stockCheckoutCorrections) {
        this.stockCheckoutCorrections = stockCheckoutCorrections;
    }
}
