/*
 * Full inventory DTO that extends InventoryLight with the stores taking part, a free-text
 * description, product and recipe count lists and the prepared flights. JAXB binds the fields
 * directly, and the @DTO annotation ties the class to the Inventory entity. Every list starts
 * empty rather than null. Each setter swaps in the given list itself without copying it, so a
 * caller that keeps its reference can still change the contents afterwards.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.Inventory")
public class InventoryComplete extends InventoryLight {

    private List<InventoryStoreComplete> stores = new ArrayList<>();

    /**
     * Written as an XML attribute rather than a child element, so it stays a single text value.
     */
    @XmlAttribute
    private String description;

    private List<InventoryProductCountComplete> productCounts = new ArrayList<>();

    private List<InventoryRecipeCountComplete> recipeCounts = new ArrayList<>();

    /**
     * Only this list carries a ClientLogicNodeMode, set to PROXYLIST; the store and count lists
     * have none.
     */
    @ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYLIST)
    private List<FlightLight> preparedFlights = new ArrayList<>();

    public List<FlightLight> getPreparedFlights() {
        return this.preparedFlights;
    }

    public void setPreparedFlights(List<FlightLight> preparedFlights) {
        this.preparedFlights = preparedFlights;
    }

    public List<InventoryStoreComplete> getStores() {
        return this.stores;
    }

    public void setStores(List<InventoryStoreComplete> stores) {
        this.stores = stores;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the productCounts
	 */
	public List<InventoryProductCountComplete> getProductCounts() {
		return productCounts;
	}

	/**
	 * @param productCounts
	 *            the productCounts to set
	 */
	public void setProductCounts(List<InventoryProductCountComplete> productCounts) {
		this.productCounts = productCounts;
	}

	public List<InventoryRecipeCountComplete> getRecipeCounts() {
		return recipeCounts;
	}

	public void setRecipeCounts(List<InventoryRecipeCountComplete> recipeCounts) {
		this.recipeCounts = recipeCounts;
	}
}
