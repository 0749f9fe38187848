/*
 * Supplies the background images for a table row, choosing one image per row state for each of
 * nine slots numbered 11 to 33. loadImages reads fifty-four images from the look-and-feel
 * attributes into static fields once per class, so every instance shares them. Later calls return
 * at once until clearImages resets the flag and reloads. Each getImageNN method picks one image
 * for its slot. The smart image is checked first, then focus, then selected. Only when none of
 * those flags applies does the Button.ButtonState choose between the down, over and up images.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.BooleanStatesSkin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class TableRowPanelSkin extends BooleanStatesSkin9Field {

    /**
     * Up images for the nine slots, loaded from the table_row_background_NN_up keys. getImageNN
     * returns these for UP, for any state its switch does not list, and after the
     * unsupported-state report.
     */
    private static BufferedImage up11;

    private static BufferedImage up12;

    private static BufferedImage up13;

    private static BufferedImage up21;

    private static BufferedImage up22;

    private static BufferedImage up23;

    private static BufferedImage up31;

    private static BufferedImage up32;

    private static BufferedImage up33;

    /**
     * Down images, returned when no flag overrides and the state is DOWN.
     */
    private static BufferedImage down11;

    private static BufferedImage down12;

    private static BufferedImage down13;

    private static BufferedImage down21;

    private static BufferedImage down22;

    private static BufferedImage down23;

    private static BufferedImage down31;

    private static BufferedImage down32;

    private static BufferedImage down33;

    /**
     * Over images, returned when no flag overrides and the state is OVER.
     */
    private static BufferedImage over11;

    private static BufferedImage over12;

    private static BufferedImage over13;

    private static BufferedImage over21;

    private static BufferedImage over22;

    private static BufferedImage over23;

    private static BufferedImage over31;

    private static BufferedImage over32;

    private static BufferedImage over33;

    /**
     * Selected images, returned when states[1] is true while states[2] and states[3] are both
     * false, before the button state is looked at.
     */
    private static BufferedImage selected11;

    private static BufferedImage selected12;

    private static BufferedImage selected13;

    private static BufferedImage selected21;

    private static BufferedImage selected22;

    private static BufferedImage selected23;

    private static BufferedImage selected31;

    private static BufferedImage selected32;

    private static BufferedImage selected33;

    /**
     * Smart images, returned whenever states[0] is true, ahead of every other flag and every
     * state.
     */
    private static BufferedImage smart11;

    private static BufferedImage smart12;

    private static BufferedImage smart13;

    private static BufferedImage smart21;

    private static BufferedImage smart22;

    private static BufferedImage smart23;

    private static BufferedImage smart31;

    private static BufferedImage smart32;

    private static BufferedImage smart33;

    /**
     * Focus images, returned when states[0] is false and a fifth flag is passed and true. With
     * four or fewer flags they are never chosen.
     */
    private static BufferedImage focus11;

    private static BufferedImage focus12;

    private static BufferedImage focus13;

    private static BufferedImage focus21;

    private static BufferedImage focus22;

    private static BufferedImage focus23;

    private static BufferedImage focus31;

    private static BufferedImage focus32;

    private static BufferedImage focus33;

    /**
     * Guards loadImages so the attribute lookups run once for the class. Being static, it is
     * shared by every instance. It is set only after all fifty-four loads finish, so a load that
     * throws leaves it false and the next call starts over from the first image.
     */
    private static boolean      isInit          = false;




    /**
     * Fills every static image field from the current look-and-feel attributes. Each key is
     * table_row_background_ followed by the two slot digits and the group name. It returns
     * straight away if already loaded, so changed attributes only take effect through clearImages.
     */
    @Override
    public void loadImages() {
        if ( isInit ) {
            return;
        }
        // Up group: each attribute value goes through AttributesConverter.getBufferedImage4String,
        // and the digit pair in the key matches both the field and the getImageNN method that
        // later returns it.
        up11 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_11_up" ) );
        up12 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_12_up" ) );
        up13 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_13_up" ) );
        up21 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_21_up" ) );
        up22 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_22_up" ) );
        up23 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_23_up" ) );
        up31 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_31_up" ) );
        up32 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_32_up" ) );
        up33 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_33_up" ) );

        // Down group, with the same nine digit pairs and the _down suffix.
        down11 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_11_down" ) );
        down12 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_12_down" ) );
        down13 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_13_down" ) );
        down21 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_21_down" ) );
        down22 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_22_down" ) );
        down23 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_23_down" ) );
        down31 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_31_down" ) );
        down32 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_32_down" ) );
        down33 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_33_down" ) );

        // Over group, with the same nine digit pairs and the _over suffix.
        over11 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_11_over" ) );
        over12 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_12_over" ) );
        over13 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_13_over" ) );
        over21 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_21_over" ) );
        over22 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_22_over" ) );
        over23 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_23_over" ) );
        over31 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_31_over" ) );
        over32 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_32_over" ) );
        over33 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_33_over" ) );

        // Selected group, with the same nine digit pairs and the _selected suffix.
        selected11 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_11_selected" ) );
        selected12 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_12_selected" ) );
        selected13 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_13_selected" ) );
        selected21 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_21_selected" ) );
        selected22 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_22_selected" ) );
        selected23 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_23_selected" ) );
        selected31 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_31_selected" ) );
        selected32 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_32_selected" ) );
        selected33 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_33_selected" ) );

        // Smart group, with the same nine digit pairs and the _smart suffix.
        smart11 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_11_smart" ) );
        smart12 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_12_smart" ) );
        smart13 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_13_smart" ) );
        smart21 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_21_smart" ) );
        smart22 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_22_smart" ) );
        smart23 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_23_smart" ) );
        smart31 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_31_smart" ) );
        smart32 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_32_smart" ) );
        smart33 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_33_smart" ) );

        // Focus group, with the same nine digit pairs and the _focus suffix.
        focus11 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_11_focus" ) );
        focus12 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_12_focus" ) );
        focus13 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_13_focus" ) );
        focus21 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_21_focus" ) );
        focus22 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_22_focus" ) );
        focus23 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_23_focus" ) );
        focus31 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_31_focus" ) );
        focus32 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_32_focus" ) );
        focus33 = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "table_row_background_33_focus" ) );
        // Set last, so the early return above only skips work once all six groups have been
        // loaded.
        isInit = true;
    }




    /**
     * Picks the slot-11 image. Flags are read by position: states[0] for smart, states[1] to
     * states[3] for the selected test, and an optional states[4] for focus. At least one flag must
     * be passed, and up to four are read depending on their values. states[1] is read whenever
     * states[0] is false, states[2] only when states[1] is true, and states[3] only when states[2]
     * is then false. An empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public BufferedImage getImage11( Button.ButtonState state, boolean... states ) {
        // The order sets priority. With {true, false, false, false, true}, smart11 is returned
        // although focus is also set. With {false, true, false, false} and DOWN, selected11 is
        // returned rather than down11. With {false, true, true, false} and DOWN, the flags do not
        // match, so the switch gives down11.
        if ( states[ 0 ] ) {
            return smart11;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus11;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected11;
        }
        // Reached only when no flag applied; the button state now chooses among the down, over and
        // up images.
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            // These states have no row image of their own. They are reported through
            // DebugToolkit.unsupportedStateException, and if that call returns, the break leads to
            // the up image after the switch.
            case STATE_WARRNING: {
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage11" );
                break;
            }
            // Pressed rows get the down image only when no smart, focus or selected flag matched
            // above.
            case DOWN: {
                return down11;
            }
            case OVER: {
                return over11;
            }
            // UP shares its branch with default, so any constant not listed above also gets the up
            // image.
            case UP:
            default: {
                return up11;
            }
        }
        // Reached only through the break of the reported states above.
        return up11;
    }




    /**
     * Same selection as getImage11, for slot 12: smart12, focus12 or selected12 by flag, then
     * down12, over12 or up12 by state. It has the same requirements on the length of states.
     */
    @Override
    public BufferedImage getImage12( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart12;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus12;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected12;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                // The method name passed here lets the report show which slot asked for the
                // unsupported state.
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage12" );
                break;
            }
            case DOWN: {
                return down12;
            }
            case OVER: {
                return over12;
            }
            case UP:
            default: {
                return up12;
            }
        }
        // Fallback after a reported state, mirroring getImage11.
        return up12;
    }




    /**
     * Same selection as getImage11, for slot 13: smart13, focus13 or selected13 by flag, then
     * down13, over13 or up13 by state.
     */
    @Override
    public BufferedImage getImage13( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart13;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus13;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected13;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                // Reports the state as unsupported for slot 13 before falling back to up13.
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage13" );
                break;
            }
            case DOWN: {
                return down13;
            }
            case OVER: {
                return over13;
            }
            case UP:
            default: {
                return up13;
            }
        }
        return up13;
    }




    /**
     * Same selection as getImage11, for slot 21: smart21, focus21 or selected21 by flag, then
     * down21, over21 or up21 by state.
     */
    @Override
    public BufferedImage getImage21( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart21;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus21;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected21;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage21" );
                break;
            }
            // DOWN gives down21 only when states[0], a fifth flag and the selected test were all
            // false.
            case DOWN: {
                return down21;
            }
            case OVER: {
                return over21;
            }
            case UP:
            default: {
                return up21;
            }
        }
        return up21;
    }




    /**
     * Same selection as getImage11, for slot 22: smart22, focus22 or selected22 by flag, then
     * down22, over22 or up22 by state.
     */
    @Override
    public BufferedImage getImage22( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart22;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus22;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected22;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                // The class, the label "unknown", the state and this method's name are handed to
                // the report together.
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage22" );
                break;
            }
            case DOWN: {
                return down22;
            }
            case OVER: {
                return over22;
            }
            case UP:
            default: {
                return up22;
            }
        }
        return up22;
    }




    /**
     * Same selection as getImage11, for slot 23: smart23, focus23 or selected23 by flag, then
     * down23, over23 or up23 by state.
     */
    @Override
    public BufferedImage getImage23( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart23;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus23;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected23;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage23" );
                break;
            }
            case DOWN: {
                return down23;
            }
            // OVER gives over23 under the same flag conditions as DOWN above.
            case OVER: {
                return over23;
            }
            case UP:
            default: {
                return up23;
            }
        }
        return up23;
    }




    /**
     * Same selection as getImage11, for slot 31: smart31, focus31 or selected31 by flag, then
     * down31, over31 or up31 by state.
     */
    @Override
    public BufferedImage getImage31( Button.ButtonState state, boolean... states ) {

        if ( states[ 0 ] ) {
            return smart31;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus31;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected31;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage31" );
                break;
            }
            case DOWN: {
                return down31;
            }
            case OVER: {
                return over31;
            }
            // UP and every unlisted constant share the up31 image.
            case UP:
            default: {
                return up31;
            }
        }
        return up31;
    }




    /**
     * Same selection as getImage11, for slot 32: smart32, focus32 or selected32 by flag, then
     * down32, over32 or up32 by state.
     */
    @Override
    public BufferedImage getImage32( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart32;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus32;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected32;
        }
        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage32" );
                break;
            }
            case DOWN: {
                return down32;
            }
            case OVER: {
                return over32;
            }
            case UP:
            default: {
                return up32;
            }
        }
        // Reached only after a reported state; returns up32 like the other slots.
        return up32;
    }




    /**
     * Same selection as getImage11, for slot 33: smart33, focus33 or selected33 by flag, then
     * down33, over33 or up33 by state.
     */
    @Override
    public BufferedImage getImage33( Button.ButtonState state, boolean... states ) {
        if ( states[ 0 ] ) {
            return smart33;
        } else if ( states.length >= 5 && states[ 4 ] ) {
            return focus33;
        } else if ( states[ 1 ] && !states[ 2 ] && !states[ 3 ] ) {
            return selected33;
        }

        switch ( state ) {
            case VERTICAL:
            case HORIZONTAL:
            case DISABLED:
            case ERROR:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case FOCUS:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING: {
                // Reports the unsupported state for slot 33; if the call returns, up33 is used
                // below.
                DebugToolkit.unsupportedStateException( getClass(), "unknown", state, "getImage33" );
                break;
            }
            case DOWN: {
                return down33;
            }
            case OVER: {
                return over33;
            }
            case UP:
            default: {
                return up33;
            }
        }
        return up33;
    }




    /**
     * Resets the shared flag and reloads at once, so the images are reread from the current
     * attributes. Since the fields are static, calling this on any instance changes the images
     * seen by all of them.
     */
    @Override
    public void clearImages() {
        isInit = false;
        loadImages();
    }

}
