/*
 * One entry of the storeConfigurations list in WeeklyPlanSettingsComplete. It holds a store, a
 * department typed as CostCenterComplete, a customer and a WeeklyPlanStoreTypeE. JAXB binds it
 * field by field, and it has plain accessors and no logic.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlanStoreConfiguration")
public class WeeklyPlanStoreConfigurationComplete extends ADTO {

	/**
	 * The three reference fields share the PROXYNODE mode of ClientLogicNodeMode, while type has
	 * no such annotation.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreLight store;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	/**
	 * JAXB writes an enum by its constant name, such as ReadyRoom, not by the overridden toString
	 * text.
	 */
	private WeeklyPlanStoreTypeE type;

	public StoreLight getStore() {
		return store;
	}

	public void setStore(StoreLight store) {
		this.store = store;
	}

	public CostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public WeeklyPlanStoreTypeE getType() {
		return type;
	}

	public void setType(WeeklyPlanStoreTypeE type) {
		this.type = type;
	}

}
