/*
 * Static helpers for a meal plan screen. One helper checks a mapping between source and target
 * loading groups and returns FATAL validation entries for each problem. The others build display
 * labels for catering service parts, service groups, SPML and a la carte spaces, and replace
 * parts. The part labels work in layers: createServicePartString walks up a Node tree to find the
 * deliverable or service, picks the matching part, and passes it to
 * createPostfixServicePartString, which calls createPrefixServicePartString outside list mode.
 * Converters come from ConverterRegistry on each call, and no state is kept between calls.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CateringServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.LoadingGroupConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.IMealplanLegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The Class MealPlanToolkit.
 * 
 */
public class MealPlanToolkit {

    /**
     * Validate loading group mapping.
     * 
     * @param mt
     *            the mt
     * @param sourceGroups
     *            the source loading groups
     * @param targetGroups
     *            the target loading groups
     * @return the list
     */
    public static List<ScreenValidationObject> validateLoadingGroupMapping(
            Map<ALoadingGroupComplete, ALoadingGroupComplete> mt, List<ALoadingGroupComplete> sourceGroups,
            List<ALoadingGroupComplete> targetGroups) {
        // Passes isTargetOptional as false, so every target group must appear as a value somewhere
        // in the mapping.
        return validateLoadingGroupMapping(mt, sourceGroups, targetGroups, false);
    }

    /**
     * Validate loading group mapping.
     * 
     * @param mt
     *            the mt
     * @param sourceGroups
     *            the source loading groups
     * @param targetGroups
     *            the target loading groups
     * @param isTargetOptional
     *            the is target optional
     * @return the list
     */
    public static List<ScreenValidationObject> validateLoadingGroupMapping(
            Map<ALoadingGroupComplete, ALoadingGroupComplete> mt, List<ALoadingGroupComplete> sourceGroups,
            List<ALoadingGroupComplete> targetGroups, boolean isTargetOptional) {
        // Passing null for stowedGroups turns off the source-side check, so only target coverage
        // and duplicate targets are checked.
        return validateLoadingGroupMapping(mt, sourceGroups, targetGroups, isTargetOptional, null);
    }

