/*
 * Static helpers for flight legs: finding the outbound and inbound airports relative to the home
 * base, deciding which legs count for passenger and catering views, aligning a stowing list
 * variant's legs and configuration mappings with its template, building display text, and
 * validating leg mappings. Two forms of the template-to-variant alignment exist: syncLegs works on
 * the DTO lists directly, and syncLegsNodebased works through the Node tree with setValue,
 * addChild and removeChild. Several helpers read the home base, night stop and day stop from
 * SystemSettingsComplete, which is either passed in or taken from a NodeToolkit affix. The only
 * shared state is the static logger.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.comparators.LegObjectComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless holder of static methods; every method takes its inputs as parameters or reads them
 * from NodeToolkit affixes.
 */
public class LegToolkit {

    /**
     * Used only by printLegMapping, which writes at debug level.
     */
    static Logger log = LoggerFactory.getLogger(LegToolkit.class);

    /**
     * Scans the legs in list order and returns the arrival airport of the first leg that departs
     * from the home base and arrives neither at the night stop nor at the day stop. For example,
     * with legs [home→dayStop, home→X] the first is skipped and X is returned. It returns null for
     * an empty list or when no leg qualifies.
     */
    public static AirportComplete getOutboundTOAirport(List<? extends ALegComplete> legs, SystemSettingsComplete settings) {
        for (ILegComplete leg : legs) {
            if (leg.getDepartureAirport().equals(settings.getHomeBase()) && !leg.getArrivalAirport().equals(settings.getNightStop())
                    && !leg.getArrivalAirport().equals(settings.getDayStop())) {
                return leg.getArrivalAirport();
            }
        }
        return null;
    }

