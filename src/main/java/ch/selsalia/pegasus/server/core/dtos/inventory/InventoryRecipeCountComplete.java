/*
 * Records one count of a recipe in an inventory: the quantity counted, the time of the count, the
 * counting user and the store. Unlike the product count, the amount is a QuantityComplete object
 * rather than a plain integer. No field is an XML attribute, so everything is written as elements.
 * The @DTO target links the class to the InventoryRecipeCount entity.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryRecipeCount")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InventoryRecipeCountComplete extends ADTO {

    /**
     * Recipe, user and store are each marked as proxy nodes for client logic.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    /**
     * Carries no ClientLogicNodeMode annotation, so unlike the other object references here it
     * does not get the PROXYNODE mode.
     */
    private QuantityComplete countQuantity;

    /**
     * Passed through SqlTimestampAdapter for its XML form.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp countTime;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight countUser;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight store;

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }

    public Timestamp getCountTime() {
        return this.countTime;
    }

    public void setCountTime(Timestamp countTime) {
        this.countTime = countTime;
    }

    public UserLight getCountUser() {
        return this.countUser;
    }

    public void setCountUser(UserLight countUser) {
        this.countUser = countUser;
    }

    public StoreLight getStore() {
        return this.store;
    }

    public void setStore(StoreLight store) {
        this.store = store;
    }

    public QuantityComplete getCountQuantity() {
        return this.countQuantity;
    }

    public void setCountQuantity(QuantityComplete countQuantity) {
        this.countQuantity = countQuantity;
    }

}
