/*
 * Turns look-and-feel attribute strings into AWT values: comma-separated colors and points, fonts
 * from name, size and style strings, and images from resource paths. Colors and fonts are memoized
 * in static maps keyed by their source strings, and images in BufferedImageRegistry keyed by the
 * path as passed in. Image paths lose everything up to and including a ${img} marker and are
 * resolved under a fixed image folder through ResourcesLoader. A failed image load can fall back
 * to the look-and-feel default image.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.util.ResourcesLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttributesConverter {

	private static final Logger logger = LoggerFactory.getLogger(AttributesConverter.class);
	
	/**
	 * Caches parsed colors by their exact input string; this class never removes entries.
	 */
	private static HashMap<String, Color> colorMap = new HashMap<String, Color>();
	/**
	 * Font cache keyed by the concatenated name, size and style strings.
	 */
	private static HashMap<String, Font> fontMap = new HashMap<String, Font>();
	
	/**
	 * Name and size come from the default font attributes, but the style comes from the price-text
	 * font attribute.
	 */
	public static Font getDefaultBoldFont() {
		return getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
		        .getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
		        .getAttribute("productoverview_pricetext_font_type"));
	}
	
	private static String getImagePath() {
	    return "img/Chocolate";
	}
	
	public static URL getSVGFile(String path) {
	    String p = "";
	    p = cutPath(path);
	    // For "${img}/logo.svg" the resource looked up is "img/Chocolate/logo.svg".
	    p = getImagePath() + p;
	    return ResourcesLoader.getResource(p);
	}
	
	private static String cutPath(String path) {
	    String nPath = path;
	    if (path == null) {
	        System.out.println("error");
	    }
	    // The offset 6 is the length of "${img}", so "${img}/logo.svg" becomes "/logo.svg"; a path
	    // without the marker is returned unchanged.
	    int index = path.indexOf("${img}");
	    if (index != -1) {
	        nPath = path.substring(index + 6, path.length());
	    }
	    return nPath;
	}

	public static Color getColor4String(String color) {
	    Color colorObject = colorMap.get(color);
		  if (colorObject == null) {
		    // A null key misses the cache and yields gray without being stored.
		    if (color == null) {
		      return Color.gray;
		    }
			// Components are decimal integers: "255,0,0" gives opaque red, and "0,0,0,128" uses
			// the alpha constructor. Any other component count leaves colorObject null, and that
			// null is cached and returned.
			String[] colorComponents = color.split(",");
			if (colorComponents.length == 3) {
				colorObject = new Color(Integer.valueOf(colorComponents[0]).intValue(),
				        Integer.valueOf(colorComponents[1]).intValue(), Integer.valueOf(colorComponents[2]).intValue());
			} else if (colorComponents.length == 4) {
				colorObject = new Color(Integer.valueOf(colorComponents[0]).intValue(),
				        Integer.valueOf(colorComponents[1]).intValue(), Integer.valueOf(colorComponents[2]).intValue(),
				        Integer.valueOf(colorComponents[3]).intValue());
			}
			colorMap.put(color, colorObject);
		}
		return colorObject;
	}

	public static Point getPoint4String(String pointValue) {
		// Expects "x,y"; setLocation rounds the doubles to int coordinates, so "3.6,2" gives
		// (4,2).
		String[] coords = pointValue.split(",");
		Double x = Double.valueOf(coords[0]);
		Double y = Double.valueOf(coords[1]);

		Point point = new Point();

		point.setLocation(x, y);

		return point;
	}

	public static Boolean getBoolean4String(String booleaValue) {
		return Boolean.parseBoolean(booleaValue);
	}

	public static BufferedImage getBufferedImage4String(String path) {
	    return getBufferedImage4String(path, true);
	}

	public static BufferedImage getBufferedImage4String(String path, boolean withDefault) {
		BufferedImage img = null;
		
		// The cache is checked with the uncut path, so two spellings of the same image are loaded
		// and stored separately.
		img = BufferedImageRegistry.getBufferedImage(path);
		if (img != null) {
			return img;
		}
		
		String p = cutPath(path);
		p = getImagePath() + p;

		ImageIcon icon = null;
		try {
		    // A missing resource makes ImageIcon throw a NullPointerException, which triggers the
		    // fallback below.
		    icon = new ImageIcon(ResourcesLoader.getResource(p));
		    img = GraphicsUtils.toCompartibleImage(icon);
		} catch (NullPointerException e) {
		    logger.error("Unable to load image " + p + "! Load default img instead");
		    if (withDefault) {
		        // This recursive call uses withDefault false, so a missing default image yields
		        // null.
		        img = getBufferedImage4String(LafLoader.getLafLoader().getAttribute("default_img"), false);
		    }
		}

		icon = null;

		// Only successful loads are cached, so a failing path is retried on each call. A fallback
		// image is stored under the requested path.
		if (img != null) {
			BufferedImageRegistry.registerBufferedImage(path, img);
		}
		return img;
	}

	public static Integer getInteger4String(String integerValue) {
		return Integer.valueOf(integerValue);
	}

	public static Float getFloat4String(String floatValue) {
		return Float.valueOf(floatValue);
	}

	public static Long getLong4String(String longValue) {
		return Long.valueOf(longValue);
	}

	public static Font getFont4String(String fontname, String fontSize, String fontStyle) {
	    // The key is a plain concatenation, so "Arial", "12", "1" gives "Arial121". Style is
	    // parsed as an int and passed to Font, where 1 means bold.
	    Font font = fontMap.get(fontname + fontSize + fontStyle);
		if (font == null) {
			int size = AttributesConverter.getInteger4String(fontSize);
			int style = AttributesConverter.getInteger4String(fontStyle);

			font = new Font(fontname, style, size);
			fontMap.put(fontname + fontSize + fontStyle, font);
		}
		return font;
	}

	public static void clearImageCache() {
		// Only images are dropped; cached colors and fonts stay.
		BufferedImageRegistry.clear();
	}

}
