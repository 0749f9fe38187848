/*
 * Supplies the three background slices of a HUD button (left, middle and right), chosen by the
 * button's state and its HUDButton.HudButtonType. All images sit in static fields shared by every
 * instance of the skin. loadImages reads them once from look-and-feel attributes through
 * AttributesConverter, and the isInit flag stops later instances from loading again. Until
 * loadImages has run, every getter returns null, so it must be called before the first paint.
 * Smart buttons get the smart set, and User buttons get the gold or silver set chosen by useGold.
 * States other than UP, DOWN, OVER and FOCUS are reported through DebugToolkit and then answered
 * with the user UP slice.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

/**
 * Each getter maps its slice position to a digit in the field names: left reads the _1_ fields,
 * middle the _2_ fields and right the _3_ fields, so getImageMiddle(OVER, Smart) returns
 * smart_2_OVER.
 */
public class HUDButtonBackgroundSkin extends TypedSkin3Field {
    /**
     * Smart slices for each state, null until loadImages fills them and overwritten by every
     * reload through clearImages.
     */
    private static BufferedImage smart_1_UP = null;
    private static BufferedImage smart_2_UP = null;
    private static BufferedImage smart_3_UP = null;

    private static BufferedImage smart_1_OVER = null;
    private static BufferedImage smart_2_OVER = null;
    private static BufferedImage smart_3_OVER = null;

    private static BufferedImage smart_1_DOWN = null;
    private static BufferedImage smart_2_DOWN = null;
    private static BufferedImage smart_3_DOWN = null;

    private static BufferedImage smart_1_FOCUS = null;
    private static BufferedImage smart_2_FOCUS = null;
    private static BufferedImage smart_3_FOCUS = null;

    /**
     * Gold user slices, returned for User buttons and by every fallback while useGold is true.
     */
    private static BufferedImage user_gold_1_UP = null;
    private static BufferedImage user_gold_2_UP = null;
    private static BufferedImage user_gold_3_UP = null;

    private static BufferedImage user_gold_1_OVER = null;
    private static BufferedImage user_gold_2_OVER = null;
    private static BufferedImage user_gold_3_OVER = null;

    private static BufferedImage user_gold_1_DOWN = null;
    private static BufferedImage user_gold_2_DOWN = null;
    private static BufferedImage user_gold_3_DOWN = null;

    private static BufferedImage user_gold_1_FOCUS = null;
    private static BufferedImage user_gold_2_FOCUS = null;
    private static BufferedImage user_gold_3_FOCUS = null;

    /**
     * Silver user slices, chosen for User buttons only when useGold is false; loadImages still
     * loads them every time, so both user sets are held in memory together.
     */
    private static BufferedImage user_silver_1_UP = null;
    private static BufferedImage user_silver_2_UP = null;
    private static BufferedImage user_silver_3_UP = null;

    private static BufferedImage user_silver_1_OVER = null;
    private static BufferedImage user_silver_2_OVER = null;
    private static BufferedImage user_silver_3_OVER = null;

    private static BufferedImage user_silver_1_DOWN = null;
    private static BufferedImage user_silver_2_DOWN = null;
    private static BufferedImage user_silver_3_DOWN = null;

    private static BufferedImage user_silver_1_FOCUS = null;
    private static BufferedImage user_silver_2_FOCUS = null;
    private static BufferedImage user_silver_3_FOCUS = null;

    /**
     * Static, so one completed load serves every instance of the skin; it is set only after all
     * thirty-six images have been assigned.
     */
    private static boolean isInit = false;

    /**
     * Static switch between the gold and silver user sets, read on every getter call; being
     * private and only read in this class, it keeps its initial true value.
     */
    private static boolean useGold = true;

