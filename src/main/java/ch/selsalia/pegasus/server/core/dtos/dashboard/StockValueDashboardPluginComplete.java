/*
 * Carries the client-visible state of a stock-value dashboard plugin, adding two boolean flags
 * written as XML attributes and a list of store references to what FixValueDashboardPluginComplete
 * already holds. The no-argument constructor fixes the plugin type to CURRENT_STOCK_VALUE and
 * starts with an empty store list, so a freshly built instance returns an empty list rather than
 * null.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO-Class for the StockValueDashboardPlugin entity in Java, containing all
 * fields that should be/are available to clients. Responsible with mapping'
 * e.g. XML-representation of the object.'
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.StockValueDashboardPlugin")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StockValueDashboardPluginComplete extends FixValueDashboardPluginComplete {

	/**
	 * Boxed and defaulted to false, but the setter accepts null, so readers should not assume a
	 * non-null value.
	 */
	@XmlAttribute
	private Boolean allMainStores = false;

	@XmlAttribute
	private Boolean allFloatStores = false;

	/**
	 * The field has no JAXB annotation, so under FIELD access it is bound as repeated child
	 * elements rather than an attribute.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StoreLight> stockValueStores;

	/**
	 * Default constructor of the class with zero arguments
	 */
	public StockValueDashboardPluginComplete() {
		// JAXB creates instances through this no-argument constructor, so unmarshalled objects
		// also start with this plugin type.
		this.setPluginType(DashboardPluginTypeE.CURRENT_STOCK_VALUE);
		this.stockValueStores = new ArrayList<StoreLight>();
	}

	public List<StoreLight> getStockValueStores() {
		return this.stockValueStores;
	}

	/**
	 * Keeps the caller's list reference without copying; passing null replaces the empty default
	 * list.
	 */
	public void setStockValueStores(List<StoreLight> stockValueStores) {
		this.stockValueStores = stockValueStores;
	}

	public Boolean getAllMainStores() {
		return this.allMainStores;
	}

	public void setAllMainStores(Boolean allMainStores) {
		this.allMainStores = allMainStores;
	}

	public Boolean getAllFloatStores() {
		return this.allFloatStores;
	}

	public void setAllFloatStores(Boolean allFloatStores) {
		this.allFloatStores = allFloatStores;
	}
}
