/*
 * DTO for a full safety stock, adding to SafetyStockLight the list of SafetyStockArticleComplete
 * entries, one per article in scope.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link SafetyStockComplete} contains the complete information to the safety stock process.
 * This encloses the relevant articles for the safety stock. 
 * 
 * @see {@link SafetyStockLight}
 * 
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.safetystock.SafetyStock")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SafetyStockComplete extends SafetyStockLight {

	/**
	 * The articles in the safety stock
	 */
	private List<SafetyStockArticleComplete> articles;
	
	public SafetyStockComplete() {
		// The list starts empty rather than null, so entries can be added straight after
		// construction.
		this.articles = new ArrayList<SafetyStockArticleComplete>();
	}

	public List<SafetyStockArticleComplete> getArticles() {
		return articles;
	}

	/**
	 * Keeps the passed list itself, so the caller and this DTO share it, and passing null replaces
	 * the initial empty list.
	 */
	public void setArticles(List<SafetyStockArticleComplete> articles) {
		this.articles = articles;
	}
	
}