    /**
     * Returns the left slice. The state picks the outer branch and the type is then cast to
     * HUDButton.HudButtonType, so any other enum passed as type throws ClassCastException, and a
     * null state or type throws NullPointerException from the switch.
     */
    @Override
    public BufferedImage getImageLeft(Button.ButtonState state, Enum type) {
        switch (state) {
            // UP is handled here, and DOWN, OVER and FOCUS below follow the same two-level
            // pattern, each reading its own state-suffixed field.
            case UP:
                // Only Smart and User have a case; any other constant of this type, if there is
                // one, leaves the inner switch, hits the break and reaches the fallback at the end
                // of the method.
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_1_UP;
                    case User:
                        // The gold or silver choice is made on each call, so the answer follows
                        // useGold at the moment of the lookup rather than at load time.
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_1_UP;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_1_UP;
                        }
                }
                break;
            case DOWN:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_1_DOWN;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_1_DOWN;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_1_DOWN;
                        }
                }
                break;
            case OVER:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_1_OVER;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_1_OVER;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_1_OVER;
                        }
                }
                break;
            case FOCUS:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_1_FOCUS;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_1_FOCUS;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_1_FOCUS;
                        }
                }
                break;
            // These states have no slices in this skin. Each is listed so that it is reported as
            // unsupported, while default covers any constant not named here without a report.
            case DISABLED:
            case ERROR:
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
                // If this call returns rather than throws, the method still answers with the user
                // UP slice below, so the caller receives an image instead of null once loading has
                // happened.
                DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageLeft");
                break;
            default:
                break;

        }

        // Fallback for reported states, the default case and unmatched types: always the user UP
        // slice, gold or silver by useGold. For example, getImageLeft(DISABLED, Smart) returns
        // user_gold_1_UP, not a smart image.
        if (HUDButtonBackgroundSkin.useGold) {
            return HUDButtonBackgroundSkin.user_gold_1_UP;
        } else {
            return HUDButtonBackgroundSkin.user_silver_1_UP;
        }
    }

    /**
     * Same selection as getImageLeft, but over the _2_ fields. getImageMiddle(DOWN, User) with
     * useGold true returns user_gold_2_DOWN, and an unsupported state falls back to
     * user_gold_2_UP.
     */
    @Override
    public BufferedImage getImageMiddle(Button.ButtonState state, Enum type) {
        switch (state) {
            case UP:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_2_UP;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_2_UP;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_2_UP;
                        }
                }
                break;
            case DOWN:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_2_DOWN;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_2_DOWN;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_2_DOWN;
                        }
                }

                break;
            case OVER:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_2_OVER;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_2_OVER;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_2_OVER;
                        }
                }
                break;
            case FOCUS:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_2_FOCUS;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_2_FOCUS;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_2_FOCUS;
                        }
                }
                break;
            case DISABLED:
            case ERROR:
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
                // The method name passed here lets the report show which slice lookup received the
                // state.
                DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageMiddle");
                break;
            default:
                break;

        }
        if (HUDButtonBackgroundSkin.useGold) {
            return HUDButtonBackgroundSkin.user_gold_2_UP;
        } else {
            return HUDButtonBackgroundSkin.user_silver_2_UP;
        }
    }

    /**
     * Same selection over the _3_ fields; together with the other two getters, it gives the three
     * pieces this TypedSkin3Field subclass supplies for one button.
     */
    @Override
    public BufferedImage getImageRight(Button.ButtonState state, Enum type) {
        switch (state) {
            case UP:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_3_UP;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_3_UP;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_3_UP;
                        }
                }
                break;
            case DOWN:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_3_DOWN;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_3_DOWN;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_3_DOWN;
                        }
                }
                break;
            case OVER:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_3_OVER;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_3_OVER;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_3_OVER;
                        }
                }
                break;
            case FOCUS:
                switch ((HUDButton.HudButtonType) type) {
                    case Smart:
                        return HUDButtonBackgroundSkin.smart_3_FOCUS;
                    case User:
                        if (HUDButtonBackgroundSkin.useGold) {
                            return HUDButtonBackgroundSkin.user_gold_3_FOCUS;
                        } else {
                            return HUDButtonBackgroundSkin.user_silver_3_FOCUS;
                        }
                }
                break;
            case DISABLED:
            case ERROR:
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
                DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "getImageRight");
                break;
            default:
                break;

        }

        // Fallback as in the other getters, here using the _3_ UP slice.
        if (HUDButtonBackgroundSkin.useGold) {
            return HUDButtonBackgroundSkin.user_gold_3_UP;
        } else {
            return HUDButtonBackgroundSkin.user_silver_3_UP;
        }
    }

    /**
     * Fills every static slice from the look-and-feel attributes: each key is looked up through
     * LafLoader, and its string is turned into an image by
     * AttributesConverter.getBufferedImage4String. Keys follow the pattern
     * hud_button_<family>_<slice>_<state> in lower case, matching the field names one to one.
     */
    @Override
    public void loadImages() {
        // Returns at once after the first full load, so creating or initialising many skins reads
        // the images only once.
        if (HUDButtonBackgroundSkin.isInit) {
            return;
        }
        // Smart set first, state by state, with slices 1 to 3 inside each state. The order within
        // the load does not change the result, because each field depends only on its own key.
        HUDButtonBackgroundSkin.smart_1_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_1_up"));
        HUDButtonBackgroundSkin.smart_2_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_2_up"));
        HUDButtonBackgroundSkin.smart_3_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_3_up"));
        HUDButtonBackgroundSkin.smart_1_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_1_over"));
        HUDButtonBackgroundSkin.smart_2_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_2_over"));
        HUDButtonBackgroundSkin.smart_3_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_3_over"));
        HUDButtonBackgroundSkin.smart_1_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_1_down"));
        HUDButtonBackgroundSkin.smart_2_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_2_down"));
        HUDButtonBackgroundSkin.smart_3_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_3_down"));
        HUDButtonBackgroundSkin.smart_1_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_1_focus"));
        HUDButtonBackgroundSkin.smart_2_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_2_focus"));
        HUDButtonBackgroundSkin.smart_3_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_smart_3_focus"));

        // Silver set, loaded whatever useGold holds, so the getters can switch sets without
        // another load.
        HUDButtonBackgroundSkin.user_silver_1_UP = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_1_up"));
        HUDButtonBackgroundSkin.user_silver_2_UP = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_2_up"));
        HUDButtonBackgroundSkin.user_silver_3_UP = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_3_up"));
        HUDButtonBackgroundSkin.user_silver_1_OVER = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_1_over"));
        HUDButtonBackgroundSkin.user_silver_2_OVER = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_2_over"));
        HUDButtonBackgroundSkin.user_silver_3_OVER = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_3_over"));
        HUDButtonBackgroundSkin.user_silver_1_DOWN = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_1_down"));
        HUDButtonBackgroundSkin.user_silver_2_DOWN = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_2_down"));
        HUDButtonBackgroundSkin.user_silver_3_DOWN = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_3_down"));
        HUDButtonBackgroundSkin.user_silver_1_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_1_focus"));
        HUDButtonBackgroundSkin.user_silver_2_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_2_focus"));
        HUDButtonBackgroundSkin.user_silver_3_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader
                .getLafLoader().getAttribute("hud_button_user_silver_3_focus"));

        // Gold set; while useGold is true, these supply both User buttons and all fallbacks.
        HUDButtonBackgroundSkin.user_gold_1_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_1_up"));
        HUDButtonBackgroundSkin.user_gold_2_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_2_up"));
        HUDButtonBackgroundSkin.user_gold_3_UP = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_3_up"));
        HUDButtonBackgroundSkin.user_gold_1_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_1_over"));
        HUDButtonBackgroundSkin.user_gold_2_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_2_over"));
        HUDButtonBackgroundSkin.user_gold_3_OVER = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_3_over"));
        HUDButtonBackgroundSkin.user_gold_1_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_1_down"));
        HUDButtonBackgroundSkin.user_gold_2_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_2_down"));
        HUDButtonBackgroundSkin.user_gold_3_DOWN = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_3_down"));
        HUDButtonBackgroundSkin.user_gold_1_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_1_focus"));
        HUDButtonBackgroundSkin.user_gold_2_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_2_focus"));
        HUDButtonBackgroundSkin.user_gold_3_FOCUS = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("hud_button_user_gold_3_focus"));

        // Set last, so if any conversion above throws, the flag stays false and the next call
        // tries the whole load again.
        HUDButtonBackgroundSkin.isInit = true;
    }

    /**
     * Reloads rather than empties: clearing the flag lets loadImages past its guard, so every
     * static field is read again from the current look-and-feel attributes for all instances at
     * once.
     */
    @Override
    public void clearImages() {
        HUDButtonBackgroundSkin.isInit = false;
        this.loadImages();
    }

}
