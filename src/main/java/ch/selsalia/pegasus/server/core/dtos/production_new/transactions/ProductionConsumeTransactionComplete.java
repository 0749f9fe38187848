/*
 * Abstract base for consume transaction DTOs, adding an origin store position to the fields
 * inherited from ProductionTransactionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductionConsumeTransaction")
@DTOImplementations({ RecipeConsumeTransactionComplete.class, ProductConsumeTransactionComplete.class })
@XmlSeeAlso({ RecipeConsumeTransactionComplete.class, ProductConsumeTransactionComplete.class })
public abstract class ProductionConsumeTransactionComplete extends ProductionTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight originStore;

    public StorePositionLight getOriginStore() {
        return this.originStore;
    }

    // Assigns without checks; passing null clears the origin store.
    public void setOriginStore(StorePositionLight originStore) {
        this.originStore = originStore;
    }

}
