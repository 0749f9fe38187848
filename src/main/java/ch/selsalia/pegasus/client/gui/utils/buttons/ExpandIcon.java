/*
 * Provides a toggle that flips an expanded flag on each press and draws itself to match. Small and
 * medium sizes paint a filled triangle whose side length comes from the
 * "mealplan_expand_arrow_size" attribute. The big size paints the toggle skin image for the
 * current state and flag. The button registers as its own listener, so a press goes to
 * buttonPressed, which repaints through setExpanded. The arrow colours come from look-and-feel
 * attributes.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class ExpandIcon extends ToggleSkinButton_NEW implements ButtonListener, LafListener, AttributeListener {

    private static final long serialVersionUID = 1L;

    private boolean isExpanded;

    /**
     * Static, so each look-and-feel reload from any instance recolours the arrows of every
     * ExpandIcon.
     */
    private static Color arrowColorEnabled;
    private static Color arrowColorDisabled;

    /**
     * Chooses between the triangle drawing and the skin image in both getPreferredSize and paint.
     */
    private SizedSkin1Field.SkinSize typeSize;

    public ExpandIcon() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public ExpandIcon(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.ExpandIcon, false);
        this.typeSize = size;
        setToolTipText(Words.ExpandCollapse);
        // Colours and the inherited size must be loaded before setSize asks getPreferredSize,
        // because the small and medium sizes use that size for both sides.
        lafAttributeChanged("All attribues changed");
        attributeChanged("All attributes changed");
        addButtonListener(this);
        setSize(getPreferredSize());
    }

    /**
     * The big size measures the UP, expanded skin image. The other sizes return the configured
     * arrow size, the same value the instance keeps in size.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        if (size == SizedSkin1Field.SkinSize.BIG) {
            ToggleSkin1Field s = (ToggleSkin1Field) DefaultSkins.ExpandIcon.createDynamicSkin();
            return s.getImage(ButtonState.UP, true).getWidth();
        }
        return AttributesConverter
                        .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("mealplan_expand_arrow_size"));
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        repaint(32);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void buttonPressed(Button source, int x, int y) {
        setExpanded(!isExpanded);
    }

    /**
     * The big size follows the skin image for the current state and expanded flag, so it can
     * differ between states. The other sizes return a size × size square.
     */
    @Override
    public Dimension getPreferredSize() {
        if (typeSize == SizedSkin1Field.SkinSize.BIG) {
            return new Dimension(getSkin().getImage(state, isExpanded).getWidth(), getSkin().getImage(state, isExpanded).getHeight());
        }
        return new Dimension(size, size);
    }

    @Override
    public void kill() {
        super.kill();
        removeButtonListener(this);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        // MEDIUM falls through to SMALL, so both draw the same vector arrow scaled to the
        // component bounds.
        switch (typeSize) {
            case SMALL:
            case MEDIUM:
                int[] xCoord = new int[3];
                int[] yCoord = new int[3];
                // On a 10×10 component, expanded gives the points (0,0),(10,0),(5,10), pointing
                // down. Collapsed gives (0,0),(10,5),(0,10), pointing right.
                if (isExpanded) {
                    xCoord[0] = 0;
                    xCoord[1] = getWidth();
                    xCoord[2] = getWidth() / 2;
                    yCoord[0] = 0;
                    yCoord[1] = 0;
                    yCoord[2] = getHeight();
                } else {
                    xCoord[0] = 0;
                    xCoord[1] = getWidth();
                    xCoord[2] = 0;
                    yCoord[0] = 0;
                    yCoord[1] = getHeight() / 2;
                    yCoord[2] = getHeight();
                }
                if (state == ButtonState.DISABLED) {
                    g2.setColor(arrowColorDisabled);
                } else {
                    g2.setColor(arrowColorEnabled);
                }
                g2.fillPolygon(xCoord, yCoord, 3);
                break;
            case BIG:
                getSkin().paint(g2, 0, 0, state, isExpanded);
                break;
            default:
                break;
        }
    }

    /**
     * The argument is ignored. Both colours are always re-read from the look-and-feel loader.
     */
    @Override
    public void lafAttributeChanged(String att) {
        arrowColorEnabled = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
        arrowColorDisabled = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("expand_arrow_disabled_color"));
    }

    /**
     * The argument is ignored. This re-reads the arrow edge length into the inherited size field,
     * which the preferred size then uses.
     */
    @Override
    public void attributeChanged(final String attributeName) {
        size = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("mealplan_expand_arrow_size"));
    }
}
