package ch.selsalia.pegasus.client.gui.utils.html;

import java.awt.Color;
import java.awt.Font;

/**
 * This Class generates the CSS-String out of a Java Font and a Java Color for all html Texts in the Clients 
 */
public class HTMLFontAndColor {

    /**
     * Appends the color rule to the font rules, so the result is one CSS declaration list, e.g.
     * "...font-size: 14; color:rgb(255,0,0);".
     */
    public static String getCSSFontAndColorString(final Color c, final Font f) {
	String css = getCssFontString(f);
	css += "color:" + getCssColorString(c) + ";";
	return css;
    }

    public static String getCssFontString(final Font f) {

	String css = "";

	if (f.getFamily() != null) {
	    css += "font-family: " + f.getFamily() + "; ";
	}

	if (f.isBold()) {
	    css += "font-weight: bold; ";
	}

	if (f.isItalic()) {
	    css += "font-style:italic; ";
	}

	// Adds 2 to the Java point size, so a 12pt font becomes "font-size: 14". No unit is appended.
	css += "font-size: " + (f.getSize() + 2) + "; ";

	return css;
    }

    /**
     * Uses only red, green and blue, so any alpha in the Color is dropped.
     */
    public static String getCssColorString(final Color c) {
	return "rgb(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
    }
}
