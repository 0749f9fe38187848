/*
 * Abstract base for corrections of consume transactions, adding the store the consumed quantity
 * comes from to the shared correction fields. Only the recipe and product subclasses named in the
 * annotations can be instantiated.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.ProductionConsumeTransactionCorrection")
@DTOImplementations({ RecipeConsumeTransactionCorrectionComplete.class,
        ProductConsumeTransactionCorrectionComplete.class })
@XmlSeeAlso({ RecipeConsumeTransactionCorrectionComplete.class, ProductConsumeTransactionCorrectionComplete.class })
public abstract class ProductionConsumeTransactionCorrectionComplete extends ProductionTransactionCorrectionComplete {

    // originStore is nullable, and the setter accepts null without checks.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight originStore;

    public StorePositionLight getOriginStore() {
        return this.originStore;
    }

    public void setOriginStore(StorePositionLight originStore) {
        this.originStore = originStore;
    }
}
