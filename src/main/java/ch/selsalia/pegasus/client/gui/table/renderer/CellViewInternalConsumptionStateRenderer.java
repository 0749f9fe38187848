/*
 * Draws an internal consumption state as a three-part skin in a table cell. The constructor stores
 * the state, fetches the shared skin and triggers a repaint through attributeChanged. No padding
 * attributes are read, so paint always starts at x = 5 and passes the cell width to the skin.
 * Preferred size and the static column-width helper are derived from the skin's left image for the
 * state.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.InternalConsumptionStateSkin;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewInternalConsumptionStateRenderer extends CellRenderer implements AttributeListener, Stringable {

    private static final long serialVersionUID = 1L;
    private TypedSkin3Field skin;
    private InternalConsumptionStateE currentState;

    public CellViewInternalConsumptionStateRenderer(InternalConsumptionStateE state) {
        this.currentState = state;
        setOpaque(false);
        this.skin = SkinRegistry.getSkin(InternalConsumptionStateSkin.class);
        attributeChanged("All attributes changed");
    }

    public InternalConsumptionStateE getState() {
        return currentState;
    }

    @Override
    public Dimension getPreferredSize() {
        int currentX = 0;
        // With a left image 10 pixels wide, this is 10 * 3 + 2 = 32 pixels.
        currentX += (skin.getImageLeft(Button.ButtonState.UP, currentState).getWidth() * 3) + 2;

        return new Dimension(currentX, skin.getImageLeft(Button.ButtonState.UP, currentState).getHeight());
    }

    public static int getPreferredWidth() {
        // The column width is taken from a COMPLETE renderer, whatever states the rows hold.
        return (int) new CellViewInternalConsumptionStateRenderer(InternalConsumptionStateE.COMPLETE)
                .getPreferredSize().getWidth();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int y = (getHeight() - skin.getImageLeft(Button.ButtonState.UP, currentState).getHeight()) / 2;
        // The skin receives the whole cell width as its extent, starting 5 pixels in, and is
        // vertically centered by integer halving.
        skin.paint(g2, 5, y, getWidth(), Button.ButtonState.UP, currentState);

        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            // Only the all-attributes key causes a repaint, within 32 milliseconds; no attribute
            // values are cached here.
            repaint(32);
        }
    }

    @Override
    public String getStringValue() {
        // Returns the constant name of the state, not a localized word.
        return this.currentState.toString();
    }

    public static String getValueString(OrderStateE value) {
        return value.toString();
    }

}
