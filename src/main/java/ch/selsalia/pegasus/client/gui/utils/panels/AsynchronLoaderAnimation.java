/*
 * Plays a looping busy animation by drawing one frame of a shared image sequence at a time. The
 * frames are loaded once for the whole class from look-and-feel attributes, and AnimationProvider
 * drives playback by calling actionPerformed, which advances the frame and repaints.
 * startAnimation registers the component and fades it in, while stopAnimation only sets a flag
 * that the next tick acts on.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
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

public class AsynchronLoaderAnimation extends Button implements ImageConsumer, LafListener, ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by every instance and kept once ensureImages has filled it.
     */
    private static BufferedImage[] imageArray;

    private int currentIndex = 0;

    private boolean stopRequested = false;

    public AsynchronLoaderAnimation() {
        super(false);
        setOpaque(false);
        lafAttributeChanged(null);
    }

    /**
     * Loads the frames if needed, so it works before any instance exists.
     */
    public static int getPreferredWidth() {
        ensureImages();
        return imageArray[0].getWidth();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        BufferedImage image = imageArray[currentIndex];
        // The identity transform draws the frame unscaled at the top left corner.
        g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, 0, 0), null);
        paintChildren(g2);
    }

    public void startAnimation() {
        // A stop that no tick has carried out yet is simply cancelled, so the still registered
        // animation is not registered a second time.
        if (stopRequested) {
            stopRequested = false;
        } else {
            AnimationProvider.registerAnimater(this);
            fadeIn();
        }
    }

    public void stopAnimation() {
        stopRequested = true;
    }

    /**
     * Relies on the frames being loaded, which the constructor ensures through
     * lafAttributeChanged.
     */
    public Dimension getPreferredSize() {
        return new Dimension(imageArray[0].getWidth(), imageArray[0].getHeight());
    }

    private static void ensureImages() {
        if (imageArray != null) {
            return;
        }
        String path = LafLoader.getLafLoader().getAttribute("asynchronloader_image_path");
        Integer lastImg = AttributesConverter.getInteger4String(LafLoader.getLafLoader().getAttribute(
                "asynchronloader_image_end"));
        String preFix = LafLoader.getLafLoader().getAttribute("asynchronloader_image_prefix");
        String postFix = LafLoader.getLafLoader().getAttribute("asynchronloader_image_postfix");
        // The array holds asynchronloader_image_end frames, numbered from 1 in the file names but
        // stored from index 0.
        imageArray = new BufferedImage[lastImg];
        String number = null;
        String maxLength = "" + lastImg;
        for (int i = 1; i <= lastImg; i++) {
            number = "" + i;
            // pad the frame number with leading zeros to the width of the last number
            while (number.length() != maxLength.length()) {
                number = "0" + number;
            }
            // With a last number of 120, frame 7 is read from path + prefix + "007" + postfix.
            String fileName = path + preFix + number + postFix;
            imageArray[i - 1] = AttributesConverter.getBufferedImage4String(fileName);
        }
    }

    public void loadImages() {
        ensureImages();
    }

    public void lafAttributeChanged(String attribute) {
        loadImages();
    }

    public void actionPerformed(ActionEvent e) {
        // A pending stop is handled here: the component is deregistered and faded out, yet this
        // tick still advances and repaints one more frame.
        if (stopRequested) {
            stopRequested = false;
            AnimationProvider.deregisterAnimater(this);
            if (getFader() != null) {
                fadeOut(false);
            }
        }
        currentIndex++;
        // Wrapping goes back to index 0, so every frame is shown on each pass.
        if (currentIndex > imageArray.length - 1) {
            currentIndex = 0;
        }
        repaint(32);
    }

    /**
     * Like lafAttributeChanged, this only calls ensureImages, which returns at once when the
     * frames are already loaded.
     */
    public void clearImages() {
        loadImages();
    }
}
