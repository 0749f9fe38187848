/*
 * Abstract base for corrections of produce transactions, adding the store that receives the
 * produced quantity to the shared correction fields. ProductProduceTransactionCorrectionComplete
 * extends it with product, charge and check-in group references.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * With field access, JAXB binds targetStore and the inherited fields straight from the private
 * fields, not through the accessors.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductionProduceTransactionCorrection")
@DTOImplementations({ RecipeProduceTransactionCorrectionComplete.class,
        ProductProduceTransactionCorrectionComplete.class })
@XmlSeeAlso({ RecipeProduceTransactionCorrectionComplete.class, ProductProduceTransactionCorrectionComplete.class })
public abstract class ProductionProduceTransactionCorrectionComplete extends ProductionTransactionCorrectionComplete {

    // targetStore is nullable, and its setter accepts any value without checks.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight targetStore;

    public StorePositionLight getTargetStore() {
        return this.targetStore;
    }

    public void setTargetStore(StorePositionLight targetStore) {
        this.targetStore = targetStore;
    }
}
