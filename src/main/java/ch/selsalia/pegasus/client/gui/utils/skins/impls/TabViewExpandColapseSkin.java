/*
 * Provides the left, middle and right slices of a tab title that has an expanded look and a
 * collapsed look, the collapsed one with separate up and over images. loadImages reads nine images
 * from look-and-feel attributes into static fields once, guarded by isInit. Each getImage method
 * picks its slice from the button state. Only STATE_EXPANDED, STATE_COLAPSED_UP and
 * STATE_COLAPSED_OVER are mapped; other states are reported through DebugToolkit and, if that call
 * returns, fall back to the expanded slice.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class TabViewExpandColapseSkin extends Skin3Field {

    /**
     * Static slices shared by every instance: e_ is expanded, c_up_ is collapsed up and c_over_ is
     * collapsed over, with suffixes 1, 2 and 3 for left, middle and right.
     */
    private static BufferedImage e_1;
    private static BufferedImage e_2;
    private static BufferedImage e_3;
    private static BufferedImage c_up_1;
    private static BufferedImage c_up_2;
    private static BufferedImage c_up_3;
    private static BufferedImage c_over_1;
    private static BufferedImage c_over_2;
    private static BufferedImage c_over_3;
    /**
     * Set once loadImages has assigned all nine images; cleared only by clearImages.
     */
    private static boolean isInit = false;

    @Override
    public BufferedImage getImageLeft(Button.ButtonState state) {
        // A null state makes the enum switch throw NullPointerException before any image is
        // chosen.
        switch (state) {
            case STATE_COLAPSED_OVER:
                return c_over_1;
            case STATE_COLAPSED_UP:
                return c_up_1;
            case STATE_EXPANDED:
                return e_1;
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case DISABLED:
            case DOWN:
            case ERROR:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case OVER:
            case STATE_SELECTED:
            case UP:
            case STATE_WARRNING:
            case VERTICAL:
                // Unmapped states such as UP or FOCUS are reported here, then leave the switch and
                // reach the expanded left slice.
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImageLeft");
                break;
            default:
                break;
        }
        // Default slice, also reached for unmapped states; e.g. DOWN yields e_1.
        return e_1;
    }

    @Override
    public BufferedImage getImageMiddle(Button.ButtonState state) {
        // Same mapping as the left slice, using the middle images.
        switch (state) {
            case STATE_COLAPSED_OVER:
                return c_over_2;
            case STATE_COLAPSED_UP:
                return c_up_2;
            case STATE_EXPANDED:
                return e_2;
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case DISABLED:
            case DOWN:
            case ERROR:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case OVER:
            case STATE_SELECTED:
            case UP:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit
                        .unsupportedStateException(getClass(), "unknown", state, "getImageMiddle");
                break;
            default:
                break;
        }
        return e_2;
    }

    @Override
    public BufferedImage getImageRight(Button.ButtonState state) {
        // Same mapping as the left slice, using the right images.
        switch (state) {
            case STATE_COLAPSED_OVER:
                return c_over_3;
            case STATE_COLAPSED_UP:
                return c_up_3;
            case STATE_EXPANDED:
                return e_3;
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case DISABLED:
            case DOWN:
            case ERROR:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case OVER:
            case STATE_SELECTED:
            case UP:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImageRight");
                break;
            default:
                break;
        }
        return e_3;
    }

    @Override
    public void loadImages() {
        // Returns early once the images are loaded, so repeated calls do no work until
        // clearImages.
        if (isInit) {
            return;
        }
        // Expanded slices come first, then the collapsed up and collapsed over sets;
        // AttributesConverter turns each key's value into an image.
        e_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_expanded_1"));
        e_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_expanded_2"));
        e_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_expanded_3"));

        c_up_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_collapsed_up_1"));
        c_up_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_collapsed_up_2"));
        c_up_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_collapsed_up_3"));

        c_over_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_collapsed_over_1"));
        c_over_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_collapsed_over_2"));
        c_over_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("gc_stowing_tabtitle_collapsed_over_3"));
        // Set only after all nine fields are assigned, so an exception during loading leaves the
        // flag false and the next call tries again.
        isInit = true;

    }

    @Override
    public void clearImages() {
        // Clearing the flag before calling loadImages forces all nine slices to be re-read and
        // replaced for every instance.
        isInit = false;
        loadImages();
    }

}