    /**
     * Checks without changing anything. Each template leg must match exactly one variant leg on
     * departure, arrival, number and leg type, and must be a value in at least one configuration's
     * leg mapping. No variant leg may be left over after all template legs are matched. A second
     * variant leg that matches the same template leg makes the result false at once.
     */
    public static boolean areLegsSynced(StowingListTemplateComplete template, StowingListTemplateVariantLight variant) {

        // Working copy of the variant legs. Each matched leg is removed from it, so what remains
        // are variant legs that have no template counterpart.
        Set<StowingListTemplateVariantLegComplete> allLegs = new HashSet<StowingListTemplateVariantLegComplete>(variant.getLegs());
        Set<StowingListConfigurationVariantComplete> allConfigs = new HashSet<StowingListConfigurationVariantComplete>();

        for (StowingListTemplateLegComplete templateLeg : template.getLegs()) {
            boolean found = false;
            for (StowingListTemplateVariantLegComplete variantLeg : variant.getLegs()) {
                if (templateLeg.getDepartureAirport().equals(variantLeg.getDepartureAirport())
                        && templateLeg.getArrivalAirport().equals(variantLeg.getArrivalAirport())
                        && templateLeg.getNumber().equals(variantLeg.getNumber()) && templateLeg.getLegType().equals(variantLeg.getLegType())) {
                    // Two variant legs that are equal in all four fields count as a duplicate, so
                    // the lists are not in sync.
                    if (found) {
                        return false;
                    }
                    allLegs.remove(variantLeg);
                    found = true;
                }
            }
            boolean foundConfig = false;
            for (StowingListConfigurationVariantComplete config : variant.getStowingListConfigs()) {
                // containsValue relies on the template leg's equals, so a configuration counts
                // when it maps any variant leg to this template leg.
                if (config.getLegMapping().containsValue(templateLeg)) {
                    allConfigs.remove(config);
                    foundConfig = true;
                }
            }
            // Both checks run only after both loops, so a missing leg and a missing configuration
            // give the same false result.
            if (!found) {
                return false;
            }
            if (!foundConfig) {
                return false;
            }
        }
        // For example, a template with two legs and a variant with three, where one variant leg
        // matches no template leg, ends here with false.
        if (!allLegs.isEmpty()) {
            return false;
        }
        if (!allConfigs.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Changes the variant in place so that it mirrors the template. Variant legs are matched to
     * template legs by number alone, and the first match in sorted order takes the template's type
     * and airports. Any later leg with the same number is removed, and a missing leg is created
     * with a fresh client id. Every template leg then gets an entry in some configuration's leg
     * mapping, the meal plan mapping is re-resolved by number, and, when isComplete is true,
     * passenger key sets are pruned to the remaining legs. With isComplete true the variant must
     * really be a StowingListTemplateVariantComplete, or the cast below throws ClassCastException.
     */
    public static void syncLegs(StowingListTemplateComplete template, StowingListTemplateVariantLight variant, boolean isComplete) {

        // Starts as every variant leg. Each leg claimed by a template leg is taken out, so
        // whatever remains after the loop gets deleted from the variant.
        Set<StowingListTemplateVariantLegComplete> allLegs = new HashSet<StowingListTemplateVariantLegComplete>(variant.getLegs());
        Set<StowingListConfigurationVariantComplete> allConfigs = new HashSet<StowingListConfigurationVariantComplete>(
                variant.getStowingListConfigs());

        // Both lists are sorted in place by their natural ordering, which changes the caller's
        // objects. The order decides which same-numbered variant leg is met first and kept.
        Collections.sort(template.getLegs());
        Collections.sort(variant.getLegs());

        for (StowingListTemplateLegComplete templateLeg : template.getLegs()) {

            boolean foundMatchingLeg = false;
            List<StowingListTemplateVariantLegComplete> legsToRemoveFromVariant = new ArrayList<StowingListTemplateVariantLegComplete>();
            StowingListTemplateVariantLegComplete matchingLeg = null;

            // Objects.equals also lets two null numbers match. For example, variant legs numbered
            // [0, 1, 1] against template leg 1: the first leg 1 is updated and becomes
            // matchingLeg, and the second goes on the removal list.
            for (StowingListTemplateVariantLegComplete leg : variant.getLegs()) {
                if (Objects.equals(leg.getNumber(), templateLeg.getNumber())) {
                    if (foundMatchingLeg) {
                        legsToRemoveFromVariant.add(leg);
                    }
                    else {
                        foundMatchingLeg = true;
                        matchingLeg = leg;
                        matchingLeg.setLegType(templateLeg.getLegType());
                        matchingLeg.setArrivalAirport(templateLeg.getArrivalAirport());
                        matchingLeg.setDepartureAirport(templateLeg.getDepartureAirport());
                    }
                }
            }
            // Removal happens after the loop, because removing from variant.getLegs() while
            // iterating it with for-each would throw ConcurrentModificationException.
            variant.getLegs().removeAll(legsToRemoveFromVariant);

            // The new leg copies all four fields from the template leg and points back to the
            // variant as its stowing list.
            if (!foundMatchingLeg) {
                StowingListTemplateVariantLegComplete newLeg = new StowingListTemplateVariantLegComplete();

                newLeg.setClientOId(ADTO.getNextId());
                newLeg.setArrivalAirport(templateLeg.getArrivalAirport());
                newLeg.setDepartureAirport(templateLeg.getDepartureAirport());
                newLeg.setNumber(templateLeg.getNumber());
                newLeg.setLegType(templateLeg.getLegType());
                newLeg.setStowingList(variant);
                matchingLeg = newLeg;
                variant.getLegs().add(newLeg);
            }
            // Both the duplicates and the kept or new leg leave allLegs. The duplicates are
            // already gone from the variant, and the kept leg must survive the final cleanup.
            allLegs.removeAll(legsToRemoveFromVariant);
            allLegs.remove(matchingLeg);

            boolean foundConfig = false;
            // For each configuration that already refers to this template leg, every entry
            // pointing at it is dropped and a single entry for matchingLeg is added. This leaves
            // one variant leg per template leg in that configuration, even after duplicates were
            // removed or a new leg was created.
            for (StowingListConfigurationVariantComplete config : variant.getStowingListConfigs()) {
                if (config.getLegMapping().containsValue(templateLeg)) {
                    // Entries are removed through the iterator, the only way to delete from the
                    // entry set while iterating it.
                    Iterator<Map.Entry<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete>> mappingIterator = config
                            .getLegMapping().entrySet().iterator();
                    while (mappingIterator.hasNext()) {
                        Map.Entry<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete> mapping = mappingIterator.next();
                        if (mapping.getValue().equals(templateLeg)) {
                            mappingIterator.remove();
                        }
                    }
                    config.getLegMapping().put(matchingLeg, templateLeg);
                    allConfigs.remove(config);
                    foundConfig = true;
                }
            }
            // No configuration refers to this template leg, so it is attached to the first
            // existing configuration, or to a new one when the variant has none. A newly created
            // configuration is then reused by every later unmapped template leg, because it is now
            // first in the list.
            if (!foundConfig) {
                
                //Try to find a good candidate to be used for this configuration 
                
                //1. check if there are any mappings created (hopefully not so)
                StowingListConfigurationVariantComplete config = variant.getStowingListConfigs().isEmpty() ? null : variant
                        .getStowingListConfigs().get(0);
                //2. otherwise create a "new" one
                if (config == null) {
                    config = new StowingListConfigurationVariantComplete();
                    config.setVariant(variant);
                    config.setClientOId(ADTO.getNextId());
                    variant.getStowingListConfigs().add(config);
                }
                //3. get the "original" mapping leg
                StowingListTemplateVariantLegComplete variantLeg = matchingLeg;
                if (variantLeg == null) {
                    throw new IllegalStateException("No mapping leg found!!!");
                }
                //4. add this leg with the mapping leg into the mapping table and the "new" config will also belong
                //to the leg.
                config.getLegMapping().put(variantLeg, templateLeg);
            }
        }

        // Deletes the variant legs that no template leg claimed, including any whose number
        // matches no template leg.
        variant.getLegs().removeAll(allLegs);

        /*
         * update leg mapping - in general a problem if template legs have been duplicated...
         */
        if (variant.getMealplan() != null) {
            // The meal plan mapping is rebuilt so that each value points to the variant leg that
            // now holds the same number. Example: an entry M→leg(number 2) becomes M→L when L is
            // the first variant leg numbered 2. If no variant leg has number 2, M is left out of
            // the new map.
            if (variant.getMealplan().getLegMapping() != null) {
                //as leg is allways the same object but the semantics changed...
                //the mapping needs to be recreated if the leg number has changed -> that my very well be
                Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> newMapping = new HashMap<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>();
                for (Map.Entry<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> entry : variant.getMealplan().getLegMapping()
                        .entrySet()) {
                    StowingListTemplateVariantLegComplete value = entry.getValue();
                    boolean foundLeg = false;
                    for (StowingListTemplateVariantLegComplete leg : variant.getLegs()) {
                        if (Objects.equals(leg.getNumber(), value.getNumber())) {
                            if (!foundLeg) {
                                newMapping.put(entry.getKey(), leg);
                            }
                            foundLeg = true;
                        }
                    }
                }
                variant.getMealplan().setLegMapping(newMapping);
            }
        }

        // Unclaimed legs can still be keys in configuration mappings, so they are removed from
        // every configuration as well.
        for (StowingListTemplateVariantLegComplete leg : allLegs) {
            for (StowingListConfigurationVariantComplete config : variant.getStowingListConfigs()) {
                config.getLegMapping().remove(leg);
            }
        }

        // Each passenger key set under a linear-function or step-function quantity calculation
        // loses the legs that are no longer in the variant. A set that ends up empty gets the
        // variant's first leg, so no set is left without a leg. That fallback needs at least one
        // variant leg, because get(0) throws on an empty list. It also casts the set to
        // PassengerSetTemplateComplete.
        if (isComplete) {
            StowingListTemplateVariantComplete vc = (StowingListTemplateVariantComplete) variant;
            for (DeliverableComplete deliverable : vc.getDeliverables()) {
                if (deliverable.getQuantityCalculation() instanceof LinearFunctionSetQuantityCalculationComplete) {
                    LinearFunctionSetQuantityCalculationComplete lin = (LinearFunctionSetQuantityCalculationComplete) deliverable
                            .getQuantityCalculation();
                    for (LinearFunctionComplete f : lin.getFunctions()) {
                        for (APassengerSetComplete paxKeySet : f.getPaxKeySets()) {
                            // Legs to drop are collected first and removed afterwards, so the
                            // set's leg list is not changed while it is being iterated.
                            List<IStowingListLegComplete> legsToRemove = new ArrayList<IStowingListLegComplete>();
                            for (IStowingListLegComplete leg : paxKeySet.getLegs()) {
                                if (!variant.getLegs().contains(leg)) {
                                    legsToRemove.add(leg);
                                }
                            }
                            paxKeySet.getLegs().removeAll(legsToRemove);
                            if (paxKeySet.getLegs().isEmpty()) {
                                PassengerSetTemplateComplete temp = (PassengerSetTemplateComplete) paxKeySet;
                                StowingListTemplateVariantLegComplete newLeg = variant.getLegs().get(0);
                                temp.getLegs().add(newLeg);
                            }
                        }
                    }
                }
                // This is a separate if, not an else-if. The same pruning applies to a
                // step-function calculation's key sets, which hang directly off the calculation
                // rather than off individual functions.
                if (deliverable.getQuantityCalculation() instanceof StepFunctionQuantityCalculationComplete) {
                    StepFunctionQuantityCalculationComplete lin = (StepFunctionQuantityCalculationComplete) deliverable.getQuantityCalculation();
                    for (APassengerSetComplete paxKeySet : lin.getPaxKeySets()) {
                        List<IStowingListLegComplete> legsToRemove = new ArrayList<IStowingListLegComplete>();
                        for (IStowingListLegComplete leg : paxKeySet.getLegs()) {
                            if (!variant.getLegs().contains(leg)) {
                                legsToRemove.add(leg);
                            }
                        }
                        paxKeySet.getLegs().removeAll(legsToRemove);
                        if (paxKeySet.getLegs().isEmpty()) {
                            PassengerSetTemplateComplete temp = (PassengerSetTemplateComplete) paxKeySet;
                            StowingListTemplateVariantLegComplete newLeg = variant.getLegs().get(0);
                            temp.getLegs().add(newLeg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Node-based counterpart of syncLegs, writing changes through the node tree. Variant legs are
     * matched by their number against the template leg's position, counting from 0, not against
     * the template leg's own number. Neither list is sorted, and passenger key sets are not
     * pruned. A variant leg with a null number fails when its Integer is unboxed.
     */
    public static void syncLegsNodebased(Node<StowingListTemplateLight> template, Node<StowingListTemplateVariantLight> variant) {

        // Filled from the current leg child nodes. Legs claimed below are removed, and the rest
        // are deleted from the variant after the loop.
        Set<StowingListTemplateVariantLegComplete> allLegs = new HashSet<StowingListTemplateVariantLegComplete>();
        Set<StowingListConfigurationVariantComplete> allConfigs = new HashSet<StowingListConfigurationVariantComplete>();

        Iterator<Node<?>> iterator = variant.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
        while (iterator.hasNext()) {
            Node<StowingListTemplateVariantLegComplete> leg = (Node<StowingListTemplateVariantLegComplete>) iterator.next();
            allLegs.add(leg.getValue());
        }
        Iterator<Node<?>> nodeIterator = variant.getChildNamed(StowingListTemplateVariantLight_.stowingListConfigs).getFailSafeChildIterator();
        while (nodeIterator.hasNext()) {
            Node<StowingListConfigurationVariantComplete> config = (Node<StowingListConfigurationVariantComplete>) nodeIterator
                    .next();
            allConfigs.add(config.getValue());
        }

        // Position of the current template leg in iteration order. For example, the third template
        // leg has index 2 and is matched against variant legs numbered 2, whatever its own number
        // child holds.
        int templateIndex = 0;
        // check every leg in the template
        iterator = template.getChildNamed(StowingListTemplateComplete_.legs).getFailSafeChildIterator();
        while (iterator.hasNext()) {
            Node<StowingListTemplateLegComplete> templateLeg = (Node<StowingListTemplateLegComplete>) iterator.next();

            boolean foundMatchingLeg = false;
            List<Node<StowingListTemplateVariantLegComplete>> legsToRemoveFromVariant = new ArrayList<Node<StowingListTemplateVariantLegComplete>>();
            Node<StowingListTemplateVariantLegComplete> matchingLeg = null;

            nodeIterator = variant.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
            while (nodeIterator.hasNext()) {
                Node<StowingListTemplateVariantLegComplete> leg = (Node<StowingListTemplateVariantLegComplete>) nodeIterator.next();
                // The first variant leg with this number gets the template leg's airports and type
                // through its child nodes. Later legs with the same number are queued for removal.
                if (((Integer) leg.getChildNamed(StowingListTemplateVariantLegComplete_.number).getValue()).intValue() == templateIndex) {
                    if (foundMatchingLeg) {
                        legsToRemoveFromVariant.add(leg);
                    }
                    else {
                        foundMatchingLeg = true;
                        matchingLeg = leg;
                        matchingLeg.getChildNamed(StowingListTemplateVariantLegComplete_.arrivalAirport).setValue(
                                (AirportComplete) templateLeg.getChildNamed(StowingListTemplateLegComplete_.arrivalAirport).getValue(), 0L);
                        matchingLeg.getChildNamed(StowingListTemplateVariantLegComplete_.departureAirport).setValue(
                                (AirportComplete) templateLeg.getChildNamed(StowingListTemplateLegComplete_.departureAirport).getValue(), 0L);
                        matchingLeg.getChildNamed(StowingListTemplateVariantLegComplete_.legType).setValue(
                                (LegTypeE) templateLeg.getChildNamed(StowingListTemplateLegComplete_.legType).getValue(), 0L);
                    }
                }
            }
            // Queued duplicates are removed from the legs node only after its iteration has
            // finished.
            legsToRemoveFromVariant
                    .forEach((stowingListTemplateVariantLegCompleteNode) -> variant
                            .getChildNamed(StowingListTemplateVariantLight_.legs)
                            .removeChild(stowingListTemplateVariantLegCompleteNode, 0L));

            // The new leg takes the template leg's own number child, while matching above compared
            // against templateIndex. It is wrapped in a node by the default node creator and added
            // under the legs node.
            if (!foundMatchingLeg) {
                StowingListTemplateVariantLegComplete newLeg = new StowingListTemplateVariantLegComplete();

                newLeg.setClientOId(ADTO.getNextId());
                newLeg.setArrivalAirport((AirportComplete) templateLeg.getChildNamed(StowingListTemplateLegComplete_.arrivalAirport).getValue());
                newLeg.setDepartureAirport((AirportComplete) templateLeg.getChildNamed(StowingListTemplateLegComplete_.departureAirport).getValue());
                newLeg.setNumber((Integer) templateLeg.getChildNamed(StowingListTemplateLegComplete_.number).getValue());
                newLeg.setLegType((LegTypeE) templateLeg.getChildNamed(StowingListTemplateLegComplete_.legType).getValue());
                newLeg.setStowingList(variant.getValue());
                matchingLeg = INodeCreator.getDefaultImpl().getNode4DTO(newLeg, true, false);
                variant.getChildNamed(StowingListTemplateVariantLight_.legs).addChild(matchingLeg, 0L);
            }
            // Duplicates and the kept or new leg are taken out of allLegs, so they are not deleted
            // at the end.
            legsToRemoveFromVariant.forEach((legNode) -> allLegs.remove(legNode.getValue()));
            allLegs.remove(matchingLeg.getValue());

            // Incremented here, so the next template leg is matched against the next number.
            templateIndex++;

            boolean foundConfig = false;
            nodeIterator = variant.getChildNamed(StowingListTemplateVariantLight_.stowingListConfigs).getFailSafeChildIterator();
            while (nodeIterator.hasNext()) {
                Node<StowingListConfigurationVariantComplete> config = (Node<StowingListConfigurationVariantComplete>) nodeIterator
                        .next();
                // The leg mapping is read as a raw Map from the configuration's legMapping child
                // node. containsValue relies on the template leg's equals.
                if (((Map) config.getChildNamed(StowingListConfigurationVariantComplete_.legMapping).getValue()).containsValue(templateLeg.getValue())) {
                    // Every entry that points at this template leg is dropped through the
                    // iterator. A single entry keyed by matchingLeg is then put back, as in
                    // syncLegs.
                    Iterator<Map.Entry<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete>> mappingIterator = ((Map) config
                            .getChildNamed(StowingListConfigurationVariantComplete_.legMapping).getValue()).entrySet().iterator();
                    while (mappingIterator.hasNext()) {
                        Map.Entry<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete> mapping = mappingIterator.next();
                        if (mapping.getValue().equals(templateLeg.getValue())) {
                            mappingIterator.remove();
                        }
                    }
                    ((Map) config.getChildNamed(StowingListConfigurationVariantComplete_.legMapping).getValue())
                            .put((StowingListTemplateVariantLegComplete) matchingLeg.getValue(),
                                    (StowingListTemplateLegComplete) templateLeg.getValue());
                    allConfigs.remove(config);
                    foundConfig = true;
                }
            }
            // Same fallback as syncLegs: the value of the first configuration node is used, or,
            // when there is none, a new configuration is created, wrapped in a node and added.
            if (!foundConfig) {
                //Try to find a good candidate to be used for this configuration

                //1. check if there are any mappings created (hopefully not so)
                StowingListConfigurationVariantComplete config = variant.getChildNamed(StowingListTemplateVariantLight_.stowingListConfigs)
                        .getChildCount() == 0 ? null
                                : (StowingListConfigurationVariantComplete) variant
                                        .getChildNamed(StowingListTemplateVariantLight_.stowingListConfigs).getChildAt(0).getValue();
                //2. otherwise create a "new" one
                if (config == null) {
                    config = new StowingListConfigurationVariantComplete();
                    config.setVariant(variant.getValue());
                    config.setClientOId(ADTO.getNextId());
                    Node<StowingListConfigurationVariantComplete> confNode = INodeCreator.getDefaultImpl().getNode4DTO(config, true, false);
                    variant.getChildNamed(StowingListTemplateVariantLight_.stowingListConfigs).addChild(confNode, 0L);

                }
                //3. get the "original" mapping leg
                StowingListTemplateVariantLegComplete variantLeg = matchingLeg.getValue();
                if (variantLeg == null) {
                    throw new IllegalStateException("No mapping leg found!!!");
                }
                //4. add this leg with the mapping leg into the mapping table and the "new" config will also belong
                //to the leg.
                config.getLegMapping().put(variantLeg, (StowingListTemplateLegComplete) templateLeg.getValue());
            }
        }

        // Deletes the leg nodes whose values no template leg claimed.
        nodeIterator = variant.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
        while (nodeIterator.hasNext()) {
            Node<StowingListTemplateVariantLegComplete> leg = (Node<StowingListTemplateVariantLegComplete>) nodeIterator.next();
            if (allLegs.contains(leg.getValue())) {
                variant.getChildNamed(StowingListTemplateVariantLight_.legs).removeChild(leg, 0L);
            }
        }

        /*
         * update leg mapping - in general a problem if template legs have been duplicated...
         */

        if (variant.getChildNamed(StowingListTemplateVariantLight_.mealplan).getValue() != null) {
            if (variant.getChildNamed(StowingListTemplateVariantLight_.mealplan, MealPlanConfigurationComplete_.legMapping)
                    .getValue() != null) {
                //as leg is allways the same object but the semantics changed...
                //the mapping needs to be recreated if the leg number has changed -> that my very well be
                Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> newMapping = new HashMap<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>();
                for (Map.Entry<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> entry : (Set<Map.Entry<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>>) ((Map) variant
                        .getChildNamed(StowingListTemplateVariantLight_.mealplan, MealPlanConfigurationComplete_.legMapping).getValue())
                        .entrySet()) {
                    StowingListTemplateVariantLegComplete value = entry.getValue();
                    boolean foundLeg = false;
                    Iterator<Node<?>> legIterator = variant.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
                    while (legIterator.hasNext()) {
                        Node<StowingListTemplateVariantLegComplete> leg = (Node<StowingListTemplateVariantLegComplete>) legIterator.next();
                        if (Objects.equals(leg.getChildNamed(StowingListTemplateVariantLegComplete_.number).getValue(), value.getNumber())) {
                            if (!foundLeg) {
                                newMapping.put(entry.getKey(), leg.getValue());
                            }
                            foundLeg = true;
                        }
                    }
                }
                ((Node) variant.getChildNamed(StowingListTemplateVariantLight_.mealplan, MealPlanConfigurationComplete_.legMapping))
                        .setValue(newMapping, 0L);
            }
        }
    }

    /**
     * Decides whether a leg appears in the passenger table. A FlightLegComplete is shown only if
     * it is a catering leg, and a catering leg skips the airport checks. Any other leg is shown
     * unless it departs from or arrives at the night stop or day stop. Example: a
     * FlightLegComplete that is not a catering leg starts with useLeg false, and the &= steps can
     * only keep it false.
     */
    public static boolean showLegInPaxTable(ALegComplete leg, SystemSettingsComplete settings) {
        boolean useLeg = true;
        boolean cateringLeg = false;
        if (leg instanceof FlightLegComplete) {
            cateringLeg = ((FlightLegComplete) leg).getCateringLeg();
            useLeg = cateringLeg;
        }
        if (!cateringLeg) {
            useLeg &= !leg.getArrivalAirport().equals(settings.getNightStop());
            useLeg &= !leg.getArrivalAirport().equals(settings.getDayStop());
            useLeg &= !leg.getDepartureAirport().equals(settings.getNightStop());
            useLeg &= !leg.getDepartureAirport().equals(settings.getDayStop());
        }
        return useLeg;
    }

    /**
     * Mirror of getOutboundTOAirport. Returns the departure airport of the first leg in list order
     * that arrives at the home base and does not depart from the night stop or day stop, or null
     * when there is none.
     */
    public static AirportComplete getInboundFROMAirport(List<? extends ALegComplete> legs, SystemSettingsComplete settings) {
        for (ILegComplete leg : legs) {
            if (leg.getArrivalAirport().equals(settings.getHomeBase()) && !leg.getDepartureAirport().equals(settings.getNightStop())
                    && !leg.getDepartureAirport().equals(settings.getDayStop())) {
                return leg.getDepartureAirport();
            }
        }
        return null;
    }

    /**
     * Builds a range label from the lowest and highest leg after sorting. Leg numbers are shown
     * plus one, so the first leg is labelled "Leg 1". For example, legs numbered 0 to 3 give "Leg
     * 1 - Leg 4", with the first departure and last arrival airport codes added when withAirport
     * is true. An empty list gives an empty string.
     */
    public static String createLegSelectionText(List<? extends ALegComplete> legs, boolean withAirport) {

        String t = "";

        // Sorting a copy leaves the caller's list in its original order.
        List<ALegComplete> list = new ArrayList<ALegComplete>();
        for (ALegComplete l : legs) {
            list.add(l);
        }

        if (list.size() > 0) {
            Collections.sort(list, ComparatorRegistry.getComparator(LegObjectComparator.class));
            t = "Leg " + (list.get(0).getNumber().intValue() + 1);
            if (withAirport) {
                t += " (" + list.get(0).getDepartureAirport().getCode() + ")";
            }
            t += " - ";
            t += "Leg " + (list.get(list.size() - 1).getNumber().intValue() + 1);
            if (withAirport) {
                t += " (" + list.get(list.size() - 1).getArrivalAirport().getCode() + ")";
            }
        }
        return t;
    }

    /**
     * Returns a new view node whose children wrap the legs that touch neither the night stop nor
     * the day stop, and that are either not a FlightLegComplete or are marked as a catering leg.
     * The settings come from the NodeToolkit affix before the null check. A null node or null
     * value yields an empty view node.
     */
    public static Node<List<ALegComplete>> getFlightLegsWithoutDSorNS(Node<List<ALegComplete>> snode) {
        ViewNode<List<ALegComplete>> legs = new ViewNode<List<ALegComplete>>("");
        SystemSettingsComplete settigs = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (snode != null && snode.getValue() != null) {
            for (ALegComplete l : snode.getValue()) {
                if (!l.getArrivalAirport().equals(settigs.getNightStop()) && !l.getArrivalAirport().equals(settigs.getDayStop())
                        && !l.getDepartureAirport().equals(settigs.getNightStop())
                        && !l.getDepartureAirport().equals(settigs.getDayStop())) {
                    if (!(l instanceof FlightLegComplete) || ((FlightLegComplete) l).getCateringLeg()) {
                        legs.addChild(INodeCreator.getDefaultImpl().getNode4DTO(l, true, true), 0L);
                    }
                }
            }
        }
        return legs;
    }

    /**
     * Logs each key leg against its mapped leg, formatted by LegInfoConverter, between a header
     * line and a footer line. The order follows the map's key set.
     */
    public static void printLegMapping(Map<? extends ALegComplete, ? extends ALegComplete> savedLegs) {
        log.debug("<======== LEG MAPPING ========>");
        LegInfoConverter converter = ConverterRegistry.getConverter(LegInfoConverter.class);
        for (ALegComplete s : savedLegs.keySet()) {
            ALegComplete t = savedLegs.get(s);
            log.debug("[" + converter.convert(s, null) + "] ==> [" + converter.convert(t, null) + "]");
        }
        log.debug("<========  ========>");
    }

    /**
     * Same as the five-argument form with isFS set to false.
     */
    public static List<ScreenValidationObject> validateLegsMapping(Node<List<? extends ALegComplete>> sourceLeg,
            Node<List<? extends ALegComplete>> destinationLegs, Node<Map<? extends ALegComplete, ? extends ALegComplete>> mapping,
            String type) {
        return validateLegsMapping(sourceLeg, destinationLegs, mapping, false, type);
    }

    /**
     * A null mapping or null mapping value gives an empty list. Otherwise every mapping key must
     * be one of the values under sourceLeg. Every destination leg must appear among the mapping
     * values, except FlightScheduleLegComplete legs whose catering flag is not TRUE. Each failure
     * adds one FATAL entry whose text starts with type. A null destinationLegs adds a single "No
     * Target Legs defined" entry instead of the per-leg checks.
     */
    public static List<ScreenValidationObject> validateLegsMapping(Node<List<? extends ALegComplete>> sourceLeg,
            Node<List<? extends ALegComplete>> destinationLegs, Node<Map<? extends ALegComplete, ? extends ALegComplete>> mapping,
            boolean isFS, String type) {
        List<ScreenValidationObject> result = new ArrayList<>();
        if (mapping != null && mapping.getValue() != null) {

            Map<? extends ALegComplete, ? extends ALegComplete> map = mapping.getValue();

            for (ILegComplete key : map.keySet()) {
                boolean keyFound = false;
                Iterator<Node<?>> iterator = sourceLeg.getFailSafeChildIterator();
                // Stops scanning the source legs at the first one equal to the key.
                while (iterator.hasNext() && !keyFound) {
                    Node<ALegComplete> leg = (Node<ALegComplete>) iterator.next();
                    if (leg.getValue().equals(key)) {
                        keyFound = true;
                    }
                }
                if (!keyFound) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, type + "Destination Leg "
                            + key.getDepartureAirport().getCode() + " - " + key.getArrivalAirport().getCode()
                            + " is used in Mapping Table but removed from Leg Table."));
                }
            }
            if (destinationLegs != null) {
                Iterator<Node<?>> iterator = destinationLegs.getFailSafeChildIterator();

                while (iterator.hasNext()) {
                    boolean found = false;
                    Node<ALegComplete> leg = (Node<ALegComplete>) iterator.next();
                    // A catering flag that is false or null skips the leg. Legs of other types are
                    // always checked.
                    if (leg.getValue() instanceof FlightScheduleLegComplete) {
                        FlightScheduleLegComplete l = (FlightScheduleLegComplete) leg.getValue();
                        if (!Boolean.TRUE.equals(l.getCateringLeg())) {
                            continue;
                        }
                    }
                    for (ILegComplete key : map.values()) {
                        if (key.equals(leg.getValue())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, type + "Source Leg "
                                + leg.getValue().getDepartureAirport().getCode() + " - " + leg.getValue().getArrivalAirport().getCode()
                                + " is not mapped for Meal Plan (but marked as catering leg)"));
                    }

                }
            }
            else {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, type + "No Target Legs defined"));
            }
        }

        return result;

    }

    /**
     * Same as the four-argument form with isTargetOptional set to false.
     */
    public static List<ScreenValidationObject> validateLegMapping(Map<ALegComplete, ALegComplete> mt, List<ALegComplete> sourceGroup,
            List<ALegComplete> targetGroup) {
        return validateLegMapping(mt, sourceGroup, targetGroup, false);
    }

    /**
     * Each target leg that is not a value in mt yields one FATAL "has no source" entry. With
     * isTargetOptional true, nothing is checked and the list is empty.
     */
    public static List<ScreenValidationObject> validateLegMapping(Map<ALegComplete, ALegComplete> mt, List<ALegComplete> sourceGroup,
            List<ALegComplete> targetGroup, boolean isTargetOptional) {
        List<ScreenValidationObject> result = new ArrayList<>();
        LegInfoConverter converter = ConverterRegistry.getConverter(LegInfoConverter.class);
        if (!isTargetOptional) {
            for (ALegComplete t : targetGroup) {
                if (!mt.containsValue(t)) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Target Leg " + converter.convert(t, null)
                            + " has no source"));
                }
            }
        }
        return result;
    }

