/*
 * Draws an animated refresh icon by cycling through a frame sequence shared by every instance, and
 * otherwise paints the plain skin. The frames are loaded lazily, once, from look-and-feel
 * attributes into a static array. startAnimation registers the button with AnimationProvider and
 * fades it in. Each actionPerformed call then advances one frame and asks for a repaint.
 * stopAnimation only sets a flag, and the button lets 40 more calls pass before it deregisters and
 * fades out.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class RefreshButton extends SkinButton_NEW implements ImageConsumer, LafListener, ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Index into imageArray of the frame drawn while animating.
     */
    private int currentIndex = 0;

    /**
     * Static, so all instances share one set of frames; null means the frames are not loaded yet.
     */
    private static BufferedImage[] imageArray;

    /**
     * Set by stopAnimation and cleared when the 40-call wind-down finishes or when startAnimation
     * cancels the stop.
     */
    private boolean stopRequested = false;

    private boolean isAnimating = false;

    /**
     * Counts actionPerformed calls since a stop was requested, and is reset to 0 once it reaches
     * 40.
     */
    private int counter = 0;

    public RefreshButton() {
        super(DefaultSkins.RefreshIcon, false);
        setOpaque(false);
        // Loads the frames before first use, so getPreferredSize and paint do not hit a null
        // imageArray.
        lafAttributeChanged(null);
    }

    public static int getPreferredWidth() {
        ensureImages();
        return imageArray[0].getWidth();
    }

    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (isAnimating) {
            // Draws the current frame at the origin with an identity transform, so it is not
            // scaled or shifted.
            BufferedImage image = imageArray[currentIndex];
            g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f), null);
        } else {
            getSkin().paint(g2, 0, 0, this.state);
        }
        paintChildren(g2);
    }

    public void startAnimation() {
        this.isAnimating = true;
        // A stop that is still winding down is simply cancelled, so the button stays registered
        // and is not registered or faded in a second time.
        if (this.stopRequested) {
            this.stopRequested = false;
        } else {
            AnimationProvider.registerAnimater(this);
            fadeIn();
        }
    }

    public void stopAnimation() {
        this.stopRequested = true;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(imageArray[0].getWidth(), imageArray[0].getHeight());
    }

    /**
     * Loads only when imageArray is null, so later look-and-feel changes reuse the cached frames
     * unless clearImages runs first.
     */
    private static void ensureImages() {
        if (imageArray != null) {
            return;
        }

        String path = LafLoader.getLafLoader().getAttribute("titlebar_icon_refresh_folder");
        Integer lastImg = AttributesConverter.getInteger4String(LafLoader.getLafLoader().getAttribute(
                "titlebar_icon_refresh_image_end"));
        String preFix = LafLoader.getLafLoader().getAttribute("titlebar_icon_refresh_prefix");
        String postFix = LafLoader.getLafLoader().getAttribute("titlebar_icon_refresh_postfix");
        imageArray = new BufferedImage[lastImg];

        String maxLength = "" + lastImg;
        for (int i = 1; i <= lastImg; i++) {
            String nr = "" + i;
            // Left-pads with zeros to the digit count of lastImg, for example lastImg 12 and i 3
            // give "03", and the file is then folder + prefix + "03" + postfix.
            while (nr.length() != maxLength.length()) {
                nr = "0" + nr;
            }
            String f2load = path + preFix + nr + postFix;
            // Frame numbers start at 1 while array slots start at 0.
            imageArray[i - 1] = AttributesConverter.getBufferedImage4String(f2load);
        }
    }

    @Override
    public void loadImages() {
        ensureImages();
    }

    @Override
    public void lafAttributeChanged(final String att) {
        loadImages();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (this.stopRequested) {
            this.counter++;
            // After stopAnimation, the 40th call deregisters the button and fades it out, so the
            // animation keeps running for a short while after the request.
            if (this.counter == 40) {
                this.stopRequested = false;
                AnimationProvider.deregisterAnimater(this);
                fadeOut(false);
                this.counter = 0;
            }
        }
        this.currentIndex++;
        // Once past the last frame, the index goes back to 0, so each pass shows every frame.
        if (this.currentIndex > imageArray.length - 1) {
            this.currentIndex = 0;
        }
        repaint(32);
    }

    @Override
    public void clearImages() {
        // Drops the shared frames for every instance and reloads them from the current
        // look-and-feel attributes.
        imageArray = null;
        loadImages();
    }

}
