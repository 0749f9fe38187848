/*
 * Returns one of eighteen static images for each of nine positions, named 11 to 33, chosen by
 * button state. Each getImage method maps FOCUS, STATE_FOCUS_LEFT, STATE_FOCUS_RIGHT and
 * STATE_SELECTED to the selected image for its position and every other state to the normal one.
 * loadImages fills both sets once, guarded by a static flag, and clearImages resets that flag and
 * loads again. Until loadImages has run, every getter returns null, because static fields start as
 * null.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;

/**
 * Nine-patch skin with two image sets: one for focused or selected states, one for everything
 * else. The images are static, so all instances share them. It loads the attribute keys named
 * "radarwidget_inbound_*".
 */
public class RadarWidgetInboundSkin extends Skin9Field {

    /**
     * Normal set: image_n_XY is returned by getImageXY for every state outside the focus and
     * selection group.
     */
    private static BufferedImage image_n_11;
    private static BufferedImage image_n_12;
    private static BufferedImage image_n_13;

    private static BufferedImage image_n_21;
    private static BufferedImage image_n_22;
    private static BufferedImage image_n_23;

    private static BufferedImage image_n_31;
    private static BufferedImage image_n_32;
    private static BufferedImage image_n_33;

    /**
     * Selected set: image_s_XY is returned by getImageXY for the four focus and selection states.
     */
    private static BufferedImage image_s_11;
    private static BufferedImage image_s_12;
    private static BufferedImage image_s_13;

    private static BufferedImage image_s_21;
    private static BufferedImage image_s_22;
    private static BufferedImage image_s_23;

    private static BufferedImage image_s_31;
    private static BufferedImage image_s_32;
    private static BufferedImage image_s_33;

    /**
     * Static, so one successful load serves every instance; only clearImages sets it back to
     * false.
     */
    private static boolean isInit = false;

    /**
     * The four listed focus and selection states return image_s_11. Every other state falls
     * through to default and returns image_n_11, and so does any constant not named here. A null
     * state throws NullPointerException at the switch.
     */
    @Override
    public BufferedImage getImage11(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_11;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_11;
        }
    }

    /**
     * Position 12 splits the states the same way; DISABLED and ERROR are in the normal group, so
     * no separate image marks them.
     */
    @Override
    public BufferedImage getImage12(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_12;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_12;
        }
    }

    /**
     * Position 13: STATE_SELECTED returns image_s_13, while STATE_NOTSELECTED falls into the
     * normal group and returns image_n_13.
     */
    @Override
    public BufferedImage getImage13(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_13;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_13;
        }
    }

    /**
     * Position 21: the four focus and selection states return image_s_21, and any other state
     * returns image_n_21.
     */
    @Override
    public BufferedImage getImage21(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_21;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_21;
        }
    }

    /**
     * Position 22, the middle of the named grid: DOWN and OVER are not in the selected group, so
     * they return image_n_22.
     */
    @Override
    public BufferedImage getImage22(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_22;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_22;
        }
    }

    /**
     * Position 23: STATE_FOCUS_LEFT and STATE_FOCUS_RIGHT return the same image_s_23 as FOCUS, so
     * no per-side image exists here.
     */
    @Override
    public BufferedImage getImage23(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_23;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_23;
        }
    }

    /**
     * Position 31: STATE_EXPANDED and both collapsed states return image_n_31, because none of
     * them is in the selected group.
     */
    @Override
    public BufferedImage getImage31(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_31;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_31;
        }
    }

    /**
     * Position 32: image_s_32 for the focus and selection states, image_n_32 for everything else,
     * including STATE_WARRNING.
     */
    @Override
    public BufferedImage getImage32(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_32;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_32;
        }
    }

    /**
     * Position 33 completes the grid with the same split as the other eight getters.
     */
    @Override
    public BufferedImage getImage33(Button.ButtonState state) {
        switch (state) {
        case FOCUS:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case STATE_SELECTED:
            return image_s_33;
        case HORIZONTAL:
        case LEFT:
        case RIGHT:
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
        case DISABLED:
        case DOWN:
        case ERROR:
        case STATE_EXPANDED:
        case STATE_NOTSELECTED:
        case OVER:
        case UP:
        case STATE_WARRNING:
        case VERTICAL:
        default:
            return image_n_33;
        }
    }

    /**
     * Returns at once after the first completed load, so calls from any instance after that do no
     * work. Otherwise each of the eighteen attribute keys is looked up through LafLoader and
     * converted to an image, first the normal set and then the selected set.
     */
    @Override
    public void loadImages() {
        // Shared by all instances, so a load done by one skin counts for all of them.
        if (isInit) {
            return;
        }
        // Normal images first: these fill image_n_11 through image_n_33 in the same order as the
        // getters.
        image_n_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_11"));
        image_n_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_12"));
        image_n_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_13"));
        image_n_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_21"));
        image_n_22 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_22"));
        image_n_23 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_23"));
        image_n_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_31"));
        image_n_32 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_32"));
        image_n_33 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_normal_33"));

        // Selected images next: these fill image_s_11 through image_s_33, which the focus and
        // selection states use.
        image_s_11 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_11"));
        image_s_12 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_12"));
        image_s_13 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_13"));
        image_s_21 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_21"));
        image_s_22 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_22"));
        image_s_23 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_23"));
        image_s_31 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_31"));
        image_s_32 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_32"));
        image_s_33 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "radarwidget_inbound_selected_33"));
        // Set only after all eighteen assignments have run. If a conversion throws before this
        // line, the flag stays false and the next call loads every image again.
        isInit = true;
    }

    /**
     * Clears the shared flag and calls loadImages at once, so all eighteen images are read again
     * from the current attributes. Because the fields are static, every instance then returns the
     * new images.
     */
    public void clearImages() {
        isInit = false;
        loadImages();
    }
}
