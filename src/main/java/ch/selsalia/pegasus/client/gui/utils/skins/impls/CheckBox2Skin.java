/*
 * Supplies the images for a three-state check box, chosen by check state and button state.
 * CheckBoxState gives each check state an int code and a lowercase name, and getType maps a code
 * back to its state. loadImages reads eighteen images from look-and-feel attributes into static
 * fields, which all instances share. getImage picks among them with two nested switches. Call
 * loadImages (or clearImages) before getImage, or it returns null fields.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class CheckBox2Skin extends TypedSkin1Field {

    /**
     * The three check states, each with its own int code. getType turns a code back into a state,
     * and toString gives the lowercase name.
     */
    public enum CheckBoxState {
        Checked(5), Partial(7), Unchecked(3);
        /**
         * Code for this constant, set only by the constructor; getType matches against it.
         */
        private int value;

        /**
         *{@inheritDoc}
         * @see java.lang.Enum#toString()
         */
        @Override
        public String toString() {
            // Returns lowercase names, for example Partial gives "partial". The default branch is
            // never reached by the three constants.
            switch (this) {
                case Checked:
                    return "checked";
                case Partial:
                    return "partial";
                case Unchecked:
                    return "unchecked";
                default:
                    return "";
            }
        }

        CheckBoxState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over values(); for example 7 yields Partial. A code that no constant holds,
         * such as 4, yields null, so callers must handle a null result.
         */
        public static CheckBoxState getType(int type) {
            for (CheckBoxState e : CheckBoxState.values()) {
                if (e.getValue() == type) {
                    return e;
                }
            }
            return null;
        }

    }

    /**
     * The image fields are static and so shared by every CheckBox2Skin. Each stays null until
     * loadImages runs.
     */
    private static BufferedImage partial_up;
    private static BufferedImage partial_down;
    private static BufferedImage partial_over;
    private static BufferedImage partial_focus;
    private static BufferedImage partial_error;
    private static BufferedImage partial_disabled;

    private static BufferedImage unchecked_up;
    private static BufferedImage unchecked_down;
    private static BufferedImage unchecked_over;
    private static BufferedImage unchecked_disabled;
    private static BufferedImage unchecked_focus;
    private static BufferedImage unchecked_error;

    private static BufferedImage checked_up;
    private static BufferedImage checked_down;
    private static BufferedImage checked_over;
    private static BufferedImage checked_disabled;
    private static BufferedImage checked_focus;
    private static BufferedImage checked_error;

    /**
     * Constructor
     */
    public CheckBox2Skin() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum enumType) {
        // The cast throws ClassCastException if enumType is not a CheckBoxState. A null enumType
        // makes the switch throw NullPointerException.
        CheckBoxState type = (CheckBoxState) enumType;
        switch (type) {
            case Checked:
                // Only DISABLED, DOWN, ERROR, FOCUS, OVER and UP have checked images. The listed
                // layout and selection states go to DebugToolkit instead.
                switch (state) {
                    case DISABLED:
                        return checked_disabled;
                    case DOWN:
                        return checked_down;
                    case ERROR:
                        return checked_error;
                    case FOCUS:
                        return checked_focus;
                    case OVER:
                        return checked_over;
                    case UP:
                        return checked_up;
                    case HORIZONTAL:
                    case LEFT:
                    case RIGHT:
                    case STATE_COLAPSED_OVER:
                    case STATE_COLAPSED_UP:
                    case STATE_EXPANDED:
                    case STATE_FOCUS_LEFT:
                    case STATE_FOCUS_RIGHT:
                    case STATE_NOTSELECTED:
                    case STATE_SELECTED:
                    case STATE_WARRNING:
                    case VERTICAL:
                        // If this call returns, control breaks out of both switches and reaches
                        // the final return of checked_up.
                        DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage");
                        break;
                }
                break;
            case Partial:
                // Same state-to-image mapping as the Checked branch, using the partial images.
                switch (state) {
                    case DISABLED:
                        return partial_disabled;
                    case DOWN:
                        return partial_down;
                    case ERROR:
                        return partial_error;
                    case FOCUS:
                        return partial_focus;
                    case OVER:
                        return partial_over;
                    case UP:
                        return partial_up;
                    case HORIZONTAL:
                    case LEFT:
                    case RIGHT:
                    case STATE_COLAPSED_OVER:
                    case STATE_COLAPSED_UP:
                    case STATE_EXPANDED:
                    case STATE_FOCUS_LEFT:
                    case STATE_FOCUS_RIGHT:
                    case STATE_NOTSELECTED:
                    case STATE_SELECTED:
                    case STATE_WARRNING:
                    case VERTICAL:
                        DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage");
                        break;
                }
                break;
            case Unchecked:
                // Same state-to-image mapping again, using the unchecked images.
                switch (state) {
                    case DISABLED:
                        return unchecked_disabled;
                    case DOWN:
                        return unchecked_down;
                    case ERROR:
                        return unchecked_error;
                    case FOCUS:
                        return unchecked_focus;
                    case OVER:
                        return unchecked_over;
                    case UP:
                        return unchecked_up;
                    case HORIZONTAL:
                    case LEFT:
                    case RIGHT:
                    case STATE_COLAPSED_OVER:
                    case STATE_COLAPSED_UP:
                    case STATE_EXPANDED:
                    case STATE_FOCUS_LEFT:
                    case STATE_FOCUS_RIGHT:
                    case STATE_NOTSELECTED:
                    case STATE_SELECTED:
                    case STATE_WARRNING:
                    case VERTICAL:
                        DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImage");
                        break;
                }
                break;
        }
        // Fallback for states with no image of their own: the checked "up" image, whatever the
        // check state was.
        return checked_up;
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public void loadImages() {
        // There is no init guard, so each call reads the attributes again and replaces every
        // static image. The partial images use underscore-style keys, while checked and unchecked
        // use dotted keys.
        partial_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox_image_partial_down"));
        partial_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox_image_partial_up"));
        partial_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox_image_partial_over"));
        partial_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox_image_partial_focus"));
        partial_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox_image_partial_error"));
        partial_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox_image_partial_disabled"));

        checked_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.checked.up"));
        checked_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.checked.down"));
        checked_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.checked.over"));
        checked_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.checked.disabled"));
        checked_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.checked.focus"));
        checked_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.checked.error"));

        unchecked_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.unchecked.up"));
        unchecked_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.unchecked.down"));
        unchecked_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.unchecked.over"));
        unchecked_disabled = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.unchecked.disabled"));
        unchecked_focus = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.unchecked.focus"));
        unchecked_error = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("checkbox.icon.button.image.unchecked.error"));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearImages() {
        // clearImages does not null the fields. It reloads them from the current look-and-feel
        // attributes.
        this.loadImages();
    }
}
