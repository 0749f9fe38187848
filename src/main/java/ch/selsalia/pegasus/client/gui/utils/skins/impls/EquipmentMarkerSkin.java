/*
 * Supplies two marker images, a top-left one and a bottom-right one, for the LEFT and RIGHT button
 * states. They are loaded once from look-and-feel attributes into static fields that all instances
 * share. A static flag skips reloading until clearImages resets it.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class EquipmentMarkerSkin extends Skin1Field {

    private static BufferedImage markerTL;
    private static BufferedImage markerBR;
    /**
     * Static, so after one instance loads, loadImages returns at once for every other instance.
     */
    private static boolean isInit = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state) {
        // LEFT gives the top-left marker and RIGHT the bottom-right one. The other listed states
        // are reported to DebugToolkit, and if that returns, they fall through to markerTL.
        switch (state) {
            case LEFT:
                return markerTL;
            case RIGHT:
                return markerBR;
            case HORIZONTAL:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case DISABLED:
            case DOWN:
            case ERROR:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case OVER:
            case STATE_SELECTED:
            case UP:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage");
                break;
        }
        return markerTL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadImages() {
        // Skips the attribute lookups once the images have been loaded.
        if (isInit) {
            return;
        }
        markerTL = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "stowing_list_equipement_marker_tl"));
        markerBR = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "stowing_list_equipement_marker_br"));
        isInit = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearImages() {
        // Resetting the flag first is what lets loadImages read the attributes again instead of
        // returning at once.
        isInit = false;
        loadImages();
    }

}
