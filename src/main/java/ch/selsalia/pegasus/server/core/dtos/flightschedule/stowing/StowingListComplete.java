/*
 * Extends the stowing list DTO with deliverables, galley equipment sets, catering services and a
 * flight level. After JAXB unmarshalling, it walks the whole equipment tree and runs each child's
 * own callback with the right parent. The walk goes from set to specification, equipment and
 * delivery space, then through distribution rules at galley, equipment and space level, and
 * finally through the galley distribution rules of every deliverable's delivery instruction.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingList")
@FieldOrder(value = { "galleyEquipmentSets" }, otherFields = FieldOrder.Order.AFTER)
public class StowingListComplete extends StowingListLight implements IStowingListComplete {

    // Set to an empty list in the constructor; the unmarshal walk iterates it, so setting it to
    // null makes that walk throw.
    private Collection<DeliverableComplete> deliverables;
    // Starts empty, like services, so these getters return lists until a setter replaces them.
    private Collection<GalleyEquipmentSetComplete> galleyEquipmentSets = new ArrayList<GalleyEquipmentSetComplete>();

    @IgnoreField(readonly = true)
    private List<CateringServiceComplete> services = new ArrayList<CateringServiceComplete>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightLevelComplete flightLevel;

    public StowingListComplete() {
        this.deliverables = new ArrayList<>();
    }

    public FlightLevelComplete getFlightLevel() {
        return flightLevel;
    }

    public void setFlightLevel(FlightLevelComplete flightLevel) {
        this.flightLevel = flightLevel;
    }

    @Override
    public Collection<GalleyEquipmentSetComplete> getGalleyEquipmentSets() {
        return galleyEquipmentSets;
    }

    @Override
    public void setGalleyEquipmentSets(Collection<GalleyEquipmentSetComplete> galleyEquipmentSets) {
        this.galleyEquipmentSets = galleyEquipmentSets;
    }

    public List<CateringServiceComplete> getServices() {
        return services;
    }

    public void setServices(List<CateringServiceComplete> services) {
        this.services = services;
    }

    @Override
    public Collection<DeliverableComplete> getDeliverables() {
        return deliverables;
    }

    @Override
    public void setDeliverables(Collection<DeliverableComplete> deliverables) {
        this.deliverables = deliverables;
    }

    // The parent class's callback runs first; then the tree walk passes each nested object its
    // owner as parent.
    @Override
    public void afterUnmarshal(Unmarshaller u, Object o) {
        super.afterUnmarshal(u, o);
        refreshStowingAfterMarshal(this);
    }

    // For every set, the set itself gets afterMarshal with this list as parent, then each
    // specification and the loose equipment are refreshed, then the set's galley distribution
    // rules. The loose equipment, each delivery instruction and every list reached here must be
    // non-null, since each is dereferenced or iterated without a check.
    private void refreshStowingAfterMarshal(StowingListComplete l) {
        for (GalleyEquipmentSetComplete galleyEquipmentSet : l.getGalleyEquipmentSets()) {
            galleyEquipmentSet.afterMarshal(null, l);
            for (GalleyEquipmentSpecificationComplete spec : galleyEquipmentSet.getGalleyEquipmentSpecifications()) {
                refreshSpecification(galleyEquipmentSet, spec);
            }
            refreshSpecification(galleyEquipmentSet, galleyEquipmentSet.getLooseEquipment());
            refreshDistributions(galleyEquipmentSet.getGalleyDistributionRules());
        }
        for (DeliverableComplete deliverable : l.getDeliverables()) {
            refreshDistributions(deliverable.getDeliveryInstruction().getGalleyDistributionRules());
        }
    }

    private void refreshDistributions(List<GalleyDistributionRuleComplete> gdrs) {
        for (GalleyDistributionRuleComplete gdr : gdrs) {
            // Galley-level rules get no parent; both arguments are null.
            gdr.afterUnmarshal(null, null);
            refreshEqDistribution(gdr, gdr.getEquipmentDistributionRules());
        }
    }

    private void refreshEqDistribution(GalleyDistributionRuleComplete gdr,
            List<EquipmentDistributionRuleComplete> edrs) {
        for (EquipmentDistributionRuleComplete edr : edrs) {
            // The equipment rule gets gdr as parent, which is null when reached from refreshEq.
            edr.afterUnmarshal(null, gdr);
            refreshSpaceDistribution(edr, edr.getInsertDistributionRule());
        }
    }

    private void refreshSpaceDistribution(EquipmentDistributionRuleComplete edr,
            List<DeliverySpaceDistributionRuleComplete> idrs) {
        for (DeliverySpaceDistributionRuleComplete idr : idrs) {
            // Likewise, edr is null when the rules come from a delivery space rather than from an
            // equipment rule.
            idr.afterUnmarshal(null, edr);
        }
    }

    private void refreshSpecification(GalleyEquipmentSetComplete galleyEquipmentSet,
            GalleyEquipmentSpecificationComplete spec) {
        // Used and alternative equipment are refreshed the same way, with the set as parent.
        refreshEq(galleyEquipmentSet, spec.getUsedGalleyEquipment());
        refreshEq(galleyEquipmentSet, spec.getAlternativeEquipment());
    }

    private void refreshEq(GalleyEquipmentSetComplete galleyEquipmentSet, List<GalleyEquipmentComplete> eqs) {
        for (GalleyEquipmentComplete eq : eqs) {
            eq.afterUnmarshal(null, galleyEquipmentSet);
            // Rules attached directly to equipment have no galley rule above them, so null is
            // passed as their parent.
            refreshEqDistribution(null, eq.getEquipmentDistributionRules());

            for (DeliverySpaceComplete deliverySpace : eq.getDeliverySpaces()) {
                deliverySpace.afterUnmarshal(null, eq);
                // Each delivery space gets its equipment as parent, but its own rules get null.
                refreshSpaceDistribution(null, deliverySpace.getDistributionRules());
            }
        }
    }

}
