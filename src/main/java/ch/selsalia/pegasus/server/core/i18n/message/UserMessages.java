/*
 * Holds the catalogue of user-facing messages as UserMessage constants and one shared
 * MessageProperties table that maps each constant's identifier to an English template with
 * numbered placeholders such as {$1}. The static block fills that table when the class is first
 * initialized. load can then add or override templates from a properties stream, and write dumps
 * the current table. buildMessage looks up a template and substitutes its arguments, so every
 * caller reads the one mutable table and sees whatever the last load put into it.
 */
package ch.selsalia.pegasus.server.core.i18n.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Collection of all user messages that are displayed in Pegasus.
 * 
 *
 */
@SuppressWarnings("unused")
public final class UserMessages {
    // 1 ARG MESSAGES
    public static final UserMessage NO_STEP_FUNCTION_IN_MEALPLAN =
        new UserMessage(1, "no_step_function_in_mealplan");
    public static final UserMessage NO_STEP_FUNCTION_IN_STOWING_LIST =
        new UserMessage(1, "no_step_function_in_stowing_list");
    public static final UserMessage NO_FUNCTION_DEFINED_FOR_PAX_DI =
        new UserMessage(1, "no_function_defined_for_pax_di");
    /**
     * These three templates take a single placeholder, {$1}, naming the item for which no valid
     * variant was found.
     */
    public static final UserMessage NO_VALID_PRODUCT_VARIANT = new UserMessage(1, "no_valid_product_variant");
    public static final UserMessage NO_VALID_CURRENCY_VARIANT = new UserMessage(1, "no_valid_currency_variant");
    public static final UserMessage NO_VALID_EQUIPMENT_VARIANT = new UserMessage(1, "no_valid_equipment_variant");
    /**
     * Each of these three templates reports a negative value for the deliverable named by {$1}.
     */
    public static final UserMessage NEGATIVE_STEP_IN_STOWING_LIST =
        new UserMessage(1, "negative_step_in_stowing_list");
    public static final UserMessage NEGATIVE_RESULT_FOR_LINEAR_FUNCTION =
        new UserMessage(1, "negative_result_for_linear_function");
    public static final UserMessage NEGATIVE_FIX_AMOUNT_IN_STOWING_LIST =
        new UserMessage(1, "negative_fix_amount_in_stowing_list");

    /**
     * Both step-not-found templates take the looked-up value as {$1} and the deliverable as {$2},
     * and their text states that the last step is used instead.
     */
    public static final UserMessage NO_STEP_FOUND_FOR_VALUE_IN_MEALPLAN =
        new UserMessage(2, "no_step_found_for_value_in_mealplan");
    public static final UserMessage NO_STEP_FOUND_FOR_VALUE_IN_STOWING_LIST =
        new UserMessage(2, "no_step_found_for_value_in_stowing_list");
    public static final UserMessage NOT_ENOUGH_SPML_EQUIPMENTS =
        new UserMessage(2, "not_enough_spml_equipments");
    public static final UserMessage NOT_ENOUGH_ALACARTE_EQUIPMENTS =
        new UserMessage(2, "not_enough_alacarte_equipments");
    public static final UserMessage FAILED_TO_CALCULATE_PRODUCT = new UserMessage(2, "failed_to_calculate_product");
    public static final UserMessage MULTIPLE_ITEMS_IN_RESERVED_SPACE =
        new UserMessage(2, "multiple_items_in_reserved_space");
    public static final UserMessage FILL_ROUNDING_STRATEGY_WITHOUT_AMOUNT_NORMALIZATION =
        new UserMessage(3, "fill_rounding_strategy_without_amount_normalization");
    /**
     * The fix-price template lists four values in order: flight {$1}, date {$2}, pax class {$3}
     * and leg {$4}.
     */
    public static final UserMessage NO_FIX_PRICE_FOUND = new UserMessage(4, "no_fix_price_found");
    public static final UserMessage NO_VALID_HANDLINGCOST = new UserMessage(2, "no_valid_handlingcost");
    public static final UserMessage NEGATIVE_AMOUNT_TOO_HIGH_FOR_LOADING_GROUP =
        new UserMessage(4, "negative_amount_too_high_for_loading_group");
    public static final UserMessage NEGATIVE_AMOUNT_TOO_HIGH_FOR_PRODUCT =
        new UserMessage(5, "negative_amount_too_high_for_product");
    public static final UserMessage NEGATIVE_AMOUNT_FOR_PRODUCT_WITHOUT_RATIO_CHOICE =
            new UserMessage(3, "negative_amount_for_product_without_ratio_choice");

