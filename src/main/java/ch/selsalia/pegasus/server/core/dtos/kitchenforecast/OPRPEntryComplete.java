/*
 * Describes one forecast entry as exchanged with the client: the article and recipe it refers to,
 * its OPRPBatchComplete records and a completion flag. OPRPMeasurementComplete holds a list of
 * entries, so a full measurement nests as measurement, then entries, then batches. JAXB binds the
 * fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.OPRPEntry")
public class OPRPEntryComplete extends ADTO {

	/**
	 * Both article and recipe are marked PROXYNODE for client-side logic, while the batch list
	 * carries no mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;

	/**
	 * Starts as an empty list, so a new entry never returns null from getBatches. setBatches keeps
	 * the caller's list itself, so both sides share it, and passing null brings the null case
	 * back.
	 */
	private List<OPRPBatchComplete> batches = new ArrayList<OPRPBatchComplete>();

	/**
	 * Written as an XML attribute rather than an element; as a Boolean it stays null until it is
	 * set.
	 */
	@XmlAttribute
	private Boolean complete;

	/**
	 * @return the article
	 */
	public BasicArticleLight getArticle() {
		return this.article;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	/**
	 * @return the recipe
	 */
	public RecipeComplete getRecipe() {
		return this.recipe;
	}

	/**
	 * @param recipe the recipe to set
	 */
	public void setRecipe(RecipeComplete recipe) {
		this.recipe = recipe;
	}

	/**
	 * @return the batches
	 */
	public List<OPRPBatchComplete> getBatches() {
		return this.batches;
	}

	/**
	 * @param batches the batches to set
	 */
	public void setBatches(List<OPRPBatchComplete> batches) {
		this.batches = batches;
	}

	/**
	 * @return the complete
	 */
	public Boolean getComplete() {
		return this.complete;
	}

	/**
	 * @param complete the complete to set
	 */
	public void setComplete(Boolean complete) {
		this.complete = complete;
	}

}
