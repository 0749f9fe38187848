/*
 * Runs a server-backed, paged search for a Table2 and lays out its rows. A filter-chain change or
 * a page switch asks the subclass for a search configuration, which gets the current page and sort
 * direction. The configuration runs through ThreadSafeLoader, and the result refills the rows and
 * the pagination bounds. The layout stacks the optional filter chain, the header and the scrolling
 * rows. Along the bottom it places a separator, the right-aligned pagination, up to four footer
 * buttons and an optional footer panel. Search listeners are told when each search starts and
 * finishes.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.filterChain.TableFilterChain;
import ch.selsalia.pegasus.client.gui.table2.filterChain.TableFilterChainListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TableSearchStateListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanel;
import ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanelListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public abstract class PageableTable2 extends Table2 implements TableFilterChainListener, PaginationPanelListener {

    private static final long serialVersionUID = 1L;

    // / Track last search
    private ASearchConfiguration<? extends ADTO, ? extends Enum<?>> lastSearch = null;

    protected PaginationPanel pagination;
    protected HorizontalSeparator sep1;
    private Button footerButton;
    private Button footerButtonSecond;
    private Button footerButtonThird;
    private Button footerButtonFourth;
    /**
     * Set true once any search has finished. Until then, valueChanged drops configurations that
     * arrive while another loader operation is busy.
     */
    private boolean firstSearchDone;

    /**
     * Integer read from the "number_of_shown_results" application setting and exposed through
     * getNumberOfResults.
     */
    protected int numberOfShownResults = AttributesConverter.getInteger4String(ApplicationSettingsLoader.getLoader()
            .getAttribute("number_of_shown_results"));

    protected TableFilterChain filterChain;
    /**
     * When false, every valueChanged may search at once, whether or not a search button was
     * pressed. The no-argument constructor leaves it false even though it builds a filter chain.
     */
    private boolean showFilterChain;
    /**
     * Zero-based page number of the last search started. It is used to reset the pagination when a
     * page switch is refused and as the page for invokeDefaultSearch.
     */
    private Integer lastUsedPage = 0;

    /**
     * The title is set only after init, so the filter chain and pagination are already added when
     * the title is applied.
     */
    public PageableTable2(String titleText, boolean withFilterChain, boolean hasBackground, boolean hasTitle) {
        super(false, "", hasBackground, hasTitle);
        this.showFilterChain = withFilterChain;
        init(withFilterChain);
        this.setTableText(titleText);
    }

    private List<TableSearchStateListener> listeners = new ArrayList<TableSearchStateListener>();

    public void addTableSearchStateListener(TableSearchStateListener t) {
        this.listeners.add(t);
    }

    /**
     * A true argument calls searchStarted on every listener and false calls searchFinished. Null
     * entries are skipped.
     */
    public void notifyTableSearchListeners(boolean start) {
        for (TableSearchStateListener listener : this.listeners) {
            if (listener != null) {
                if (start) {
                    listener.searchStarted();
                } else {
                    listener.searchFinished();
                }
            }
        }
    }

    public PageableTable2(String titleText, boolean withFilterChain) {
        this(titleText, withFilterChain, true, true);
    }

    public PageableTable2(String titleText) {
        this(titleText, false);
    }

    public PageableTable2() {
        super(false, "", false, false);
        init(true);
    }

    /**
     * The filter chain must exist before fillFilterChain, so the subclass can populate it.
     * Children are added in this order: filter chain, pagination, separator.
     */
    private void init(boolean withFilterChain) {
        this.setScrollDownOnAdd(false);
        if (withFilterChain) {
            filterChain = new TableFilterChain();
            filterChain.addTableFilterChainListener(this);
        }
        this.sep1 = new HorizontalSeparator();
        this.pagination = new PaginationPanel();
        pagination.setWithBorders(false);
        this.pagination.addPaginationListener(this);

        if (withFilterChain) {
            fillFilterChain();
        }

        if (filterChain != null) {
            this.add(filterChain);
            filterChain.fadeInAllComponents();
        }
        this.add(this.pagination);
        this.add(this.sep1);
    }

    /**
     * The header panel reports -1 when no column is sorted, which becomes null. Otherwise the
     * index is mapped through the model to that column's attribute.
     */
    public Enum<?> getSortedColumn() {
        int i = ((Table2HeaderPanel) this.headerRow).getSortedColumn();
        if (i == -1) {
            return null;
        }
        TableColumnInfo t = this.model.getColumn(i);
        return t.getColumnAttribute();
    }

    public TableFilterChain getFilterChain() {
        return filterChain;
    }

    /**
     * Forwards the state to the filter chain (if any), the pagination and the separator before the
     * table itself.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (filterChain != null) {
            filterChain.setEnabled(isEnabled);
        }
        pagination.setEnabled(isEnabled);
        sep1.setEnabled(isEnabled);
        super.setEnabled(isEnabled);
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.table2.Table2#kill()
     */
    @Override
    public void kill() {
        // Repeated kills return early. The fields are nulled afterwards, which is why the
        // pagination update posted from a search checks pagination for null.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (filterChain != null) {
            filterChain.kill();
        }
        pagination.kill();
        sep1.kill();
        this.filterChain = null;
        this.pagination = null;
        this.sep1 = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.table2.Table2#getTableLayouter()
     */
    @Override
    public LayoutManager2 getTableLayouter() {
        return new TableLayout();
    }

    public abstract void fillFilterChain();

    /**
     * Must return a non-null configuration, because valueChanged and invokeDefaultSearch set
     * fields on it directly. invokeDefaultSearch passes null for both arguments.
     */
    public abstract ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value);

    public abstract SearchAlgorithm getSearchAlgorithm();

    /**
     * Called before page changes. here you can check for example if editing mode is still active. if a message is
     * returned the page doesnt change.
     *
     * @return
     */
    public String isPageSwitchReady() {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanelListener#pageChanged(ch.selsalia.pegasus.client.gui.
     * utils.pagination.PaginationPanel, int)
     */
    @Override
    public void pageChanged(PaginationPanel source, int currentPage) {
        // On a veto the pagination is put back to the last used page (lastUsedPage + 1, as the
        // pagination counts from 1) and an error popup with a fixed text is shown; the returned
        // message itself is not displayed.
        String msg = isPageSwitchReady();
        if (msg == null) {
            valueChanged("", "", source);
        } else {
            this.pagination.setCurrentPage(lastUsedPage + 1);
            InnerPopupFactory.showErrorDialog("Unable to switch Page", source);
        }
    }

    @Override
    public void valueChanged(String id, Object value, Component component) {
        ASearchConfiguration<? extends ADTO, ? extends Enum<?>> c = filterValueChanged(id, value);
        // The pagination counts from 1 and the configuration from 0, so page 3 becomes 2. A result
        // below 0 is clamped to 0.
        c.setPageNumber(this.pagination.getCurrentPage() - 1);
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // A toggled search state sorts ascending; otherwise the sort is descending.
        if (this.getIsSearchToggled()) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // start search!
        boolean goNow = false;
        if (!showFilterChain) {
            // if there is no filterchain start server request anyway.
            goNow = true;
        } else if (this.getFilterChain() != null
                && (this.getFilterChain().getSearchButton() == null || this.getFilterChain().getSearchButton() == component
                        || component == this.pagination)) {
            goNow = true;
        }
        // A search is sent only when no other ThreadSafeLoader operation is running.
        if (ThreadSafeLoader.isOperationFinished()) {
            if (goNow) {
                doSearch(c, component);
            }
        } else {
            // While busy, configurations are dropped before the first search completes. After
            // that, the newest one that would have been sent is kept in lastSearch and run when
            // the running search ends.
            if (!firstSearchDone) {
                return;
            }
            if (goNow) {
                lastSearch = c;
            }
        }
    }

    /**
     * Reruns the subclass's default configuration on the last used page. Because the source is the
     * table itself, no search field animation is started.
     */
    public void invokeDefaultSearch() {
        ASearchConfiguration<? extends ADTO, ? extends Enum<?>> c = filterValueChanged(null, null);
        c.setPageNumber(this.lastUsedPage);
        doSearch(c, this);
    }

    /**
     * notifieren wenn neue Suchresultate gefunden wurden.
     */
    public void newResultsFound() {

    }

    /**
     * Order matters here: the page is recorded and the loading animation is shown before the
     * background load is queued, so a vetoed page switch can restore the page.
     */
    final void doSearch(final ASearchConfiguration<? extends ADTO, ? extends Enum<?>> c, final Component source) {
        if (source instanceof SearchTextField) {
            ((SearchTextField) source).startAnimation();
        }
        this.notifyTableSearchListeners(true);
        this.lastUsedPage = c.getPageNumber();
        // A newer search replaces a configuration still waiting in lastSearch.
        this.lastSearch = null;
        showLoadingAnimation(Words.Search);
        this.revalidate();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // A SearchResult payload also updates the pagination, posted to the Swing event
                // thread because this code runs off it.
                Node nn = getSearchAlgorithm().search(c);
                if (nn.getValue() instanceof SearchResult) {
                    final SearchResult res = (SearchResult) nn.getValue();

                    // aktualiesiere Pagination
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            if (pagination != null && res != null) {
                                pagination.showResultPages(res);
                            }
                        }
                    });

                }
                return nn;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The node found by loadData is applied on completion; a failed search ends like an
                // empty one.
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {

                        // Marks the first search done and merges the found results into the
                        // table's node, which is created when the table has none yet. Then the
                        // search field animation stops, the subclass hooks run and listeners get
                        // searchFinished.
                        hideLoadingAnimation();
                        firstSearchDone = true;
                        if (node != null && node.getValue() instanceof SearchResult) {
                            if (getModel().getNode() == null) {
                                getModel().setNode(new ListNode());
                            }
                            getSearchAlgorithm().mergeValues(getModel().getNode(), ((SearchResult) node.getValue()).getResults());
                        }
                        if (source instanceof SearchTextField) {
                            ((SearchTextField) source).stopAnimation();
                        }
                        searchFinished();
                        notifyTableSearchListeners(false);
                        newResultsFound();
                        if (lastSearch != null && !isKilled()) {
                            doSearch(lastSearch, PageableTable2.this);
                        }

                    }

                    @Override
                    public void errorOccurred(ClientException e) {
                        remoteObjectLoaded(null);
                    }

                };
            }

            @Override
            public long getID() {
                // Every search submits the same ID, 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * wird aufgerufen sobald resultate nachgeladen wurden.
     */
    protected void searchFinished() {

    }

    /**
     * Positions children absolutely. currentX is the side inset, currentY runs downward, and
     * endAdded collects the height reserved at the bottom.
     */
    private class TableLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int h = parent.getHeight();
            int currentX = 0;
            int currentY = 0;
            int endAdded = 0;

            layoutTitle(parent);

            // With a skin and a title, rows are inset 1 pixel and start below the title. With a
            // skin but no title, they are inset 2 pixels on every side.
            if (hasSkin) {
                if (hasTitle) {
                    currentX = 1;
                    endAdded = 1;
                    currentY += getTitleHeight();
                } else {
                    currentX = 2;
                    endAdded = 2;

                    currentY = 2;
                }
            }
            if (filterChain != null) {
                filterChain.setLocation(currentX, currentY);
                // Width is the parent width minus the inset on both sides. Height is the chain's
                // preferred height.
                filterChain.setSize(parent.getWidth() - 2 * currentX,
                        (int) filterChain.getPreferredSize().getHeight());
                currentY += filterChain.getHeight();
            }

            if (headerRow != null) {
                headerRow.setLocation(currentX, currentY);
                if (headerRow.isPrefSizeSet()) {
                    headerRow.setSize(w - 2 * currentX, (int) headerRow.getPreferredSize().getHeight());
                } else {
                    headerRow.setSize(w - 2 * currentX, headerHeight);
                }
                currentY += headerRow.getHeight();
            }

            if (footerPanel != null) {
                // The footer panel is pinned to the very bottom at full width, and its height is
                // reserved in endAdded.
                footerPanel.setLocation(0,
                        (int) (parent.getHeight() - footerPanel.getPreferredSize().getHeight()));
                footerPanel.setSize(parent.getWidth(), (int) footerPanel.getPreferredSize().getHeight());
                endAdded += footerPanel.getHeight();
            }

            // The separator sits above the pagination and everything already reserved in endAdded:
            // the inset plus the footer panel.
            sep1.setLocation(0, (int) (parent.getHeight() -
                    (pagination.getPreferredSize().getHeight() + sep1.getPreferredSize().getHeight() + endAdded)));
            sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());

            // Right-aligned with the same side inset as the rows, directly under the separator.
            pagination.setLocation((int) (parent.getWidth()
                    - (pagination.getPreferredSize().getWidth() + currentX)), sep1.getY() + sep1.getHeight());
            pagination.setSize(pagination.getPreferredSize());

            // Reserves the pagination height plus a 5-pixel gap, so the scroll pane stops above
            // the separator area.
            endAdded += pagination.getHeight() + 5;

            // Footer buttons run leftward from the pagination with 5-pixel gaps. Each one is
            // placed only if every earlier button is set, so a fourth button alone is never
            // positioned.
            if (footerButton != null) {
                footerButton.setLocation(
                        (int) (pagination.getX() - (footerButton.getPreferredSize().getWidth() + 5)),
                        pagination.getY() + 2);
                footerButton.setSize(footerButton.getPreferredSize());
                if (footerButtonSecond != null) {
                    footerButtonSecond.setLocation(
                            (int) (footerButton.getX() - (footerButtonSecond.getPreferredSize().getWidth() + 5)),
                            pagination.getY() + 2);
                    footerButtonSecond.setSize(footerButtonSecond.getPreferredSize());
                    if (footerButtonThird != null) {
                        footerButtonThird.setLocation(
                                (int) (footerButtonSecond.getX() - (footerButtonThird.getPreferredSize().getWidth() + 5)),
                                pagination.getY() + 2);
                        footerButtonThird.setSize(footerButtonThird.getPreferredSize());
                        if (footerButtonFourth != null) {
                            footerButtonFourth.setLocation(
                                    (int) (footerButtonThird.getX() - (footerButtonFourth.getPreferredSize().getWidth() + 5)),
                                    pagination.getY() + 2);
                            footerButtonFourth.setSize(footerButtonFourth.getPreferredSize());
                        }
                    }
                }
            }
            // The scroll pane takes whatever height remains between the header and the reserved
            // bottom area.
            scrollPane.setLocation(currentX, currentY);
            scrollPane.setSize(w - 2 * currentX, h - (currentY + endAdded));
            // The loading animation is centred on the whole table at its preferred size.
            if (loadingAnimation != null) {
                loadingAnimation.setLocation(
                        ((int) (parent.getWidth() - loadingAnimation.getPreferredSize().getWidth()) / 2),
                        (int) ((parent.getHeight() - loadingAnimation.getPreferredSize().getHeight()) / 2));
                loadingAnimation.setSize(loadingAnimation.getPreferredSize());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension d = null;
            int usedHeight = getDefaultRowHeight();
            // Unbounded or non-fixed tables sum the rows' preferred heights, counting expanded
            // children that the row lays out itself. They add the filter chain, the header and 4
            // pixels, plus the add button with padding. Fixed tables use maxRows times the default
            // row height plus the header. Width is always 30.
            if (maxRows == -1 || !fixHeight) {
                int h = 0;
                for (Table2RowPanel p : rows) {
                    h += p.getPreferredSize().getHeight();
                    if (p.isExpanded() && p.isLayoutInnerChildsSelf()) {
                        for (Table2RowPanel p1 : p.getChildren()) {
                            h += p1.getPreferredSize().getHeight();
                        }
                    }
                }
                if (filterChain != null) {
                    h += filterChain.getPreferredSize().getHeight();
                }
                d = new Dimension(30, h + PageableTable2.this.headerHeight + 4);
                if (addButton != null) {
                    d.setSize(30, d.getHeight() + addButton.getPreferredSize().getHeight() + 2 * cellPadding);
                }
            } else {
                d = new Dimension(
                        30,
                        maxRows * usedHeight + PageableTable2.this.headerHeight);
            }
            return d;
        }

    }

    public PaginationPanel getPagination() {
        return pagination;
    }

    public int getNumberOfResults() {
        return numberOfShownResults;
    }

    /**
     * True when the component belongs to the pagination or the filter chain.
     */
    @Override
    public boolean isInnerComponent(Component c) {
        if (pagination.isInnerComponent(c)) {
            return true;
        }
        if (this.filterChain != null && this.filterChain.isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    /**
     * The button is added as a child once here, and the layout positions it only while this field
     * is set.
     */
    public void addFooterButton(Button button) {
        this.footerButton = button;
        add(this.footerButton);
    }

    public void addFooterButtonSecond(Button button) {
        this.footerButtonSecond = button;
        add(this.footerButtonSecond);
    }

    public void addFooterButtonThird(Button button) {
        this.footerButtonThird = button;
        add(this.footerButtonThird);
    }

    public void addFooterButtonFourth(Button button) {
        this.footerButtonFourth = button;
        add(this.footerButtonFourth);
    }

}
