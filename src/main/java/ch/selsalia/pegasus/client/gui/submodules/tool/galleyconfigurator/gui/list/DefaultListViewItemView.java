/*
 * Paints one list view item: a background chosen by selection state, then a line of text and, for
 * some item types, an expand arrow. createPrintString builds the text once from the item's first
 * user object and caches it in paintString. The cached text is reused until setViewConverter
 * clears it or kill drops it. getPrintString also sets the item's tooltip to the full text when it
 * would not fit at the default font. printString draws the text, shortening it with "..." to fit
 * the width left beside the list's scroll bar.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IngredientConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class DefaultListViewItemView implements ListViewItemView {

    protected ListViewItem theItem;
    protected ListView theList;
    /**
     * Cached display text; null means it has not been built yet.
     */
    private String paintString;
    /**
     * Item-level converter, tried before the list's converter.
     */
    private Converter viewConverter;

    public DefaultListViewItemView(ListViewItem item, ListView list) {
        theList = list;
        theItem = item;
    }

    @Override
    public void setViewConverter(Converter viewConverter) {
        this.viewConverter = viewConverter;
        // Clearing first makes createPrintString rebuild instead of returning the old text; the
        // call then refills the cache.
        paintString = null;
        createPrintString();
    }

    @Override
    public String getPrintString(int w, int x, int y) {
        // The tooltip check runs only on the pass that builds the text, so later calls with
        // another width or offset do not update the tooltip.
        if (paintString == null) {
            paintString = createPrintString();
            if (isStringCutted(theList.getFontMetrics(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                .getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"))), paintString, x, y, w)) {
                theItem.setToolTipText(paintString);
            }
        }
        return paintString;
    }

    @Override
    public void kill() {
        theItem = null;
        theList = null;
        paintString = null;
    }

    @Override
    public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // When cloning, the shadow skin is painted first. The background fill below is then shrunk
        // by the width of getImage32 and the height of getImage23 for the UP state, and outlined,
        // so the shadow stays visible.
        if (isCloning) {
            theShadowSkin.paint(g2, 0, 0, w, h, Button.ButtonState.UP);
        }

        // 7 marks an unselected item. 2 marks the list's selected item when it is also the global
        // main selection, and 3 marks a selected item that is not the main selection. 2 and 3
        // share the selection color, but only 2 uses the selected font type.
        int selectType = 7;
        if (theList.getSelectedItem() == theItem) {
            if (theList.getGlobalSelectionController().getMainSelection() == theItem) {
                selectType = 2;
            } else {
                selectType = 3;
            }
        }

        switch (selectType) {
        case 2:
            g2
                .setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_main_selection_color")));
            g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_selected_font_type")));
            if (isCloning) {
                // Example: w 200 and h 20, with a 6-pixel-wide getImage32 and a 4-pixel-high
                // getImage23, fills 194 by 16 and outlines 193 by 15, so the outline stays inside
                // the filled area.
                g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h
                    - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_galley_box_line_color")));
                g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h
                    - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
            } else {
                g2.fillRect(0, 0, w, h);
            }
            break;
        case 3:
            g2
                .setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_main_selection_color")));
            g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")));

            if (isCloning) {
                g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h
                    - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_galley_box_line_color")));
                g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h
                    - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
            } else {
                g2.fillRect(0, 0, w, h);
            }
            break;
        case 7:
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_table_panel_background_color")));
            g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")));
            if (isCloning) {
                g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h
                    - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_galley_box_line_color")));
                g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h
                    - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
            } else {
                g2.fillRect(0, 0, w, h);
            }
            break;
        }

        // Text sits at y 12, at x 35 for types 7 and 11, at 23 for type 3 and at 30 for type 5,
        // leaving room for the arrow on types 3 and 5. Other types get only the background. Type 7
        // draws the fixed text GROUP3 and skips getPrintString, so it never sets a tooltip.
        switch (theItem.getType()) {
        case 7: {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color")));
            printString(g2, "GROUP3", 35, 12, w);
            break;
        }
        case 11: {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color")));
            printString(g2, getPrintString(w, 35, 12), 35, 12, w);
            break;
        }
        case 3: {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color")));
            printString(g2, getPrintString(w, 23, 12), 23, 12, w);
            if (theItem.getChildCount() > 0) {
                int[] xCoo = new int[3];
                int[] yCoo = new int[3];
                // Expanded gives a downward triangle with its apex at (14,11) under a top edge
                // from x 10 to 18. Collapsed gives a right-pointing triangle with its apex at
                // (17,8) and a left edge at x 10 from y 4 to 11.
                if (theItem.isExpanded()) {
                    xCoo[0] = 10;
                    xCoo[1] = 14;
                    xCoo[2] = 18;
                    yCoo[0] = 4;
                    yCoo[1] = 11;
                    yCoo[2] = 4;
                } else {
                    xCoo[0] = 10;
                    xCoo[1] = 17;
                    xCoo[2] = 10;
                    yCoo[0] = 4;
                    yCoo[1] = 8;
                    yCoo[2] = 11;
                }
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_listview_arrow_color")));
                g2.fillPolygon(xCoo, yCoo, 3);
            }
            break;
        }
        case 5: {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color")));
            printString(g2, getPrintString(w, 30, 12), 30, 12, w);
            if (theItem.getChildCount() > 0) {
                int[] xCoo = new int[3];
                int[] yCoo = new int[3];
                // Same shapes as type 3, shifted 10 pixels right to match the deeper text offset.
                if (theItem.isExpanded()) {
                    xCoo[0] = 20;
                    xCoo[1] = 24;
                    xCoo[2] = 28;
                    yCoo[0] = 4;
                    yCoo[1] = 11;
                    yCoo[2] = 4;
                } else {
                    xCoo[0] = 20;
                    xCoo[1] = 27;
                    xCoo[2] = 20;
                    yCoo[0] = 4;
                    yCoo[1] = 8;
                    yCoo[2] = 11;
                }
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "gc_listview_arrow_color")));
                g2.fillPolygon(xCoo, yCoo, 3);
            }
            break;
        }
        default:
            break;
        }

    }

    /**
     * Applies the same test as the first pass of printString. It returns true when the text width
     * plus x plus a 5-pixel gap exceeds the width minus the scroll bar width, and the text has at
     * least 3 characters. Example: width 200, scroll bar 15, x 35 and text 150 wide give 190 >
     * 185, so true. Null text counts as not cut.
     */
    protected boolean isStringCutted(FontMetrics fm, String text, int x, int y, int width) {
        if (text == null) {
            return false;
        }
        int usedWidth = width;
        usedWidth -= theList.getScrollBarWidth();
        int gap2Back = 5;
        int w = fm.stringWidth(text);
        int currentIndex = text.length() - 2;
        w = w + x + gap2Back;
        boolean cutIt = false;
        // The loop breaks on its first pass, so it works as a single if.
        while (w > usedWidth && currentIndex > 0) {
            cutIt = true;
            break;
        }
        return cutIt;
    }

    /**
     * Returns whether the text was shortened; unlike isStringCutted, it needs non-null text.
     */
    protected boolean printString(Graphics2D g2, String text, int x, int y, int width) {
        int usedWidth = width;
        usedWidth -= theList.getScrollBarWidth();
        int gap2Back = 5;
        int w = g2.getFontMetrics().stringWidth(text);
        String printText = text;
        // Each pass keeps one fewer leading character plus "..." and remeasures with the current
        // font. An 8-character text tries 6 characters, then 5, down to 1, and stops when it fits
        // or the index reaches 0. The last try is drawn even if it is still too wide.
        int currentIndex = text.length() - 2;
        w = w + x + gap2Back;
        boolean cutIt = false;
        while (w > usedWidth && currentIndex > 0) {
            printText = text.substring(0, currentIndex) + "...";
            w = g2.getFontMetrics().stringWidth(printText) + x + gap2Back;
            currentIndex--;
            cutIt = true;
        }
        g2.drawString(printText, x, y);
        return cutIt;
    }

    @Override
    public void userObjectAdded() {

    }

    /**
     * Builds the text only while the cache is empty. It first tries the item's own converter,
     * passing the node's value and the node when the first user object is a Node, else the raw
     * object and null. Next comes the list's converter, which needs that object to be a Node. Then
     * IngredientConverter handles a node holding a BasicArticleLight, and toString covers the
     * rest. A null from either converter ends as "not set"; a null from IngredientConverter falls
     * through to toString.
     */
    @Override
    public String createPrintString() {
        if (paintString == null) {
            if (viewConverter != null) {
                if (theItem.getUserObject(0) instanceof Node) {
                    Node aNode = (Node) theItem.getUserObject(0);
                    paintString = (String) viewConverter.convert(aNode.getValue(), aNode);
                } else {
                    paintString = (String) viewConverter.convert(theItem.getUserObject(0), null);
                }
            } else if (theList.getConverter() != null) {
                Node aNode = (Node) theItem.getUserObject(0);
                paintString = (String) theList.getConverter().convert(aNode.getValue(), aNode);
            } else {
                if (theItem.getUserObject(0) instanceof Node) {
                    Node n = (Node) theItem.getUserObject(0);
                    if (n.getValue() instanceof BasicArticleLight) {
                        paintString = ConverterRegistry.getConverter(IngredientConverter.class)
                            .convert((BasicArticleLight) n.getValue(), n);
                    }
                }
                if (paintString == null) {
                    paintString = theItem.getUserObject(0).toString();
                }
            }
        }
        if (paintString == null) {
            paintString = "not set";
        }
        return paintString;
    }

}
