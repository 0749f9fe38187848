/*
 * Parses a field pattern into a Swing MaskFormatter, plus the fixed separators and named groups
 * needed to read values back out of typed text. The part before '#' lists groups written as
 * {mask$name}, with literal text between them. After '#' come three sections separated by '$': the
 * placeholder, the mask's valid characters and a third set of characters. generateMask fills all
 * the derived fields in one pass, and the getters call it lazily. getStringValueOfGroupNamed then
 * cuts text at the fixed strings to return one group. Subclasses supply the actual conversions.
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.converter.Converter2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public abstract class InternationalizedConverter implements Converter2<Object, String> {

    /**
     * Source of every derived value; subclasses read it directly to find group names.
     */
    protected String pattern;

    /**
     * Holds the third section after '#', for example 0123456789 for the default date pattern. The
     * formatter's valid characters come from the second section instead.
     */
    private String validInputs;

    /**
     * The section between '#' and the next '$', used as the mask placeholder, for example
     * DD.MM.YYYY.
     */
    private String placeHolderPattern;

    /**
     * The literal separators between groups, in order; for the date pattern these are "." and ".".
     */
    private List<String> fixStrings;

    /**
     * Separators and group names interleaved in pattern order, each name keeping its leading '$',
     * for example $day, ., $month, ., $year.
     */
    private List<String> allPatterns;

    public InternationalizedConverter(String pattern) {
        this.pattern = pattern;
        // Parses the pattern eagerly because getStringValueOfGroupNamed reads fixStrings directly,
        // not through its getter.
        getFixStrings();
    }

    public List<String> getFixStrings() {
        if (fixStrings == null) {
            generateMask();
        }
        return fixStrings;
    }

    public List<String> getAllPatterns() {
        if (allPatterns == null) {
            generateMask();
        }
        return allPatterns;
    }

    public String getPattern() {
        return pattern;
    }

    public String getValidInputs() {
        if (validInputs == null) {
            generateMask();
        }
        return validInputs;
    }

    public String getplaceHolderPattern() {
        if (placeHolderPattern == null) {
            generateMask();
        }
        return placeHolderPattern;
    }

    /**
     * Each call rebuilds both lists from scratch and returns a new formatter. Text after the last
     * '}' and text before the first '{' are never added as separators.
     */
    public JFormattedTextField.AbstractFormatter generateMask() {
        allPatterns = new ArrayList<String>();
        fixStrings = new ArrayList<String>();
        // A null or empty pattern gives a formatter with no mask and leaves both lists empty.
        // validInputs and the placeholder stay null, so their getters regenerate on every call.
        if (pattern == null || pattern.equals("")) {
            return new MaskFormatter();
        }
        MaskFormatter format;
        String maskPattern = "";
        //Regex pattern
        Pattern p = Pattern.compile("\\{|\\}");
        //start and endpos of a pattern between {}
        int start = -1;
        int end = -1;
        // Brace depth; only the changes from 0 to 1 and from 1 to 0 mark where a group starts and
        // ends.
        int count = 0;
        Matcher m = p.matcher(pattern);
        for (boolean result = m.find(); result; result = m.find()) {
            if (m.group().equals("{")) {
                //something like {***$day} is allowed where 
                //* defines digits, and the rest is the same...
                count++;
                if (count == 1) {
                    start = m.start();
                    // end is -1 until the first group has closed, which is why text before the
                    // first '{' is skipped.
                    if (end != -1) {
                        //fix part in pattern
                        String fix = pattern.substring(end, start);
                        fixStrings.add(fix);
                        allPatterns.add(fix);
                        maskPattern += fix;
                    }
                }
            } else if (m.group().equals("}")) {
                count--;
                if (count == 0) {
                    end = m.end();
                    String pat = pattern.substring(start, end);
                    int i = pat.indexOf("$");
                    // From '{' to the first '$' is the mask part, for example "**"; from '$' up to
                    // '}' is the name, for example "$day". A group with no '$' makes indexOf
                    // return -1, and substring then throws.
                    String patM = pat.substring(1, i);
                    String name = pat.substring(i, pat.length() - 1);
                    maskPattern += patM;
                    allPatterns.add(name);
                }
            }
        }
        //placeHolderPattern
        int i = pattern.indexOf("#");
        // For the default date pattern this yields the placeholder DD.MM.YYYY, the mask characters
        // 0123456789DMY and validInputs 0123456789.
        int j = pattern.indexOf("$", i);
        placeHolderPattern = pattern.substring(i + 1, j);
        i = pattern.indexOf("$", j + 1);
        String validInputs = pattern.substring(j + 1, i);
        String real = pattern.substring(i + 1, pattern.length());
        this.validInputs = real;
        try {
            // For the date pattern the mask is "**.**.****". A ParseException makes the method
            // return null.
            format = new MaskFormatter(maskPattern);
            format.setPlaceholder(placeHolderPattern);
            format.setValidCharacters(validInputs);
            format.setCommitsOnValidEdit(true);
            return format;
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * First finds the position of the group named t among the '$' occurrences, then cuts text at
     * the separators to return that group. Example: t = "month" with text "12.34.5678" gives group
     * index 1. The first "." yields "12" for index 0, and the second "." yields "34".
     */
    public String getStringValueOfGroupNamed(String t, String text) {
        int index = -1;
        int i = -1;
        int count = -1;
        //search for the group with id t
        for (i = pattern.indexOf("$"); i != -1 && index == -1; i = pattern.indexOf("$", i + 1)) {
            count++;
            // The name runs from after '$' to the next '}', so the '$' signs after '#' either have
            // no '}' after them or never match a group name.
            int j = pattern.indexOf("}", i);
            if (j != -1) {
                String name = pattern.substring(i + 1, j);
                if (name.equals(t)) {
                    index = count;
                }
            }
        }

        //search for the group entry in text
        if (index != -1) {
            int s = 0, e = 0;
            count = 0;
            for (String fix : fixStrings) {
                // Searching from s + 1 skips the separator found in the previous round. For every
                // group after the first, s++ then steps over that separator.
                e = text.indexOf(fix, s + 1);
                if (count != 0) {
                    s++;
                }
                // If the text lacks a separator, the result is null.
                if (e == -1) {
                    return null;
                }
                String tempS = text.substring(s, e);
                if (count == index) {
                    return tempS;
                }
                s = e + fix.length() - 1;
                count++;
            }
            // The last group has no separator after it, so it is everything after the final
            // separator.
            if (count == index) {
                String tempS = text.substring(s + 1, text.length());
                return tempS;
            }
        }
        return null;
    }

    public Class<?> getParameterClass() {
        return null;
    }

}
