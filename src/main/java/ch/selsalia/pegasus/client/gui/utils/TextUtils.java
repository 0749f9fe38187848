/*
 * Shortens a string until its rendered width in a given font fits a pixel limit, dropping trailing
 * characters and appending "...". The width is measured with the font metrics of the component
 * that will show the text.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Class to provide every needed text manipulation operation.
 */
public class TextUtils {

    /**
     * Method to interactively cut a string
     * down to a specific size.
     * 
     * @param text
     *        to cut down
     * @param maxWidth
     *        to cut down to
     * @param usedFont
     *        font to retain
     * @param invoker
     *        to ask for font metrics
     * @return a cut down string.
     */
    public static String cutString(String text, int maxWidth, Font usedFont, Component invoker) {
        // Null or empty text, a zero width or a missing font all give an empty string before any
        // measuring is done.
        if ((text == null) || ((text != null) && text.equals("")) || (maxWidth == 0) || (usedFont == null)) {
            return "";
        }
        
        FontMetrics fm = invoker.getFontMetrics(usedFont);
        int textWidth = fm.stringWidth(text);
        String returnString = "";
        if (textWidth > maxWidth) {
            // Shortening starts by dropping only the last character. For "Hello" the candidates
            // are "Hell...", "Hel...", "He...", "H..." and then "..." once the index reaches 0.
            int currentIndex = text.length() - 1;
            String sub = text.substring(0, currentIndex);
            sub = sub + "...";
            textWidth = fm.stringWidth(sub);
            boolean out = false;
            while ((textWidth > maxWidth) && (!out)) {
                currentIndex--;
                // If even "..." is too wide, the result becomes a single "." and the loop ends
                // whatever that dot's width is.
                if (currentIndex < 0) {
                    out = true;
                    sub = ".";
                    textWidth = fm.stringWidth(sub);
                } else {
                    sub = text.substring(0, currentIndex);
                    sub = sub + "...";
                    textWidth = fm.stringWidth(sub);
                }
            }
            returnString = sub;
        } else {
            returnString = text;
        }
        return returnString;
    }
    

}
