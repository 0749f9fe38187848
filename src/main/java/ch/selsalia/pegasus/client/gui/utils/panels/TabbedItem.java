/*
 * Abstract tab panel with a header of tab buttons on top and, below it, one visible view out of
 * several. addView stores each button-view pair in a map and a list. Header clicks come back
 * through newTabSelected, which looks up the view and passes it to selectT; selectT hides the old
 * view and shows the new one, fading views that are Fadable. Every view gets the same bounds below
 * the header, and visibility decides which one shows. Subclasses implement updateFocusCycle, which
 * runs after each switch.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabListener;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabbedButtonPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Panel with a header of tab buttons that shows one of several views
 * 
 * @param <T>
 *            type of panelscreen to use for it
 * 
 */
public abstract class TabbedItem<T extends Component> extends DefaultPanel implements TabListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * maps the tab buttons to their views
     */
    
    private Map<Button, T> buttonViewMap = new HashMap<Button, T>();
    
    /**
     * Views
     */
    private List<T> views = new ArrayList<T>();
    
    /**
     * currently active view
     */
    private T selectedView;
    /**
     * header with the tab buttons
     */
    private TabbedButtonPanel buttonPanel;
    
    /**
     * if a preferred size was set
     */
    private boolean isPrefSizeSet;
    
    /**
     * the preferred size to use
     */
    private Dimension prefSize;
    
    /**
     * Constructor
     * 
     */
    public TabbedItem() {
        setLayout(new TabbedTLayout());
        setOpaque(false);
        setProgress(1.0f);
        buttonPanel = new TabbedButtonPanel(false);
        // Registers this panel as tab listener, so header clicks reach newTabSelected.
        buttonPanel.addTabListener(this);
        add(buttonPanel);
    }
    
    /**
     * clear all views/buttons
     */
    public void clearTabbedItem() {
        clear(false);
    }
    
    /**
     * Method that kills the Object properly
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // clear(true) kills every button and every Killable view and drops the map; the header is
        // killed after that.
        clear(true);
        selectedView = null;
        buttonPanel.kill();
        buttonPanel = null;
    }
    
    /**
     * @return all available views from the Menupanel
     */
    public List<T> getViews() {
        // A read-only view over the live list: later additions show through, but callers cannot
        // change it.
        return Collections.unmodifiableList(views);
    }
    
    /**
     * Removes all Headers from the Panel
     */
    public void removeHeaders() {
        // Only the header buttons are cleared; the map, the view list and the views stay.
        buttonPanel.clear();
    }
    
    /**
     * clear me
     * 
     * @param withNull
     *            set null
     */
    protected void clear(final boolean withNull) {
        Set<Map.Entry<Button, T>> entries = buttonViewMap.entrySet();
        // Buttons are always killed and the header lets go of them; views are killed only when
        // they implement Killable.
        for (Map.Entry<Button, T> entry : entries) {
            entry.getKey().kill();
            if (entry.getValue() instanceof Killable) {
                ((Killable) entry.getValue()).kill();
            }
        }
        buttonPanel.clear();
        views.clear();
        buttonViewMap.clear();
        selectedView = null;
        // The map is set to null only on kill; clearTabbedItem passes false, so the panel can be
        // filled again.
        if (withNull) {
            buttonViewMap = null;
        }
    }
    
    /**
     * Sets the enabled State of the header and all views.
     * 
     * @param isEnabled
     *            State to be set
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // The selected view is also in views, so it gets the state twice; the header and every
        // hidden view are set as well.
        if (selectedView != null) {
            selectedView.setEnabled(isEnabled);
        }
        buttonPanel.setEnabled(isEnabled);
        for (T t : views) {
            t.setEnabled(isEnabled);
        }
    }
    
    /**
     * Sets a preferred size for the panel if you should choose to set it.
     * 
     * @param w
     *            Width to set as the preferred size
     * @param h
     *            Height to set as the preferred size
     */
    public void setPreferredSize(final int w, final int h) {
        // The layout uses only the width of this size; the height is still computed from the
        // header and the selected view.
        this.prefSize = new Dimension(w, h);
        isPrefSizeSet = true;
    }
    
    /**
     * Adds a View to the Header Menu of the panel.
     * 
     * @param view
     *            View to be added to the Header Panel
     * @param but
     *            Button used as the Menupoint for the View
     * @param autoSelect
     *            if theview mightbe selected
     */
    public void addView(final T view, final TabButton but, final boolean autoSelect) {
        buttonViewMap.put(but, view);
        views.add(view);
        buttonPanel.addTabButton(but);
        add(view);
        // With autoSelect and nothing selected yet, the view's button is selected in the header
        // and newTabSelected is called directly, so selectT shows the view; in every other case
        // the view starts hidden.
        if (autoSelect) {
            if (selectedView == null) {
                // Searches the map for the button that belongs to this view; a view registered
                // under several buttons would be selected once per button.
                for (Map.Entry<Button, T> entry : buttonViewMap.entrySet()) {
                    if (entry.getValue().equals(view)) {
                        buttonPanel.select((TabButton) entry.getKey());
                        newTabSelected(entry.getKey());
                    }
                }
            } else {
                // Hidden Fadable views start at progress 0, so a later fadeIn begins from
                // transparent.
                if (view instanceof Fadable) {
                    ((Fadable) view).setProgress(0.0f);
                }
                view.setVisible(false);
            }
        } else {
            if (view instanceof Fadable) {
                ((Fadable) view).setProgress(0.0f);
            }
            view.setVisible(false);
        }
    }
    
    /**
     * Adds a View to the Header Menu of the panel.
     * 
     * @param view
     *            View to be added to the Header Panel
     * @param but
     *            Button used as the Menupoint for the View
     */
    public void addView(final T view, final TabButton but) {
        addView(view, but, true);
    }
    
    /**
     * select the given view
     * 
     * @param view
     *            the view
     */
    protected void selectT(final T view) {
        // The previous view fades out, or is hidden, before the new one fades in or is shown; a
        // null view just hides the current one.
        if (selectedView != null) {
            if (selectedView instanceof Fadable) {
                ((Fadable) selectedView).fadeOut(false);
            } else {
                selectedView.setVisible(false);
            }
        }
        selectedView = view;
        if (selectedView != null) {
            if (selectedView instanceof Fadable) {
                ((Fadable) selectedView).fadeIn();
            } else {
                selectedView.setVisible(true);
            }
        }
        // The subclass hook runs after the switch, so it sees the new selection.
        updateFocusCycle();
    }
    
    /**
     * Layouts the Panel consisting of the Header Panel on top and the views
     * below
     */
    private class TabbedTLayout extends DefaultLayout {
        
        /**
         * Layouts the components of the view (Headerpanel and the views below)
         * 
         * @param parent
         *            parent Component
         */
        @Override
        public void layoutContainer(final Container parent) {
            // The header takes the full width at its preferred height; every view, selected or
            // not, fills the space below it.
            if (buttonPanel != null) {
                buttonPanel.setLocation(0, 0);
                buttonPanel.setSize(parent.getWidth(), (int) buttonPanel.getPreferredSize().getHeight());
            }
            for (T view : views) {
                view.setLocation(0, buttonPanel.getY() + buttonPanel.getHeight());
                view.setSize(parent.getWidth(), parent.getHeight() - view.getY());
            }
        }
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Example: a 200x30 header and a 300x400 selected view give h = 430 and w = 300, plus
            // a 25 px margin, so 325. After setPreferredSize, the width is replaced and no margin
            // is added.
            int h = (int) buttonPanel.getPreferredSize().getHeight();
            int w = (int) buttonPanel.getPreferredSize().getWidth();
            if (selectedView != null) {
                h += selectedView.getPreferredSize().getHeight();
                if (w < selectedView.getPreferredSize().getWidth()) {
                    w = (int) selectedView.getPreferredSize().getWidth();
                }
            }
            if (isPrefSizeSet) {
                w = (int) prefSize.getWidth();
            } else {
                w += 25;
            }
            return new Dimension(w, h);
        }
    }
    
    /******************************** TabListener ********************************/
    
    @Override
    public void newTabSelected(final Button selectedTab) {
        // A button with no mapped view yields null, which makes selectT hide the current view and
        // leave nothing selected.
        final T view = buttonViewMap.get(selectedTab);
        selectT(view);
    }
    
    /**
     * getter for currently selected view
     * 
     * @return the view
     */
    public T getSelectedView() {
        return selectedView;
    }
    
    /**
     * does nothing
     */
    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
    }
    
    @Override
    public void requestFocusInWindowNow() {
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // The focus order comes only from the selected view; the result is null when that view is
        // not Focusable.
        return selectedView instanceof Focusable ? ((Focusable) selectedView).getFocusComponents() : null;
    }
    
    /**
     * Called after the selected view changed to update the focus cycle
     */
    public abstract void updateFocusCycle();
    
}
