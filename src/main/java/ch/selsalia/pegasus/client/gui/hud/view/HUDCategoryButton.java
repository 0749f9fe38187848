/*
 * A HUD button bound to one HUDModelCategory, labelled with the category's display name and typed
 * by the screen type HUDToolkit derives from the category ID. It keeps the OVER look while it
 * holds keyboard focus and registers itself with the parent HUD as the focused button.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.hud.HUDPanel;
import ch.selsalia.pegasus.client.gui.hud.model.HUDModelCategory;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.util.HUDToolkit;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

public class HUDCategoryButton extends HUDButton {

    private static final long serialVersionUID = 1L;

    private HUDModelCategory category;

    public HUDCategoryButton(
            final String text,
            final HUDPanel parent,
            final HUDModelCategory category) {
        // Both the label and the button type are computed from the category, so category must be
        // non-null here.
        super(new AppModulesUtils().getCategoryDisplayName(category), parent, HUDToolkit.getScreenType4Invoker(category
                .getCategoryID()));
        this.category = category;
    }

    public HUDModelCategory getCategory() {
        return this.category;
    }

    @Override
    public void kill() {
        // The guard makes kill safe to call twice; after the first kill, getCategory returns null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        category = null;
    }

    @Override
    public void focusGained(final FocusEvent e) {
        this.state = Button.ButtonState.OVER;
        // Registering with the parent on every focus gain keeps the HUD's record of the focused
        // button in step with keyboard navigation.
        this.parentHUD.setFocusButton(this);
        this.repaint();
    }

    @Override
    public void focusLost(final FocusEvent e) {
        this.state = Button.ButtonState.UP;
        this.repaint();
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        // While focused, the button stays OVER, so the exit handling in HUDButton runs only when
        // focus is elsewhere.
        if (!hasFocus()) {
            super.mouseExited(e);
        }
    }

}
