/*
 * Groups handling costs under a name, with an include flag, for a report configuration. The cost
 * list is created empty, so a fresh instance already returns a usable list, and the getter hands
 * out the live list rather than a copy.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of handling costs in an Edelweiss report configuration.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.edelweiss.reportconfig.EdelweissReportConfigurationHandlingGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EdelweissReportConfigurationHandlingGroupComplete extends ADTO {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Boolean include;

	/**
	 * Starts as an empty ArrayList and stays non-null unless setHandlingCosts is given null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<HandlingCostComplete> handlingCosts = new ArrayList<>();

	public EdelweissReportConfigurationHandlingGroupComplete() {
	}

	public EdelweissReportConfigurationHandlingGroupComplete(Long id) {
		super(id);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getInclude() {
		return this.include;
	}

	public void setInclude(Boolean include) {
		this.include = include;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this object.
	 */
	public List<HandlingCostComplete> getHandlingCosts() {
		return this.handlingCosts;
	}

	/**
	 * Replaces the list reference without copying, so later changes to the caller's list show up
	 * here.
	 */
	public void setHandlingCosts(List<HandlingCostComplete> handlingCosts) {
		this.handlingCosts = handlingCosts;
	}
}
