/*
 * Abstract base for corrections of move transactions. Next to the shared correction fields, it
 * carries both the store the quantity leaves and the store it enters. Only the recipe and product
 * subclasses named in the annotations can be created.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductionMoveTransactionCorrection")
@DTOImplementations({ RecipeMoveTransactionCorrectionComplete.class,
        ProductMoveTransactionCorrectionComplete.class })
@XmlSeeAlso({ RecipeMoveTransactionCorrectionComplete.class, ProductMoveTransactionCorrectionComplete.class })
public abstract class ProductionMoveTransactionCorrectionComplete extends ProductionTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight originStore;

    // originStore and targetStore share a type, so only the setter called tells them apart. The
    // setters do not check that the two differ or are non-null.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight targetStore;

    public StorePositionLight getOriginStore() {
        return this.originStore;
    }

    public void setOriginStore(StorePositionLight originStore) {
        this.originStore = originStore;
    }

    public StorePositionLight getTargetStore() {
        return this.targetStore;
    }

    public void setTargetStore(StorePositionLight targetStore) {
        this.targetStore = targetStore;
    }
}
