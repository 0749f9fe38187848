/*
 * Supplies button images for a supplier info button in three variants, each with its own up, down,
 * over, focus and disabled image. loadImages reads every image from look-and-feel attributes into
 * static fields shared by all instances. getImage then picks one of those fields by the variant
 * enum and the button state. getImage hands the fields back as they are, so it yields null for any
 * image not yet loaded, and loadImages or clearImages has to run first.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class SupplierInfoButtonSkin extends TypedSkin1Field {

    /**
     * Variant passed as the type argument of getImage; each constant carries an int code, so
     * getType can look a variant up from a number.
     */
    public enum SupplierStateType {
        
        /**
         * The codes are 3, 5 and 7; getType returns the first constant whose code matches, so they
         * must stay distinct.
         */
        First(3), Second(5), Third(7);

        /**
         * Returns the constant name in lower case, e.g. Second gives "second".
         */
        @Override
        public String toString() {
            switch (this) {
                case First:
                    return "first";
                case Second:
                    return "second";
                case Third:
                    return "third";
                default:
                    return "";
            }
        }

        private int value;

        private SupplierStateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear search over all constants by code: getType(5) returns Second, while a code with
         * no constant, such as 4 or 0, returns null, so callers must handle null.
         */
        public static SupplierStateType getType(int value) {
            for (SupplierStateType e : values()) {
                if (e.getValue() == value) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * Static, so loading in any instance replaces the images seen by every instance; the suffixes
     * 1, 2 and 3 belong to First, Second and Third.
     */
    private static BufferedImage up1;
    private static BufferedImage down1;
    private static BufferedImage over1;
    private static BufferedImage focus1;
    private static BufferedImage disabled1;
    private static BufferedImage up2;
    private static BufferedImage down2;
    private static BufferedImage over2;
    private static BufferedImage focus2;
    private static BufferedImage disabled2;

    private static BufferedImage up3;
    private static BufferedImage down3;
    private static BufferedImage over3;
    private static BufferedImage focus3;
    private static BufferedImage disabled3;
    /**
     * Guard read by loadImages; clearImages resets it to false before reloading.
     */
    private static boolean isInit = false;

    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        // The cast throws ClassCastException when type is some other enum, and a null type or
        // state makes the enum switch throw NullPointerException.
        SupplierStateType t = (SupplierStateType) type;
        switch (t) {
            case First:
                switch (state) {
                    case DISABLED:
                        return disabled1;
                    case DOWN:
                        return down1;
                    case FOCUS:
                        return focus1;
                    case OVER:
                        return over1;
                    case UP:
                        return up1;
                    case HORIZONTAL:
                    case LEFT:
                    case RIGHT:
                    case STATE_COLAPSED_OVER:
                    case STATE_COLAPSED_UP:
                    case ERROR:
                    case STATE_EXPANDED:
                    case STATE_FOCUS_LEFT:
                    case STATE_FOCUS_RIGHT:
                    case STATE_NOTSELECTED:
                    case STATE_SELECTED:
                    case STATE_WARRNING:
                    case VERTICAL:
                        // States outside the five supported ones are reported through
                        // DebugToolkit; if that call returns, control leaves the switch and
                        // reaches the up image below.
                        DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                        break;
                    default:
                        break;
                }
                // Fallback for First when the state switch did not return, e.g. STATE_SELECTED
                // gives up1.
                return up1;
            case Second:
                switch (state) {
                    case DISABLED:
                        return disabled2;
                    case DOWN:
                        return down2;
                    case FOCUS:
                        return focus2;
                    case OVER:
                        return over2;
                    case UP:
                        return up2;
                    case HORIZONTAL:
                    case LEFT:
                    case RIGHT:
                    case STATE_COLAPSED_OVER:
                    case STATE_COLAPSED_UP:
                    case ERROR:
                    case STATE_EXPANDED:
                    case STATE_FOCUS_LEFT:
                    case STATE_FOCUS_RIGHT:
                    case STATE_NOTSELECTED:
                    case STATE_SELECTED:
                    case STATE_WARRNING:
                    case VERTICAL:
                        DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage");
                        break;
                    default:
                        break;
                }
                return up2;
            case Third:
                switch (state) {
                    case DISABLED:
                        return disabled3;
                    case DOWN:
                        return down3;
                    case FOCUS:
                        return focus3;
                    case OVER:
                        return over3;
                    case UP:
                        return up3;
                    case HORIZONTAL:
                    case LEFT:
                    case RIGHT:
                    case STATE_COLAPSED_OVER:
                    case STATE_COLAPSED_UP:
                    case ERROR:
                    case STATE_EXPANDED:
                    case STATE_FOCUS_LEFT:
                    case STATE_FOCUS_RIGHT:
                    case STATE_NOTSELECTED:
                    case STATE_SELECTED:
                    case STATE_WARRNING:
                    case VERTICAL:
                        DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage");
                        break;
                    default:
                        break;
                }
                return up3;
            // Gives the method a return on every path, since the compiler does not treat a switch
            // over the three constants as exhaustive; it yields the First up image.
            default:
                return up1;
        }
    }

    @Override
    public void loadImages() {
        // Skips all loading while the flag is true.
        if (isInit) {
            return;
        }
        // Each image is read by key from the LafLoader singleton and converted by
        // AttributesConverter; the 1st keys fill the First variant.
        up1 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_1st_15px_up"));
        down1 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_1st_15px_down"));
        over1 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_1st_15px_over"));
        focus1 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_1st_15px_focus"));
        disabled1 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_1st_15px_disabled"));

        // The 2nd keys fill the images for the Second variant.
        up2 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_2nd_15px_up"));
        down2 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_2nd_15px_down"));
        over2 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_2nd_15px_over"));
        focus2 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_2nd_15px_focus"));
        disabled2 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_2nd_15px_disabled"));

        // The 3th keys fill the images for the Third variant.
        up3 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_3th_15px_up"));
        down3 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_3th_15px_down"));
        over3 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_3th_15px_over"));
        focus3 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_3th_15px_focus"));
        disabled3 = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("supplier_infobutton_3th_15px_disabled"));
    }

    @Override
    public void clearImages() {
        // Resetting the flag first makes the following loadImages call pass its guard and re-read
        // all fifteen images.
        isInit = false;
        loadImages();
    }
}
