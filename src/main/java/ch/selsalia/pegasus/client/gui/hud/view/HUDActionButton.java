/*
 * A HUD button that opens a module screen. It carries the module and its screen class, takes its
 * label from the module's access definition and its icon type from the module id, and registers
 * itself with the HUD panel as the focus button when it gains focus.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.hud.HUDPanel;
import ch.selsalia.pegasus.client.gui.hud.model.HUDModelModule;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.util.HUDToolkit;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

public class HUDActionButton extends HUDButton {
    
    private static final long serialVersionUID = 1L;
    
    private String screenClass;
    private HUDModelModule module = null;
    
    public HUDActionButton(String text, HUDPanel parent, HUDModelModule module) {
        // The label comes from AppModulesUtils for the access definition, not from the text
        // argument. The module, its access right and that right's module must all be non-null
        // here.
        super(
                (new AppModulesUtils().getModuleDisplayName(module.getAccessright().getModule().getAccessDefinition())),
                parent, HUDToolkit.getScreenType4Invoker(module.getModuleID()));
        screenClass = module.getScreenClass();
        this.module = module;
    }
    
    public String getScreenClass() {
        return screenClass;
    }
    
    public HUDModelModule getModule() {
        return module;
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        screenClass = null;
        // The module is owned by this button and is killed with it.
        this.module.kill();
        this.module = null;
    }
    
    @Override
    public void focusGained(FocusEvent e) {
        this.state = ButtonState.OVER;
        parentHUD.setFocusButton(this);
        repaint();
    }
    
    @Override
    public void focusLost(FocusEvent e) {
        this.state = ButtonState.UP;
        repaint();
    }
    
    @Override
    public void mouseExited(MouseEvent e) {
        // Leaving with the mouse while focused keeps the over look set by focusGained.
        if (!hasFocus()) {
            super.mouseExited(e);
        }
    }
}
