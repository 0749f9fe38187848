/*
 * Paints one row of the inventory list and supplies its label text. paintView fills a background
 * whose colour and font depend on whether the row is the list's selected item and also the global
 * main selection. When the row is being cloned, it adds a shadow skin and a framed box, then draws
 * the label with getPrintString. The label is computed once by createPrintString and cached in
 * paintString, which getPrintString reuses on every later paint.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DefaultListViewItemView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/*
 * The graphics for the inventory tree. Item view for an individual ListViewItem, contains the styling
 * information
 */
public class InventoryListViewItemView extends DefaultListViewItemView {

    /**
     * Cached label text; null means not yet computed, and getPrintString recomputes only in that
     * state.
     */
    private String paintString = null;

    public InventoryListViewItemView(ListViewItem item, ListView list) {
        super(item, list);
    }

    @Override
    public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {

        Graphics2D g2 = (Graphics2D) g;
        // Turns on antialiasing for the whole row, so the fills, border and label are all drawn
        // smoothed.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (isCloning) {
            // The shadow skin is painted first so the reduced-size fill below leaves its right and
            // bottom edges visible.
            theShadowSkin.paint(g2, 0, 0, w, h, Button.ButtonState.UP);
        }

        // 7 = normal, 2 = main selection, 3 = secondary selection
        int selectType = 7;
        // Only the list's selected item gets a highlight; the global controller then decides main
        // (2) versus secondary (3), compared by identity.
        if (theList.getSelectedItem() == theItem) {
            if (theList.getGlobalSelectionController().getMainSelection() == theItem) {
                selectType = 2;
            } else {
                selectType = 3;
            }
        }

        switch (selectType) {
            case 2:
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_main_selection_color")));
                g2.setFont(AttributesConverter.getFont4String(
                        LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_selected_font_type")));
                if (isCloning) {
                    // The fill is shrunk by the skin's right image width and bottom image height,
                    // e.g. w=200 with a 6-pixel-wide image gives a 194-pixel fill.
                    g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
                    g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_line_color")));
                    // The minus one keeps the outline inside the fill: a width of 193 covers
                    // pixels 0 to 193, matching the 194-pixel fill.
                    g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
                } else {
                    g2.fillRect(0, 0, w, h);
                }
                break;
            case 3:
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_main_selection_color")));
                g2.setFont(AttributesConverter.getFont4String(
                        LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_font_type")));
                if (isCloning) {
                    g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
                    g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_line_color")));
                    g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
                } else {
                    g2.fillRect(0, 0, w, h);
                }
                break;
            case 7:
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_table_panel_background_color")));
                g2.setFont(AttributesConverter.getFont4String(
                        LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_font_type")));
                if (isCloning) {
                    g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
                    g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_line_color")));
                    g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h - theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
                } else {
                    g2.fillRect(0, 0, w, h);
                }
                break;
            default:
                break;
        }

        // The text colour is set only after the background fill, so the switch colours above
        // affect the background alone.
        g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color")));
        int aX = 35;
        int aY = 12;
        // The label starts at x=35, or at x=45 when the parent item's type is 7.
        if (theItem.getParentItem() != null) {
            if (theItem.getParentItem().getType() == 7) {
                aX = 45;
            }
        }
        if (isCloning) {
            // A cloned row always uses the regular font type, overriding the selected font chosen
            // for a main selection.
            g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));
            aX = 10;
            aY = 17;
            // The text area shrinks by the left inset, so w=200 leaves 190 pixels for the label.
            w -= aX;
        }
        printString(g2, getPrintString(w, aX, aY), aX, aY, w);

    }

    @Override
    public String createPrintString() {
        // The superclass text is computed on every call, even when the service-part branch returns
        // its own string instead.
        String t = super.createPrintString();
        if (((Node) theItem.getUserObject(0)).getValue() instanceof ALoadingGroupComplete) {

            // The service-part string is built only on the first call and reused afterwards.
            if (paintString == null) {
                paintString = MealPlanToolkit.createServicePartString(((Node) theItem.getUserObject(0)), true);
            }

            return paintString;
        }
        // For other nodes the superclass text becomes the cache; a null result is replaced by a
        // placeholder in the cache, while the method still returns the raw value.
        paintString = t;

        if (paintString == null) {
            paintString = "is null";
        }

        return t;

    }

    @Override
    public String getPrintString(int w, int x, int y) {
        // createPrintString runs only while nothing is cached, so the label and the tooltip check
        // are settled on the first paint.
        if (paintString == null) {
            createPrintString();
            // check if the string has to be cutted:
            if (isStringCutted(theItem.getFontMetrics(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"))), paintString, x, y, w)) {
                // The tooltip holds the full text only when the string does not fit at this x and
                // width with the default font.
                theItem.setToolTipText(paintString);
            }
        }
        return paintString;
    }

}
