/*
 * Extends the light preview with two lists, the used article positions and the purchase order
 * previews. It maps to the same ManualPurchaseOrderPreview entity as its parent classes.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.ManualPurchaseOrderPreview")
public class ManualPurchaseOrderPreviewComplete extends ManualPurchaseOrderPreviewLight {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	@IgnoreField
	private List<PurchaseOrderPositionPreviewComplete> usedArticles = new ArrayList<PurchaseOrderPositionPreviewComplete>();

	private List<PurchaseOrderPreviewComplete> orders = new ArrayList<PurchaseOrderPreviewComplete>();

	public List<PurchaseOrderPositionPreviewComplete> getUsedArticles() {
		return this.usedArticles;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to that list
	 * show up in this DTO; getOrders and setOrders behave the same way.
	 */
	public void setUsedArticles(List<PurchaseOrderPositionPreviewComplete> usedArticles) {
		this.usedArticles = usedArticles;
	}

	public List<PurchaseOrderPreviewComplete> getOrders() {
		return this.orders;
	}

	public void setOrders(List<PurchaseOrderPreviewComplete> orders) {
		this.orders = orders;
	}

}
