/*
 * Provides the base panel for galley box editors, which fades and registers with a Mover and a
 * Resizer. paint draws a white outline inset by the subclass's getXOffset and getYOffset. The
 * outline is a full rectangle, or, in split use, the upper-left or lower-right triangle. When
 * substractArea is set, it is cut out of the clip while the outline is drawn, and the original
 * clip is restored before the children are painted. Subclasses supply the offsets and setState and
 * must set mover and resizer before kill runs.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizable;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

public abstract class AbstractGalleyBoxEditor extends JPanelFadable implements Movable, Resizable {

    private static final long serialVersionUID = 1L;

    public static final int STATE_EDITLABEL = 3;

    public static final int STATE_JOIN = 5;
    public static final int STATE_SPLIT = 7;
    public static final int STATE_NONE = 11;

    protected Button currentIcon;

    protected Mover<AbstractGalleyBoxEditor> mover;
    protected Resizer<AbstractGalleyBoxEditor> resizer;
    protected boolean isSplitUse;
    protected boolean isUpperSelect;

    protected Area substractArea;
    /**
     * Read only by paint, and only for sub-galleys, where it shortens the outline's height.
     */
    private int innerOffset;

    protected PegasusSubModule pegasus;
    protected boolean isSubGalley;


    public abstract int getXOffset();

    public abstract int getYOffset();

    public void setLabelActive(Boolean value) {
    };

    public abstract void setState(int i);

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (currentIcon != null) {
            currentIcon.kill();
        }
        currentIcon = null;
        // mover and resizer are deregistered without null checks, so both must have been set
        // before kill is called.
        mover.deregister();
        mover = null;
        resizer.deregister();
        resizer = null;

        substractArea = null;
        pegasus = null;
    }

    public PegasusSubModule getPegasus() {
        return pegasus;
    }

    public int getHalfIconWidth() {
        return 0;
    }

    protected void setInnerOffset(int off) {
        this.innerOffset = off;
    }

    public void setSubGalley(boolean isSubGalley) {
        this.isSubGalley = isSubGalley;
    }

    public void setSubstractArea(Area substractArea) {
        this.substractArea = substractArea;
    }

    public void setSplitUse(boolean isSplitUse) {
        this.isSplitUse = isSplitUse;
    }

    public void setUpperSelect(boolean isUpperSelect) {
        this.isUpperSelect = isUpperSelect;
    }

    public int getXEndOffset() {
        return 0;
    }

    public int getYEndOffset() {
        return 0;
    }

    @Override
    public void setSize(Dimension d) {
        super.setSize((int) d.getWidth(), (int) d.getHeight());
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Validating after every resize lays the children out against the new size at once;
        // setSize(Dimension) routes through this method too.
        this.validate();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        int dw = getXOffset();
        int dh = getYOffset();
        // Kept so the clip can be restored before paintChildren, leaving the children unaffected
        // by substractArea.
        Shape backShape = g2.getClip();
        if (substractArea != null) {
            Area area = new Area(g2.getClip());
            area.subtract(substractArea);
            // The area is subtracted in unshifted coordinates, and then the whole clip is moved by
            // the offsets (dw, dh).
            area.transform(new AffineTransform(1, 0, 0, 1, dw, dh));
            g2.setClip(area);
        }
        g2.setColor(Color.WHITE);
        if (isSplitUse) {
            // Upper select draws the top edge, the diagonal from the top-right to the bottom-left
            // and the left edge; otherwise the right edge, the bottom edge and the opposite
            // diagonal.
            if (isUpperSelect) {
                g2.drawLine(dw, dh, getWidth() - (dw + 1), dh);
                g2.drawLine(getWidth() - (dw + 1), dh, dw, getHeight() - (dh + 1));
                g2.drawLine(dw, getHeight() - (dh + 1), dw, dh);
            } else {
                g2.drawLine(getWidth() - (dw + 1), dh, getWidth() - (dw + 1), getHeight() - (dh + 1));
                g2.drawLine(getWidth() - (dw + 1), getHeight() - (dh + 1), dw, getHeight() - (dh + 1));
                g2.drawLine(dw, getHeight() - (dh + 1), getWidth() - (dw + 1), dh);
            }
        } else {

            // drawRect spans x to x + cw, so with width 100, dw 5 and end offset 0, cw is 89 and
            // the outline runs from 5 to 94, leaving a 5 px margin on each side.
            int cw = getWidth() - (2 * dw + 1 + getXEndOffset());
            int ch = getHeight() - (2 * dh + 1 + getYEndOffset());
            if (isSubGalley) {
                // Sub-galleys drop the right and bottom inset: the same numbers give cw 94,
                // reaching x 99, and the height also loses innerOffset.
                cw = getWidth() - (dw + 1) - getXEndOffset();
                ch = getHeight() - (dh + 1) - innerOffset - getYEndOffset();
            }

            g2.drawRect(dw, dh, cw, ch);

        }
        if (substractArea != null) {
            g2.setClip(backShape);
        }
        paintChildren(g2);
    }

}
