/*
 * JAXB-bound DTO mapped to the CCPEntry entity, tying one recipe to the list of batches measured
 * for it and to a completion flag. Instances form the entries list of CCPMeasurementComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.CCPEntry")
public class CCPEntryComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;

	/**
	 * Starts as an empty ArrayList, so getBatches returns a list on a new instance. setBatches
	 * stores the given list itself, so passing null makes the getter return null.
	 */
	private List<CCPBatchComplete> batches = new ArrayList<>();

	/**
	 * Boxed Boolean, so it can be null as well as true or false.
	 */
	@XmlAttribute
	private Boolean complete;

	public RecipeComplete getRecipe() {
		return recipe;
	}

	public void setRecipe(RecipeComplete recipe) {
		this.recipe = recipe;
	}

	public List<CCPBatchComplete> getBatches() {
		return batches;
	}

	public void setBatches(List<CCPBatchComplete> batches) {
		this.batches = batches;
	}

	public Boolean getComplete() {
		return complete;
	}

	public void setComplete(Boolean complete) {
		this.complete = complete;
	}
}
