/*
 * Extends the light purchase proposal with its full content: the article rows, the suppliers and
 * stores it covers, and single links to a safety stock, reorder level and article group. It adds
 * only fields and accessors. Header data such as number, name and state comes from
 * PurchaseProposalLight.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.purchaseproposal.PurchaseProposal")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseProposalComplete extends PurchaseProposalLight {

	/**
	 * The three lists start as empty ArrayLists, so a new instance returns an empty list rather
	 * than null. A setter can still replace a list with null or with a list shared elsewhere.
	 */
	private List<PurchaseProposalArticleComplete> articles = new ArrayList<>();

	/**
	 * Suppliers and stores use PROXYLIST, the list form of the mode, while the article rows carry
	 * no mode annotation.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<SupplierLight> suppliers = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StoreLight> stores = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SafetyStockLight safetyStock;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ReorderLevelLight reorderLevel;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleGroupLight articleGroup;

	/**
	 * Returns the live list, not a copy, so adding or removing rows through it changes this DTO
	 * directly.
	 */
	public List<PurchaseProposalArticleComplete> getArticles() {
		return articles;
	}

	public void setArticles(List<PurchaseProposalArticleComplete> articles) {
		this.articles = articles;
	}

	public ArticleGroupLight getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(ArticleGroupLight articleGroup) {
		this.articleGroup = articleGroup;
	}

	public SafetyStockLight getSafetyStock() {
		return safetyStock;
	}

	public void setSafetyStock(SafetyStockLight safetyStock) {
		this.safetyStock = safetyStock;
	}

	public ReorderLevelLight getReorderLevel() {
		return reorderLevel;
	}

	public void setReorderLevel(ReorderLevelLight reorderLevel) {
		this.reorderLevel = reorderLevel;
	}

	public List<SupplierLight> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<SupplierLight> suppliers) {
		this.suppliers = suppliers;
	}

	public List<StoreLight> getStores() {
		return stores;
	}

	public void setStores(List<StoreLight> stores) {
		this.stores = stores;
	}

}
