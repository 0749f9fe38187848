/*
 * Data transfer object carrying a reorder level together with its article entries, each a
 * ReorderLevelEntryComplete; every other reorder level property comes from ReorderLevelLight. With
 * the FIELD access type, JAXB reads and writes the fields directly instead of going through the
 * getters.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The ReorderLevelComplete class holds the relation between the articles and it's reorder level based on 
 * their daily usage as well as their site
 * information and the period information. It extends the functionality of {@link ReorderLevelLight}
 * 
 * @see {@link ReorderLevelLight}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.reorderlevel.ReorderLevel")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ReorderLevelComplete extends ReorderLevelLight {

	/**
	 * The entries of the reorder level infos
	 */
	private List<ReorderLevelEntryComplete> articles;
	
	public ReorderLevelComplete() {
		// The list starts empty rather than null, so a fresh instance can be filled through
		// getArticles().add without a null check.
		this.articles = new ArrayList<ReorderLevelEntryComplete>();
	}

	public List<ReorderLevelEntryComplete> getArticles() {
		return articles;
	}

	/**
	 * Stores the given list itself, with no copy and no null check, so the caller and this DTO
	 * share it and passing null replaces the initial empty list.
	 */
	public void setArticles(List<ReorderLevelEntryComplete> articles) {
		this.articles = articles;
	}
	
}