    public static final UserMessage MULTIPLE_RATIO_CHOICES_FOR_SAME_PRODUCT =
        new UserMessage(3, "multiple_ratio_choices_for_same_product");
    public static final UserMessage RETURNS_COUNT_SPACE_NO_SINGLE_DEPARTMENT =
        new UserMessage(2, "returns_count_space_no_single_department");
    public static final UserMessage RETURNS_COUNT_EQUIPMENT_NO_SINGLE_DEPARTMENT =
        new UserMessage(2, "returns_count_equipment_no_single_department");
    public static final UserMessage NO_MEAL_FOUND_ON_FLIGHT =
        new UserMessage(2, "no_meal_found_on_flight");
    public static final UserMessage NO_STOWING_LIST_FOUND =
        new UserMessage(2, "no_stowing_list_found");
    public static final UserMessage NO_AIRCRAFT_FOUND =
        new UserMessage(2, "no_aircraft_found");
    
    public static final UserMessage NO_EQUIPMENT_FOUND_FOR_ADDITIONAL_ORDER =
        new UserMessage(3, "no_equipment_found_for_additional_order");
    public static final UserMessage NO_EQUIPMENT_FOUND_FOR_ADDITIONAL_SPML_ORDER =
        new UserMessage(3, "no_equipment_found_for_additional_spml_order");
    public static final UserMessage MULTIPLE_FILL_CHOICES = new UserMessage(3, "multiple_fill_choices");
    public static final UserMessage CHOICE_ROUNDING_WITHOUT_FILLUP =
        new UserMessage(3, "choice_rounding_without_fillup");
    public static final UserMessage UNUSED_MEALTYPE_CONFIGURATION =
        new UserMessage(2, "unused_mealtype_configuration");
    /**
     * The four rotation templates share service {$1} and std {$2}; the STD_BIGGER variants add the
     * fix rotation start as {$3}, and the USE_FIRST_CYCLE variants end by saying the first cycle
     * was selected.
     */
    public static final UserMessage NO_VALID_ROTATION_USE_FIRST_CYCLE =
        new UserMessage(2, "no_valid_rotation_use_first_cycle");
    public static final UserMessage NO_VALID_ROTATION_STD_BIGGER_THAN_START =
        new UserMessage(3, "no_valid_rotation_std_bigger_than_start");
    public static final UserMessage NO_VALID_ROTATION_STD_BIGGER_THAN_START_USE_FIRST_CYCLE =
        new UserMessage(3, "no_valid_rotation_std_bigger_than_start_use_first_cycle");
    public static final UserMessage ADDITIONAL_SPECIAL_MEAL_NOT_DEFINED_IN_CATALOG =
        new UserMessage(3, "additional_special_meal_not_defined_in_catalog");
    public static final UserMessage UNABLE_TO_DELETE_FLIGHT =
        new UserMessage(3, "unable_to_delete_flight");
    public static final UserMessage UNABLE_TO_OPEN_FLIGHT =
        new UserMessage(3, "unable_to_open_flight");

    // 4 ARG MESSAGES
    public static final UserMessage FAILED_TO_CALCULATE_DELIVERABLE =
        new UserMessage(4, "failed_to_calculate_deliverable");

    public static final UserMessage NO_VALID_ROTATION = new UserMessage(2, "no_valid_rotation");

