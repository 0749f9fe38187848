/*
 * Extends WeeklyPlanLight with the plan's contents: lists of jobs, flights, production targets and
 * food containers, plus a description. It is the fullest of the three WeeklyPlan classes, and all
 * three name the same WeeklyPlan entity as their @DTO target. WeeklyPlanComplete_ repeats every
 * field of this chain, inherited ones included.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlan"
)
public class WeeklyPlanComplete extends WeeklyPlanLight {

	private List<JobComplete> jobs = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<FlightLight> flights = new ArrayList<>();

	private List<ProductionTargetComplete> productionTargets = new ArrayList<>();

	private List<FoodContainerComplete> foodContainers = new ArrayList<>();

	@XmlAttribute
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<JobComplete> getJobs() {
		return jobs;
	}

	/**
	 * The setters keep the caller's list object itself and the getters return that live list, so
	 * changes made on either side show up in this DTO. Passing null makes the matching getter
	 * return null.
	 */
	public void setJobs(List<JobComplete> jobs) {
		this.jobs = jobs;
	}

	public List<FlightLight> getFlights() {
		return flights;
	}

	public void setFlights(List<FlightLight> flights) {
		this.flights = flights;
	}

	public List<ProductionTargetComplete> getProductionTargets() {
		return productionTargets;
	}

	public void setProductionTargets(List<ProductionTargetComplete> productionTargets) {
		this.productionTargets = productionTargets;
	}

	public List<FoodContainerComplete> getFoodContainers() {
		return foodContainers;
	}

	public void setFoodContainers(List<FoodContainerComplete> foodContainers) {
		this.foodContainers = foodContainers;
	}

}
