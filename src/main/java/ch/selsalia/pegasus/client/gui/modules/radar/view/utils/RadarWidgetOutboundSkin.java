/*
 * Supplies the images for a nine-piece skin in two looks, normal and selected, kept in static
 * fields that every instance of the class shares. loadImages must run before the getters return
 * anything but null. It reads eighteen look-and-feel attributes through LafLoader, turns each one
 * into a BufferedImage with AttributesConverter, and then sets a static flag so that later calls
 * do nothing. Each getImage method maps a button state to one of its two images, and clearImages
 * forces a fresh load by dropping the flag.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;

public class RadarWidgetOutboundSkin extends Skin9Field {
    /**
     * Normal-look images, one for each suffix from 11 to 33, matching the suffix of the attribute
     * key loaded into it. They are static, so every instance shares them, and they stay null until
     * loadImages has run.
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
     * Selected-look counterparts of the fields above, returned only for the selected and focus
     * states.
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
     * Static guard set at the end of loadImages, so the eighteen attribute lookups happen once per
     * class rather than once per instance; clearImages is the only place that resets it.
     */
    private static boolean isInit = false;
    
    /**
     * Returns image_s_11 for STATE_SELECTED, STATE_FOCUS_LEFT, STATE_FOCUS_RIGHT and FOCUS, and
     * image_n_11 for every other state, including any constant that reaches default. For example,
     * DISABLED and ERROR both give the normal image. A null state throws NullPointerException at
     * the switch, as Java switches on enums do.
     */
    public BufferedImage getImage11(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_11;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_11;
        // These groups all return the same normal image but are listed separately, so giving one
        // group its own image only means changing its return.
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_11;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_11;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_11;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_11;
        // Catches constants not named above, so the method never ends without a result.
        default:
            return RadarWidgetOutboundSkin.image_n_11;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_12 and image_n_12.
     */
    public BufferedImage getImage12(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_12;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_12;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_12;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_12;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_12;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_12;
        default:
            return RadarWidgetOutboundSkin.image_n_12;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_13 and image_n_13.
     */
    public BufferedImage getImage13(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_13;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_13;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_13;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_13;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_13;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_13;
        default:
            return RadarWidgetOutboundSkin.image_n_13;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_21 and image_n_21.
     */
    public BufferedImage getImage21(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_21;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_21;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_21;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_21;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_21;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_21;
        default:
            return RadarWidgetOutboundSkin.image_n_21;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_22 and image_n_22.
     */
    public BufferedImage getImage22(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_22;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_22;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_22;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_22;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_22;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_22;
        default:
            return RadarWidgetOutboundSkin.image_n_22;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_23 and image_n_23.
     */
    public BufferedImage getImage23(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_23;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_23;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_23;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_23;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_23;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_23;
        default:
            return RadarWidgetOutboundSkin.image_n_23;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_31 and image_n_31.
     */
    public BufferedImage getImage31(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_31;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_31;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_31;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_31;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_31;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_31;
        default:
            return RadarWidgetOutboundSkin.image_n_31;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_32 and image_n_32.
     */
    public BufferedImage getImage32(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_32;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_32;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_32;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_32;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_32;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_32;
        default:
            return RadarWidgetOutboundSkin.image_n_32;
        }
    }
    
    /**
     * Same state mapping as getImage11, choosing between image_s_33 and image_n_33. Changing the
     * list of selected states here without changing the other eight getters would make this piece
     * show a different look from the rest of the skin for the same state.
     */
    public BufferedImage getImage33(Button.ButtonState state) {
        switch (state) {
        case STATE_NOTSELECTED:
            return RadarWidgetOutboundSkin.image_n_33;
        case STATE_SELECTED:
        case STATE_FOCUS_LEFT:
        case STATE_FOCUS_RIGHT:
        case FOCUS:
            return RadarWidgetOutboundSkin.image_s_33;
        case UP:
        case DOWN:
        case OVER:
        case LEFT:
        case RIGHT:
        case VERTICAL:
        case HORIZONTAL:
        case DISABLED:
            return RadarWidgetOutboundSkin.image_n_33;
        case STATE_COLAPSED_OVER:
        case STATE_COLAPSED_UP:
            return RadarWidgetOutboundSkin.image_n_33;
        case STATE_EXPANDED:
            return RadarWidgetOutboundSkin.image_n_33;
        case STATE_WARRNING:
        case ERROR:
            return RadarWidgetOutboundSkin.image_n_33;
        default:
            return RadarWidgetOutboundSkin.image_n_33;
        }
    }
    
    /**
     * Loads all eighteen images unless the static flag says they are already loaded. Each key is
     * built as radarwidget_outbound_, then normal or selected, then the same two-digit suffix as
     * the field it fills, so attribute keys and field names must stay in step. Whatever
     * AttributesConverter returns for an attribute is stored directly in the field.
     */
    public void loadImages() {
        // Returning early stops repeated calls, from this or any other instance, from reading the
        // attributes again.
        if (isInit) {
            return;
        }
        
        // The normal set is filled first, suffixes 11 through 33 in order.
        RadarWidgetOutboundSkin.image_n_11 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_11"));
        RadarWidgetOutboundSkin.image_n_12 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_12"));
        RadarWidgetOutboundSkin.image_n_13 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_13"));
        RadarWidgetOutboundSkin.image_n_21 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_21"));
        RadarWidgetOutboundSkin.image_n_22 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_22"));
        RadarWidgetOutboundSkin.image_n_23 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_23"));
        RadarWidgetOutboundSkin.image_n_31 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_31"));
        RadarWidgetOutboundSkin.image_n_32 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_32"));
        RadarWidgetOutboundSkin.image_n_33 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_normal_33"));
        
        // The selected set follows the same suffix order as the normal set above.
        RadarWidgetOutboundSkin.image_s_11 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_11"));
        RadarWidgetOutboundSkin.image_s_12 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_12"));
        RadarWidgetOutboundSkin.image_s_13 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_13"));
        RadarWidgetOutboundSkin.image_s_21 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_21"));
        RadarWidgetOutboundSkin.image_s_22 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_22"));
        RadarWidgetOutboundSkin.image_s_23 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_23"));
        RadarWidgetOutboundSkin.image_s_31 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_31"));
        RadarWidgetOutboundSkin.image_s_32 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_32"));
        RadarWidgetOutboundSkin.image_s_33 = AttributesConverter.getBufferedImage4String(LafLoader
            .getLafLoader()
            .getAttribute("radarwidget_outbound_selected_33"));
        
        // Set only after all eighteen assignments, so an exception thrown by any lookup leaves the
        // flag false and the next call repeats the whole load.
        isInit = true;
    }
    
    /**
     * Drops the flag and calls loadImages at once, so the fields are overwritten with images from
     * the current attributes rather than left null. This picks up any change in those attributes
     * since the last load.
     */
    public void clearImages() {
        isInit = false;
        loadImages();
    }
}
