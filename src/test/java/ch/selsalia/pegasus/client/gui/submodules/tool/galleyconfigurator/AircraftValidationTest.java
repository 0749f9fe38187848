/*
 * Tests pieces of the galley configurator against DTOs wrapped in nodes made by DTONodeCreator,
 * which every test except the cabin class combo test installs first as the default node creator.
 * Helpers build galleys with one stowage position specification, article deliverables with an
 * empty delivery instruction, and a G1 galley rule holding one equipment rule without equipment.
 * withSettings installs system settings as the client's affix for the length of a body and puts
 * back the earlier ones. The cases cover aircraft validation, step sorting, label text, a delivery
 * search following its root, stowing-list cleanup in DataInterface.ensureDeliveryInstruction, and
 * a combo box writing its choice to affected nodes.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.fillPanels.LabelTextConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.DeliveryInstructionSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.DataInterface;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.Toolkit;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.StepSorter;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import org.junit.jupiter.api.Test;

/**
 * The galley configurator's save refuses an aircraft whose galleys reuse position codes; the
 * later cases cover the configurator's sorting, labels, search, stowing list load and class combo.
 */
class AircraftValidationTest {

    /**
     * Builds a position that carries only a code, which is all the validation compares.
     */
    private static StowagePositionComplete position(String code) {
        StowagePositionComplete position = new StowagePositionComplete();
        position.setCode(code);
        return position;
    }

    /**
     * Builds a galley with a single specification: the alternative and default codes become
     * positions, copied into ArrayLists so the lists can be changed later.
     */
    private static GalleyComplete galley(String code, List<String> alternatives, List<String> defaults) {
        StowagePositionSpecificationComplete spec = new StowagePositionSpecificationComplete();
        spec.setAlternativePositions(new ArrayList<>(alternatives.stream().map(AircraftValidationTest::position).toList()));
        spec.setDefaultPositions(new ArrayList<>(defaults.stream().map(AircraftValidationTest::position).toList()));
        GalleyComplete galley = new GalleyComplete();
        galley.setCode(code);
        galley.setStowagePositionSpecifications(new ArrayList<>(List.of(spec)));
        return galley;
    }

    /**
     * The article number is fixed at 12 and only the name varies. The empty instruction gives the
     * deliverable's node a deliveryInstruction child for the label and search tests.
     */
    private static ArticleDeliverableComplete deliverable(String article) {
        BasicArticleComplete a = new BasicArticleComplete();
        a.setNumber(12);
        a.setName(article);
        ArticleDeliverableComplete deliverable = new ArticleDeliverableComplete();
        deliverable.setArticle(a);
        deliverable.setDeliveryInstruction(new DeliveryInstructionComplete());
        return deliverable;
    }

    /** A galley G1's distribution rule holding one equipment rule without equipment. */
    private static GalleyDistributionRuleComplete ruleWithoutEquipment() {
        GalleyEquipmentSetComplete set = new GalleyEquipmentSetComplete();
        set.setGalleyCode("G1");
        GalleyDistributionRuleComplete galleyRule = new GalleyDistributionRuleComplete();
        galleyRule.setGalleyEquipmentSet(set);
        // The rule and the set point at each other: the rule is given the set, and the set's rule
        // list also holds the rule.
        set.getGalleyDistributionRules().add(galleyRule);
        // The added equipment rule has no equipment; this is the case the stowing-list load is
        // expected to drop.
        galleyRule.getEquipmentDistributionRules().add(new EquipmentDistributionRuleComplete());
        return galleyRule;
    }

