/*
 * Extends the light change-notification DTO with six linked objects: the creating user, the
 * addressed internal cost center, the processing user, a flight, a product and a cabin class. Each
 * link is a plain field with a getter and setter and carries a ClientLogicNodeMode of PROXYNODE.
 * The class maps to the same ChangeNotification entity as its light and reference parents, so one
 * entity can be carried at three levels of detail.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.changenotification.ChangeNotification"
)
public class ChangeNotificationComplete extends ChangeNotificationLight {

	/**
	 * All six links carry this same PROXYNODE mode, and each has a constant of the same name and
	 * type in ChangeNotificationComplete_.
	 */
	@ClientLogicNodeMode(
		type = ClientLogicNodeModes.PROXYNODE
	)
	private UserLight creationUser;

	@ClientLogicNodeMode(
		type = ClientLogicNodeModes.PROXYNODE
	)
	private InternalCostCenterComplete addressee;

	@ClientLogicNodeMode(
		type = ClientLogicNodeModes.PROXYNODE
	)
	private UserLight processedByUser;

	@ClientLogicNodeMode(
		type = ClientLogicNodeModes.PROXYNODE
	)
	private FlightLight flight;

	@ClientLogicNodeMode(
		type = ClientLogicNodeModes.PROXYNODE
	)
	private ProductComplete product;

	@ClientLogicNodeMode(
		type = ClientLogicNodeModes.PROXYNODE
	)
	private CabinClassComplete cabinClass;

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(final UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public UserLight getProcessedByUser() {
		return this.processedByUser;
	}

	public void setProcessedByUser(final UserLight processedByUser) {
		this.processedByUser = processedByUser;
	}

	/**
	 * Declared to return the wider CostCenterComplete, while the field and the setter accept only
	 * InternalCostCenterComplete, so callers read the addressee through the base type but can
	 * store only an internal cost center.
	 */
	public CostCenterComplete getAddressee() {
		return this.addressee;
	}

	public void setAddressee(final InternalCostCenterComplete addressee) {
		this.addressee = addressee;
	}

	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(final FlightLight flight) {
		this.flight = flight;
	}

	/**
	 * @return the product
	 */
	public ProductComplete getProduct() {
		return this.product;
	}

	/**
	 * @param product the product to set
	 */
	public void setProduct(final ProductComplete product) {
		this.product = product;
	}

	/**
	 * @return the cabinClass
	 */
	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	/**
	 * @param cabinClass the cabinClass to set
	 */
	public void setCabinClass(final CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}
}
