/*
 * Holds the state of a trolley scan: the current flight, truck, drivers, cost center and scanned
 * item, whether the trolley is registered and its seal scanned, and counts of total and scanned
 * items. It is a plain Serializable bean with no @DTO or XML annotations. Its object-typed fields
 * carry ClientLogicNodeMode hints, which are PROXYNODE for single objects and PROXYLIST for the
 * driver list. Several accessors do not match their field names, so reflection that goes through
 * getters sees property names that differ from the fields.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import java.io.Serializable;
import java.util.List;

public class TrolleyScan implements Serializable {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight currentFlight;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TruckComplete currentTruck;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<UserLight> drivers;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TrackableItemComplete currentItem;

	/**
	 * These are primitive booleans, so both start false and can never be null; the explicit false
	 * on isSealScanned does not change that.
	 */
	private boolean isTrolleyRegistered;
	private boolean isSealScanned = false;

	/**
	 * Both start at 0, and their setters accept any int, including negative values or a scanned
	 * count above the total. The accessors expose them as totalEquipment and scannedEquipment
	 * rather than by these field names.
	 */
	private int totalItems;
	private int scannedItems;

	/**
	 * Because this getter uses the is-prefix, the bean property is named sealScanned, matching
	 * setSealScanned.
	 */
	public boolean isSealScanned() {
		return isSealScanned;
	}

	public void setSealScanned(boolean isSealScanned) {
		this.isSealScanned = isSealScanned;
	}

	public CostCenterComplete getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	public FlightLight getCurrentFlight() {
		return currentFlight;
	}

	public void setCurrentFlight(FlightLight currentFlight) {
		this.currentFlight = currentFlight;
	}

	public TrackableItemComplete getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(TrackableItemComplete currentItem) {
		this.currentItem = currentItem;
	}

	/**
	 * Reads totalItems, but the bean property it defines is named totalEquipment; scannedItems
	 * follows the same pattern as scannedEquipment.
	 */
	public int getTotalEquipment() {
		return totalItems;
	}

	public void setTotalEquipment(int totalEquipment) {
		this.totalItems = totalEquipment;
	}

	public int getScannedEquipment() {
		return scannedItems;
	}

	public void setScannedEquipment(int scannedEquipment) {
		this.scannedItems = scannedEquipment;
	}

	/**
	 * This getter uses the get-prefix followed by Is, so its bean property is isTrolleyRegistered,
	 * unlike the sealScanned pair above.
	 */
	public boolean getIsTrolleyRegistered() {
		return isTrolleyRegistered;
	}

	public void setIsTrolleyRegistered(boolean isTrolleyRegistered) {
		this.isTrolleyRegistered = isTrolleyRegistered;
	}

	public TruckComplete getCurrentTruck() {
		return currentTruck;
	}

	public void setCurrentTruck(TruckComplete currentTruck) {
		this.currentTruck = currentTruck;
	}

	/**
	 * Returns the stored list itself, and setDrivers stores the caller's reference, so a change
	 * made through either reference shows up in this object.
	 */
	public List<UserLight> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<UserLight> drivers) {
		this.drivers = drivers;
	}

}
