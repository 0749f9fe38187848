/*
 * Draws a single Java2D shape inside a transparent panel, optionally filled and outlined with its
 * own stroke and colours, and centres a TextLabel child over it. An AlphaFader drives the panel's
 * alpha. paint cuts the label's bounds out of the clip so the shape never paints under the text,
 * then optionally highlights a second clipping area, and only then paints the children. The inner
 * Layout places the label, and setText and setUseAddHeight revalidate so it is re-centred.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;

import javax.swing.JPanel;

public class FadebleShape extends JPanel implements Fadable {

    private static final long serialVersionUID = 1L;
    private AlphaFader<FadebleShape> fader;
    private Shape shape;
    private Color shapeOutline;
    private Color shapeFill;
    private boolean isFill;
    private Stroke shapeStroke;
    private TextLabel text;
    private boolean isSurround;
    private Color surroundColor;
    private Color clipFillColor;
    /**
     * Area that should be clipped and highlighted
     */
    private Shape clipingArea;
    /**
     * When true, Layout moves the label down by half its preferred height from the centred
     * position.
     */
    private boolean useAddHeight = false;
    private boolean isKilled;

    public FadebleShape(boolean isFill) {
        this(null, isFill);
    }

    public FadebleShape(Shape shape, boolean isFill) {
        this(shape, isFill, "");
    }

    /**
     * The fader is created before setShape, which schedules a repaint. The label is added last,
     * after the layout is installed, so Layout can place it on the first validation.
     */
    public FadebleShape(Shape shape, boolean isFill, String text) {
        this.text = new TextLabel(text);
        this.text.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                .getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));
        this.isFill = isFill;
        // Non-opaque, so the parent shows around the shape and through faded pixels.
        setOpaque(false);
        this.fader = new AlphaFader<FadebleShape>(this);
        setLayout(new Layout());
        setShape(shape);
        add(this.text);
    }

    /**
     * @return the clipFillColor
     */
    public Color getClipFillColor() {
        return this.clipFillColor;
    }

    /**
     * @param clipFillColor
     *            the clipFillColor to set
     */
    public void setClipFillColor(final Color clipFillColor) {
        this.clipFillColor = clipFillColor;
    }

    /**
     * @return the surroundColor
     */
    public Color getSurroundColor() {
        return this.surroundColor;
    }

    /**
     * @param surroundColor
     *            the surroundColor to set
     */
    public void setSurroundColor(final Color surroundColor) {
        this.surroundColor = surroundColor;
    }

    /**
     * @return the isSurround
     */
    public boolean isSurround() {
        return this.isSurround;
    }

    /**
     * @param isSurround
     *            the isSurround to set
     */
    public void setSurround(final boolean isSurround) {
        this.isSurround = isSurround;
    }

    /**
     * @return the clipingArea
     */
    public Shape getClipingArea() {
        return this.clipingArea;
    }

    /**
     * @param clipingArea
     *            the clipingArea to set
     */
    public void setClipingArea(final Shape clipingArea) {
        this.clipingArea = clipingArea;
    }

    public void setText(String newText) {
        this.text.setText(newText);
        validate();
    }

    public void setFillColor(Color color) {
        this.shapeFill = color;
    }

    public void setOutLineColor(Color color) {
        this.shapeOutline = color;
    }

    public void setShapeStroke(Stroke stroke) {
        this.shapeStroke = stroke;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        // Requests a repaint within 32 ms. The colour and stroke setters do not repaint, so their
        // changes show on the next paint.
        repaint(32);
    }

    public Shape getShape() {
        return this.shape;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Applies the fader's current progress as alpha to everything drawn below, including the
        // child label.
        DrawToolkit.setAlphaComposite(g2, this.fader);

        // With no shape nothing is drawn, not even the label, because paintChildren is only
        // reached at the end.
        if (this.shape == null) {
            return;
        }

        // The original clip is kept so it can be restored before the surround highlight and the
        // children are drawn.
        Shape backClip = g2.getClip();
        if (this.text != null) {
            // The label's bounds and the clip are both in this panel's coordinates. Subtracting
            // the bounds leaves a hole where the label sits, and the fill and outline skip that
            // hole.
            Area a = new Area(backClip);
            a.subtract(new Area(this.text.getBounds()));
            g2.setClip(a);
        }

        // Narrows the clip further, so the fill and outline appear only inside clipingArea.
        if (this.clipingArea != null) {
            g2.clip(this.clipingArea);
        }

        if (this.isFill) {
            g2.setColor(this.shapeFill);
            g2.fill(this.shape);
        }

        Stroke oldStroke = g2.getStroke();
        if (this.shapeStroke != null) {
            g2.setStroke(this.shapeStroke);
        }

        // With no outline colour the shape is drawn in whatever colour is current. That is the
        // fill colour when isFill is set.
        if (this.shapeOutline != null) {
            g2.setColor(this.shapeOutline);
        }
        g2.draw(this.shape);

        // Restores the stroke, so the surround outline and the children use the previous one.
        if (this.shapeStroke != null) {
            g2.setStroke(oldStroke);
        }

        if (this.text != null) {
            g2.setClip(backClip);
        }

        // Drawn with the original clip back in place, so the highlight is not cut by the label
        // hole. When clipFillColor is set it replaces surroundColor for both the fill and the
        // outline of clipingArea. Nothing is drawn when clipingArea is null.
        if (this.isSurround) {
            g2.setColor(this.surroundColor);
            if (this.clipingArea != null) {
                if (this.clipFillColor != null) {
                    g2.setColor(this.clipFillColor);
                    g2.fill(this.clipingArea);
                }
                g2.draw(this.clipingArea);
            }
        }

        paintChildren(g2);
    }

    @Override
    public void fadeIn() {
        this.fader.fadeIn();
    }

    @Override
    public void fadeIn(long animationTime) {
        this.fader.fadeIn(animationTime);
    }

    @Override
    public void fadeOut(boolean destroy, long animationTime) {
        this.fader.fadeOut(animationTime, destroy);
    }

    @Override
    public void fadeOut(boolean destroy) {
        this.fader.fadeOut(destroy);
    }

    @Override
    public AlphaFader<FadebleShape> getFader() {
        return this.fader;
    }

    @Override
    public float getProgress() {
        return this.fader.getProgress();
    }

    @Override
    public boolean isAnimating(AlphaFader.FadeType fadeIn) {
        return this.fader.isAnimating(fadeIn);
    }

    @Override
    public void kill() {
        // Repeated calls return here, so the label is killed at most once. Nulling the shape makes
        // every later paint draw nothing.
        if (this.isKilled) {
            return;
        }
        this.isKilled = true;
        this.shape = null;
        this.shapeOutline = null;
        this.shapeFill = null;
        this.shapeStroke = null;
        if (this.text != null) {
            this.text.kill();
        }
    }

    public void setUseAddHeight(boolean value) {
        this.useAddHeight = value;
        validate();
    }

    @Override
    public void setProgress(float progress) {
        this.fader.setProgress(progress);

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            if (FadebleShape.this.text != null) {
                if (FadebleShape.this.useAddHeight) {
                    FadebleShape.this.text.setLocation((int) (parent.getWidth() - FadebleShape.this.text.getPreferredSize().getWidth()) / 2,
                            (int) ((parent.getHeight() - FadebleShape.this.text.getPreferredSize().getHeight()) / 2.0
                                    + FadebleShape.this.text.getPreferredSize().getHeight() / 2.0)
                                    - 1);
                } else {
                    FadebleShape.this.text.setLocation((int) (parent.getWidth() - FadebleShape.this.text.getPreferredSize().getWidth()) / 2,
                            (int) ((parent.getHeight() - FadebleShape.this.text.getPreferredSize().getHeight()) / 2.0) - 1);
                }
                // The label takes its preferred size, so changed text gets a new width on the next
                // layout pass.
                FadebleShape.this.text.setSize(FadebleShape.this.text.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

}