    // 7 ARG MESSAGES
    public static final UserMessage ALACARTE_MEAL_NOT_DEFINED_IN_CATALOG =
        new UserMessage(7, "alacarte_meal_not_defined_in_catalog");
    /**
     * The special-meal template differs from the a la carte one above only in the catalog name and
     * menu-type wording; both fill seven slots, {$1} to {$7}.
     */
    public static final UserMessage SPECIAL_MEAL_NOT_DEFINED_IN_CATALOG =
        new UserMessage(7, "special_meal_not_defined_in_catalog");

    /**
     * The templates for this and the next constant are lowercase phrases without placeholders, so
     * buildMessage returns them exactly as stored.
     */
    public static final UserMessage CALCULATE_DELIVERY_AMOUNT = new UserMessage(0, "calculate_delivery_amount");
    public static final UserMessage CALCULATE_SPML_CHOICE_DISTRIBUTION =
        new UserMessage(0, "calculate_spml_choice_distribution");
    public static final UserMessage STOWING_LIST_CAPACITY_EXCEEDED =
        new UserMessage(3, "stowing_list_capacity_exceeded");
    public static final UserMessage NO_ALCACARTE_CATALOG_DEFINED =
        new UserMessage(0, "no_alacarte_catalog_defined");
    public static final UserMessage TOO_MANY_SPML_AND_ALACARTE_ORDERS =
        new UserMessage(0, "too_many_spml_and_alacarte_orders");
    

    /**
     * Handles the persistent String mappings
     */
    private static final MessageProperties messages = new MessageProperties();