    /** Runs the body with the settings as the client's system settings, and puts the earlier ones back. */
    private static void withSettings(SystemSettingsComplete settings, Runnable body) {
        // The node is named with the affix name DefaultServiceManager gives
        // SystemSettingsComplete, so NodeToolkit registers it as the client's system settings.
        Node<SystemSettingsComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
        node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SystemSettingsComplete.class));
        // The earlier affix may be null when none was registered; it is put back only when one
        // existed.
        Node<SystemSettingsComplete> before = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        NodeToolkit.addAffix(node);
        // The finally block restores the earlier settings even when an assertion inside the body
        // fails.
        try {
            body.run();
        } finally {
            NodeToolkit.removeAffix(node);
            if (before != null) {
                NodeToolkit.addAffix(before);
            }
        }
    }

    @Test
    void positionCodesAreUniqueWithinAGalleyAndTheLooseEquipmentCodeIsReserved() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        GalleyEquipmentTypeComplete loose = new GalleyEquipmentTypeComplete();
        // A loose equipment type with code CO makes CO a reserved position code.
        loose.setCode("CO");
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setLooseEquipmentType(loose);
        withSettings(settings, () -> {
            AircraftComplete aircraft = new AircraftComplete();
            aircraft.getGalleys().add(galley("G1", List.of("A1"), List.of("A2")));
            aircraft.getGalleys().add(galley("G2", List.of("A1"), List.of("A2")));
            // G1 and G2 use the same codes A1 and A2, and this yields no messages, because codes
            // only have to be unique within a galley.
            assertEquals(0, Toolkit.isAircraftValid(aircraft).size());

            // G3 lists A1 and CO both as alternatives and as defaults, so A1 repeats within the
            // galley and CO appears twice.
            aircraft.getGalleys().add(galley("G3", List.of("A1", "CO"), List.of("A1", "CO")));
            // Three messages are expected: one that must read exactly "Galley G3 default A1", and
            // two whose text contains "'CO' is a reserved". Those two are mapped to "reserved"
            // before sorting, and "G" sorts before "r".
            assertEquals(List.of("Galley G3 default A1", "reserved", "reserved"),
                    Toolkit.isAircraftValid(aircraft).stream()
                            .map(o -> o.getMessage().contains("'CO' is a reserved") ? "reserved" : o.getMessage())
                            .sorted().toList());
        });
    }

    @Test
    void aStepWithoutUpperLimitIsSortedLast() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        List<Table2RowPanel> rows = new ArrayList<>();
        // Arrays.asList is used because it accepts null, which List.of refuses. The order null,
        // 20, 10 makes the sort move the missing limit from first to last.
        for (Integer limit : java.util.Arrays.asList(null, 20, 10)) {
            StepComplete step = new StepComplete();
            step.setUpperLimit(limit);
            // Each row wraps a step node, and getObject4Column is overridden to return null for
            // every column.
            rows.add(new Table2RowPanel(new Table2RowModel(INodeCreator.getDefaultImpl().getNode4DTO(step, false, false), null, false)) {
                @Override
                public Object getObject4Column(int column) {
                    return null;
                }
            });
        }
        rows.sort(new StepSorter());
        // The expected order is ascending by upper limit with the step that has no limit last: 10,
        // 20, null, read back from each row's upperLimit child.
        assertEquals(java.util.Arrays.asList(10, 20, null),
                rows.stream().map(r -> r.getModel().getNode().getChildNamed("upperLimit").getValue()).toList());
    }

    @Test
    void anArticleWithoutLabelNameIsLabelledWithItsName() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        // The converter gets the deliverable's deliveryInstruction node, with null as its first
        // argument.
        Node<Object> instruction = INodeCreator.getDefaultImpl().getNode4DTO(deliverable("Cola"), false, false)
                .getChildNamed("deliveryInstruction");
        // An article with no label name set is labelled "(A) " followed by its name, here "(A)
        // Cola".
        assertEquals("(A) Cola", new LabelTextConverter().convert(null, instruction));
    }

    @Test
    void theDeliverySearchListsOnlyTheInstructionsOfItsCurrentRoot() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        // Both roots share a name and each gets one Cola deliverable, so only node identity tells
        // their instructions apart.
        ViewNode<Object> first = new ViewNode<>("deliverables");
        ViewNode<Object> second = new ViewNode<>("deliverables");
        for (ViewNode<Object> root : List.of(first, second)) {
            root.addChild(INodeCreator.getDefaultImpl().getNode4DTO(deliverable("Cola"), false, false), 0L);
        }
        // The search starts on the first root and is then moved to the second with setNode; its
        // filtered node must then hold only the second root's instruction.
        DeliveryInstructionSearchAlgorithm search = new DeliveryInstructionSearchAlgorithm(first);
        search.setNode(second);
        Node<?> instruction = second.getChildAt(0).getChildNamed("deliveryInstruction");
        assertEquals(List.of(instruction), search.getFilteredNode().getChildsAsList());
    }

    @Test
    void theDeliverySearchFollowsAddedAndRemovedDeliverables() throws Exception {
        // Runs on the Swing event thread and waits for it; a failed assertion inside comes back
        // out of invokeAndWait wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            INodeCreator.setDefaultImpl(new DTONodeCreator());
            ViewNode<Object> root = new ViewNode<>("deliverables");
            DeliveryInstructionSearchAlgorithm search = new DeliveryInstructionSearchAlgorithm(root);
            // The search for "cola" starts on an empty root, so any hit must come from
            // deliverables added afterwards.
            search.search(new ArrayList<>(), "cola");
            List<Node<Object>> added = new ArrayList<>();
            for (String name : List.of("Cola", "Fanta")) {
                added.add(INodeCreator.getDefaultImpl().getNode4DTO(deliverable(name), false, false));
                root.addChild(added.get(added.size() - 1), 0L);
            }
            // Only the Cola deliverable matches the lower-case "cola"; Fanta stays out of the
            // filtered node.
            assertEquals(List.of(added.get(0).getChildNamed("deliveryInstruction")),
                    search.getFilteredNode().getChildsAsList());
            // Removing the Cola deliverable from the root also removes its instruction from the
            // search result, leaving it empty.
            root.removeChild(added.get(0), 0L);
            assertEquals(List.of(), search.getFilteredNode().getChildsAsList());
        });
    }

    @Test
    void anEquipmentRuleWithoutEquipmentIsRemovedWhenTheStowingListLoads() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setMaxNumPax(500);
        withSettings(settings, () -> {
            GalleyDistributionRuleComplete galleyRule = ruleWithoutEquipment();
            // An SPML meal type deliverable whose delivery instruction holds the rule without
            // equipment is the only entry in the stowing list.
            SPMLMealTypeDeliverableComplete deliverable = new SPMLMealTypeDeliverableComplete();
            deliverable.setDeliveryInstruction(new DeliveryInstructionComplete());
            deliverable.getDeliveryInstruction().getGalleyDistributionRules().add(galleyRule);
            StowingListTemplateVariantComplete list = new StowingListTemplateVariantComplete();
            list.getDeliverables().add(deliverable);

            // The load is expected to drop the whole deliverable, not just the empty equipment
            // rule, which leaves the list empty.
            DataInterface.ensureDeliveryInstruction(list);
            assertTrue(list.getDeliverables().isEmpty());
        });
    }

    @Test
    void aCabinClassChosenForMergedSeatConfigurationsReachesEveryConfiguration() {
        // the pax table's class combo: one row's cabin class, a second configuration of that class merged in
        ListNode classes = new ListNode();
        // The combo's choices are two string nodes, C and Y, in that order.
        for (String code : List.of("C", "Y")) {
            Node<String> c = new Node<>();
            c.setValue(code, 0L);
            classes.addChild(c, 0L);
        }
        Node<String> rowClass = new Node<>();
        rowClass.setValue("C", 0L);
        Node<String> mergedClass = new Node<>();
        mergedClass.setValue("C", 0L);
        // The combo edits rowClass, which starts at C like the merged configuration's class.
        ComboBox box = new ComboBox(rowClass, classes, null, false, true);
        // Registering mergedClass as an affected node means a selection is written to it as well
        // as to the row's own node.
        box.addAffectedNode(mergedClass);
        // Selecting the choice at index 1, Y, changes both nodes from C to Y.
        box.setSelectedItem(classes.getChildAt(1));
        assertEquals("Y", rowClass.getValue());
        assertEquals("Y", mergedClass.getValue());
    }

    @Test
    void aLoadingGroupStowedTwiceWithARuleWithoutEquipmentIsRemovedWhenTheStowingListLoads() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setMaxNumPax(500);
        withSettings(settings, () -> {
            CabinClassComplete cabinClass = new CabinClassComplete();
            cabinClass.setCode("Y");
            CateringServiceTypeComplete type = new CateringServiceTypeComplete();
            type.setCode("BF");
            // The service has cabin class Y and type BF, and its variant is linked both ways: the
            // variant's base is the service, and it is also the service's current variant.
            CateringServiceScheduleComplete service = new CateringServiceScheduleComplete();
            service.setCabinClass(cabinClass);
            service.setType(type);
            CateringServiceScheduleVariantComplete variant = new CateringServiceScheduleVariantComplete();
            variant.setBase(service);
            service.setCurrentVariant(variant);
            LoadingGroupTemplateComplete group = new LoadingGroupTemplateComplete();
            group.setName("1");
            group.setContainingService(service);

            GalleyDistributionRuleComplete galleyRule = ruleWithoutEquipment();
            StowingListTemplateVariantComplete list = new StowingListTemplateVariantComplete();
            ServiceDeliverableComplete deliverable = null;
            // Two service deliverables share loading group 1, each with its own empty instruction;
            // after the loop, deliverable refers to the second one.
            for (int i = 0; i < 2; i++) {
                deliverable = new ServiceDeliverableComplete();
                deliverable.setLoadingGroup(group);
                deliverable.setDeliveryInstruction(new DeliveryInstructionComplete());
                list.getDeliverables().add(deliverable);
            }
            // The second deliverable of the group holds the rule with no equipment.
            deliverable.getDeliveryInstruction().getGalleyDistributionRules().add(galleyRule);

            // Both deliverables of the group are expected to go, not only the one holding the
            // rule, so the list ends empty.
            DataInterface.ensureDeliveryInstruction(list);
            assertTrue(list.getDeliverables().isEmpty());
        });
    }
}
