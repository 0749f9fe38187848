/*
 * Builds a Swing MaskFormatter from a compact pattern string and later splits formatted text back
 * into its named groups. The pattern holds top-level groups written as {mask$name}, literal
 * separator text between them, and a trailing section of the form #placeholder$chars$rest.
 * generateMask parses everything in one pass and fills the caches that the lazy getters return.
 * The constructor runs that pass once through getFixStrings, and getStringValueOfGroupNamed relies
 * on the fixStrings it produced.
 */
package ch.selsalia.pegasus.client.converter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public abstract class InternationalizedConverter implements Converter2<Object, String>
{

    protected String pattern;

    private String validInputs;

    private String placeHolderPattern;

    /**
     * Literal separator texts found between consecutive groups, in pattern order.
     */
    private List<String> fixStrings;

    /**
     * Group names, each keeping its leading '$', interleaved with the separator texts in pattern
     * order.
     */
    private List<String> allPatterns;

    public InternationalizedConverter(String pattern)
    {
        this.pattern = pattern;
        getFixStrings();
    }

    public Class<?> getParameterClass()
    {
        return null;
    }

    public List<String> getFixStrings()
    {
        if (this.fixStrings == null)
        {
            generateMask();
        }
        return this.fixStrings;
    }

    public List<String> getAllPatterns()
    {
        if (this.allPatterns == null)
        {
            generateMask();
        }
        return this.allPatterns;
    }

    public String getPattern()
    {
        return this.pattern;
    }

    public String getValidInputs()
    {
        if (this.validInputs == null)
        {
            generateMask();
        }
        return this.validInputs;
    }

    public String getplaceHolderPattern()
    {
        if (this.placeHolderPattern == null)
        {
            generateMask();
        }
        return this.placeHolderPattern;
    }

    /**
     * Resets both lists on every call, so each call rebuilds them and returns a new formatter. For
     * "{AA$x}-{BB$y}#_$AB$CD" the mask is "AA-BB", fixStrings is ["-"], allPatterns is ["$x", "-",
     * "$y"], the placeholder is "_", the formatter's valid characters are "AB" and the validInputs
     * field is "CD". A null or empty pattern gives a bare MaskFormatter and leaves placeholder and
     * validInputs null. A mask MaskFormatter cannot parse gives null.
     */
    public JFormattedTextField.AbstractFormatter generateMask()
    {
        allPatterns = new ArrayList<String>();
        fixStrings = new ArrayList<String>();
        if (pattern == null || pattern.equals(""))
        {
            return new MaskFormatter();
        }
        String maskPattern = "";
        Pattern p = Pattern.compile("\\{|\\}");
        int start = -1;
        int end = -1;
        int count = 0;
        Matcher m = p.matcher(pattern);
        // The counter tracks brace depth so only outermost groups are cut out; text after the last
        // group never becomes a separator.
        for (boolean result = m.find(); result; result = m.find())
        {
            if (m.group().equals("{"))
            {
                count++;
                if (count == 1)
                {
                    start = m.start();
                    if (end != -1)
                    {
                        String fix = pattern.substring(end, start);
                        fixStrings.add(fix);
                        allPatterns.add(fix);
                        maskPattern += fix;
                    }
                }
            }
            else if (m.group().equals("}"))
            {
                count--;
                if (count == 0)
                {
                    end = m.end();
                    String pat = pattern.substring(start, end);
                    int i = pat.indexOf("$");
                    // Mask text runs from after the opening brace to the first '$'.
                    String patM = pat.substring(1, i);
                    String name = pat.substring(i, pat.length() - 1);
                    maskPattern += patM;
                    allPatterns.add(name);
                }
            }
        }
        // The first '#' anywhere in the pattern is taken as the start of the placeholder section.
        int i = pattern.indexOf("#");
        int j = pattern.indexOf("$", i);
        placeHolderPattern = pattern.substring(i + 1, j);
        i = pattern.indexOf("$", j + 1);
        String validInputs = pattern.substring(j + 1, i);
        String realValidInputs = pattern.substring(i + 1, pattern.length());
        this.validInputs = realValidInputs;
        try
        {
            MaskFormatter format = new MaskFormatter(maskPattern);
            format.setPlaceholder(placeHolderPattern);
            format.setValidCharacters(validInputs);
            format.setCommitsOnValidEdit(true);
            return format;
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    /**
     * Finds the position of group t by counting '$' markers in order, comparing each with the text
     * up to the next '}'. It then walks the text from one separator to the next, skipping the
     * whole previous separator. With fixStrings ["-"] and text "12-34", group 0 gives
     * "12", and group 1, handled after the loop, gives "34". Returns null for an unknown name or a
     * separator missing from the text.
     */
    public String getStringValueOfGroupNamed(String t, String text)
    {
        int index = -1;
        int i = -1;
        int count = -1;
        for (i = pattern.indexOf("$"); i != -1 && index == -1; i = pattern.indexOf("$", i + 1))
        {
            count++;
            int j = pattern.indexOf("}", i);
            if (j != -1)
            {
                String name = pattern.substring(i + 1, j);
                if (name.equals(t))
                {
                    index = count;
                }
            }
        }
        if (index != -1)
        {
            int s = 0;
            int e = 0;
            count = 0;
            for (String fix : fixStrings)
            {
                e = text.indexOf(fix, s + 1);
                if (count != 0)
                {
                    s++;
                }
                if (e == -1)
                {
                    return null;
                }
                String tempS = text.substring(s, e);
                if (count == index)
                {
                    return tempS;
                }
                else
                {
                    s = e + fix.length() - 1;
                }
                count++;
            }
            if (count == index)
            {
                String tempS = text.substring(s + 1, text.length());
                return tempS;
            }
        }
        return null;
    }

}