    // Define "readable" String mappings
    static {
        // Each put stores the template under the constant's identifier; a later put or a load of
        // the same identifier replaces it. Placeholders must be written {$n} with n from 1 to 9,
        // because buildMessage reads exactly one digit. All constants are declared above this
        // block, so they are already initialized when it runs.
        messages.put(NO_STEP_FUNCTION_IN_MEALPLAN, 
                "No step function is defined in the Meal Plan for the Deliverable '{$1}'");
        messages.put(NO_STEP_FUNCTION_IN_STOWING_LIST, 
                "No step function is defined in the Stowing List for the Deliverable '{$1}'");
        messages.put(NO_STEP_FOUND_FOR_VALUE_IN_MEALPLAN, 
                "No step found in the Meal Plan for the value '{$1}' for the Deliverable '{$2}' - Using the last step...");
        messages.put(NO_STEP_FOUND_FOR_VALUE_IN_STOWING_LIST, 
                "No step found in the Stowing List for the value '{$1}' for the Deliverable '{$2}' - Using the last step...");
        // {$4} directly follows the closing quote with no space, so any separator has to come with
        // the fourth argument. With args ("calculate delivery amount", "D1", "F1", "") the result
        // is "Failed to calculate delivery amount for Deliverable 'D1' of Flight 'F1'".
        messages.put(FAILED_TO_CALCULATE_DELIVERABLE, 
                "Failed to {$1} for Deliverable '{$2}' of Flight '{$3}'{$4}");
        messages.put(CALCULATE_DELIVERY_AMOUNT, 
                "calculate delivery amount");
        messages.put(CALCULATE_SPML_CHOICE_DISTRIBUTION, 
                "calculate spml / choice distribution");
        messages.put(NOT_ENOUGH_SPML_EQUIPMENTS, 
                "There are not enough equipments configured for SPML. {$1} Special Meals for the Deliverable '{$2}' could not be stowed!");
        messages.put(NOT_ENOUGH_ALACARTE_EQUIPMENTS, 
                "There are not enough equipments configured for A la Carte Menus. {$1} A la Carte Meals for the Deliverable '{$2}' could not be stowed!");
        messages.put(STOWING_LIST_CAPACITY_EXCEEDED, 
                "The calculated Quantity ({$1}) exceeds the Stowing List Capacity ({$2}) for the Deliverable '{$3}'!");
        messages.put(NO_FUNCTION_DEFINED_FOR_PAX_DI, 
                "No Function defined for the Pax Related Deliverable '{$1}'!");
        messages.put(NO_VALID_PRODUCT_VARIANT, 
                "No valid Productvariant found for '{$1}'!");
        messages.put(MULTIPLE_ITEMS_IN_RESERVED_SPACE, 
                "Failed to generate Tray Labels for the Reserved Space '{$1}' in the Equipment '{$2}'. Multiple Items are not supported for Reserved Space Trays!");
        messages.put(NO_EQUIPMENT_FOUND_FOR_ADDITIONAL_ORDER, 
                "Failed to stow Additional Order '{$1}'. No Equipment found for Cabin Class '{$2}' and Leg '{$3}'!");
        messages.put(NO_EQUIPMENT_FOUND_FOR_ADDITIONAL_SPML_ORDER, 
                "Failed to stow Additional Special Meal Order '{$1}'. No Equipment found for Cabin Class '{$2}' and Legs '{$3}'!");
        messages.put(MULTIPLE_FILL_CHOICES, 
                "Multiple Choices with Rounding Strategy FILL UP found for the Service '{$1}' and the Meal Type '{$2}'! The FILL UP strategy may only be used once per Meal Type!");
        messages.put(CHOICE_ROUNDING_WITHOUT_FILLUP, 
                "The Rounding Strategy for the Choice '{$1}' of the Part '{$2}' of the service '{$3}' was ignored, because no FILL UP choice was found for it's Meal Type!");
        messages.put(UNUSED_MEALTYPE_CONFIGURATION, 
                "The Service '{$1}' contains a Configuration for the Meal Type '{$2}' but this Meal Type is not set for any of the Service Parts!");
        messages.put(NO_VALID_ROTATION,
                "No valid cycle found for service '{$1}' for std '{$2}'!");
        messages.put(NO_VALID_ROTATION_USE_FIRST_CYCLE,
                "No valid cycle found for service '{$1}' for std '{$2}'! The first cycle was selected...");
        messages.put(NO_VALID_ROTATION_STD_BIGGER_THAN_START,
                "No valid cycle found for service '{$1}' for std '{$2}'! Std is before the start date of the fix rotation ({$3})!");
        messages.put(NO_VALID_ROTATION_STD_BIGGER_THAN_START_USE_FIRST_CYCLE,
                "No valid cycle found for service '{$1}' for std '{$2}'! Std is before the start date of the fix rotation ({$3})! The first cycle was selected...");
        // The adjacent string literals are constant expressions joined at compile time into one
        // template; the cycle {$1} is the only slot not wrapped in quotes.
        messages.put(ALACARTE_MEAL_NOT_DEFINED_IN_CATALOG,
                "No product defined in the A la Carte Product Catalog of the Mealplan for the Cycle {$1} and " +
                "Cabin Class '{$2}', Service Type '{$3}', Meal Type '{$4}', A la Carte Menu Type '{$5}', " +
                "Bound Direction '{$6}' and Haul Type '{$7}'");
        messages.put(SPECIAL_MEAL_NOT_DEFINED_IN_CATALOG,
                "No product defined in the Special Meal Product Catalog of the Mealplan for the Cycle {$1} and " +
                "Cabin Class '{$2}', Service Type '{$3}', Meal Type '{$4}', Special Menu Type '{$5}', " +
                "Bound Direction '{$6}' and Haul Type '{$7}'");
        messages.put(ADDITIONAL_SPECIAL_MEAL_NOT_DEFINED_IN_CATALOG,
                "No product defined in the Special Meal Product Catalog of the Mealplan for the Cycle {$1} and " +
                "Cabin Class '{$2}' and Additional Special Menu Type '{$3}'");
        messages.put(NO_ALCACARTE_CATALOG_DEFINED,
                "The Flight has A la Carte Orders but no A la Carte Product Catalog is defined for the Mealplan!");
        messages.put(TOO_MANY_SPML_AND_ALACARTE_ORDERS,
                "Too many Special Meal and/or A la Carte Orders! The number of the orders must not exceed the " +
                "pax amount!");
        messages.put(FILL_ROUNDING_STRATEGY_WITHOUT_AMOUNT_NORMALIZATION,
                "Rounding Strategy FILL must only be used if 'normalizeRatioAmounts' is set to true! This is not " +
                "the case for the Choice '{$1}' in the Loading Group '{$2}' in the Catering Service '{$3}'!");
        messages.put(NO_FIX_PRICE_FOUND,
                "No fix price found - flight: '{$1}' - date: '{$2}' - paxclass: '{$3}' - leg: '{$4}'.");
        messages.put(NO_VALID_HANDLINGCOST,
                "HandlingCost '{$1}' - '{$2}' has no valid period!");
        // {$2} and {$4} appear in parentheses as plain numbers: the negative amount and the count
        // delivered from RATIO choices that it exceeds.
        messages.put(NEGATIVE_AMOUNT_TOO_HIGH_FOR_LOADING_GROUP,
                "The negative Amount for the Loading Group '{$1}' ({$2}) in the Catering Service '{$3}' " +
                "exceeds the number of delivered Products from RATIO choices ({$4})! " +
                "Negative Amounts may only be subtracted from RATIO choices.");
        messages.put(NEGATIVE_AMOUNT_TOO_HIGH_FOR_PRODUCT,
                "The negative Amount for the Product '{$1}' ({$2}) in the Loading Group '{$3}' in the " +
                "Catering Service '{$4}' exceeds the number of delivered Products ({$5})! " +
                "Negative Amounts may only be subtracted from RATIO choices.");
        messages.put(NEGATIVE_STEP_IN_STOWING_LIST, 
                "Negative step amount in Instruction for Deliverable '{$1}'!");
        messages.put(NEGATIVE_RESULT_FOR_LINEAR_FUNCTION,
                "Negative result for the pax related function for the Deliverable '{$1}'!");
        messages.put(NEGATIVE_FIX_AMOUNT_IN_STOWING_LIST,
                "Negative fix amount for Deliverable '{$1}'!");
        messages.put(NEGATIVE_AMOUNT_FOR_PRODUCT_WITHOUT_RATIO_CHOICE,
                "Found a negative amount for Product '{$1}' in Loading Group '{$2}' in Catering Service '{$3}', " +
                "but found no RATIO choice with the same product to subtract the amount from!");
        messages.put(MULTIPLE_RATIO_CHOICES_FOR_SAME_PRODUCT,
                "Found multiple RATIO Choices for the Product '{$1}' in the Loading Group '{$2}' in the Catering Service '{$3}'!");
        messages.put(RETURNS_COUNT_SPACE_NO_SINGLE_DEPARTMENT,
                "The Delivery Space '{$1}' contains returns Returns Count Products but has set {$2} departments. " +
                "Each Returns Count Space must have set exactly one department!");
        messages.put(RETURNS_COUNT_EQUIPMENT_NO_SINGLE_DEPARTMENT,
                "The Equipment '{$1}' contains returns Returns Count Products but has set {$2} departments. " +
                "Each Returns Count Equipment must have set exactly one department!");
        messages.put(FAILED_TO_CALCULATE_PRODUCT, 
                "Failed to calculated Product '{$1}', '{$2}'!");
        messages.put(NO_VALID_CURRENCY_VARIANT,
                "No valid Currency Variant found for '{$1}'!");
        messages.put(NO_VALID_EQUIPMENT_VARIANT,
                "No valid Equipment Variant found for '{$1}'!");
        messages.put(NO_MEAL_FOUND_ON_FLIGHT,
                "No Meal found on Flight '{$1}' at '{$2}'!");
        messages.put(UNABLE_TO_DELETE_FLIGHT,
                " Unable to set Flight '{$1}' at '{$2}' back to planned: '{$3}'");
        messages.put(NO_STOWING_LIST_FOUND,
               "No Stowing List found for Flight '{$1}' at '{$2}'");
        messages.put(NO_AIRCRAFT_FOUND,
                "No Aircraft found for Flight '{$1}' at '{$2}'");
        messages.put(UNABLE_TO_OPEN_FLIGHT,
                "Unable to open Flight '{$1}' at '{$2}': '{$3}'");
        

    }

