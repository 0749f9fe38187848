/*
 * Stacks every child of the container in one column, each sized 200 pixels wide and as high as the
 * hud_button_default_height attribute. Each child is centred horizontally and separated from the
 * next by 10 pixels.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class HudButtonBarLayout extends DefaultLayout {

    private int topBorder = 0;
    private int verticalGap = 10;
    private int hudButton_default_width = 200;
    /**
     * Read once when the layout is constructed, so later attribute changes do not affect an
     * existing layout.
     */
    private int hudButton_default_height = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
            .getAttribute("hud_button_default_height"));

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Asks for whatever size the parent already has, so the number of buttons never grows the
        // container.
        return parent.getSize();
    }

    @Override
    public void layoutContainer(Container parent) {
        Component[] components = parent.getComponents();
        int verticalHeight = this.topBorder;
        for (Component component : components) {
            // Centring offset: a 500-pixel-wide parent gives (500 - 200) / 2 = 150, and a parent
            // narrower than 200 gives a negative x.
            int i = (parent.getWidth() - this.hudButton_default_width) / 2;
            component.setLocation(i, verticalHeight);
            component.setPreferredSize(new Dimension(this.hudButton_default_width, this.hudButton_default_height));
            component.setSize(this.hudButton_default_width, this.hudButton_default_height);
            // Each row advances by the height plus the gap; with a height of 40, children land at
            // y 0, 50 and 100.
            verticalHeight += this.hudButton_default_height + this.verticalGap;
        }
    }

}
