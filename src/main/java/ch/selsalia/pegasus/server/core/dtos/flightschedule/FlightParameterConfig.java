/*
 * Bundles two alternative sets of flight parameters into one DTO that JAXB can bind. One set
 * covers switching a flight to a new stowing list template variant, aircraft and meal plan, with
 * four mapping tables. The other names a template, a flight and a leg mapping, plus an optional
 * matriculation override. Each argument constructor fills only its own group and leaves the other
 * null, while both store the warnings list and the fromUpdater flag.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * With FIELD access, JAXB binds each non-static, non-transient field, private ones included,
 * instead of the getter and setter pairs. Element names therefore follow the field names.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightParameterConfig extends ADTO {

    /**
     * flightToSwitchSTW through serviceMapping are set only by the ten-argument constructor or
     * their setters. The six-argument constructor leaves them null.
     */
    private FlightComplete flightToSwitchSTW;

    private StowingListTemplateVariantReference newSTW;

    private AircraftReference newAircraft;

    private MealPlanReference newMealPlan;

    /**
     * Lookups in this and the following maps rely on the equals and hashCode of their key types. A
     * key that is not equal to the stored one finds no entry.
     */
    private Map<StowingListTemplateLegComplete, FlightLegComplete> stwLegMapping;

    /**
     * Both key and value are StowagePositionIdentifier, so this map pairs one stowage position
     * identifier with another of the same type.
     */
    private Map<StowagePositionIdentifier, StowagePositionIdentifier> aircraftMapping;

    private Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> mpLegMapping;

    private Map<ALoadingGroupComplete, ALoadingGroupComplete> serviceMapping;

    /**
     * The argument constructors store the caller's list by reference. Warnings added through
     * either object are visible to both, and a null argument leaves this field null.
     */
    private List<String> warnings;

    /**
     * A primitive boolean, so it is false whenever it is not set explicitly, as in the no-argument
     * constructor.
     */
    private boolean fromUpdater;

    /**
     * template, legMapping, flight and overrideMatriculation are set only by the six-argument
     * constructor or setters. legMapping shares stwLegMapping's map type but is a separate field.
     */
    private StowingListTemplateReference template;

    private Map<StowingListTemplateLegComplete, FlightLegComplete> legMapping;

    private FlightReference flight;

    /**
     * Written as an attribute of the root element instead of a child element. The other fields are
     * not annotated, so they remain elements.
     */
    @XmlAttribute
    private String overrideMatriculation;

    /**
     * JAXB needs a no-argument constructor to create instances. This one also starts warnings as
     * an empty ArrayList, so callers can append before any setter runs.
     */
    public FlightParameterConfig() {
        this.warnings = new ArrayList<>();
    }


    /**
     * Fills the template group. Every field of the ten-argument group stays null here.
     */
    public FlightParameterConfig(StowingListTemplateReference template,
                                 Map<StowingListTemplateLegComplete, FlightLegComplete> legMapping,
                                 FlightReference flight, String overrideMatriculation, List<String> warnings, boolean fromUpdater) {
        super();
        this.template = template;
        this.legMapping = legMapping;
        this.flight = flight;
        this.overrideMatriculation = overrideMatriculation;
        this.warnings = warnings;
        this.fromUpdater = fromUpdater;
    }

    /**
     * Fills the switch group with its four mapping tables. template, legMapping, flight and
     * overrideMatriculation stay null.
     */
    public FlightParameterConfig(FlightComplete flightToSwitchSTW, StowingListTemplateVariantReference newSTW,
                                 AircraftReference newAircraft, MealPlanReference newMealPlan,
                                 Map<StowingListTemplateLegComplete, FlightLegComplete> stwLegMapping,
                                 Map<StowagePositionIdentifier, StowagePositionIdentifier> aircraftMapping,
                                 Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> mpLegMapping,
                                 Map<ALoadingGroupComplete, ALoadingGroupComplete> serviceMapping, List<String> warnings,
                                 boolean fromUpdater) {
        super();
        this.flightToSwitchSTW = flightToSwitchSTW;
        this.newSTW = newSTW;
        this.newAircraft = newAircraft;
        this.newMealPlan = newMealPlan;
        this.stwLegMapping = stwLegMapping;
        this.aircraftMapping = aircraftMapping;
        this.mpLegMapping = mpLegMapping;
        this.serviceMapping = serviceMapping;
        this.warnings = warnings;
        this.fromUpdater = fromUpdater;
    }

    public FlightComplete getFlightToSwitchSTW() {
        return this.flightToSwitchSTW;
    }

    public void setFlightToSwitchSTW(FlightComplete flightToSwitchSTW) {
        this.flightToSwitchSTW = flightToSwitchSTW;
    }

    public StowingListTemplateVariantReference getNewSTW() {
        return this.newSTW;
    }

    public void setNewSTW(StowingListTemplateVariantReference newSTW) {
        this.newSTW = newSTW;
    }

    public AircraftReference getNewAircraft() {
        return this.newAircraft;
    }

    public void setNewAircraft(AircraftReference newAircraft) {
        this.newAircraft = newAircraft;
    }

    public MealPlanReference getNewMealPlan() {
        return this.newMealPlan;
    }

    public void setNewMealPlan(MealPlanReference newMealPlan) {
        this.newMealPlan = newMealPlan;
    }

    public Map<StowingListTemplateLegComplete, FlightLegComplete> getStwLegMapping() {
        return this.stwLegMapping;
    }

    public void setStwLegMapping(Map<StowingListTemplateLegComplete, FlightLegComplete> stwLegMapping) {
        this.stwLegMapping = stwLegMapping;
    }

    public Map<StowagePositionIdentifier, StowagePositionIdentifier> getAircraftMapping() {
        return this.aircraftMapping;
    }

    public void setAircraftMapping(Map<StowagePositionIdentifier, StowagePositionIdentifier> aircraftMapping) {
        this.aircraftMapping = aircraftMapping;
    }

    public Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> getMpLegMapping() {
        return this.mpLegMapping;
    }

    public void setMpLegMapping(Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> mpLegMapping) {
        this.mpLegMapping = mpLegMapping;
    }

    public Map<ALoadingGroupComplete, ALoadingGroupComplete> getServiceMapping() {
        return this.serviceMapping;
    }

    public void setServiceMapping(Map<ALoadingGroupComplete, ALoadingGroupComplete> serviceMapping) {
        this.serviceMapping = serviceMapping;
    }

    /**
     * Returns the stored list itself, so appending through the result changes this object's
     * warnings.
     */
    public List<String> getWarnings() {
        return this.warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public boolean isFromUpdater() {
        return this.fromUpdater;
    }

    public void setFromUpdater(boolean fromUpdater) {
        this.fromUpdater = fromUpdater;
    }

    public StowingListTemplateReference getTemplate() {
        return this.template;
    }

    public void setTemplate(StowingListTemplateReference template) {
        this.template = template;
    }

    public Map<StowingListTemplateLegComplete, FlightLegComplete> getLegMapping() {
        return this.legMapping;
    }

    public void setLegMapping(Map<StowingListTemplateLegComplete, FlightLegComplete> legMapping) {
        this.legMapping = legMapping;
    }

    public FlightReference getFlight() {
        return this.flight;
    }

    public void setFlight(FlightReference flight) {
        this.flight = flight;
    }

    public String getOverrideMatriculation() {
        return this.overrideMatriculation;
    }

    public void setOverrideMatriculation(String overrideMatriculation) {
        this.overrideMatriculation = overrideMatriculation;
    }
}
