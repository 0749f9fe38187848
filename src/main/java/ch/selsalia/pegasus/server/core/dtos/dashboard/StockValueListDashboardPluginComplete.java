/*
 * Carries the client-visible state of a list-style stock-value dashboard plugin, holding the same
 * two boolean XML attributes and store list as the stock-value plugin but extending
 * ListDashboardPluginComplete instead. Its no-argument constructor sets the plugin type to
 * CURRENT_STOCK_VALUE, the value type to LIST and an empty store list.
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
 * DTO-Class for the StockValueListDashboardPlugin entity in Java, containing all
 * fields that should be/are available to clients. Responsible with mapping'
 * e.g. XML-representation of the object.'
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.StockValueListDashboardPlugin")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StockValueListDashboardPluginComplete extends ListDashboardPluginComplete {

	/**
	 * Boxed and defaulted to false; the setter accepts null, so a null value is possible.
	 */
	@XmlAttribute
	private Boolean allMainStores = false;

	@XmlAttribute
	private Boolean allFloatStores = false;

	/**
	 * No JAXB annotation here, so FIELD access binds the list as child elements.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StoreLight> stockValueStores;

	/**
	 * Default constructor of the class with zero arguments
	 */
	public StockValueListDashboardPluginComplete() {

		// Uses the same plugin type as StockValueDashboardPluginComplete; the LIST value type set
		// next is an additional step that constructor does not take.
		this.setPluginType(DashboardPluginTypeE.CURRENT_STOCK_VALUE);
		// Runs after the superclass constructor, so it overrides any value type the parent set.
		this.setPluginValueType(DashboardPluginValueTypeE.LIST);
		// Starts empty so a new instance, including one JAXB builds through this constructor,
		// returns a list rather than null.
		this.stockValueStores = new ArrayList<StoreLight>();
	}

	public List<StoreLight> getStockValueStores() {
		return this.stockValueStores;
	}

	/**
	 * Stores the given reference as is, with no copy; null replaces the empty default.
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