    /**
     * Validate loading group mapping.
     * 
     * @param mt
     *            the mt
     * @param sourceGroups
     *            the source loading groups
     * @param targetGroups
     *            the target loading groups
     * @param isTargetOptional
     *            the is target optional
     * @param stowedGroups
     *            the stowed loading groups
     * @return the list
     */
    public static List<ScreenValidationObject> validateLoadingGroupMapping(
            Map<ALoadingGroupComplete, ALoadingGroupComplete> mt, List<ALoadingGroupComplete> sourceGroups,
            List<ALoadingGroupComplete> targetGroups, boolean isTargetOptional,
            List<ALoadingGroupComplete> stowedGroups) {
        // An empty returned list means the mapping passed. Every finding added below is FATAL.
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        // This converter only renders loading group labels for the messages, always called with a
        // null second argument.
        LoadingGroupConverter converter = ConverterRegistry.getConverter(LoadingGroupConverter.class);
        // Coverage rule: each target must be reached by at least one source. containsValue
        // compares with the groups' equals and scans every value of the map.
        if (!isTargetOptional) {
            for (ALoadingGroupComplete t : targetGroups) {
                if (mt.containsValue(t)) {
                    continue;
                }
                validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "Target Loading Group "
                        + converter.convert(t, null) + " has not source"));
            }
        }
        for (ALoadingGroupComplete t : sourceGroups) {
            // Only groups listed in stowedGroups are checked. A group missing from the map and a
            // group mapped to null both count as having no target. Example: sources A and B,
            // stowed [A], map {B->X}: A gets a message and B does not.
            if (stowedGroups != null && stowedGroups.contains(t) && mt.get(t) == null) {
                validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "Source Loading Group "
                        + converter.convert(t, null) + " has not target"));
            }
        }
        // Detects targets used by more than one source. Set.add returns false for a value already
        // seen, so a target reached from three sources yields two messages. Two sources mapped to
        // null also trigger it, because HashSet accepts one null.
        Set<ALoadingGroupComplete> controlSet = new HashSet<ALoadingGroupComplete>();
        for (Entry<ALoadingGroupComplete, ALoadingGroupComplete> entry : mt.entrySet()) {
            if (!controlSet.add(entry.getValue())) {
                validations.add(new ScreenValidationObject(ValidationStateE.FATAL, "Duplicate Target Loading Group "
                        + converter.convert(entry.getValue(), null)));
            }
        }
        return validations;
    }

    /**
     * Creates the postfix service part string.
     * 
     * @param cc
     *            the cc
     * @param leg
     *            the leg
     * @param partType
     *            the part type
     * @param type
     *            the type
     * @param inList
     *            the in list
     * @param pt
     *            the catering service part complete
     * @return the string
     */
    public static String createPostfixServicePartString(CabinClassComplete cc, IMealplanLegComplete leg,
            ALoadingGroupComplete partType, CateringServiceTypeComplete type, boolean inList,
            CateringServicePartComplete pt) {
        // Single-leg label. In list mode it starts with the loading group name alone. Otherwise it
        // starts with the cabin class, airports and service type prefix, so cc, leg and type are
        // then dereferenced.
        String t = null;
        if (inList) {
            if (partType == null) {
                // In list mode a missing part type means there is nothing to label, so the meal
                // type and choice summary are skipped as well.
                return "";
            }
            t = partType.getName();
        } else {
            t = MealPlanToolkit.createPrefixServicePartString(cc, leg, type);
            if (partType != null) {
                t += " " + partType.getName();
            }
        }
        // The meal type code goes in parentheses here, e.g. "Y ZRH JFK LNCH Main (KSML)".
        if (partType != null) {
            if (partType.getMealType() != null) {
                t += " (" + partType.getMealType().getCode() + ")";
            }
        }
        // Builds the choice summary. Each choice prepends ", " and its text, and the leading
        // separator is cut off afterwards. Choices of any other calculation type add nothing.
        if (pt != null) {
            String p = "";
            for (CateringServicePartChoiceComplete c : pt.getChoices()) {
                switch (c.getCalculationType()) {
                case FIX:
                    p += ", Fix " + c.getFixAmount();
                    break;
                case RATIO:
                    // The pattern 0.## allows at most two fraction digits and drops trailing
                    // zeros, so a ratio of 12.5 prints as "12.5%" and 10 as "10%".
                    DecimalFormat f = FormatterRegistry.getDecimalFormat("0.##");
                    p += ", Ratio " + f.format(c.getRatio()) + "%";
                    break;
                case STEP:
                    // Only the number of steps is shown, not their values.
                    p += ", Steps " + c.getSteps().size();
                    break;
                default:
                    break;
                }
            }
            if (!p.isEmpty()) {
                // Removes the leading ", ". Example: FIX 5 and a STEP choice with 3 steps give ",
                // Fix 5, Steps 3", which becomes " (Fix 5, Steps 3)" on the label.
                p = p.substring(2, p.length());
                t += " (" + p + ")";
            }
        }
        return t;
    }

    /**
     * Creates the postfix service part string.
     * 
     * @param cc
     *            the cc
     * @param leg
     *            the leg
     * @param partType
     *            the part type
     * @param type
     *            the type
     * @param inList
     *            the in list
     * @param pt
     *            the catering service part complete
     * @return the string
     */
    public static String createPostfixServicePartString(CabinClassComplete cc, List<? extends IMealplanLegComplete> leg,
            ALoadingGroupComplete partType, CateringServiceTypeComplete type, boolean inList,
            CateringServicePartComplete pt) {
        // Multi-leg label. It follows the single-leg steps, but the prefix lists every leg, the
        // meal type code has no parentheses, and delivery markers and a fallback name are added at
        // the end.
        String t = null;
        if (inList) {
            if (partType == null) {
                return "";
            }
            t = partType.getName();
        } else {
            t = MealPlanToolkit.createPrefixServicePartString(cc, leg, type);
            if (partType != null) {
                t += " " + partType.getName();
            }
        }
        if (partType != null) {
            if (partType.getMealType() != null) {
                // Unlike the single-leg form, the code follows a plain space, e.g. "... Main
                // KSML".
                t += " " + partType.getMealType().getCode();
            }
        }
        if (pt != null) {
            String p = "";
            for (CateringServicePartChoiceComplete c : pt.getChoices()) {
                switch (c.getCalculationType()) {
                case FIX:
                    p += ", Fix " + c.getFixAmount();
                    break;
                case RATIO:
                    DecimalFormat f = FormatterRegistry.getDecimalFormat("0.##");
                    p += ", Ratio " + f.format(c.getRatio()) + "%";
                    break;
                case STEP:
                    p += ", Steps " + c.getSteps().size();
                    break;
                default:
                    break;
                }
            }
            if (!p.isEmpty()) {
                p = p.substring(2, p.length());
                t += " (" + p + ")";
            }
        }
        // The markers are prepended in this order, a la carte first and then SPML in front, so a
        // group with both flags reads "¹ ² Main ...".
        if (partType != null && partType.getDeliverAlaCarte()) {
            t = "\u00B2 " + t;
        }
        if (partType != null && partType.getDeliverSpml()) {
            t = "\u00B9 " + t;
        }
        // Only list mode can reach this with null or empty: the group name is null or empty and no
        // meal type, choices or markers were appended. A null name followed by appended text shows
        // as "null ..." instead.
        if (t == null || t.isEmpty()) {
            t = "no name set (in Meal Plan Spec Group)";
        }
        return t;
    }

    /**
     * Creates the prefix service part string.
     * 
     * @param cc
     *            the cc
     * @param leg
     *            the leg
     * @param type
     *            the type
     * @return the string
     */
    public static String createPrefixServicePartString(CabinClassComplete cc, IMealplanLegComplete leg,
            CateringServiceTypeComplete type) {
        // Result has the form "<cabin> <departure> <arrival> <type>", e.g. "Y ZRH JFK LNCH". All
        // four objects and both airports must be non-null.
        String t = "";
        t += cc.getCode() + " ";
        t += leg.getDepartureAirport().getCode() + " ";
        t += leg.getArrivalAirport().getCode() + " ";
        t += type.getCode();
        return t;
    }

    /**
     * Creates the prefix service part string.
     * 
     * @param cc
     *            the cc
     * @param leg
     *            the leg
     * @param type
     *            the type
     * @return the string
     */
    public static String createPrefixServicePartString(CabinClassComplete cc, List<? extends IMealplanLegComplete> leg,
            CateringServiceTypeComplete type) {
        // Each leg adds ", DEP ARR" after the cabin code, e.g. two legs give "Y, ZRH JFK, JFK ZRH
        // LNCH". An empty list gives "Y LNCH".
        String t = cc.getCode();
        for (IMealplanLegComplete l : leg) {
            t += ", " + l.getDepartureAirport().getCode() + " " + l.getArrivalAirport().getCode();
        }
        t += " " + type.getCode();
        return t;
    }

    /**
     * Creates the meal type spml space string.
     * 
     * @param mealType
     *            the meal type
     * @return the string
     */
    public static String createMealTypeSPMLSpaceString(MealTypeComplete mealType) {
        // Label "SPML Space <code>". Unlike createReplacePartString, it has no service type or
        // cabin class.
        return "SPML Space " + mealType.getCode();
    }

    /**
     * Creates the meal typeal a carte space string.
     * 
     * @param mealType
     *            the meal type
     * @return the string
     */
    public static String createMealTypealaCarteSpaceString(MealTypeComplete mealType) {
        // A la carte counterpart of the SPML space label, with the same single-code format.
        return "a la Carte Space " + mealType.getCode();
    }

    /**
     * Creates the service part string.
     * 
     * @param type
     *            the type
     * @return the string
     */
    public static String createServicePartString(Node<?> type, boolean inList) {
        // Tries three tree shapes in order: the parent holds a service deliverable; the
        // great-grandparent holds a service with the part as parent; otherwise the node holds a
        // loading group five levels below a schedule variant. The inList flag is passed through
        // unchanged to the postfix builder.
        String t;
        if (type != null && type.getParent() != null
                && type.getParent().getValue() instanceof ServiceDeliverableComplete) {
            Node<?> p = type.getParent();
            ServiceDeliverableComplete d = (ServiceDeliverableComplete) p.getValue();
            // The service that contains the deliverable's loading group decides between a schedule
            // variant and a plain service. For any other kind the branch falls through to the
            // final empty string.
            if (d.getLoadingGroup().getContainingService() instanceof CateringServiceScheduleVariantComplete) {
                CabinClassComplete cc = d.getLoadingGroup().getContainingService().getCabinClass();
                List<? extends IMealplanLegComplete> leg = ((CateringServiceScheduleVariantComplete) d
                        .getLoadingGroup().getContainingService()).getLegs();
                ALoadingGroupComplete partType = d.getLoadingGroup();
                CateringServicePartComplete cpt = null;
                CateringServiceScheduleVariantComplete cssc = (CateringServiceScheduleVariantComplete) d
                        .getLoadingGroup().getContainingService();
                // Only the first rotation's parts are searched. With no rotations cpt stays null,
                // and the label then has no choice summary.
                if (!cssc.getRotations().isEmpty()) {
                    // The loop does not stop at a match, so when several parts share the group,
                    // the last one is used.
                    for (CateringServicePartComplete pt : cssc.getRotations().get(0).getParts()) {
                        if (pt.getLoadingGroup() != null && pt.getLoadingGroup().equals(partType)) {
                            cpt = pt;
                        }
                    }
                }
                t = MealPlanToolkit.createPostfixServicePartString(cc, leg, partType, d.getLoadingGroup()
                        .getContainingService().getType(), inList, cpt);
                // The expiry flags come from the variant's base schedule. Boolean.TRUE.equals
                // treats null as false, and both suffixes can appear: "... - expired - replace
                // expired".
                if (Boolean.TRUE.equals(cssc.getBase().getExpire())) {
                    t += " - expired";
                }
                if (Boolean.TRUE.equals(cssc.getBase().getReplaceExpired())) {
                    t += " - replace expired";
                }
                return t;
            } else if (d.getLoadingGroup().getContainingService() instanceof CateringServiceComplete) {
                // A plain service keeps its parts directly, with no rotations.
                CabinClassComplete cc = d.getLoadingGroup().getContainingService().getCabinClass();
                List<? extends IMealplanLegComplete> leg = ((CateringServiceComplete) d.getLoadingGroup()
                        .getContainingService()).getLegs();
                ALoadingGroupComplete partType = d.getLoadingGroup();
                CateringServicePartComplete cpt = null;
                CateringServiceComplete csc = (CateringServiceComplete) d.getLoadingGroup().getContainingService();
                for (CateringServicePartComplete pt : csc.getParts()) {
                    // A part that holds only a group id goes through afterUnmarshal(null, null)
                    // before comparison, so that its group can be compared. This changes the part
                    // object held by the service.
                    if (pt.getLoadingGroup() == null && pt.getLoadingGroupId() != null) {
                        pt.afterUnmarshal(null, null);
                    }
                    if (pt.getLoadingGroup() == null) {
                        System.out.println("null Pointer");
                    }
                    // If the loading group is still null after resolving, the part is skipped; the
                    // message above is only printed.
                    if (pt.getLoadingGroup() != null && pt.getLoadingGroup().equals(partType)) {
                        cpt = pt;
                    }
                }
                t = MealPlanToolkit.createPostfixServicePartString(cc, leg, partType, d.getLoadingGroup()
                        .getContainingService().getType(), inList, cpt);
                // For a plain service the flags are read from the service itself, not from a base
                // schedule.
                if (Boolean.TRUE.equals(csc.getExpire())) {
                    t += " - expired";
                }
                if (Boolean.TRUE.equals(csc.getReplaceExpired())) {
                    t += " - replace expired";
                }
                return t;
            }
        } else if (type.getParent() != null && type.getParent().getParent() != null
                && type.getParent().getParent().getParent() != null
                && type.getParent().getParent().getParent().getValue() instanceof ACateringServiceComplete) {
            // Shape two: the node's parent holds the part and its great-grandparent holds the
            // service.
            ACateringServiceComplete ser = (ACateringServiceComplete) type.getParent().getParent().getParent()
                    .getValue();
            if (ser instanceof CateringServiceScheduleVariantComplete) {
                CabinClassComplete cc = ser.getCabinClass();
                List<? extends IMealplanLegComplete> leg = ((CateringServiceScheduleVariantComplete) ser).getLegs();
                // The part is read from the direct parent, as for a plain service below.
                ALoadingGroupComplete partType = ((CateringServicePartComplete) type.getParent().getValue())
                        .getLoadingGroup();
                CateringServicePartComplete cpt = null;
                CateringServiceScheduleVariantComplete cssc = (CateringServiceScheduleVariantComplete) ser;
                // As in the deliverable branch, only the first rotation's parts are searched, and
                // the last part with an equal group wins.
                for (CateringServicePartComplete pt : cssc.getRotations().get(0).getParts()) {
                    if (pt.getLoadingGroup().equals(partType)) {
                        cpt = pt;
                    }
                }
                // cpt stays null when no part of the first rotation has an equal group, and the
                // label then has no choice summary.
                t = MealPlanToolkit.createPostfixServicePartString(cc, leg, partType, ser.getType(), inList, cpt);
                if (Boolean.TRUE.equals(cssc.getBase().getExpire())) {
                    t += " - expired";
                }
                if (Boolean.TRUE.equals(cssc.getBase().getReplaceExpired())) {
                    t += " - replace expired";
                }
                return t;
            } else if (ser instanceof CateringServiceComplete) {
                CabinClassComplete cc = ser.getCabinClass();
                List<? extends IMealplanLegComplete> leg = ((CateringServiceComplete) ser).getLegs();
                // As in the schedule variant branch above, the part is read from the direct parent.
                ALoadingGroupComplete partType = ((CateringServicePartComplete) type.getParent().getValue())
                        .getLoadingGroup();
                CateringServicePartComplete cpt = null;
                CateringServiceComplete csc = (CateringServiceComplete) ser;
                for (CateringServicePartComplete pt : csc.getParts()) {
                    // Applies the same afterUnmarshal step as the deliverable branch before
                    // comparing, without printing anything.
                    if (pt.getLoadingGroup() == null && pt.getLoadingGroupId() != null) {
                        pt.afterUnmarshal(null, null);
                    }
                    if (pt.getLoadingGroup() != null && pt.getLoadingGroup().equals(partType)) {
                        cpt = pt;
                    }
                }
                // The label has the same form as in the deliverable branch for plain services,
                // including the expiry suffixes below.
                t = MealPlanToolkit.createPostfixServicePartString(cc, leg, partType, ser.getType(), inList, cpt);
                if (Boolean.TRUE.equals(csc.getExpire())) {
                    t += " - expired";
                }
                if (Boolean.TRUE.equals(csc.getReplaceExpired())) {
                    t += " - replace expired";
                }
                return t;
            }
        } else {
            // Shape three. Any exception on the way, from a missing ancestor or a failed cast, is
            // caught and turns into an empty label.
            try {
                // the schedule is looked up five levels above the node via its "base" child
                Node<?> p = type.getParent().getParent().getParent().getParent().getParent()
                        .getChildNamed(CateringServiceScheduleVariantComplete_.base);
                @SuppressWarnings("unchecked")
                CateringServiceScheduleComplete ser = p
                        .getValue(CateringServiceScheduleComplete.class);
                if (ser == null) {
                    return "n/a";
                }
                CabinClassComplete cc = ser.getCabinClass();
                List<? extends IMealplanLegComplete> leg = ser.getLegs();
                // Here the node itself holds the loading group and its parent holds the part. The
                // part is passed directly instead of being searched in a rotation.
                ALoadingGroupComplete partType = (ALoadingGroupComplete) type.getValue();
                CateringServicePartComplete pt = (CateringServicePartComplete) type.getParent().getValue();
                t = MealPlanToolkit.createPostfixServicePartString(cc, leg, partType, ser.getType(), inList, pt);
                if (ser != null) {
                    if (Boolean.TRUE.equals(ser.getExpire())) {
                        t += " - expired";
                    }
                    if (Boolean.TRUE.equals(ser.getReplaceExpired())) {
                        t += " - replace expired";
                    }
                }
                return t;
            } catch (Exception e) {
                return "";
            }
        }
        // Reached when the deliverable's containing service is neither a schedule variant nor a
        // plain service, or the great-grandparent's service is of neither kind.
        return "";
    }

    /**
     * Creates the service group string.
     * 
     * @param cc
     *            the cc
     * @param leg
     *            the leg
     * @param type
     *            the type
     * @return the string
     */
    public static String createServiceGroupString(CabinClassComplete cc, ALegComplete leg,
            CateringServiceTypeComplete type) {
        // Converters are looked up in the registry on every call and cast to typed Converter
        // instances without checks. The cabin class uses the three-argument convert with false.
        @SuppressWarnings("unchecked")
        Converter<CabinClassComplete, String> ccConv = ConverterRegistry.getConverter(CabinClassConverter.class);
        @SuppressWarnings("unchecked")
        Converter<ALegComplete, String> legConv = ConverterRegistry.getConverter(LegInfoConverter.class);
        @SuppressWarnings("unchecked")
        Converter<CateringServiceTypeComplete, String> typeConv = ConverterRegistry
                .getConverter(CateringServiceTypeConverter.class);
        // Single-leg form: cabin class, leg info and service type joined by single spaces.
        return ccConv.convert(cc, null, false) + " " + legConv.convert(leg, null) + " "
                + typeConv.convert(type, null);
    }

    /**
     * Creates the service group string.
     * 
     * @param cc
     *            the cc
     * @param leg
     *            the leg
     * @param type
     *            the type
     * @return the string
     */
    public static String createServiceGroupString(CabinClassComplete cc, List<? extends ALegComplete> leg,
            CateringServiceTypeComplete type) {
        @SuppressWarnings("unchecked")
        Converter<CabinClassComplete, String> ccConv = ConverterRegistry.getConverter(CabinClassConverter.class);
        @SuppressWarnings("unchecked")
        Converter<ALegComplete, String> legConv = ConverterRegistry.getConverter(LegInfoConverter.class);
        @SuppressWarnings("unchecked")
        Converter<CateringServiceTypeComplete, String> typeConv = ConverterRegistry
                .getConverter(CateringServiceTypeConverter.class);
        // Multi-leg form: ", " goes before each converted leg and the type follows a space. An
        // empty leg list gives "<cabin> <type>".
        String t = ccConv.convert(cc, null, false);
        for (ALegComplete l : leg) {
            t += ", " + legConv.convert(l, null);
        }
        t += " " + typeConv.convert(type, null);
        return t;
    }

    /**
     * Creates the special meal type SPML name config info text
     * 
     * @return the string
     */
    public static String createSPMLNameConfigInfoText() {
        // Fixed HTML help text listing the placeholders for the SPML naming format. The example
        // shows how {Leg},{Class},{Type},{SPML} turns into an output such as "I Y LNCH KSML".
        String t = "<b>Define the Naming Format for Special Meals</b><br/>";
        t += "<ul>";
        t += "<li>{Leg} = Leg Type (I/O, Inbound/Outbound)</li>";
        t += "<li>{Class} = Cabin Class Code</li>";
        t += "<li>{Id} = Service Id (if defined in Meal Plan Service)</li>";
        t += "<li>{Type} = Service Type</li>";
        t += "<li>{SPML} = Special Meal Type Code</li>";
        t += "</ul>";
        t += "Arrange this Code Words to define the format of a SPML Delivery on Label/Delivery Slip/Invoice...<br/><br/>";
        t += "Example: {Leg},{Class},{Type},{SPML}<br/>";
        t += "= I Y LNCH KSML";
        return t;
    }

    /**
     * Creates the replace part string.
     * 
     * @param item
     *            the item
     * @return the string
     */
    @SuppressWarnings("unchecked")
    public static String createReplacePartString(Node<DeliverableComplete> item) {
        // Casts the node's value to an SPML meal type deliverable, so a node holding another
        // deliverable type throws ClassCastException.
        SPMLMealTypeDeliverableComplete d = (SPMLMealTypeDeliverableComplete) item.getValue();
        return createReplacePartString(d);
    }

    /**
     * Creates the replace part string.
     * 
     * @param item
     *            the item
     * @return the string
     */
    public static String createReplacePartString(SPMLMealTypeDeliverableComplete item) {
        SPMLMealTypeDeliverableComplete d = item;
        // A service takes precedence over a service schedule when both are set. The format is
        // "<SPML|alaCarte> Space <meal type> <service type> <cabin>", e.g. "SPML Space KSML LNCH
        // Y", with the prefix chosen by getSpml.
        if (d.getService() != null) {
            return (d.getSpml() ? "SPML" : "alaCarte") + " " + "Space " + d.getMealType().getCode() + " "
                    + d.getService().getType().getCode() + " " + d.getService().getCabinClass().getCode();
        }
        if (d.getServiceSchedule() != null) {
            return (d.getSpml() ? "SPML" : "alaCarte") + " " + "Space " + d.getMealType().getCode() + " "
                    + d.getServiceSchedule().getType().getCode() + " "
                    + d.getServiceSchedule().getCabinClass().getCode();
        }
        // Returns null when the deliverable has neither a service nor a schedule, so callers must
        // handle a null label.
        return null;
    }

}