    /**
     * Privatize constructor, we don't need one
     */
    private UserMessages() {
        // Intentionally left empty
    }

    /**
     * Loads all messages from an InputStream
     * 
     * @param in
     *            the InputStream to read from
     * @throws IOException
     *             if reading from the stream fails
     */
    public static void load(final InputStream in) throws IOException {
        messages.load(in);
    }

    /**
     * Writes all messages to an OutputStream
     * 
     * @param out
     *            the OutputStream to write to
     * @throws IOException
     *             if writing to the stream fails
     */
    public static void write(final OutputStream out) throws IOException {
        // Properties.store writes every current entry, defaults and loaded ones alike, escaping
        // characters outside ISO 8859-1 so the output can be read back through load.
        messages.store(out);
    }

    /**
     * Together these three form the only placeholder shape buildMessage recognizes: '{', '$', one
     * digit, '}', exactly four characters long.
     */
    static final char DELIM_START = '{';
    static final char DELIM_STOP = '}';
    static final char DELIM_VAR = '$';
    
    /**
     * Build a User Message
     * @param message The UserMessage
     * @param args the arguments to fill into the message
     * @return the user message String for the given UserMessage with substituted arguments
     */
    public static String buildMessage(final UserMessage message, final Object... args) {
        // A call with no variadic arguments receives an empty array, so numArgs is 0 rather than
        // args being null.
        final int numArgs = args.length;
        // Checked only when the JVM runs with assertions enabled; otherwise a mismatched count
        // goes through, and placeholders numbered above args.length produce no text.
        assert message.getNumArgs() == numArgs;
        final String template = messages.get(message);
        // An identifier with neither a default put nor a loaded entry yields null, not the
        // identifier itself.
        if (template == null) {
            return (null);
        }
        // With zero arguments the stored template is returned without scanning, so any {$n} in it
        // stays literal.
        if (numArgs == 0) {
            return (template);
        }
        StringBuilder result = new StringBuilder();
        // last marks the first template character not yet copied to result; cur holds the position
        // of the '{' being examined.
        int last = 0;
        int cur = -1;
        int size = template.length();
        // After each match cur is at most size - 4, so this condition stays true and the loop ends
        // only through the break below.
        while (cur < size) {

            // Iteriere durch den String und Ersetze jeder Stelle mit Pattern
            // {$arg}

            cur = template.indexOf(DELIM_START, last);
            // A '{' with fewer than four characters from it to the end cannot start a placeholder,
            // so the tail from last is copied unchanged and scanning stops; this also covers the
            // case where no '{' remains.
            if (cur == -1 || size < cur + 4) {
                result.append(template.substring(last));
                break;
            } else {
                result.append(template.substring(last, cur));
                // The four characters starting at the '{' are taken as a candidate, and last moves
                // past them before any check, so the next search starts after this candidate
                // whether it matched or not.
                final char[] chars = template.substring(cur, cur + 4).toCharArray();
                last = cur + 4;
                assert chars.length == 4;
                assert chars[0] == DELIM_START;
                // Only the exact form '{', '$', digit, '}' is substituted; for anything else the
                // scan resumes after these four characters.
                if (chars[1] != DELIM_VAR || chars[3] != DELIM_STOP || !Character.isDigit(chars[2])) {
                    continue;
                }
                // getNumericValue gives the digit's value and the minus one maps the one-based
                // {$1} to args[0]; {$0} becomes -1.
                int argNum = Character.getNumericValue(chars[2]) - 1;
                // Numbers outside 1 to numArgs produce no text here.
                if (argNum < 0 || argNum >= numArgs) {
                    continue;
                }
                Object o = args[argNum];
                // StringBuilder.append(Object) goes through String.valueOf, so a null argument
                // becomes the text "null" and other objects give their toString().
                result.append(o);
            }
        }
        // Trace: "No Meal found on Flight '{$1}' at '{$2}'!" with args ("F1", "X") copies "No Meal
        // found on Flight '", appends F1, copies "' at '", appends X, then indexOf returns -1 and
        // "'!" is added, giving "No Meal found on Flight 'F1' at 'X'!".
        return (result.toString());
    }
}
