/*
 * Paints a nine-slice frame whose images are chosen by a button state plus any number of boolean
 * flags, which are handed unchanged to every image getter. The state-only getters inherited from
 * Skin9Field are sealed to return null, so all drawing goes through the boolean overloads. paint
 * first derives the four border sizes from the edge images. It then draws each corner once and
 * tiles the edges and centre to fill the given width and height.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class BooleanStatesSkin9Field extends Skin9Field {

    /**
     * Judging by where paint places them, the first digit is the column and the second is the row:
     * 11 is top-left, 21 the top edge, 31 top-right, 12 and 32 the left and right edges, 22 the
     * centre, and 13, 23 and 33 the bottom row.
     */
    public abstract BufferedImage getImage11(ButtonState state, boolean... states);
    public abstract BufferedImage getImage12(ButtonState state, boolean... states);
    public abstract BufferedImage getImage13(ButtonState state, boolean... states);
    public abstract BufferedImage getImage21(ButtonState state, boolean... states);
    public abstract BufferedImage getImage22(ButtonState state, boolean... states);
    public abstract BufferedImage getImage23(ButtonState state, boolean... states);
    public abstract BufferedImage getImage31(ButtonState state, boolean... states);
    public abstract BufferedImage getImage32(ButtonState state, boolean... states);
    public abstract BufferedImage getImage33(ButtonState state, boolean... states);

    /**
     * Always returns null and is final, so a caller of the state-only form never gets an image
     * from any subclass.
     */
    @Override
    public final BufferedImage getImage11(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage12(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage13(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage21(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage22(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage23(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage31(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage32(ButtonState state) {
        return null;
    }

    @Override
    public final BufferedImage getImage33(ButtonState state) {
        return null;
    }

    /**
     * Border sizes come from the edge images (north from the top edge's height, west from the left
     * edge's width, and so on). They are stored in the inherited fields before any drawing,
     * because every later offset uses them. With _width 100, west 8 and east 8, the top and bottom
     * strips start at x 8 and are 84 wide.
     */
    public void paint(Graphics g, int _width, int _height, ButtonState state, boolean... states) {

        theNorthBorder = getImage21(state, states).getHeight();
        theSouthBorder = getImage23(state, states).getHeight();
        theWestBorder = getImage12(state, states).getWidth();
        theEastBorder = getImage32(state, states).getWidth();

        Graphics2D g2 = (Graphics2D) g;

        g2.drawImage(getImage11(state, states), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, 0), null);

        Rectangle r12 = new Rectangle(0, 0, theWestBorder, getImage12(state, states).getHeight());
        g2.setPaint(new TexturePaint(getImage12(state, states), r12));
        // The texture anchor stays at the graphics origin here, so the left edge tiles line up
        // from y 0 rather than from the top of the strip.
        g2.fillRect(0, theNorthBorder, theWestBorder, _height - (theNorthBorder + theSouthBorder));

        g2.drawImage(getImage13(state, states), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, _height
                - theSouthBorder), null);

        Rectangle r21 = new Rectangle(0, 0, getImage21(state, states).getWidth(), theNorthBorder);
        g2.setPaint(new TexturePaint(getImage21(state, states), r21));
        g2.fillRect(theWestBorder, 0, _width - (theWestBorder + theEastBorder), theNorthBorder);

        Rectangle r22 = new Rectangle(0, 0, getImage22(state, states).getWidth(), getImage22(state, states).getHeight());
        g2.setPaint(new TexturePaint(getImage22(state, states), r22));
        g2.fillRect(theWestBorder, theNorthBorder, _width - (theWestBorder + theEastBorder), _height
                - (theNorthBorder + theSouthBorder));

        Rectangle r23 = new Rectangle(0, 0, getImage23(state, states).getWidth(), theSouthBorder);
        // Translating before the fill puts the texture anchor at the strip's own corner. The
        // matching translate back restores the origin for the next step.
        g2.translate(theWestBorder, _height - theSouthBorder);
        g2.setPaint(new TexturePaint(getImage23(state, states), r23));
        g2.fillRect(0, 0, _width - (theWestBorder + theEastBorder), theSouthBorder);
        g2.translate(-theWestBorder, -(_height - theSouthBorder));

        g2.drawImage(getImage31(state, states), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, _width - theEastBorder,
                0), null);

        Rectangle r32 = new Rectangle(0, 0, theEastBorder, getImage32(state, states).getHeight());
        g2.translate(_width - theEastBorder, theNorthBorder);
        g2.setPaint(new TexturePaint(getImage32(state, states), r32));
        g2.fillRect(0, 0, theEastBorder, _height - (theNorthBorder + theSouthBorder));
        g2.translate(-(_width - theEastBorder), -theNorthBorder);

        g2.drawImage(getImage33(state, states), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, _width - theEastBorder,
                _height - theSouthBorder), null);
    }
}
