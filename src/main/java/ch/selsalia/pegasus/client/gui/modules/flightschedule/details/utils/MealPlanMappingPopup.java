package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils.LoadingGroupMappingConverter;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils.MealPlanSwitchNodeFilter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.LegMappingTable;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MealPlanMappingPopup extends ScrollablePopupInsert {

    static Logger log = LoggerFactory.getLogger(MealPlanMappingPopup.class);

    private static final long                     serialVersionUID = 1L;

    /**
     * Stacks the five regions vertically with the inherited border as the gap, using half a border
     * above and below the separator, and centers the loading animation over everything while it
     * exists.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int height = border;
            height += mealPlanToSwitch.getPreferredSize().getHeight();
            height += border;
            height += newMealPlan.getPreferredSize().getHeight();
            height += border / 2;
            height += sep1.getPreferredSize().getHeight();
            height += border / 2;
            height += legMapping.getPreferredSize().getHeight();
            height += border;
            height += serviceMapping.getPreferredSize().getHeight();
            height += border;
            return new Dimension(0, height);
        }

        @Override
        public void layoutContainer(Container parent) {
            mealPlanToSwitch.setLocation(border, border);
            mealPlanToSwitch.setSize(parent.getWidth() - 2 * border, (int) mealPlanToSwitch.getPreferredSize().getHeight());
            newMealPlan.setLocation(border, mealPlanToSwitch.getY() + mealPlanToSwitch.getHeight() + border);
            newMealPlan.setSize(parent.getWidth() - 2 * border, (int) newMealPlan.getPreferredSize().getHeight());
            // The separator spans the full parent width with no side border, unlike every other
            // row.
            sep1.setLocation(0, newMealPlan.getY() + newMealPlan.getHeight() + border / 2);
            sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
            legMapping.setLocation(border, sep1.getY() + sep1.getHeight() + border / 2);
            legMapping.setSize(parent.getWidth() - 2 * border, (int) legMapping.getPreferredSize().getHeight());
            serviceMapping.setLocation(border, legMapping.getY() + legMapping.getHeight() + border);
            // The group table is the only row not sized to its preferred height: it takes
            // everything left down to one bottom border, so it grows and shrinks with the popup.
            serviceMapping.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (serviceMapping.getY() + border));

            // The animation exists only between showAnimation and hideAnimation. X is computed in
            // integer arithmetic (parent 500 wide, animation 101 wide gives 399 / 2 = 199), while
            // y divides by 2.0 before truncating.
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) ((parent.getHeight() - animation.getPreferredSize().getHeight()) / 2.0));
                animation.setSize(animation.getPreferredSize());
            }
        }
    }

    private TitledItem<TextLabel>                                                  mealPlanToSwitch;
    private TitledItem<TextLabel>                                                  newMealPlan;
    private HorizontalSeparator                                                    sep1;
    private LegMappingTable                                                        legMapping;
    /**
     * Plan being switched to; validateBeforePrint reports a fatal result and skips the toolkit
     * checks when it is null, while createMappingTable reads its legs without a check.
     */
    Node<MealPlanLight>                                                            newMealPlanNode;

    /**
     * Stowing list whose legs become the targets of the leg mapping; a null node or a missing legs
     * child leaves the target list empty.
     */
    Node<StowingListTemplateVariantLight>                                          currentStowingList;
    /**
     * Service trees whose first rotation of the current variant supplies loading groups: services
     * feeds the source side and newServices the target side of the group mapping.
     */
    Node<List<CateringServiceScheduleComplete>>                                    services, newServices;
    /**
     * False makes findSelection replay the entries of serviceMappingNode instead of ranking
     * candidates; the same flag is passed to the leg table.
     */
    private boolean                                                                autoMapThings;

    /**
     * Non-null only while a load is shown; hideAnimation drops it, so the next showAnimation
     * builds a fresh one.
     */
    private LoadingAnimation                                                       animation;
    private TitledItem<MappingTable2D<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMapping;
    Node<MealPlanLight>                                                            currentMealPlan;

    /**
     * Only source groups contained here are offered in createMappingTable, so a null list offers
     * none; the list is also forwarded to the group validation.
     */
    protected List<ALoadingGroupComplete>                                          usedGroups;

    /**
     * Optional prior group mapping keyed by source group; findSelection reads it only when
     * autoMapThings is false.
     */
    private Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>>                serviceMappingNode;
    /**
     * Optional prior leg mapping; a null node is replaced by an empty one before the leg table is
     * built.
     */
    private Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMappingNode;

    /**
     * Uses the default left and right leg-table titles and turns automatic mapping on.
     */
    public MealPlanMappingPopup(Node<StowingListTemplateVariantLight> currentStowing, Node<MealPlanLight> currentMealPlanNode,
            Node<MealPlanLight> newMealPlanNode,
            Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMappingNode,
            Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMappingNode) {

        this(currentStowing, currentMealPlanNode, newMealPlanNode, legMappingNode, serviceMappingNode, Words.LegFromMp,
                Words.IsReplaceByNewMp, true);
    }

    public MealPlanMappingPopup(Node<StowingListTemplateVariantLight> currentStowing, Node<MealPlanLight> currentMealPlanNode,
            Node<MealPlanLight> newMealPlanNode,
            Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> legMappingNode,
            Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMappingNode, String leftTitle, String rightTitle,
            boolean autoMap) {

        // Set before the layout is installed, since Layout reads it for every gap and margin.
        border = 10;
        this.currentStowingList = currentStowing;
        this.currentMealPlan = currentMealPlanNode;
        this.newMealPlanNode = newMealPlanNode;
        this.serviceMappingNode = serviceMappingNode;
        this.legMappingNode = legMappingNode;
        autoMapThings = autoMap;

        // The layout is installed before any child exists; the children are added to the view only
        // after all of them are built.
        getViewContainer().setLayout(new Layout());
        mealPlanToSwitch = new TitledItem<TextLabel>(new TextLabel(currentMealPlanNode, ConverterRegistry.getConverter(
                MealPlanConverter.class)), Words.CurrentMealPlan, TitledItem.TitledItemOrientation.NORTH);
        newMealPlan = new TitledItem<TextLabel>(new TextLabel(newMealPlanNode, ConverterRegistry.getConverter(
                MealPlanConverter.class)), Words.NewMealPlan, TitledItem.TitledItemOrientation.NORTH);
        sep1 = new HorizontalSeparator();
        serviceMapping = new TitledItem<MappingTable2D<ALoadingGroupComplete, ALoadingGroupComplete>>(
                new MappingTable2D<ALoadingGroupComplete, ALoadingGroupComplete>(LoadingGroupMappingConverter.class,
                        LoadingGroupMappingConverter.class, Words.LoadingGroupFromOldMp, "is replaced by (from new MP)", null, null) { //$NON-NLS-1$

                    private static final long serialVersionUID = 1L;

                    // Picks the initial replacement shown in currentCombo for one source group;
                    // leaving the combo untouched means no preselection. Candidates are searched
                    // in mappingList, and sources is handed to hasBetterMatch to see whether
                    // another source group claims the candidate more closely.
                    @Override
                    public void findSelection(Node<ALoadingGroupComplete> currentNode, String text,
                            List<Node<ALoadingGroupComplete>> mappingList, TextLabel currentCombo,
                            List<Node<ALoadingGroupComplete>> sources) {
                        ALoadingGroupComplete currentGroup = currentNode.getValue();
                        // The cast relies on the group node sitting five levels below its variant
                        // node, the depth produced by the currentVariant, rotations, parts and
                        // loadingGroup path used when groups are gathered.
                        CateringServiceScheduleVariantComplete currentService = (CateringServiceScheduleVariantComplete) currentNode
                                .getParent().getParent().getParent().getParent().getParent().getValue();

                        // Replaying a given mapping: a group with no entry, or whose DTO yields no
                        // node, keeps an empty combo.
                        if (!autoMapThings && MealPlanMappingPopup.this.serviceMappingNode != null) {
                            ALoadingGroupComplete mapped = MealPlanMappingPopup.this.serviceMappingNode.getValue().get(
                                    currentGroup);
                            if (mapped != null) {
                                Node<ALoadingGroupComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(mapped, true, false);
                                if (n != null) {
                                    currentCombo.setNode(n);
                                }
                            }
                        } else {
                            Node<ALoadingGroupComplete> secondChoice = null;
                            Node<ALoadingGroupComplete> thirdChoice = null;
                            int match = -1;
                            // Candidates are scanned in list order; a rank-0 match wins at once,
                            // otherwise the last candidate seen at rank 1 and the last at rank 2
                            // are kept, so later candidates overwrite earlier ones of the same
                            // rank.
                            for (Node<ALoadingGroupComplete> n : mappingList) {

                                match = MealPlanMappingPopup.this.getBestMatch(n, currentService.getBase(), currentGroup);

                                if (match == -1) {
                                    continue;
                                } else if (match == 0) {
                                    currentCombo.setNode(n);
                                    return;
                                } else if (match == 1) {
                                    secondChoice = n;
                                } else if (match == 2) {
                                    thirdChoice = n;
                                }
                            }

                            // if there was no directly matching node found, however a node with the
                            // same name was found we will check if there is a better option.
                            if (secondChoice != null) {
                                // After the loop this variable holds the last candidate's rank,
                                // not the best one, so it is recomputed from the kept choices
                                // before the comparison.
                                match = 1;
                            } else if (thirdChoice != null) {
                                match = 2;
                            } else {
                                match = -1;
                            }
                            // If another source group would rank the chosen candidate strictly
                            // better, the candidate is left for that group and this combo stays
                            // empty. Example: the chosen candidate ranks 1 here because leg
                            // numbers match but the type differs; a different source group sharing
                            // name, cabin class, type and leg number with it ranks 0, so nothing
                            // is set. When both choices exist only the rank-1 choice is checked,
                            // and the rank-2 choice is not tried if it loses.
                            boolean hasBetterMatch = false;
                            if (secondChoice != null) {
                                hasBetterMatch = MealPlanMappingPopup.this.hasBetterMatch(secondChoice, match, sources);

                            } else if (thirdChoice != null) {
                                hasBetterMatch = MealPlanMappingPopup.this.hasBetterMatch(thirdChoice, match, sources);
                            }

                            if (!hasBetterMatch) {
                                if (secondChoice != null) {
                                    currentCombo.setNode(secondChoice);
                                } else if (thirdChoice != null) {
                                    currentCombo.setNode(thirdChoice);
                                }
                            }
                        }
                    }

                }, Words.StowageMapping, TitledItem.TitledItemOrientation.NORTH);

        // A raw Node lets the empty replacement be assigned without generic casts; the leg table
        // always receives a non-null node.
        Node n = legMappingNode;
        if (n == null) {
            n = new Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>>();
        }
        legMapping = new LegMappingTable(null, null, n, leftTitle, rightTitle, "Leg Mapping", autoMap);

        // The group table's filter is built from the leg table, which is why the leg table is
        // created first.
        serviceMapping.getElement().setNodeFilter(new MealPlanSwitchNodeFilter(legMapping));

        getViewContainer().add(mealPlanToSwitch);
        getViewContainer().add(newMealPlan);
        getViewContainer().add(sep1);
        getViewContainer().add(serviceMapping);
        getViewContainer().add(legMapping);
        // The load starts last, after all children are added, so the setEnabled call in
        // showAnimation reaches each of them.
        loadMealPlanData();
    }

    /**
     * shows the progress animation
     * 
     * @param text
     *            to be shown
     */
    private void showAnimation(String text) {
        setEnabled(false);
        if (animation == null) {
            animation = new LoadingAnimation();
            // Index 0 puts the animation in front of the other children in Swing's z-order; later
            // calls skip this block and only update the text.
            getViewContainer().add(animation, 0);
            animation.start();
            animation.fadeIn();
        }
        animation.stateChanged(text);
    }

    /**
     * hides the progress animation
     */
    final void hideAnimation() {
        // A call with no animation shown still re-enables the view.
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        setEnabled(true);
    }

    /**
     * Rates how well a candidate group matches the given group: 0 for same name, cabin class, type and leg number,
     * 1 for same name and cabin class on the same leg number, 2 for same name and cabin class on another leg number,
     * -1 otherwise.
     * 
     * @param n
     *            - node selected for replacement
     */
    public int getBestMatch(Node<ALoadingGroupComplete> n, CateringServiceScheduleComplete currentService,
            ALoadingGroupComplete currentGroup) {
        // Climbs five levels from the candidate group to its variant node, the same depth
        // assumption as in findSelection.
        Node<CateringServiceScheduleVariantComplete> service = n.getParent().getParent().getParent().getParent().getParent();
        CateringServiceScheduleComplete base = service.getValue().getBase();
        ALoadingGroupComplete newGroup = n.getValue();

        // Only the first leg of each service is compared; if either service has no legs the result
        // is -1.
        ILegComplete leg = !base.getLegs().isEmpty() ? base.getLegs().get(0) : null;
        ILegComplete currentLeg = !currentService.getLegs().isEmpty() ? currentService.getLegs().get(0) : null;

        if ((leg != null) && (currentLeg != null)) {
            // Names are compared case-insensitively by lower-casing both; cabin class and type use
            // equals.
            if (!(newGroup.getName().toLowerCase().equals(currentGroup.getName().toLowerCase())
                    && base.getCabinClass().equals(currentService.getCabinClass()) && base.getType()
                        .equals(currentService.getType()))) {
                if (newGroup.getName().toLowerCase().equals(currentGroup.getName().toLowerCase())
                        && base.getCabinClass().equals(currentService.getCabinClass())) {
                    // Same name and cabin class but a different type: equal first-leg numbers give
                    // 1, different ones give 2.
                    Integer number1 = leg.getNumber();
                    Integer number2 = currentLeg.getNumber();
                    if (number1.equals(number2)) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            } else {
                // Full agreement on name, cabin class and type still needs equal leg numbers; with
                // different numbers it falls through to -1, not 2. Example: names "Bar" and "BAR"
                // with the same class and type on legs 1 and 1 give 0, on legs 1 and 2 give -1.
                Integer number1 = leg.getNumber();
                Integer number2 = currentLeg.getNumber();
                if (number1.equals(number2)) {
                    return 0;
                }
            }
        }
        return -1;
    }

    /**
     * Reports whether any other source group would rank currentChoice strictly better than
     * currentMatch, using currentChoice's group and its variant's base service as the reference.
     * Sources whose value equals the choice's own value are skipped, and a rank of -1 never counts
     * as better.
     */
    public boolean hasBetterMatch(Node<ALoadingGroupComplete> currentChoice, int currentMatch, List<Node<ALoadingGroupComplete>> sources) {
        ALoadingGroupComplete currentGroup = currentChoice.getValue();
        CateringServiceScheduleComplete currentService = ((CateringServiceScheduleVariantComplete) currentChoice.getParent().getParent()
                .getParent().getParent().getParent().getValue()).getBase();

        for (Node<ALoadingGroupComplete> n : sources) {
            if (!n.getValue().equals(currentChoice.getValue())) {
                int match = getBestMatch(n, currentService, currentGroup);
                if ((match < currentMatch) && (match != -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Null checks keep this usable after kill has cleared the components.
        if (mealPlanToSwitch != null) {
            mealPlanToSwitch.setEnabled(isEnabled);
        }
        if (newMealPlan != null) {
            newMealPlan.setEnabled(isEnabled);
        }
        if (sep1 != null) {
            sep1.setEnabled(isEnabled);
        }
        if (legMapping != null) {
            legMapping.setEnabled(isEnabled);
        }
        if (serviceMapping != null) {
            serviceMapping.setEnabled(isEnabled);
        }
    }

    /**
     * Collects results in a fixed order: unmapped legs used by the group mapping, then the toolkit
     * leg and group checks, then the missing-plan checks; an empty list means nothing was flagged.
     */
    public List<ScreenValidationObject> validateBeforePrint() {
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();

        Map<ALoadingGroupComplete, ALoadingGroupComplete> mappingTable = serviceMapping.getElement().getInvertedMappingTable();
        Map<ALegComplete, ALegComplete> legInverseMapping = legMapping.getInverseMappingTable();
        // Every group on the value side of the group table must have each leg of its containing
        // service among the mapped legs; each missing leg adds one fatal entry, so a leg shared by
        // several chosen groups is reported once per group.
        for (ALoadingGroupComplete group : mappingTable.values()) {
            for (ILegComplete leg : group.getContainingService().getLegs()) {
                if (!legInverseMapping.containsValue(leg)) {
                    validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Leg "
                            + leg.getDepartureAirport().getCode() + " - " + leg.getArrivalAirport().getCode()
                            + " is not mapped, but used in Stowage Mapping!"));
                }
            }
        }

        List<ALegComplete> sourceGroup = new ArrayList<ALegComplete>();
        List<ALegComplete> targetGroup = new ArrayList<ALegComplete>();
        // Without a new plan node the toolkit checks cannot run, and a single fatal entry stands
        // in their place.
        if (newMealPlanNode != null) {
            Iterator<Node<?>> it = currentMealPlan.getChildNamed(MealPlanLight_.legs).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<ALegComplete> n = (Node<ALegComplete>) it.next();
                sourceGroup.add(n.getValue());
            }
            it = newMealPlanNode.getChildNamed(MealPlanLight_.legs).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<ALegComplete> n = (Node<ALegComplete>) it.next();
                targetGroup.add(n.getValue());
            }

            List<ScreenValidationObject> legResults = LegToolkit.validateLegMapping(legInverseMapping, sourceGroup, targetGroup, true);
            validations.addAll(legResults);

            List<ALoadingGroupComplete> sourceGroups = new ArrayList<ALoadingGroupComplete>();
            List<ALoadingGroupComplete> targetGroups = new ArrayList<ALoadingGroupComplete>();

            it = services.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CateringServiceScheduleComplete> service = (Node<CateringServiceScheduleComplete>) it.next();
                Iterator<Node<?>> it2 = service.getChildNamed(
                        new DtoField[] { CateringServiceScheduleComplete_.currentVariant,
                                CateringServiceScheduleVariantComplete_.rotations }).getFailSafeChildIterator();
                // Only the first rotation of each service's current variant is read, as in
                // createMappingTable; here the groups are gathered without the usedGroups filter,
                // and usedGroups is handed to the toolkit instead.
                if (it2.hasNext()) {
                    Node<CateringServiceRotationComplete> rotation = (Node<CateringServiceRotationComplete>) it2.next();

                    Iterator<Node<?>> it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
                    while (it3.hasNext()) {
                        Node<CateringServicePartComplete> part = (Node<CateringServicePartComplete>) it3.next();
                        Node<ALoadingGroupComplete> group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
                        sourceGroups.add(group.getValue());
                    }
                }
            }

            it = newServices.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CateringServiceScheduleComplete> service = (Node<CateringServiceScheduleComplete>) it.next();
                Iterator<Node<?>> it2 = service.getChildNamed(
                        new DtoField[] { CateringServiceScheduleComplete_.currentVariant,
                                CateringServiceScheduleVariantComplete_.rotations }).getFailSafeChildIterator();
                if (it2.hasNext()) {
                    Node<CateringServiceRotationComplete> rotation = (Node<CateringServiceRotationComplete>) it2.next();
                    Iterator<Node<?>> it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
                    while (it3.hasNext()) {
                        Node<CateringServicePartComplete> part = (Node<CateringServicePartComplete>) it3.next();
                        Node<ALoadingGroupComplete> group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
                        targetGroups.add(group.getValue());
                    }
                }
            }

            List<ScreenValidationObject> groupResults = MealPlanToolkit.validateLoadingGroupMapping(mappingTable, sourceGroups,
                    targetGroups, true, usedGroups);
            validations.addAll(groupResults);
        } else {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.NoDestinationMpSelected));
        }

        // Checked separately from newMealPlanNode: this reads the node currently bound to the
        // new-plan label, whose value may be null even when the node exists.
        MealPlanLight mp = (MealPlanLight) newMealPlan.getElement().getNode().getValue();
        if (mp == null) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.SelectAMealPlanToSwitchFirst));
        }

        return validations;
    }

    /**
     * Builds both tables' input lists and starts their downloads. Leg sources come from the new
     * plan and leg targets from the stowing list; group sources come from services, kept only when
     * usedGroups contains them, and group targets from newServices, which is skipped when null.
     */
    final void createMappingTable(Node<?> currentNode) {
        List<Node<ALegComplete>> sourceGroup = new ArrayList<Node<ALegComplete>>();
        List<Node<ALegComplete>> targetGroup = new ArrayList<Node<ALegComplete>>();

        Iterator<Node<?>> it = newMealPlanNode.getChildNamed(MealPlanLight_.legs).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<ALegComplete> n = (Node<ALegComplete>) it.next();
            sourceGroup.add(n);
        }

        if ((currentStowingList != null) && (currentStowingList.getChildNamed(StowingListTemplateVariantLight_.legs) != null)) {
            it = currentStowingList.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<ALegComplete> n = (Node<ALegComplete>) it.next();
                targetGroup.add(n);
            }
        }

        List<Node<ALoadingGroupComplete>> sourceGroup2 = new ArrayList<Node<ALoadingGroupComplete>>();
        List<Node<ALoadingGroupComplete>> targetGroup2 = new ArrayList<Node<ALoadingGroupComplete>>();

        it = services.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<CateringServiceScheduleComplete> service = (Node<CateringServiceScheduleComplete>) it.next();
            Iterator<Node<?>> it2 = service.getChildNamed(
                    new DtoField[] { CateringServiceScheduleComplete_.currentVariant,
                            CateringServiceScheduleVariantComplete_.rotations }).getFailSafeChildIterator();
            // Services whose current variant has no rotation contribute no groups.
            if (it2.hasNext()) {
                Node<CateringServiceRotationComplete> rotation = (Node<CateringServiceRotationComplete>) it2.next();

                Iterator<Node<?>> it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
                while (it3.hasNext()) {
                    Node<CateringServicePartComplete> part = (Node<CateringServicePartComplete>) it3.next();
                    Node<ALoadingGroupComplete> group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
                    // only groups that are in use are offered for mapping
                    if ((group != null) && (usedGroups != null) && usedGroups.contains(group.getValue())) {
                        sourceGroup2.add(group);
                    }
                }
            }
        }

        if (newServices != null) {
            it = newServices.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CateringServiceScheduleComplete> service = (Node<CateringServiceScheduleComplete>) it.next();
                Iterator<Node<?>> it2 = service.getChildNamed(
                        new DtoField[] { CateringServiceScheduleComplete_.currentVariant,
                                CateringServiceScheduleVariantComplete_.rotations }).getFailSafeChildIterator();
                if (it2.hasNext()) {
                    Node<CateringServiceRotationComplete> rotation = (Node<CateringServiceRotationComplete>) it2.next();

                    Iterator<Node<?>> it3 = rotation.getChildNamed(CateringServiceRotationComplete_.parts).getFailSafeChildIterator();
                    while (it3.hasNext()) {
                        Node<CateringServicePartComplete> part = (Node<CateringServicePartComplete>) it3.next();
                        Node<ALoadingGroupComplete> group = part.getChildNamed(CateringServicePartComplete_.loadingGroup);
                        if (group != null) {
                            targetGroup2.add(group);
                        }
                    }
                }
            }
        }

        // Data is set before startDownload so each table downloads the lists just built.
        if (legMapping != null) {
            legMapping.setData(sourceGroup, targetGroup);
            legMapping.startDownload();
        }

        if (serviceMapping != null) {
            serviceMapping.getElement().setData(sourceGroup2, targetGroup2);
            serviceMapping.getElement().startDownload();
        }
    }

    public void loadMealPlanData() {
        // The animation disables the view before the closure is handed to ThreadSafeLoader, so the
        // popup stays disabled until hideAnimation is called.
        showAnimation(Words.Load);
        ThreadSafeExecutable run = new MealPlanMappingPopupClosure2(this, this);
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The current-plan item is not offered focus; only the new-plan item and the two tables
        // are.
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, newMealPlan);
        CheckedListAdder.addToList(components, legMapping);
        CheckedListAdder.addToList(components, serviceMapping);
        return components;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // OK_FOREGROUND yields an empty array and every other action null; the mappings themselves
        // are read through getServiceMap and getLegMap.
        if (isOK == PopupAction.OK_FOREGROUND) {
            return new Object[0];
        }
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        boolean inner = false;
        if (legMapping != null) {
            inner = legMapping.isInnerComponent(c);
        }
        // The group table is asked only when the leg table does not claim the component.
        if (inner == false) {
            if (serviceMapping != null) {
                inner = serviceMapping.getElement().isInnerComponent(c);
            }
        }
        return inner;
    }

    @Override
    public void kill() {
        // A second call returns at once; the children are killed and then nulled, so the mapping
        // getters must be used before this runs.
        if (isKilled()) {
            return;
        }
        super.kill();
        mealPlanToSwitch.kill();
        newMealPlan.kill();
        legMapping.kill();
        serviceMapping.kill();
        
        mealPlanToSwitch = null;
        newMealPlan = null;
        legMapping = null;
        serviceMapping = null;
    }

    /**
     * Reads the group table's current mapping, so it is valid only before kill nulls the table.
     */
    public Map<ALoadingGroupComplete, ALoadingGroupComplete> getServiceMap() {
        return serviceMapping.getElement().getInvertedMappingTable();
    }

    public Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> getLegMap() {
        // Returns the map keyed by meal-plan template legs, not the ALegComplete map that
        // validateBeforePrint checks.
        return legMapping.getInverseMappingTable2();
    }
}