    /**
     * Builds tooltip text listing the catering services from the "usedLegServices" affix whose
     * legs contain this node's leg. Each service is one "Mapped to service <cabin class> <type>"
     * line, joined by "<br/>". The HashSet removes duplicates but leaves the line order
     * unspecified. If there is no match, or the affix or its value is missing, the text is
     * "nothing mapped from meal plan".
     */
    public static String createLegMappingText(Node<FlightLegComplete> node) {

        Node<List<CateringServiceLight>> servicesNode = (Node<List<CateringServiceLight>>) NodeToolkit
                .getAffixNamed("usedLegServices");
        Set<CateringServiceLight> services = new HashSet<>();
        if (servicesNode != null && servicesNode.getValue() != null) {
            // An exception while scanning is printed and ends the scan, and the services already
            // collected are still used.
            try {
                for (CateringServiceLight n : servicesNode.getValue()) {
                    if (n.getLegs().contains(node.getValue())) {
                        services.add(n);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        String tt = "";
        if (services.isEmpty()) {
            tt = "nothing mapped from meal plan";
        }
        else {
            for (CateringServiceLight ss : services) {
                tt += "Mapped to service " + ss.getCabinClass().getCode() + " " + ss.getType().getCode() + "<br/>";
            }
            // strip the trailing "<br/>"
            tt = tt.substring(0, tt.length() - 5);
        }
        return tt;
    }

}
