/*
 * A JAXB-mapped DTO for a complete stowing list template variant, adding a comment, deliverables,
 * galley equipment sets and three warning lists. After JAXB unmarshals it, it walks the nested
 * graph and calls afterUnmarshal on each node with its parent, so back references lost in the XML
 * are restored. Galley equipment sets are walked through their specifications, loose equipment,
 * equipment, delivery spaces and galley distribution rules. Galley distribution rules are then
 * walked down through equipment rules to delivery-space rules. Deliverables are refreshed last,
 * through the galley distribution rules of their delivery instructions.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Field access makes JAXB read and write the fields directly, not the getters; legs and
 * galleyEquipmentSets are named in the field order, and all other fields are placed after them.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplateVariant")
@FieldOrder(value = { "legs", "galleyEquipmentSets" }, otherFields = FieldOrder.Order.AFTER)
public class StowingListTemplateVariantComplete extends StowingListTemplateVariantLight implements IStowingListComplete {

    // The string length limit is raised to Integer.MAX_VALUE, so the comment is effectively
    // unbounded; it is written as an XML attribute, not a child element.
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String comment;

    private Collection<DeliverableComplete> deliverables;

    private Collection<GalleyEquipmentSetComplete> galleyEquipmentSets;

    // Unlike the two warning lists below, this list is created in the constructor rather than at
    // declaration; both ways leave a new instance with an empty list.
    @IgnoreField
    private List<String> warnings;

    private List<String> mealPlanWarnings = new ArrayList<String>();

    private List<String> stowageWarnings = new ArrayList<String>();

    // Starting the collections empty lets afterUnmarshal and callers iterate them on a fresh
    // instance without null checks, unless a setter later stores null.
    public StowingListTemplateVariantComplete() {
        super();
        this.deliverables = new ArrayList<>();
        this.galleyEquipmentSets = new ArrayList<>();
        this.warnings = new ArrayList<>();
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * @return the mealPlanWarnings
     */
    public List<String> getMealPlanWarnings() {
        return this.mealPlanWarnings;
    }

    /**
     * @param mealPlanWarnings the mealPlanWarnings to set
     */
    public void setMealPlanWarnings(final List<String> mealPlanWarnings) {
        this.mealPlanWarnings = mealPlanWarnings;
    }

    /**
     * @return the stowageWarnings
     */
    public List<String> getStowageWarnings() {
        return this.stowageWarnings;
    }

    /**
     * @param stowageWarnings the stowageWarnings to set
     */
    public void setStowageWarnings(final List<String> stowageWarnings) {
        this.stowageWarnings = stowageWarnings;
    }

    @Override
    public Collection<DeliverableComplete> getDeliverables() {
        return this.deliverables;
    }

    @Override
    public void setDeliverables(final Collection<DeliverableComplete> deliverables) {
        this.deliverables = deliverables;
    }

    @Override
    public Collection<GalleyEquipmentSetComplete> getGalleyEquipmentSets() {
        return this.galleyEquipmentSets;
    }

    @Override
    public void setGalleyEquipmentSets(final Collection<GalleyEquipmentSetComplete> galleyEquipmentSets) {
        this.galleyEquipmentSets = galleyEquipmentSets;
    }

    /**
     * @return the warnings
     */
    public List<String> getWarnings() {
        return this.warnings;
    }

    /**
     * @param warnings the warnings to set
     */
    public void setWarnings(final List<String> warnings) {
        this.warnings = warnings;
    }

    // JAXB calls this once the element is read; the superclass hook runs first, then the nested
    // graph is refreshed with this variant as the root parent.
    @Override
    public void afterUnmarshal(final Unmarshaller u, final Object o) {
        super.afterUnmarshal(u, o);
        refreshStowingAfterMarshal(this);
    }

    // A null collection at any level, including from a setter, throws NullPointerException,
    // because no level is null-checked.
    private void refreshStowingAfterMarshal(final StowingListTemplateVariantComplete l) {
        for (final GalleyEquipmentSetComplete galleyEquipmentSet : l.getGalleyEquipmentSets()) {
            // Each set is registered in the XML cache before its specifications and rules are
            // refreshed, so their lookups by set id find it.
            galleyEquipmentSet.afterUnmarshal(null, l);
            for (final GalleyEquipmentSpecificationComplete spec : galleyEquipmentSet.getGalleyEquipmentSpecifications()) {
                refreshSpecification(galleyEquipmentSet, spec);
            }
            // Loose equipment goes through the same path as a listed specification, so its
            // equipment gets the set as parent too.
            refreshSpecification(galleyEquipmentSet, galleyEquipmentSet.getLooseEquipment());
            refreshDistributions(galleyEquipmentSet.getGalleyDistributionRules());
        }
        // Each deliverable must have a delivery instruction, or
        // getDeliveryInstruction().getGalleyDistributionRules() throws NullPointerException.
        for (final DeliverableComplete deliverable : l.getDeliverables()) {
            refreshDistributions(deliverable.getDeliveryInstruction().getGalleyDistributionRules());
        }
    }

    // Galley-level rules get no parent; each then passes itself down as the parent of its
    // equipment rules.
    private void refreshDistributions(final List<GalleyDistributionRuleComplete> gdrs) {
        for (final GalleyDistributionRuleComplete gdr : gdrs) {
            gdr.afterUnmarshal(null, null);
            this.refreshEqDistribution(gdr, gdr.getEquipmentDistributionRules());
        }
    }

    // gdr is null when called from refreshEq, so equipment rules attached directly to equipment
    // are refreshed with a null parent.
    private void refreshEqDistribution(final GalleyDistributionRuleComplete gdr,
            final List<EquipmentDistributionRuleComplete> edrs) {
        for (final EquipmentDistributionRuleComplete edr : edrs) {
            edr.afterUnmarshal(null, gdr);
            this.refreshSpaceDistribution(edr, edr.getInsertDistributionRule());
        }
    }

    // edr is null when called from refreshEq for a delivery space's own rules, so those rules get
    // a null parent.
    private void refreshSpaceDistribution(final EquipmentDistributionRuleComplete edr,
            final List<DeliverySpaceDistributionRuleComplete> idrs) {
        for (final DeliverySpaceDistributionRuleComplete idr : idrs) {
            idr.afterUnmarshal(null, edr);
        }
    }

    private void refreshSpecification(final GalleyEquipmentSetComplete galleyEquipmentSet,
            final GalleyEquipmentSpecificationComplete spec) {
        refreshEq(galleyEquipmentSet, spec.getUsedGalleyEquipment());
        refreshEq(galleyEquipmentSet, spec.getAlternativeEquipment());
    }

    // Each piece of equipment gets the set as its parent, and each delivery space gets its
    // equipment; rules hung directly on either are refreshed with no parent.
    private void refreshEq(final GalleyEquipmentSetComplete galleyEquipmentSet,
            final List<GalleyEquipmentComplete> eqs) {
        for (final GalleyEquipmentComplete eq : eqs) {
            eq.afterUnmarshal(null, galleyEquipmentSet);
            refreshEqDistribution(null, eq.getEquipmentDistributionRules());
            for (final DeliverySpaceComplete deliverySpace : eq.getDeliverySpaces()) {
                deliverySpace.afterUnmarshal(null, eq);
                refreshSpaceDistribution(null, deliverySpace.getDistributionRules());
            }
        }
    }

}
