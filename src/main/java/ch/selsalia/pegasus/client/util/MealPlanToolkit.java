/*
 * Static helpers that check loading group mappings between two services, build display strings for
 * service parts and service groups, and pick the rotation in effect at a given time. Mapping
 * checks report every problem as a FATAL ScreenValidationObject. The string builders layer on each
 * other: createServicePartString walks a Node's ancestors to find the service, cabin class, legs,
 * loading group and matching part. It then hands them to createPostfixServicePartString, which
 * starts from createPrefixServicePartString unless the text is meant for a list. Rotation lookup
 * goes through resolveRotations, which picks one resolver by the type of the schedule variant's
 * rotation strategy, and getCurrentCycle reads the number of the rotation it returns.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CateringServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.LoadingGroupConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.IMealplanLegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.exception.ValidationException;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class MealPlanToolkit {

    /**
     * Validates a Loading Group Mapping between Source and Target Services.
     * Makes sure:
     * <ul>
     * <li>All Target Loading Groups have a Source Loading Group</li>
     * <li>There are no duplicates in the target Loading Groups (a loading
     * Group can be chose only once)
     * </ul>
     * 
     * @param mapping
     * @param source
     * @param target
     * @return
     */
    public static List<ScreenValidationObject> validateLoadingGroupMapping(Map<ALoadingGroupComplete, ALoadingGroupComplete> mapping,
            List<ALoadingGroupComplete> source, List<ALoadingGroupComplete> target) {
        // Delegates with isTargetOptional false, so every target loading group must appear as a
        // value in the mapping.
        return validateLoadingGroupMapping(mapping, source, target, false);
    }

    /**
     * Validates a Loading Group Mapping between Source and Target Services.
     * Makes sure:
     * <ul>
     * <li>All Target Loading Groups have a Source Loading Group, unless the
     * target is optional</li>
     * <li>There are no duplicates in the target Loading Groups (a loading
     * Group can be chose only once)
     * </ul>
     * 
     * @param mapping
     * @param source
     * @param target
     * @return
     */
    public static List<ScreenValidationObject> validateLoadingGroupMapping(Map<ALoadingGroupComplete, ALoadingGroupComplete> mapping,
            List<ALoadingGroupComplete> source, List<ALoadingGroupComplete> target, boolean isTargetOptional) {
        // Passes null stowedGroups, which turns off the check that stowed source groups are
        // mapped.
        return validateLoadingGroupMapping(mapping, source, target, isTargetOptional, null);
    }

    /**
     * Validates a Loading Group Mapping between Source and Target Services.
     * Makes sure:
     * <ul>
     * <li>All Target Loading Groups have a Source Loading Group, unless the
     * target is optional</li>
     * <li>There are no duplicates in the target Loading Groups (a loading
     * Group can be chose only once)
     * <li>As an addition check, if stowedGroups is given it will be checked
     * that the stowed Loading Groups are mapped
     * </ul>
     * 
     * @param mapping
     * @param source
     * @param target
     * @param isTargetOptional
     * @param stowedGroups
     * @return
     */
    public static List<ScreenValidationObject> validateLoadingGroupMapping(Map<ALoadingGroupComplete, ALoadingGroupComplete> mapping,
            List<ALoadingGroupComplete> source, List<ALoadingGroupComplete> target, boolean isTargetOptional, List<ALoadingGroupComplete> stowedGroups) {
        // Collects every problem rather than stopping at the first one; an empty list means the
        // mapping passed all checks.
        List<ScreenValidationObject> result = new ArrayList<>();
        // The converter is used only to render loading groups into the message texts, always with
        // a null second argument.
        LoadingGroupConverter converter = ConverterRegistry.getConverter(LoadingGroupConverter.class);
        if (!isTargetOptional) {
            for (ALoadingGroupComplete group : target) {
                // containsValue compares the map's values with equals, so a target counts as
                // covered as soon as any source maps to it.
                if (!mapping.containsValue(group)) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Target Loading Group " + converter.convert(group, null) + " has not source"));
                }
            }
        }
        // Source groups are checked only when stowedGroups is given, and then only those contained
        // in it; a stowed group with no entry or a null value in the mapping is reported as having
        // no target.
        for (ALoadingGroupComplete group : source) {
            if (stowedGroups != null) {
                if (stowedGroups.contains(group)) {
                    if (mapping.get(group) == null) {
                        result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                "Source Loading Group " + converter.convert(group, null) + " has not target"));
                    }
                }
            }
        }

        // Values are added in map iteration order and add returns false from the second occurrence
        // on, so with A to X, B to X and C to X the target X yields two duplicate messages.
        Set<ALoadingGroupComplete> controlSet = new HashSet<>();
        for (Map.Entry<ALoadingGroupComplete, ALoadingGroupComplete> entry : mapping.entrySet()) {
            if (!controlSet.add(entry.getValue())) {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Duplicate Target Loading Group " + converter.convert(entry.getValue(), null)));
            }
        }
        return result;
    }

    /**
     * Creates a Part String could be either used in a list where for each
     * beginn a cabincalss and leg information string is created or a direct
     * service part string or for a delivery or dish loading group node where
     * the lading group is appended to the given information.
     * 
     * @param cc
     * @param leg
     * @param partType
     * @param type
     * @param inList
     * @return
     */
    public static String createPostfixServicePartString(CabinClassComplete cc, IMealplanLegComplete leg, ALoadingGroupComplete partType,
            CateringServiceTypeComplete type, boolean inList, CateringServicePartComplete pt) {
        String text = "";
        // In list form the text starts with the loading group name alone; without a group the
        // result is empty, and the meal type and choices are skipped too.
        if (inList) {
            if (partType == null) {
                return "";
            }
            text = partType.getName();
        } else {
            // Outside a list the text starts with the cabin class, route and service type codes,
            // followed by the group name when there is one.
            text = createPrefixServicePartString(cc, leg, type);
            if (partType != null) {
                text = text + " " + partType.getName();
            }
        }
        // Here the meal type code goes in parentheses, so a group named N with meal type M ends in
        // 'N (M)'.
        if (partType != null && partType.getMealType() != null) {
            text = text + " (" + partType.getMealType().getCode() + ")";
        }

        // Choice text is added only when a part is given.
        if (pt != null) {
            String choices = "";
            // Each choice adds ', ' plus its description; calculation types other than FIX, RATIO
            // and STEP add nothing.
            for (CateringServicePartChoiceComplete choice : pt.getChoices()) {
                switch (choice.getCalculationType()) {
                case FIX:
                    choices = choices + ", Fix " + choice.getFixAmount();
                    break;
                case RATIO:
                    // The pattern '0.##' keeps at most two fractional digits and drops trailing
                    // zeros, so a ratio of 12.5 prints as '12.5%' and 10.0 as '10%'; the decimal
                    // separator follows the default locale.
                    DecimalFormat f = new DecimalFormat("0.##");
                    choices = choices + ", Ratio " + f.format(choice.getRatio()) + "%";
                    break;
                case STEP:
                    // For step choices only the number of steps is shown, not the step values.
                    choices = choices + ", Steps " + choice.getSteps().size();
                    break;
                default:
                    break;
                }
            }
            if (!choices.isEmpty()) {
                // Strips the leading ', ' of the first entry: ', Fix 5, Ratio 12.5%' becomes 'Fix
                // 5, Ratio 12.5%', and the text then ends with ' (Fix 5, Ratio 12.5%)'.
                choices = choices.substring(2, choices.length());
                text = text + " (" + choices + ")";
            }
        }
        return text;
    }

    /**
     * Creates a Part String could be either used in a list where for each
     * beginn a cabincalss and leg information string is created or a direct
     * service part string or for a delivery or dish loading group node where
     * the lading group is appended to the given information.
     * 
     * @param cc
     * @param legs
     * @param partType
     * @param type
     * @param inList
     * @return
     */
    public static String createPostfixServicePartString(CabinClassComplete cc, List<? extends IMealplanLegComplete> legs, ALoadingGroupComplete partType,
            CateringServiceTypeComplete type, boolean inList, CateringServicePartComplete pt) {
        String text = "";
        // The list and non-list handling matches the single-leg variant, but the prefix covers all
        // legs.
        if (inList) {
            if (partType == null) {
                return "";
            }
            text = partType.getName();
        } else {
            text = MealPlanToolkit.createPrefixServicePartString(cc, legs, type);
            if (partType != null) {
                text = text + " " + partType.getName();
            }
        }
        if (partType != null && partType.getMealType() != null) {
            // Unlike the single-leg variant, the meal type code follows after a space, without
            // parentheses.
            text = text + " " + partType.getMealType().getCode();
        }
        // The choice text is built the same way as in the single-leg variant, with the leading
        // separator removed.
        if (pt != null) {
            String choices = "";
            for (CateringServicePartChoiceComplete choice : pt.getChoices()) {
                switch (choice.getCalculationType()) {
                case FIX:
                    choices = choices + ", Fix " + choice.getFixAmount();
                    break;
                case RATIO:
                    DecimalFormat f = new DecimalFormat("0.##");
                    choices = choices + ", Ratio " + f.format(choice.getRatio()) + "%";
                    break;
                case STEP:
                    choices = choices + ", Steps " + choice.getSteps().size();
                    break;
                default:
                    break;
                }
            }
            if (!choices.isEmpty()) {
                choices = choices.substring(2, choices.length());
                text = text + " (" + choices + ")";
            }
        }
        return text;
    }

    /**
     * Prefix is the service group string and somthing like:
     * (V) FRA SYKV
     * 
     * @param cc
     * @param leg
     * @param type
     * @return
     */
    public static String createPrefixServicePartString(CabinClassComplete cc, IMealplanLegComplete leg, CateringServiceTypeComplete type) {
        // Parts are joined with single spaces: cabin C, a leg from A to B and type T give 'C A B
        // T'.
        return "" + cc.getCode() + " " + leg.getDepartureAirport().getCode() + " " + leg.getArrivalAirport().getCode() + " " + type.getCode();
    }

    /**
     * Prefix is the service group string and somthing like:
     * (V) FRA SYKV
     * 
     * @param cc
     * @param legs
     * @param type
     * @return
     */
    public static String createPrefixServicePartString(CabinClassComplete cc, List<? extends IMealplanLegComplete> legs,
            CateringServiceTypeComplete type) {
        // Each leg adds ', ' plus its departure and arrival codes, so cabin C, legs A to B and B
        // to D, and type T give 'C, A B, B D T'; with no legs the result is 'C T'.
        String t = cc.getCode();
        for (IMealplanLegComplete leg : legs) {
            t = t + ", " + leg.getDepartureAirport().getCode() + " " + leg.getArrivalAirport().getCode();
        }
        t = t + " " + type.getCode();
        return t;
    }

    /**
     * Creates the String for Mealplan Nodes (Delivery or dish tree) to display
     * in the derived lists.
     * 
     * @param type
     * @return
     */
    public static String createServicePartString(Node<?> type, boolean inList) {
        // Handles two node layouts: a node directly under a ServiceDeliverableComplete, and a node
        // inside a service tree whose ancestors hold the part and the service; any other
        // combination returns an empty string.
        Node<?> p = null;
        if (type.getParent().getValue() instanceof ServiceDeliverableComplete) {
            p = type.getParent();
            ServiceDeliverableComplete d = (ServiceDeliverableComplete) p.getValue();

            // In the delivery layout, cabin class, legs, service type and loading group all come
            // from the deliverable's loading group and the service containing it.
            if (d.getLoadingGroup().getContainingService() instanceof CateringServiceScheduleVariantComplete) {
                CabinClassComplete cc = d.getLoadingGroup().getContainingService().getCabinClass();
                List<? extends IMealplanLegComplete> leg = ((CateringServiceScheduleVariantComplete) d.getLoadingGroup().getContainingService()).getLegs();
                ALoadingGroupComplete partType = d.getLoadingGroup();
                CateringServicePartComplete cpt = null;
                CateringServiceScheduleVariantComplete cssc = (CateringServiceScheduleVariantComplete) d.getLoadingGroup().getContainingService();
                // With no rotations the part stays null and no choice text is added; otherwise
                // only the parts of the first rotation in list order are searched.
                if (!cssc.getRotations().isEmpty()) {
                    for (CateringServicePartComplete pt : cssc.getRotations().get(0).getParts()) {
                        // The loop does not stop on a match, so if several parts share the loading
                        // group, the last one is used.
                        if (pt.getLoadingGroup() != null && pt.getLoadingGroup().equals(partType)) {
                            cpt = pt;
                        }
                    }
                }
                return createPostfixServicePartString(cc, leg, partType, d.getLoadingGroup().getContainingService().getType(), inList, cpt);
            } else if (d.getLoadingGroup().getContainingService() instanceof CateringServiceComplete) {
                CabinClassComplete cc = d.getLoadingGroup().getContainingService().getCabinClass();
                List<? extends IMealplanLegComplete> leg = ((CateringServiceComplete) d.getLoadingGroup().getContainingService()).getLegs();
                ALoadingGroupComplete partType = d.getLoadingGroup();
                CateringServicePartComplete cpt = null;
                CateringServiceComplete csc = (CateringServiceComplete) d.getLoadingGroup().getContainingService();
                // Parts come straight from the service here, and equals is called on each part's
                // loading group, so every part needs one.
                for (CateringServicePartComplete pt : csc.getParts()) {
                    if (pt.getLoadingGroup().equals(partType)) {
                        cpt = pt;
                    }
                }
                return createPostfixServicePartString(cc, leg, partType, d.getLoadingGroup().getContainingService().getType(), inList, cpt);
            }
        } else {
            // Chooses the tree shape by the great-grandparent: if it is not a catering service,
            // the node holds the loading group, its parent the part, and the fifth ancestor the
            // schedule variant.
            if (!(type.getParent().getParent().getParent().getValue() instanceof ACateringServiceComplete)) {
                p = type.getParent().getParent().getParent().getParent().getParent();
                // The cast throws ClassCastException unless that ancestor holds a
                // CateringServiceScheduleVariantComplete.
                CateringServiceScheduleVariantComplete ser = (CateringServiceScheduleVariantComplete) p.getValue();
                CabinClassComplete cc = ser.getCabinClass();
                List<? extends IMealplanLegComplete> leg = ser.getLegs();
                ALoadingGroupComplete partType = (ALoadingGroupComplete) type.getValue();
                CateringServicePartComplete pt = ((CateringServicePartComplete) type.getParent().getValue());
                // The parent's part is passed on directly, so its choices appear without any
                // lookup.
                return createPostfixServicePartString(cc, leg, partType, ser.getType(), inList, pt);
            } else {
                // In this shape the great-grandparent is the service, and the loading group is
                // read from the part held by the parent.
                ACateringServiceComplete ser = (ACateringServiceComplete) type.getParent().getParent().getParent().getValue();
                if (ser instanceof CateringServiceScheduleVariantComplete) {
                    CabinClassComplete cc = ser.getCabinClass();
                    List<? extends IMealplanLegComplete> leg = ((CateringServiceScheduleVariantComplete) ser).getLegs();
                    ALoadingGroupComplete partType = ((CateringServicePartComplete) type.getParent().getValue()).getLoadingGroup();
                    CateringServicePartComplete cpt = null;
                    CateringServiceScheduleVariantComplete cssc = (CateringServiceScheduleVariantComplete) ser;
                    // Requires at least one rotation; the part in the first rotation with the same
                    // loading group supplies the choices, and the last match wins.
                    for (CateringServicePartComplete pt : cssc.getRotations().get(0).getParts()) {
                        if (pt.getLoadingGroup().equals(partType)) {
                            cpt = pt;
                        }
                    }
                    return createPostfixServicePartString(cc, leg, partType, ser.getType(), inList, cpt);
                } else if (ser instanceof CateringServiceComplete) {
                    CabinClassComplete cc = ser.getCabinClass();
                    List<? extends IMealplanLegComplete> leg = ((CateringServiceComplete) ser).getLegs();
                    ALoadingGroupComplete partType = ((CateringServicePartComplete) type.getParent().getValue()).getLoadingGroup();

                    CateringServicePartComplete cpt = null;
                    CateringServiceComplete csc = (CateringServiceComplete) ser;
                    for (CateringServicePartComplete pt : csc.getParts()) {
                        if (pt.getLoadingGroup().equals(partType)) {
                            cpt = pt;
                        }
                    }

                    return createPostfixServicePartString(cc, leg, partType, ser.getType(), inList, cpt);
                }
            }
        }
        // Reached when the containing service is neither a schedule variant nor a plain catering
        // service.
        return "";
    }

    /**
     * Creates the String for a servide Group, something like:
     * (V) VIE WAS ATR
     * 
     * @param cc
     * @param leg
     * @param type
     * @return
     */
    public static String createServiceGroupString(CabinClassComplete cc, ALegComplete leg, CateringServiceTypeComplete type) {
        // Converters are fetched from the registry on each call; the cabin class converter gets an
        // extra false argument, and the three results are joined with spaces.
        Converter<CabinClassComplete, String> ccConv = ConverterRegistry.getConverter(CabinClassConverter.class);
        Converter<ALegComplete, String> legConv = ConverterRegistry.getConverter(LegInfoConverter.class);
        Converter<CateringServiceTypeComplete, String> typeConv = ConverterRegistry.getConverter(CateringServiceTypeConverter.class);

        return ccConv.convert(cc, null, false) + " " + legConv.convert(leg, null) + " " + typeConv.convert(type, null);
    }

    /**
     * Creates the String for a servide Group, something like:
     * (V) VIE WAS ATR
     * 
     * @param cc
     * @param leg
     * @param type
     * @return
     */
    public static String createServiceGroupString(CabinClassComplete cc, List<?> leg, CateringServiceTypeComplete type) {
        Converter<CabinClassComplete, String> ccConv = ConverterRegistry.getConverter(CabinClassConverter.class);
        Converter<ALegComplete, String> legConv = ConverterRegistry.getConverter(LegInfoConverter.class);
        Converter<CateringServiceTypeComplete, String> typeConv = ConverterRegistry.getConverter(CateringServiceTypeConverter.class);
        String t = ccConv.convert(cc, null, false);
        // Every element is cast to ALegComplete, so the list must hold only legs; each one adds ',
        // ' and its converted text, giving 'cabin, leg1, leg2 type'.
        for (Object l : leg) {
            t = t + ", " + legConv.convert((ALegComplete) l, null);
        }
        t = t + " " + typeConv.convert(type, null);
        return t;
    }

    /**
     * resolves the rotations for the given date
     * 
     * @param s
     * @param validity
     * @return
     */
    public static List<CateringServiceRotationComplete> resolveRotations(CateringServiceScheduleVariantComplete s, Timestamp validity) {
        List<CateringServiceRotationComplete> rs = new ArrayList<>();
        // The timestamp's milliseconds become a Joda DateTime in the default time zone, so the
        // day, weekday and month checks follow that zone.
        DateTime stdDateTime = new DateTime(validity.getTime());
        RotationStrategyComplete strategy = s.getRotationStrategy();
        List<CateringServiceRotationComplete> rotations = s.getRotations();
        // Sorts the rotation list in place by natural order; the day-of-month, fix, month and
        // weekday resolvers return the first match, so this order decides ties.
        Collections.sort(rotations);
        CateringServiceRotationComplete rotation = null;
        // Exactly one resolver runs, chosen by the strategy's runtime type; a null or unlisted
        // strategy leaves rotation null.
        if (strategy instanceof DayOfMonthRotationStrategyComplete) {
            rotation = resolveDayOfMonthRotation(rotations, stdDateTime);
        } else if (strategy instanceof FixPeriodRotationStrategyComplete) {
            // The fix period resolver takes rotations from the strategy's periods, not from the
            // sorted list.
            rotation = resolveFixPeriodRotation((FixPeriodRotationStrategyComplete) strategy, stdDateTime);
        } else if (strategy instanceof FixRotationStrategyComplete) {
            FixRotationStrategyComplete fixStrategy = (FixRotationStrategyComplete) strategy;
            // Fix rotations count forward from the strategy's start date.
            DateTime startDate = new DateTime(fixStrategy.getStartDate().getTime());
            rotation = resolveFixRotation(rotations, startDate, stdDateTime);
        } else if (strategy instanceof MonthRotationStrategyComplete) {
            rotation = resolveMonthRotation(rotations, stdDateTime);
        } else if (strategy instanceof WeekdayRotationStrategyComplete) {
            rotation = resolveWeekdayRotation(rotations, stdDateTime);
        }
        // The result holds at most one rotation and is empty when nothing matched.
        if (rotation != null) {
            rs.add(rotation);
        }
        return rs;
    }

    /**
     * Walks forward from startDate, adding each rotation's duration in list order and cycling
     * through the list, and returns the rotation whose span first reaches or passes std. With
     * durations of 7 and 14 days, start day 0 and std day 10, day 7 is still before std and day 21
     * passes it, so the second rotation is returned; for std day 7 the first is returned, because
     * an end equal to std counts.
     */
    public static CateringServiceRotationComplete resolveFixRotation(List<CateringServiceRotationComplete> rotations, DateTime startDate, DateTime std) {
        // A null or empty list yields null.
        int numRotations = (rotations == null ? 0 : rotations.size());
        if (numRotations == 0) {
            return null;
        } else if ((startDate.isEqual(std) || numRotations == 1)) {
            return rotations.get(0);
        } else {
            Period[] periods = new Period[numRotations];
            int i = 0;
            for (CateringServiceRotationComplete r : rotations) {
                // Every rotation must carry a FixDurationRotationComplete strategy, or the cast
                // fails.
                FixDurationRotationComplete fdr = (FixDurationRotationComplete) r.getRotationStrategy();
                Period p = CalendarUtil.getPeriod(fdr.getDuration());
                periods[i++] = p;
            }
            DateTime currentDate = startDate;
            DateTime oldDate = currentDate;
            // The assert fires only when assertions are enabled.
            assert currentDate.isBefore(std);
            while (currentDate.isBefore(std)) {
                rotationsIteration: for (i = 0; i < numRotations; i++) {
                    Period p = periods[i];
                    currentDate = currentDate.plus(p);
                    // A period that leaves the date unchanged would never reach std, so the walk
                    // stops with a ValidationException naming that rotation.
                    if (oldDate.equals(currentDate)) {
                        throw new ValidationException("Invalid Fix Rotation Duration for '" + rotations.get(i) + "'!");
                    }
                    oldDate = currentDate;
                    if (currentDate.equals(std) || currentDate.isAfter(std)) {
                        break rotationsIteration;
                    }
                }
                // only true if the loop was left through the break, then i
                // points to the rotation containing the date
                if (currentDate.equals(std) || currentDate.isAfter(std)) {
                    return rotations.get(i);
                }
            }
        }
        // Reached when std lies before startDate and there is more than one rotation, since the
        // loop then never runs.
        throw new IllegalStateException();
    }

    public static CateringServiceRotationComplete resolveWeekdayRotation(List<CateringServiceRotationComplete> rotations, DateTime std) {
        // day of week starts at 1 while the dates array starts at 0
        int day = std.getDayOfWeek() - 1;
        for (CateringServiceRotationComplete rotation : rotations) {
            WeekdayRotationComplete wr = (WeekdayRotationComplete) rotation.getRotationStrategy();
            // The flag array needs seven entries, and a Sunday, day of week 7, reads index 6; the
            // first rotation whose flag is true wins, and null flags count as false.
            Boolean res = wr.getDates()[day];
            if (res != null && res) {
                return rotation;
            }
        }
        return null;
    }

    public static CateringServiceRotationComplete resolveDayOfMonthRotation(List<CateringServiceRotationComplete> rotations, DateTime std) {
        int day = std.getDayOfMonth();
        int month = std.getMonthOfYear();
        // Parity is taken from the 1-based month, so January counts as odd and February as even.
        boolean even = ((month % 2 == 0) ? true : false);
        for (CateringServiceRotationComplete rotation : rotations) {
            DayOfMonthRotationComplete domr = (DayOfMonthRotationComplete) rotation.getRotationStrategy();
            // Rotations not enabled for the month's parity are skipped before their day flags are
            // read.
            if (even ? !domr.getUseEvenMonths() : !domr.getUseOddMonths()) {
                continue;
            }
            // Flags are indexed by day minus one, so the 31st reads index 30, and the 14th of an
            // even month needs even months enabled and index 13 set.
            Boolean res = domr.getDates()[day - 1];
            if (res != null && res) {
                return rotation;
            }
        }
        return null;
    }

    public static CateringServiceRotationComplete resolveMonthRotation(List<CateringServiceRotationComplete> rotations, DateTime std) {
        // Joda months run from 1 to 12, so January reads index 0 and December index 11; the first
        // rotation with a true flag wins, and null flags count as false.
        int month = std.getMonthOfYear() - 1;
        for (CateringServiceRotationComplete rotation : rotations) {
            MonthRotationComplete mr = (MonthRotationComplete) rotation.getRotationStrategy();
            Boolean res = mr.getDates()[month];
            if (res != null && res) {
                return rotation;
            }
        }
        return null;
    }

    public static CateringServiceRotationComplete resolveFixPeriodRotation(FixPeriodRotationStrategyComplete strategy, DateTime std) {
        List<PeriodRotationComplete> periods = strategy.getPeriods();
        // Sorts the strategy's period list in place so that, where periods overlap, the first in
        // natural order wins.
        Collections.sort(periods);
        for (PeriodRotationComplete p : periods) {
            // CalendarUtil.isBetween decides whether std falls inside a period; the rotation comes
            // from the matching period itself, and null is returned when none matches.
            if (CalendarUtil.isBetween(p.getPeriod(), std)) {
                return p.getRotation();
            }
        }
        return null;
    }

    /**
     * Retrieves the current cycle calculated from rotations (first one found)
     * 
     * @param node
     * @param timestamp
     * @return
     */
    public static Integer getCurrentCycle(Node<CateringServiceScheduleVariantComplete> node, Timestamp timestamp) {
        // Returns the number of the single rotation that resolveRotations can yield, or null when
        // none applies at the timestamp.
        List<CateringServiceRotationComplete> rs = MealPlanToolkit.resolveRotations(node.getValue(), timestamp);
        if (rs.isEmpty()) {
            return null;
        }
        return rs.get(0).getNumber();
    }
}
