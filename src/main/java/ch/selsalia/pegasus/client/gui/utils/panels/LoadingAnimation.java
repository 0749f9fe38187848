/*
 * Draws a fading loading indicator: a radial grey disc, a logo, one frame of an image sequence and
 * a status text with cycling dots. start registers with AnimationProvider, whose ticks reach
 * actionPerformed to advance the frame, update the dots and repaint, and stop deregisters it.
 * Progress arrives through stateChanged, which sets and re-measures the text, and taskFinished
 * stops the ticks and fades out. When removeScheduled is called, the component kills itself unless
 * it is permanent. Logo and frames are static, loaded once for all instances, and clearImages
 * forces them to be read again.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationContainer;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.ProgressListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JComponent;

public class LoadingAnimation extends JPanelFadable implements ActionListener, LafListener, AnimationContainer,
        AttributeListener, ImageConsumer, ProgressListener {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by all instances and read without null checks by getPreferredSize, paint and Layout,
     * so it must be loaded first; the constructor does this.
     */
    private static BufferedImage logo;
    /**
     * Animation frames in file-number order, shared by all instances; currentIndex cycles through
     * them.
     */
    private static BufferedImage[] images;
    /**
     * Guards loadImages so the static images are read only once until clearImages resets it.
     */
    private static boolean isInit = false;

    private int currentIndex = 0;

    private long animationTime = 0;
    /**
     * Set by start; isAbleToStop compares the time elapsed since it with minAnimationTime.
     */
    private long animationStartTime;
    private long minAnimationTime = 1500;

    private boolean isPermanent;

    /**
     * Pixel width of the current status text plus three dots, used for the preferred size and for
     * the label's bounds.
     */
    private int textFieldWidth = 0;
    /**
     * postFix holds the status text from stateChanged, and preFix holds the one to three dots
     * shown after it.
     */
    private String postFix = "";
    private String preFix = "";
    /**
     * Tick counter: the dots change on every eleventh tick, because the counter climbs from 0 to
     * 10 before resetting.
     */
    private int textIncrement = 0;

    private TextLabel loadingText;

    public LoadingAnimation() {
        getFader().setProgress(0.0f);
        this.getFader().setAnimationContainer(this);
        setOpaque(false);
        loadingText = new TextLabel();
        // Calling both listener methods directly loads the images and reads the animation time
        // before the layout first needs the logo size.
        lafAttributeChanged("All attribues changed");
        attributeChanged("All attributes changed");
        setLayout(new Layout());
        add(loadingText);
    }

    public void setPermanent(boolean b) {
        this.isPermanent = b;
    }

    private void setMaxTextForSizeing(String t) {
        // Measured with three dots so the label is wide enough for the longest dot suffix; e.g.
        // the text Loading is measured as Loading....
        textFieldWidth = loadingText.getFontMetrics(loadingText.getFont()).stringWidth(t + "...");
    }

    public void start() {
        AnimationProvider.registerAnimater(this);
        animationStartTime = System.currentTimeMillis();
    }

    public void setMetaParent(Component c) {
        this.getFader().setMetaParent(c);
    }

    public boolean isAbleToStop() {
        long t = System.currentTimeMillis();
        // Strictly more than minAnimationTime must pass; e.g. started at 1000 ms, this is true
        // only from 2501 ms on.
        if (t - animationStartTime > minAnimationTime) {
            return true;
        }
        return false;
    }

    public void stop() {
        AnimationProvider.deregisterAnimater(this);
    }

    private void incrementIndex() {
        currentIndex++;
        // Wraps to frame 0 after the last frame; while images is null the index keeps growing but
        // is never used for drawing.
        if (images != null && currentIndex >= images.length) {
            currentIndex = 0;
        }
    }

    private void revalidateText() {
        // The dots go ., .., ... and then restart at a single dot, always shown after the status
        // text.
        if (textIncrement == 10) {
            if (this.preFix.length() >= 3) {
                preFix = ".";
            } else {
                preFix = preFix + ".";
            }
            loadingText.setText(this.postFix + preFix);
            textIncrement = 0;
        } else {
            textIncrement++;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        int w = logo.getWidth();
        int tw = textFieldWidth;
        if (w < tw) {
            w = tw;
        }
        // Twice the larger of logo and text width, and twice the stacked logo, 5 px gap and text
        // height; e.g. logo 100x60 with text 80 wide and 20 high gives 200x170.
        return new Dimension(w * 2, (int) (logo.getHeight() + 5 + loadingText.getPreferredSize().getHeight()) * 2);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The fader's alpha applies to everything painted afterwards, children included.
        DrawToolkit.setAlphaComposite(g2, this.getFader());

        float radius = 0;
        // The radius is half the smaller side, so the gradient disc fits inside the component.
        if (getHeight() > getWidth()) {
            radius = getWidth() / 2f;
        } else {
            radius = getHeight() / 2f;
        }
        // The gradient runs from opaque grey with RGB 95 at the centre to fully transparent at the
        // radius.
        int v = 95;
        Color c1 = new Color(v, v, v, 255);
        Color c2 = new Color(v, v, v, 0);
        RadialGradientPaint rgp = new RadialGradientPaint(new Point2D.Double(getWidth() / 2, getHeight() / 2), radius,
                new float[] { 0.0f, 1f }, new Color[] { c1, c2 });
        Paint b = g2.getPaint();
        g2.setPaint(rgp);
        g2.fillOval(0, 0, getWidth() - 1, getHeight() - 1);
        g2.setPaint(b);

        int y = (int) (logo.getHeight() + 5 + loadingText.getPreferredSize().getHeight());
        // Centres the logo-plus-text block vertically; Layout uses the same formula, so the label
        // lands 5 px below the logo.
        y = (getHeight() - y) / 2;

        g2.drawImage(logo, new AffineTransform(1f, 0f, 0f, 1f, (getWidth() - logo.getWidth()) / 2, y), null);
        if (images != null) {
            // The current frame is drawn at the logo's position, on top of it, and centred using
            // the logo's width.
            if (currentIndex >= images.length) {
                currentIndex = 0;
            }
            g2.drawImage(images[currentIndex], new AffineTransform(1f, 0f, 0f, 1f, (getWidth() - logo.getWidth()) / 2,
                    y), null);
        }
        // Because paint replaces the default painting, children such as the label are drawn only
        // through this call.
        paintChildren(g2);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.incrementIndex();
        this.revalidateText();
        // Asks for a repaint within 32 ms, so close ticks can merge into one paint.
        this.repaint(32);
    }

    @Override
    public void kill() {
        // stop runs before the killed check, so even a repeated kill deregisters from
        // AnimationProvider.
        stop();
        if (isKilled()) {
            return;
        }
        if (getParent() != null) {
            Container parent = getParent();
            // Inside an AnimationPanel the wrapper itself is removed from its container, and a
            // Table container is told that loading has ended.
            if (parent instanceof AnimationPanel) {
                Container table = parent.getParent();
                if (table instanceof Table) {
                    ((Table) table).setLoadingData(false);
                }
                if (table != null) {
                    table.remove(parent);
                }
                if (parent != null) {
                    parent.remove(this);
                }
                if (table != null) {
                    table.repaint(32);
                }
            } else {
                parent.remove(this);
                parent.repaint(32);
            }
        }
        super.kill();
    }

    @Override
    public void lafAttributeChanged(String att) {
        this.loadImages();
    }

    @Override
    public void removeScheduled(Fadable comp) {
        // Permanent animations stay alive when removal is scheduled; all others kill themselves.
        if (!isPermanent) {
            kill();
        }

    }

    @Override
    public void attributeChanged(String attributeName) {
        animationTime = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "loading_animation_time"));
    }

    @Override
    public void loadImages() {
        // Only the first call after start-up or clearImages loads anything; later instances reuse
        // the static images.
        if (!isInit) {
            isInit = true;
            logo = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("loading_logo"),
                    false);
            // Falls back to default_loading_logo when the look-and-feel logo converts to null.
            if (logo == null) {
                logo = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                        "default_loading_logo"), true);
            }
            String folder = LafLoader.getLafLoader().getAttribute("loading_folder");
            String prefix = LafLoader.getLafLoader().getAttribute("loading_snake_prefix");
            String start = LafLoader.getLafLoader().getAttribute("loading_image_start");
            String end = LafLoader.getLafLoader().getAttribute("loading_image_end");
            String leadingNull = LafLoader.getLafLoader().getAttribute("loading_image_leading_null");
            String postfix = LafLoader.getLafLoader().getAttribute("loading_snake_postfix");

            // The start, end and leading-null attributes must be integer strings, or
            // Integer.valueOf throws NumberFormatException.
            int startNr = Integer.valueOf(start);
            int endNr = Integer.valueOf(end);
            int leadingNullNr = Integer.valueOf(leadingNull);

            ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
            for (int i = startNr; i <= endNr; i++) {
                String fileName = "" + i;
                // Left-pads the number with zeros to leadingNullNr digits; e.g. 7 with width 3
                // becomes 007, giving folder + prefix + 007 + postfix.
                while (fileName.length() < leadingNullNr) {
                    fileName = "0" + fileName;
                }
                fileName = folder + prefix + fileName + postfix;
                BufferedImage img = AttributesConverter.getBufferedImage4String(fileName);
                images.add(img);
            }
            // The shared field is replaced only after all frames have been read.
            LoadingAnimation.images = images.toArray(new BufferedImage[0]);
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = (int) (logo.getHeight() + 5 + loadingText.getPreferredSize().getHeight());
            y = (parent.getHeight() - y) / 2;
            // The label is centred horizontally using textFieldWidth and placed 5 px below the
            // logo, inside the block that paint centres.
            loadingText.setLocation((parent.getWidth() - textFieldWidth) / 2, y + logo.getHeight() + 5);
            loadingText.setSize(textFieldWidth, (int) loadingText.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return LoadingAnimation.this.getPreferredSize();
        }

    }

    @Override
    public void stateChanged(String newState) {
        // Re-measures the width for the new text first, then has the parent lay out again:
        // revalidate for Swing parents, invalidate plus validate otherwise.
        setMaxTextForSizeing(newState);
        // Becomes the base text; revalidateText appends the dots to it on later ticks.
        postFix = newState;
        loadingText.setText(newState);
        if (getParent() != null) {
            if (getParent() instanceof JComponent) {
                ((JComponent) getParent()).revalidate();
            } else {
                getParent().invalidate();
                getParent().validate();
            }
        }
    }

    @Override
    public void taskFinished() {
        // Frame ticks stop before the fade-out starts.
        stop();
        this.fadeOut(false);
    }

    @Override
    public void clearImages() {
        // Clearing the flag makes loadImages read the logo and frames again, replacing the shared
        // images for every instance.
        LoadingAnimation.isInit = false;
        loadImages();

    }
}
