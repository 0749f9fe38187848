/*
 * Lays out an icon beside a multi-line text label inside one panel, with the icon pinned at the
 * top-left and the text placed to its right and centred vertically. The inner Layout reads the
 * panel's fields directly, so the icon's preferred size alone sets the panel's preferred height,
 * while the text only adds to its width. The panel offers no focus components and does nothing on
 * focus or visible-container calls.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class TextIconItem extends DefaultPanel {

    private DefaultIconComponent_NEW icon;

    private MultiLineTextLabel text;

    /**
     * Margin in pixels around the icon on every side; at 0 the icon sits flush at the panel
     * origin.
     */
    private int iconBorder = 0;

    /**
     * Horizontal gap in pixels between the icon's right edge and the text's left edge.
     */
    private int icon2TextBorder = 50;

    public TextIconItem(final DefaultSkins icon, final String text) {
        // Uses a font size of 92, derived from the panel's current font.
        this(icon, text, 92.0f);
    }

    public TextIconItem(final DefaultSkins icon, final String text, final float fontSize) {
        this.icon = new DefaultIconComponent_NEW(icon);
        this.text = new MultiLineTextLabel(text);

        // Only the size changes; the family and style come from the panel's own font.
        this.text.setFont(getFont().deriveFont(fontSize));
        setLayout(new Layout());
        add(this.icon);
        add(this.text);
    }

    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<>();
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height comes only from the icon plus two borders, and the text's height plays no
            // part: an icon 32 high with a border of 0 gives 32.
            int h = (int) (TextIconItem.this.iconBorder * 2 + TextIconItem.this.icon.getPreferredSize().getHeight());
            // Width adds both borders, the icon, the text and the gap: icon 32, text 200, gap 50,
            // border 0 gives 282.
            int w = (int) (TextIconItem.this.iconBorder * 2 + TextIconItem.this.icon.getPreferredSize().getWidth()
                    + TextIconItem.this.text.getPreferredSize().getWidth() + TextIconItem.this.icon2TextBorder);
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            TextIconItem.this.icon.setLocation(TextIconItem.this.iconBorder, TextIconItem.this.iconBorder);
            TextIconItem.this.icon.setSize(TextIconItem.this.icon.getPreferredSize());

            int w = parent.getWidth();
            int h = parent.getHeight();
            int innerVerticalBorder = 0;
            int inset = 0;
            // The text starts just past the icon plus the gap, and is centred vertically: a panel
            // 40 high with text 20 high puts it at y = 10.
            TextIconItem.this.text.setLocation(TextIconItem.this.icon.getWidth()
                    + TextIconItem.this.icon2TextBorder,
                    (int) ((h - TextIconItem.this.text.getPreferredSize().getHeight()) / 2 + inset));

            // The text keeps its preferred height, and its width is the panel width minus the icon
            // width and both icon borders.
            TextIconItem.this.text
                    .setSize(w
                            - (TextIconItem.this.iconBorder * 2
                                    + innerVerticalBorder + TextIconItem.this.icon
                                    .getWidth()),
                            (int) TextIconItem.this.text
                                    .getPreferredSize().getHeight());
        }
    }
}
