/*
 * Panel that shows a filterable, scrollable list of text completions over a component and reports
 * the chosen text to registered listeners. setCompletionEntrys builds entries from strings.
 * setFilterText keeps in the viewport only entries whose text contains the filter, ignoring case,
 * ordered by the registry comparator. show walks up to the nearest AutoCompletionContainer
 * ancestor, places the popup below or above the component, hooks an application-wide mouse
 * listener and fades in. Keyboard-style navigation goes through selectUpper, selectLower and
 * selectCurrentEntry. Choosing, cancelling or pressing outside fades the popup out and unhooks the
 * listener; a scheduled kill follows.
 */
package ch.selsalia.pegasus.client.gui.utils.autocompletion;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.autocompletion.utils.AutoCompletionEntry;
import ch.selsalia.pegasus.client.gui.utils.autocompletion.utils.ProductComparator;
import ch.selsalia.pegasus.client.gui.utils.combobox.CustomScrollBarUI;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class AutoCompletionPopUp extends JPanelKillable implements LafListener, Fadable {
    /**
     * serial version id
     */
    private static final long serialVersionUID = 1L;
    /**
     * Ancestor the popup was added to in show; kill removes the popup from it and clears the
     * reference.
     */
    private Container containingContainer;
    private JScrollPane scrollPane;
    /**
     * color of selected text
     */
    private Color selectionBackgroundColor;
    /**
     * view port where the entrys are shown in
     */
    private JPanel viewPort;
    private AWTEventListener mouseListener;
    private Comparator<AutoCompletionEntry> comparator;
    /**
     * Height given to the popup in show, and the space required below the component before it
     * opens there instead of above.
     */
    private int maxHeight = 150;
    /**
     * Set true by a successful show and false by fadeOut(boolean); the fadeOut overload with an
     * animation time leaves it unchanged.
     */
    private boolean isShown;
    private AlphaFader<AutoCompletionPopUp> fader;
    /**
     * list of shown entries
     */
    private ArrayList<AutoCompletionEntry> shown_entries = new ArrayList<>();
    /**
     * all (shown and hidden) entries
     */
    private ArrayList<AutoCompletionEntry> all_entries = new ArrayList<>();
    /**
     * Padding values handed to entries through getEntryHBorder and getEntryVBorder.
     */
    private int entryHborder = 5;
    private int entryVborder = 5;
    /**
     * Currently highlighted entry or null; selectEntry keeps the entries' selected flags in step
     * with this field.
     */
    private AutoCompletionEntry selectedEntry;
    private ArrayList<AutoCompletionListener> listeners = new ArrayList<>();
    /**
     * Compared, ignoring case, against each entry's text in validateCompletionList.
     */
    private String filterText = "";
    /**
     * Set by killScheduled and checked at the end of every fireSelectionEvent call.
     */
    private boolean isScheduleKill;

    /**
     * Width applied in show; stays 0 until setPreferredWidth is called.
     */
    private int preferredWidth;
    /**
     * entity invoking the popup
     */
    private Object invoker;

    public AutoCompletionPopUp(boolean isStrict) {
        super();
        setLayout(new PanelLayout());
        comparator = ComparatorRegistry.getComparator(ProductComparator.class);
        fader = new AlphaFader<AutoCompletionPopUp>(this);
        scrollPane = new JScrollPane();
        scrollPane.getVerticalScrollBar().setUI(new CustomScrollBarUI(JScrollBar.VERTICAL));
        scrollPane.getHorizontalScrollBar().setUI(new CustomScrollBarUI(JScrollBar.HORIZONTAL));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // Viewport panel that fills its own background with antialiasing on before painting the
        // entries.
        viewPort = new JPanel() {
            @Override
            public void paint(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(getBackground());
                g2.fillRect(0, 0, getWidth(), getHeight());
                paintChildren(g2);
            }
        };
        // Must run after scrollPane and viewPort are created, because it sets their colours.
        lafAttributeChanged("All attribues changed");

        viewPort.setLayout(new EntriesLayout());
        scrollPane.setViewportView(viewPort);
        add(scrollPane);
    }

    /**
     * validateTree lays out the popup and its children right away, so the scroll pane matches the
     * new size.
     */
    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        validateTree();
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean isShown) {
        this.isShown = isShown;
    }

    /**
     * Fills the popup with the scroll pane, inset one pixel on each side so the outline drawn in
     * paint stays visible. For example, a 200x150 popup gets a 198x148 scroll pane at (1,1).
     */
    private class PanelLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int h = parent.getHeight();
            scrollPane.setLocation(1, 1);
            scrollPane.setSize(w - 2, h - 2);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
    }

    /**
     * Stacks the shown entries top to bottom in list order, each at its preferred height and at
     * least as wide as the viewport. In a 198-wide viewport, a 120-wide entry is stretched to 198
     * while a 250-wide entry keeps 250.
     */
    private class EntriesLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int currentY = 0;
            int currentX = 0;
            for (AutoCompletionEntry entry : shown_entries) {
                entry.setLocation(currentX, currentY);
                int cw = (int) entry.getPreferredSize().getWidth();
                if (cw < w) {
                    cw = w;
                }
                entry.setSize(cw, (int) entry.getPreferredSize().getHeight());
                currentY += entry.getHeight();
            }
        }

        /**
         * Returns the widest preferred width and the summed preferred heights. For example, three
         * 20-high entries of widths 80, 150 and 100 give 150x60, which the scroll pane uses to
         * size its view.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int currentY = 0;
            int maxWidth = 0;
            for (AutoCompletionEntry entry : shown_entries) {
                currentY += entry.getPreferredSize().getHeight();
                if (maxWidth < entry.getPreferredSize().getWidth()) {
                    maxWidth = (int) entry.getPreferredSize().getWidth();
                }
            }
            return new Dimension(maxWidth, currentY);
        }
    }

    /**
     * 
     * select an upper entry
     * 
     */
    public void selectUpper() {
        // Moves up one entry and wraps to the last from the first. An entry no longer shown gives
        // index -1, which also lands on the last. For example, with 4 entries and index 0
        // selected, i becomes -1 and entry 3 is chosen. Needs at least one shown entry, since get
        // on an empty list throws.
        if (selectedEntry != null) {
            int i = shown_entries.indexOf(selectedEntry);
            i--;
            if (i < 0) {
                AutoCompletionEntry c = shown_entries.get(shown_entries.size() - 1);
                selectEntry(c);
            } else {
                AutoCompletionEntry c = shown_entries.get(i);
                selectEntry(c);
            }
        } else {
            AutoCompletionEntry c = shown_entries.get(shown_entries.size() - 1);
            selectEntry(c);
        }
        scrollSelectedIntoViewableSpace();
    }

    /**
     * 
     * select n ext lower entry
     * 
     */
    public void selectLower() {
        // Moves down one entry and wraps to the first after the last. An entry no longer shown
        // gives index -1, which becomes 0. Needs at least one shown entry.
        if (selectedEntry != null) {

            int i = shown_entries.indexOf(selectedEntry);
            i++;
            if (i > shown_entries.size() - 1) {
                i = 0;
            }
            AutoCompletionEntry c = shown_entries.get(i);
            selectEntry(c);
        } else {
            AutoCompletionEntry c = shown_entries.get(0);
            selectEntry(c);
        }
        scrollSelectedIntoViewableSpace();
    }

    /**
     * 
     * scroll the selected area visible
     * 
     */
    private void scrollSelectedIntoViewableSpace() {
        // After scrollRectToVisible, the scroll bar value is adjusted directly. If the entry's
        // bottom lies below value plus visible height, it scrolls down by the overshoot; if its
        // top lies above value, the value is set to the entry's top. For example, value 40,
        // visible height 100, entry at y 130 of height 20: bottom 150 exceeds 140, so value
        // becomes 50.
        if (selectedEntry != null) {
            scrollPane.getVerticalScrollBar().scrollRectToVisible(selectedEntry.getBounds());
            int cy = selectedEntry.getY();
            int c;
            if ((cy + selectedEntry.getHeight()) > scrollPane.getVerticalScrollBar().getValue()
                    + scrollPane.getViewport().getVisibleRect().getHeight()) {
                // entry reaches below the visible area
                cy += selectedEntry.getHeight();
                c = (int) (scrollPane.getVerticalScrollBar().getValue() + scrollPane.getViewport().getVisibleRect()
                        .getHeight());
                int d = cy - c;

                scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() + d);

            } else if (cy < scrollPane.getVerticalScrollBar().getValue()) {
                // entry starts above the visible area
                int d;
                d = scrollPane.getVerticalScrollBar().getValue() - cy;
                scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() - d);
            }
        }
    }

    /**
     * 
     * set text for filtering the entries
     * 
     * @param text
     * @return if some valid entries are left
     */
    public boolean setFilterText(String text) {
        // Returns whether any entry matches, so the caller can tell if anything is left to show.
        filterText = text;
        return validateCompletionList();
    }

    /**
     * 
     * filter the entries list according to the filter text and repaint the view
     * 
     * @return if some valid entries are left
     */
    private boolean validateCompletionList() {
        // Updates incrementally: an entry is added to or removed from viewPort only when its match
        // state changes. Newly matched entries are appended before the sort. Entries with null
        // text keep whatever state they had.
        for (final AutoCompletionEntry entry : all_entries) {
            if (entry.getText() == null) {
                // entries without text are left untouched
            } else if (entry.getText().toLowerCase().contains(filterText.toLowerCase())) {
                if (!shown_entries.contains(entry)) {
                    viewPort.add(entry);
                    shown_entries.add(entry);
                }
            } else if (shown_entries.contains(entry)) {
                viewPort.remove(entry);
                shown_entries.remove(entry);
            }
        }
        // revalidate schedules EntriesLayout to run again; repaint(32) asks for a repaint within
        // 32 ms.
        viewPort.revalidate();
        viewPort.repaint(32);
        if (shown_entries.size() > 0) {
            // The layout reads shown_entries, not viewPort's child order, so the sorted order is
            // what appears once the scheduled layout runs.
            Collections.sort(shown_entries, comparator);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 
     * send event for selection of current entry
     * 
     */
    public void selectCurrentEntry() {
        // Does nothing without a selection, so the popup stays open.
        if (selectedEntry != null) {
            manualyChoosenEntry(selectedEntry);
        }
    }

    /**
     * @param w
     *            preferresd width
     */
    public void setPreferredWidth(int w) {
        preferredWidth = w;
    }

    /**
     * @param entry
     *            the selected entry
     */
    public void manualyChoosenEntry(AutoCompletionEntry entry) {
        // null, as passed by cancel and by an outside click, clears the selection, so
        // fireSelectionEvent notifies no one. In every case the popup then fades out with destroy
        // false and the mouse listener is removed.
        if (selectedEntry != entry) {
            selectEntry(entry);
        }
        fireSelectionEvent();
        fadeOut(false);
    }

    /**
     * 
     * select an entry
     * 
     * @param entry
     *            slected entry
     */
    public void selectEntry(AutoCompletionEntry entry) {
        // The old entry is unflagged before the new one is flagged, so at most one entry shows as
        // selected. null deselects everything. This method does not scroll; the navigation methods
        // do.
        if (selectedEntry == entry) {
            return;
        }
        if (selectedEntry != null) {
            selectedEntry.setSelected(false);
        }
        selectedEntry = entry;
        if (selectedEntry != null) {
            selectedEntry.setSelected(true);
        }
    }

    /**
     * 
     * register mouselistener for esacpe eces outside of popup
     * 
     */
    private void registerAWTListeners() {
        // Receives mouse events from the whole application. A press on a component that is neither
        // the popup nor one of its descendants cancels the popup; every other event is ignored.
        mouseListener = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                // The cast holds because the listener is registered with MOUSE_EVENT_MASK only.
                MouseEvent e = (MouseEvent) event;
                if (e.getComponent() != null) {
                    Component o = e.getComponent();
                    boolean isInside = false;

                    if (o == AutoCompletionPopUp.this) {
                        isInside = true;
                    } else {
                        while (o != null && o != AutoCompletionPopUp.this) {
                            o = o.getParent();
                        }
                        if (o == AutoCompletionPopUp.this) {
                            isInside = true;
                        }
                    }

                    if (!isInside && e.getID() == MouseEvent.MOUSE_PRESSED) {
                        manualyChoosenEntry(null);
                    }
                }
            }
        };
        // Added on each show and removed by deregisterMouseEvent from fadeOut(boolean).
        Toolkit.getDefaultToolkit().addAWTEventListener(mouseListener, AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * cancel the popup
     */
    public void cancel() {
        manualyChoosenEntry(null);
    }

    /**
     * de register the mouse event
     */
    private void deregisterMouseEvent() {
        // Before any show the field is null, which the Toolkit ignores without throwing.
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouseListener);
    }

    /**
     * Draws the background, then a one-pixel outline in the line colour along the edge left free
     * by PanelLayout's inset, then the children.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setColor(getForeground());
        g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        paintChildren(g2);
    }

    /**
     * sets the possible texts of this autocompletetion
     * 
     * @param values
     */
    public void setCompletionEntrys(ArrayList<String> values) {
        // remove old entries
        for (AutoCompletionEntry c : all_entries) {
            // Old entries are detached from both the viewport and the shown list before
            // all_entries is cleared, so none stay visible.
            viewPort.remove(c);
            shown_entries.remove(c);
        }
        all_entries.clear();
        // add new entries
        for (String t : values) {
            // New entries take the popup's current font and the look-and-feel foreground colour.
            // validateCompletionList then decides which ones are added to the viewport.
            AutoCompletionEntry c = new AutoCompletionEntry(t, this);
            c.setFont(getFont());
            c.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
            all_entries.add(c);
        }
        validateCompletionList();
    }

    /**
     * A repeated call returns at once. The first call detaches the popup from the container used
     * in show and drops all listeners, so no later selection is reported.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (containingContainer != null) {
            containingContainer.remove(this);
            containingContainer.repaint(32);
            containingContainer = null;
        }
        listeners.clear();
    }

    /**
     * 
     * add AutoCompletion listener
     * 
     * @param l
     *            listener
     */
    public void addAutoCompletionListener(AutoCompletionListener l) {
        // Listeners are notified in registration order; adding one twice means it is called twice.
        listeners.add(l);
    }

    /**
     * 
     * remove AutoCompletion listener
     * 
     * @param l
     *            listener
     */
    public void removeAutoCompletionListener(AutoCompletionListener l) {
        listeners.remove(l);
    }

    /**
     * fire event of selected entry
     */
    private void fireSelectionEvent() {
        // Listeners receive the entry's text, which is null for an entry built from a null string,
        // together with this popup and the invoker stored by show.
        if (selectedEntry != null) {
            String t = null;
            if (selectedEntry != null) {
                t = selectedEntry.getText();
            }
            for (AutoCompletionListener l : listeners) {
                l.selectedText(t, this, invoker);
            }
        }
        // A scheduled kill also runs when nothing was selected, for example on cancel.
        if (isScheduleKill) {
            kill();
        }
    }

    /**
     * show this popup below the source component' parent in the component hirality which is an
     * {@link AutoCompletionContainer}
     * 
     * @param comp
     *            the comp over which to show it
     * @param invoker
     *            the entity invoking the popup
     */
    public void show(Component comp, Object invoker) {
        // Adds up the x and y of comp and of each ancestor below the AutoCompletionContainer,
        // skipping AutoCompletionPopUp instances, to get comp's position in that container.
        this.invoker = invoker;
        // comp must be a Container, or this cast throws.
        Container p = (Container) comp;
        int cX = 0;
        int cY = 0;
        while (p != null && (!(p instanceof AutoCompletionContainer))) {
            if (!(p instanceof AutoCompletionPopUp)) {
                cX += p.getX();
                cY += p.getY();
            }
            p = p.getParent();
            if (p == null) {
                break;
            }
        }
        // Without such an ancestor, the method returns having changed only invoker.
        if (p == null) {
            return;
        }
        isShown = true;
        // Opens below when the container is taller than comp's bottom plus maxHeight, otherwise
        // above. For example, comp at y 300, 25 high, maxHeight 150, container 400 high: 400 > 475
        // fails, so y becomes 300 - 151 = 149.
        if (p.getHeight() > cY + comp.getHeight() + maxHeight) {
            cY += comp.getHeight() + 1;
        } else {
            // show it upside
            cY -= maxHeight + 1;
        }
        registerAWTListeners();
        fader.setProgress(0f);
        setLocation(cX, cY);
        setSize(preferredWidth, maxHeight);
        setVisible(true);
        containingContainer = p;
        // Index 0 makes the popup the first child, which Swing paints above its siblings.
        p.add(this, 0);
        fadeIn();
    };

    /**
     * Ignores which attribute changed and reapplies every colour and the font. Only currently
     * shown entries are restyled; hidden ones keep their old font and colour.
     */
    @Override
    public void lafAttributeChanged(String att) {
        scrollPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_background_color")));
        viewPort.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_background_color")));
        scrollPane.getHorizontalScrollBar().setBackground(
                AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color")));
        scrollPane.getVerticalScrollBar().setBackground(
                AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color")));

        setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_background_color")));
        setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color")));
        setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")));

        for (AutoCompletionEntry entry : shown_entries) {
            entry.setFont(getFont());
            entry.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
        }
        selectionBackgroundColor = (AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_main_selection_color")));
    }

    /**
     * 
     * schidule this component for killing after next selection of an entry
     * 
     */
    public void killScheduled() {
        // The kill is deferred to fireSelectionEvent, which every manual choice, cancel and
        // outside press reaches.
        isScheduleKill = true;
    }

    @Override
    public void fadeIn() {
        fader.fadeIn();
    }

    @Override
    public void fadeIn(long animationTime) {
        fader.fadeIn(animationTime);
    }

    /**
     * Unlike fadeOut(boolean), this overload neither clears isShown nor removes the mouse
     * listener.
     */
    @Override
    public void fadeOut(boolean destroy, long animationTime) {
        fader.fadeOut(animationTime, destroy);
    }

    @Override
    public void fadeOut(boolean destroy) {
        isShown = false;
        fader.fadeOut(destroy);
        deregisterMouseEvent();
    }

    @Override
    public AlphaFader<AutoCompletionPopUp> getFader() {
        return fader;
    }

    /**
     * Returns an empty string when nothing is selected.
     */
    public String getSelectedEntry() {
        if (selectedEntry != null) {
            return selectedEntry.getText();
        }
        return "";
    }

    @Override
    public float getProgress() {
        return fader.getProgress();
    }

    @Override
    public boolean isAnimating(AlphaFader.FadeType fadeIn) {
        return fader.isAnimating(fadeIn);
    }

    @Override
    public void setProgress(float progress) {
        fader.setProgress(progress);
    }

    /**
     * @return the selection background color
     */
    public Color getSelectionColor() {
        // Holds the value set by the last lafAttributeChanged call.
        return selectionBackgroundColor;
    }

    /**
     * 
     * horizontal border of entry text
     * 
     * @return border
     */
    public int getEntryHBorder() {
        return entryHborder;
    }

    /**
     * 
     * vertical border of entry text
     * 
     * @return border
     */
    public int getEntryVBorder() {
        return entryVborder;
    }

    /**
     * @return the selected entry
     */
    public AutoCompletionEntry getSelected() {
        return selectedEntry;
    }
}
