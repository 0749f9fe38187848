/*
 * Shows a page navigator: a left arrow, a combo box listing the page numbers from min to max, a "/
 * max" label and a right arrow, laid out in one row by the inner Layout. setMinMaxPages fills the
 * combo and must run before any page can be chosen, while setCurrentPage moves the selection
 * without notifying anyone. Picking a combo entry or pressing an arrow updates currentPage and
 * calls every registered PaginationPanelListener. The min, max and currentPage fields decide both
 * the combo selection and which arrows are enabled.
 */
package ch.selsalia.pegasus.client.gui.utils.pagination;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class PaginationPanel extends JPanelFadable implements ItemListener, ButtonListener {

    private static final long serialVersionUID = 1L;

    private ComboBox pageChooser;

    private List<PaginationPanelListener> listener = new ArrayList<PaginationPanelListener>();

    /**
     * Shared by all instances and set only by the first constructor call, so a later change of
     * this look-and-feel attribute does not reach it.
     */
    private static Color background;

    private static Color lineColor;

    private static Color lineColor2;

    private ArrowButton nextPage;

    private ArrowButton previousPage;

    private TextLabel pageCount;

    private boolean withBorders = true;

    /**
     * min, max and currentPage stay at -1 until setMinMaxPages or setCurrentPage give them real
     * values.
     */
    private int min = -1;

    private int max = -1;

    private int currentPage = -1;

    public PaginationPanel() {
        if (background == null) {
            background = AttributesConverter.getColor4String(LafLoader.getLafLoader()
                    .getAttribute("inner_panel_background_color"));
        }
        if (lineColor == null) {
            lineColor = new Color(0x1A1A1A);
        }
        if (lineColor2 == null) {
            lineColor2 = new Color(0x666666);
        }
        pageChooser = new ComboBox(false);
        pageCount = new TextLabel();
        pageCount.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        pageCount.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_titled_item_foreground")));

        nextPage = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right);
        previousPage = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Left);
        nextPage.setToolTipText(null);
        previousPage.setToolTipText(null);
        nextPage.addButtonListener(this);
        previousPage.addButtonListener(this);
        currentPage = min;
        pageChooser.setProgress(1);
        setOpaque(false);
        setLayout(new Layout());
        add(previousPage);
        add(nextPage);
        add(pageChooser);
        add(pageCount);
    }

    public void setWithBorders(boolean borders) {
        this.withBorders = borders;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        g2.setColor(background);
        // The fill starts 2 pixels above the panel and is 2 pixels taller, so its top rounded
        // corners fall outside the visible area and only the bottom corners look rounded.
        g2.fillRoundRect(0, -2, getWidth(), getHeight() + 2, 5, 5);
        if (withBorders) {
            g2.setColor(lineColor);
            g2.drawRoundRect(1, -2, getWidth() - 3, getHeight(), 5, 5);
            g2.setColor(lineColor2);
            g2.drawRoundRect(0, -2, getWidth() - 1, getHeight() + 1, 5, 5);
            // Two outlines in different greys form a double border, and the two lines below
            // separate the arrows from the middle section, drawn inside the 6 pixel gaps that
            // Layout leaves after the left arrow and before the right arrow. The null checks cover
            // painting after kill, which clears the buttons.
            if (previousPage != null) {
                g2.drawLine(previousPage.getX() + previousPage.getWidth() + 2, -2, previousPage.getX()
                        + previousPage.getWidth() + 2, getHeight() - 2);
            }
            if (nextPage != null) {
                g2.drawLine(nextPage.getX() - 3, -2, nextPage.getX() - 3, getHeight() - 2);
            }
        }

        super.paint(g2);
    }

    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The combo stays disabled with one page or none even when the panel is enabled, since
        // there is nothing to choose.
        pageChooser.setEnabled(isEnabled & pageChooser.getItemCount() > 1);
        pageCount.setEnabled(isEnabled);
        if (!isEnabled) {
            nextPage.setEnabled(isEnabled);
            previousPage.setEnabled(isEnabled);
        } else {
            // Re-enabling does not simply switch the arrows on; they follow min, max and
            // currentPage again.
            ensureArrowButtonState();
        }
    }

    /**
     * Clamps the page to min..max and selects combo index page - min, e.g. page 3 selects the
     * third entry when min is 1. The item listener is removed around the selection so this
     * programmatic change fires no pageChanged event.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
        currentPage = ensureCurrentPage(currentPage);
        pageChooser.removeItemListener(this);
        pageChooser.setSelectedIndex(currentPage - min);
        pageChooser.addItemListener(this);
        ensureArrowButtonState();
    }

    /**
     * Shows the pages of a search result. The page count is results / page size rounded up and at
     * least 1, with 1 standing in for a missing value: 45 results at 20 per page give 3 pages, 40
     * give 2. The result's page number counts from 0 and the pagination from 1; a missing number
     * shows page 1.
     */
    public void showResultPages(SearchResult<?> res) {
        long total = res.getNumberOfResults() != null ? res.getNumberOfResults() : 1l;
        long size = res.getPageSize() != null ? res.getPageSize() : 1;
        setMinMaxPages(1, (int) Math.max(1, (total + size - 1) / size));
        setCurrentPage((res.getPageNumber() != null ? res.getPageNumber() : 0) + 1);
    }

    /**
     * Rebuilds the combo only when the range really changes, so repeating the same min and max
     * leaves the selection alone. With min 1 and max 5 the combo gets "1" to "5" and the label
     * reads "/ 5".
     */
    public void setMinMaxPages(int min, int max) {
        if (this.min != min || this.max != max) {
            this.min = min;
            this.max = max;
            pageChooser.removeAllItems();
            pageChooser.removeItemListener(this);
            pageCount.setText("/ " + max);
            for (int i = this.min; i <= this.max; i++) {
                pageChooser.addItem("" + i);
            }

            // With an unset currentPage of -1 and min 1, clamping gives 1 and item "1" is
            // selected.
            currentPage = ensureCurrentPage(currentPage);
            pageChooser.setSelectedIndex(currentPage - min);
            pageChooser.setEnabled(pageChooser.getItemCount() > 1);
            // The listener is attached again only after the items and selection are in place, so
            // adding items and setting the selection notifies no listener.
            pageChooser.addItemListener(this);
            ensureArrowButtonState();
        }
    }

    /**
     * Raises a page below min to min and lowers one above max to max. The upper check reads the
     * currentPage field, not the argument; both callers store the same value in the field before
     * calling, so the two agree.
     */
    private int ensureCurrentPage(int currentPage) {
        if (min > currentPage) {
            currentPage = min;
        }
        if (max < this.currentPage) {
            currentPage = max;
        }
        return currentPage;
    }

    /**
     * The left arrow is disabled on the first page and the right arrow on the last; with min equal
     * to max both are disabled.
     */
    private void ensureArrowButtonState() {
        previousPage.setEnabled(min == currentPage ? false : true);
        nextPage.setEnabled(max == currentPage ? false : true);
    }

    public void addPaginationListener(PaginationPanelListener paginationListener) {
        listener.add(paginationListener);
    }

    /**
     * Removes a listener added by addPaginationListener; a listener that was never added is simply
     * not found.
     */
    public void remotePaginationListener(PaginationPanelListener paginationListener) {
        listener.remove(paginationListener);
    }

    /**
     * Calls listeners in the order they were added, passing whatever page value the caller
     * computed.
     */
    private void fireEvent(int currentValue) {
        for (PaginationPanelListener paginationListener : listener) {
            paginationListener.pageChanged(this, currentValue);
        }
    }

    /**
     * Runs only once; afterwards the listener list and child components are null, so later calls
     * other than paint and isInnerComponent reach null fields.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.listener.clear();
        this.listener = null;
        pageChooser.kill();
        nextPage.kill();
        previousPage.kill();
        pageCount.kill();
        pageChooser = null;
        nextPage = null;
        previousPage = null;
        pageCount = null;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Lays out the four children left to right, each centred vertically and raised by one pixel.
     */
    private class Layout extends DefaultLayout {

        /**
         * Width is the children's preferred widths plus five 5 pixel gaps, capped at 250, and
         * height is always 26. For example arrows 20 wide, a combo 60 and a label 30 give
         * 5+20+5+60+5+30+5+20+5 = 155.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int w = 0;
            int tw = 250;
            w += 5 + previousPage.getPreferredSize().getWidth();
            w += 5;
            w += pageChooser.getPreferredSize().getWidth();
            w += 5;
            w += pageCount.getPreferredSize().getWidth();
            w += 5;
            w += nextPage.getPreferredSize().getWidth();
            w += 5;
            if (w < tw) {
                tw = w;
            }
            return new Dimension(tw, 26);
        }

        @Override
        public void layoutContainer(Container parent) {
            previousPage.setLocation(5, (int) ((parent.getHeight() - previousPage.getPreferredSize().getHeight()) / 2d)
                    - 1);
            previousPage.setSize(previousPage.getPreferredSize());
            // The three inner gaps are 6, 3 and 6 pixels, 15 in total as in preferredLayoutSize,
            // which leaves a 5 pixel right margin at preferred width.
            pageChooser.setLocation(previousPage.getX() + previousPage.getWidth() + 6, (int) ((parent.getHeight() - pageChooser
                    .getPreferredSize().getHeight()) / 2d) - 1);
            pageChooser.setSize(pageChooser.getPreferredSize());
            pageCount.setLocation(pageChooser.getX() + pageChooser.getWidth() + 3, (int) ((parent.getHeight() - pageCount
                    .getPreferredSize().getHeight()) / 2d) - 1);
            pageCount.setSize(pageCount.getPreferredSize());
            nextPage
                    .setLocation(pageCount.getX() + pageCount.getWidth() + 6, (int) ((parent.getHeight() - nextPage
                            .getPreferredSize().getHeight()) / 2d) - 1);
            nextPage.setSize(nextPage.getPreferredSize());
        }
    }

    /**
     * Reacts only to the SELECTED half of a selection change, so each pick notifies once.
     * currentPage becomes index + min and listeners receive that page, e.g. picking the second
     * entry with min 1 stores and sends 2.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            int currentValue = pageChooser.getSelectedIndex();
            currentPage = currentValue + min;
            fireEvent(currentPage);
        }
    }

    /**
     * An arrow moves currentPage by one and sends the new value; the combo selection and arrow
     * enablement are not touched here.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == nextPage) {
            currentPage++;
            fireEvent(currentPage);
        } else if (source == previousPage) {
            currentPage--;
            fireEvent(currentPage);
        }
    }

    /**
     * Sets currentPage from text; the name is ignored, and null or a non-number gives page 1.
     * Neither the combo nor the arrows are updated.
     */
    public void updateElement(String name, String value) {
        int page = 1;
        if (value != null) {
            try {
                page = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                // keep the default page
            }
        }
        currentPage = page;
    }

    /**
     * Tells whether a component is the combo's open popup or lies inside it by walking up its
     * parent chain; false when no popup is open or after kill.
     */
    public boolean isInnerComponent(Component component) {
        if (pageChooser != null && pageChooser.getCurrentPopUp() != null) {
            Component current = component;
            while (current != null) {
                if (current.equals(pageChooser.getCurrentPopUp())) {
                    return true;
                }
                current = current.getParent();
            }
        }
        return false;
    }
}
