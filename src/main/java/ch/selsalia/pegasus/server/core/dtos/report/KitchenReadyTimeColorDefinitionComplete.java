/*
 * Holds a colour index for a combination of flight category, customer and haul type, as a transfer
 * object tied by its DTO annotation to a kitchen-ready-time colour definition entity. Each
 * accessor stores or returns the field reference directly, with no copying, validation or
 * defaults, so every field starts as null and may stay null.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.kitchenreadytime.KitchenReadyTimeColorDefinition")
public class KitchenReadyTimeColorDefinitionComplete extends ADTO {
	/**
	 * The three references are all marked PROXYNODE. In contrast, the department of
	 * LoadingSheetReportConfiguration is marked LOGICNODE.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightCategoryComplete category;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HaulTypeComplete haulType;
	/**
	 * The boxed Short lets the index be null when no colour has been chosen. There is no range
	 * check here, so any short value, including negatives, is accepted.
	 */
	private Short colorIndex;
	/**
	 * @return the category
	 */
	public FlightCategoryComplete getCategory() {
		return this.category;
	}
	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(FlightCategoryComplete category) {
		this.category = category;
	}
	/**
	 * @return the customer
	 */
	public CustomerLight getCustomer() {
		return this.customer;
	}
	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}
	/**
	 * @return the haulType
	 */
	public HaulTypeComplete getHaulType() {
		return this.haulType;
	}
	/**
	 * @param haulType
	 *            the haulType to set
	 */
	public void setHaulType(HaulTypeComplete haulType) {
		this.haulType = haulType;
	}
	/**
	 * @return the colorIndex
	 */
	public Short getColorIndex() {
		return this.colorIndex;
	}
	/**
	 * @param colorIndex
	 *            the colorIndex to set
	 */
	public void setColorIndex(Short colorIndex) {
		this.colorIndex = colorIndex;
	}
}
