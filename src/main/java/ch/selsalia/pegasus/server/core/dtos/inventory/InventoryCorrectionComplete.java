/*
 * Inventory correction DTO extending StockInventoryComplete with one correctStock flag, which JAXB
 * binds as an XML attribute. It defaults to false, but the Boolean wrapper lets a setter store
 * null, so unboxing it needs a check.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryCorrection")
public class InventoryCorrectionComplete extends StockInventoryComplete {

    @XmlAttribute
    private Boolean correctStock = false;

    public Boolean getCorrectStock() {
        return correctStock;
    }

    public void setCorrectStock(Boolean correctStock) {
        this.correctStock = correctStock;
    }
}
