/*
 * A Swing table that stacks a header row and an optional add row directly on itself, above a
 * scroll pane whose null-layout viewport holds hidden editor rows and the data row panels. All
 * added panels are kept in `rows`, while the model owns the list of viewable rows. layoutRows
 * sorts that list, reserves slots for rows being removed, moves each row into place, then sizes
 * the viewport and scroll pane from skin image margins. A toolkit-wide key listener turns up, down
 * and Enter into selection moves and expansion. A loading animation is created lazily and laid
 * over everything. setModel and setHeaderRow must run before the table is sized, because setSize
 * and layoutRows dereference both.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.table.utils.NodeChildIndexComparator;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationContainer;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.LoadingStateComponent;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Generic over the row data type T and an enum type E. It implements the attribute,
 * animation-container, loading-state and visible-container callbacks, so the attribute loader,
 * faders and loading code can call back into the table.
 */
public class Table <T extends IUniversal, E extends Enum<E>> extends BackgroundedContainer implements AttributeListener, AnimationContainer, LoadingStateComponent, VisibleContainer {

  /**
   * Stored by the table and read back by rows; configureSmartScreenButtonOnRows asks every row to
   * apply it again.
   */
  public enum SmartIconConfiguration {
    ONE,
    TWO,
    NONE
  }

	private static final long serialVersionUID = 1L;
	private ScrollPane scrollPane;
  private TableModel<T, E> model;
  private JPanel viewPort;
  /**
   * Every panel passed to addRow, in index order. This differs from the model's viewable rows,
   * which layoutRows re-sorts in place.
   */
  private ArrayList<RowPanel<T>> rows = new ArrayList<RowPanel<T>>();
  private TableLafListener lafListener;
  private RowPanel headerRow;
  /**
   * Hidden editors live inside the viewport, above the data rows; the header and add rows sit on
   * the table itself, above the scroll pane.
   */
  private RowPanel hiddenHeaderRowEditor;
  private RowPanel addRow;
  private RowPanel hiddenAddRowEditor;
  /**
   * The default of 5 is overwritten from the attribute loader while the constructor runs.
   */
  private int tableVerticalGap = 5;
  private int tableHorizontal_row_border;
  private boolean isEnabled = true;
  private int headerRowHeight;
  /**
   * When overrideComparator is false and this is null, layoutRows fills it from the registry.
   */
  private Comparator<RowPanel> currentComparator;
  private boolean overrideComparator;
  private SmartIconConfiguration possibleSmartIcons = SmartIconConfiguration.NONE;
  private boolean isReady;
  private LoadingAnimation animater;
  private boolean isLoadingData = false;
  /**
   * Picks whether the scroll pane starts under the header row or under the add row.
   */
  private boolean isHeaderRowInUse = true;
  private ConnectionToOutside outsideReference;
  /**
   * Lets allDownloaded succeed even after the animation was removed. Nothing in this class resets
   * it.
   */
  private boolean stopItAnyway;
  /**
   * Kept so kill can unregister the same instance from the toolkit.
   */
  private AWTEventListener listener;

  /**
   * installTable runs an initial layout pass, which returns early because no model is set yet.
   */
  public Table(final ConnectionToOutside con) {
    this.outsideReference = con;
    installTable();
  }


  public ConnectionToOutside getOutSideConnection() {
    return outsideReference;
  }

  public boolean isReady() {
    return isReady;
  }
  
  public void setReady(boolean isReady) {
    this.isReady = isReady;
  }

  /**
   * Ignored until a header row has been installed.
   */
  public void setSortedRow(Enum<?> e, boolean isAsc) {
    if(headerRow != null) {
      headerRow.setTableSortAttribute(e, isAsc);
    }
  }

  /**
   * Whatever the argument, this kills the add row, clears it and tells the model to drop it, so an
   * add row must be present.
   */
  public void setDisableAddRow(boolean disableAddRow) {
    addRow.kill();
    addRow = null;
    model.removeAddRow();
  }

  /**
   * Returning false tells Swing that children may overlap, so the header, add row and animation
   * placed over the scroll pane are painted correctly.
   */
  @Override
  public boolean isOptimizedDrawingEnabled() {
    return false;
  }
  
  /**
   * Acts only when the selected row's view has focus and is not expanded. It walks backwards
   * through the viewable rows, skipping disabled ones, and selects the first enabled row. Example:
   * selection at index 3 with index 2 disabled moves to index 1. If no enabled row lies above, the
   * selection stays where it is.
   */
  protected void tryToMoveUp() {
    if (model == null || model.getSelectedRow() == null || model.getSelectedRow().getView() == null) {
      return;
    }
    if (model.getSelectedRow().getView().hasFocus() && !model.getSelectedRow().getView().isExpanded()) {
      int i = model.getViewableRows().indexOf(model.getSelectedRow().getView());
      while (i > 0) {
        i--;
        RowPanel nSelection = model.getViewableRows().get(i);
          if (!nSelection.isDisabled()) {
            model.setSelectedModel(nSelection.getModel(), false);
            return;
          }
      }
    }
  }

  /**
   * Mirror of tryToMoveUp going downwards. If the view is not among the viewable rows, indexOf
   * gives -1, so the walk starts at index 0 and picks the first enabled row.
   */
  protected void tryToMoveDown() {
    if (model == null || model.getSelectedRow() == null || model.getSelectedRow().getView() == null) {
      return;
    }
    if (model.getSelectedRow().getView().hasFocus() && !model.getSelectedRow().getView().isExpanded()) {
      int i = model.getViewableRows().indexOf(model.getSelectedRow().getView());
      while (i < model.getViewableRows().size() - 1) {
        i++;
        RowPanel nSelection = model.getViewableRows().get(i);
        if (!nSelection.isDisabled()) {
          model.setSelectedModel(nSelection.getModel(), false);
          return;
        }
      }
    }
  }

  /**
   * Expands only a focused, collapsed, expandable selection, and flips its expand button to match.
   * Unlike the move methods, this does not check the model for null.
   */
  protected void tryToExpand() {
    if (model.getSelectedRow() == null || model.getSelectedRow().getView() == null) {
      return;
    }
    if (model.getSelectedRow().getView().hasFocus() && !model.getSelectedRow().getView().isExpanded()
        && model.getSelectedRow().isExpandable()) {
      model.getSelectedRow().expandRow(true);
      model.getSelectedRow().toggleExpandButton(true);
    }
  }

  /**
   * The isKilled guard makes repeated calls harmless. Row models are killed before their panels,
   * and the global key listener is removed before the panels go, so no key event reaches rows that
   * are being torn down.
   */
  @Override
  public void kill() {
    if (isKilled()) {
      return;
    }
    super.kill();
    for (RowPanel row : rows) {
      (row.getModel()).kill();
    }
    derestigerKeyEvents();
    for (RowPanel p : rows) {
      p.kill();
    }
    rows.clear();
    rows = null;
    JPanelKillable.removeAllComponentListeners(viewPort);
    scrollPane.kill();
    scrollPane = null;
    listenerList.getListenerList();
    viewPort = null;
    lafListener = null;
    headerRow.kill();
    headerRow = null;
    if(addRow != null) {
      addRow.kill();
    }
    addRow = null;
    if(animater != null) {
      animater.kill();
    }
    animater = null;
    model.kill();
    model = null;
    if (hiddenHeaderRowEditor != null) {
      hiddenHeaderRowEditor.kill();
    }
    hiddenHeaderRowEditor = null;
    if (hiddenAddRowEditor != null) {
      hiddenAddRowEditor.kill();
    }
    hiddenAddRowEditor = null; 
    currentComparator = null;
    possibleSmartIcons = null;
    outsideReference = null;
    listener = null;
  }

  /**
   * The first call creates the animation and adds it at index 0, which Swing paints last, so it
   * lies above the rows. Every call then updates the text.
   */
  public LoadingAnimation setLoadingAnimationText(String t) {
    if (ensureAnimator(t)) {
      add(animater, 0);
      animater.fadeIn();
      animater.start();
    }
    animater.stateChanged(t);
    return animater;
  }

  /**
   * Dropping the reference makes the next request build a fresh animation.
   */
  public void hideAnimation() {
    if (animater != null) {
      animater.kill();
      animater = null;
    }
  }

  /**
   * A non-null comparator is pinned. Passing null clears it, so layoutRows falls back to the
   * registry's NodeChildIndexComparator. The table is relaid out at once.
   */
  public void setCurrentComparator(Comparator<RowPanel> comp) {
    if(comp  != null) {
      currentComparator = comp;
      overrideComparator = true;
    }else {
      currentComparator = null;
      overrideComparator = false;
    }
    layoutRows();
  }

  public void setPossibleSmartIcons(SmartIconConfiguration smart) {
    possibleSmartIcons = smart;
  }

  public SmartIconConfiguration getPossibleSmartIcons() {
    return possibleSmartIcons;
  }

  public void configureSmartScreenButtonOnRows() {
    for (RowPanel panel : rows) {
      panel.configureSmartButtons();
    }
  }

  public int getHeaderRowHeight() {
    return headerRowHeight;
  }

  /**
   * Scans all rows and compares nodes by identity. Returns null when no row holds the node.
   */
  public RowPanel getRow4Node(Node node) {
    for (RowPanel r : rows) {
      if (r.getModel().getNode() == node) {
        return r;
      }
    }
    return null;
  }

  /**
   * Mouse presses on both scroll bars and on the viewport reach this table's mousePressed, which
   * clears the selection. Horizontal scrolling is forwarded to the model, which therefore must be
   * set before the user can scroll.
   */
  private void installTable() {
    scrollPane = new ScrollPane();
    scrollPane.getVerticalScrollBar().setFocusable(false);
    scrollPane.getVerticalScrollBar().addMouseListener(this);
    scrollPane.getHorizontalScrollBar().setFocusable(true);
    scrollPane.getHorizontalScrollBar().addMouseListener(this);
    scrollPane.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
      @Override
      public void adjustmentValueChanged(final AdjustmentEvent e) {
        model.horizontalScrollValueChanged();
      }
    });
    // Fills the background and paints the children directly, with antialiasing, skipping border
    // painting.
    viewPort = new JPanel() {
      @Override public void paint(Graphics g) {
          Graphics2D g2 = (Graphics2D)g;
          g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);          
          g2.setColor(viewPort.getBackground()); 
          g2.fillRect(0, 0, getWidth(), getHeight());    
          paintChildren(g2);
      }
  };
    viewPort.setLayout(null);
    viewPort.setFocusable(true);
    viewPort.addMouseListener(this);
    setProgress(1f);
    // Colours and layout metrics are applied once here. The call to attributeChanged does not lay
    // out rows yet, because the model is still null.
    lafListener = new TableLafListener();
    lafListener.lafAttributeChanged("All attribues changed");
    attributeChanged("All attributes changed");
    scrollPane.setViewportView(viewPort);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    scrollPane.setVisible(true);
    viewPort.setVisible(true);
    // Null layout: layoutRows positions every child by hand.
    setLayout(null);
    registerKeyEvents();
    add(scrollPane);

  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
   * Runs only when no loading is in progress; later calls are ignored until setLoadingData(false).
   * The text "Loading" with 3 and 10 becomes "Loading 3/10"; if either count is null only the text
   * shows, and a null text shows an empty string. The add row stays disabled until allDownloaded.
   */
  @Override
  public void activateDataLoadingAnimation(String text, Integer current, Integer total) {
    if (!isLoadingData) {
      isLoadingData = true;
      if (addRow != null) {
        addRow.setDisabled(true);
      }
      if (ensureAnimator("")) {
        add(animater, 0);
      }
      animater.fadeIn();
      if (text != null) {
        String t1 = text;
        if (current != null && total != null) {
          t1 = t1 + " " + current + "/" + total;
        }
        animater.stateChanged(t1);
      } else {
        animater.stateChanged("");
      }
      animater.setProgress(1f);
      animater.start();
      invalidate();
      validate();
    }
  }

  /**
   * Returns true only when it has just built the animation, telling the caller to add it to the
   * container. The fader's container is set to this table, so its removal callback reaches
   * removeScheduled.
   */
  private boolean ensureAnimator(String text) {
    if (animater == null) {
      animater = new LoadingAnimation();
      animater.getFader().setAnimationContainer(this);
      animater.stateChanged(text);
      animater.setMetaParent(this);
      return true;
    }
    return false;
  }

  public void setLoadingData(boolean isLoadingData) {
    this.isLoadingData = isLoadingData;
  }

  public void setStopItAnyWay() {
    stopItAnyway = true;
  }
  
  /**
   * The animation is ended through allDownloaded or hideAnimation instead.
   */
  @Override
  public void deactivateDataLoadingAnimation() {   

  }

  /**
   * Loading with an animation present: it fades out, is dropped, and the result is true. Loading
   * without an animation: true only if setStopItAnyWay was called. Not loading: false.
   * isLoadingData is left as it is, and the add row is re-enabled in every case.
   */
  public boolean allDownloaded() {
    boolean wasOK = true;
    if (isLoadingData) {
      if (animater == null && !stopItAnyway) {
          wasOK = false;
      } else {
        if(animater != null) {
          animater.fadeOut(true);          
        }
        animater = null;
      }
    } else {
      wasOK = false;
    }
    if (addRow != null) {
      addRow.setDisabled(false);
    }
    return wasOK;
  }

  public LoadingAnimation getLoadingAnimation() {
    return animater;
  }

  
  /**
   * With no animation there is nothing to wait for, so it returns true.
   */
  public boolean isAbleToStopAnimation() {
    if(animater != null) {
    return animater.isAbleToStop();
    }else {
      return true;
    }
  }
  
  public TableModel<T, E> getModel() {
    return this.model;
  }

  /**
   * The state is kept in this field and pushed to every kind of row; setAddRow reads it back
   * through isEnabled for new add rows.
   */
  @Override
  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
    if(addRow != null) {
      addRow.setEnabled(isEnabled);
    }
    if(hiddenAddRowEditor != null) {
      hiddenAddRowEditor.setEnabled(isEnabled);
    }
    if(hiddenHeaderRowEditor != null) {
      hiddenHeaderRowEditor.setEnabled(isEnabled);
    }
    if(headerRow != null) {
      headerRow.setEnabled(isEnabled);
    }
    for(RowPanel p : rows) {
      p.setEnabled(isEnabled);
    }
  }
  
  @Override
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
   * Counts every added panel, not only the viewable ones.
   */
  public int getRowCount() {
    return rows.size();
  }

  /**
   * Scroll-bar presses skip the inherited handling, but every press, scroll bars included, clears
   * the selection.
   */
  @Override
  public void mousePressed(MouseEvent e) {
    if(!((e.getSource()) instanceof JScrollBar)) {
      super.mousePressed(e);
    }
    model.setSelectedModel(null, false);
  }

  
  public void setModel(TableModel model) {
    this.model = model;
  }

  
  /**
   * A different previous add row is removed first; the same instance is just added again. The
   * hidden editor goes into the viewport, and the add row itself goes onto the table above it.
   * addRow must not be null.
   */
  public void setAddRow(RowPanel addRow, RowPanel hiddenEditor) {
    if(this.addRow != null && this.addRow != addRow) {
      remove(this.addRow);
    }
    this.addRow = addRow;
    this.hiddenAddRowEditor = hiddenEditor;
    if(hiddenEditor != null) {
      viewPort.add(hiddenEditor);
    }
    this.addRow.setEnabled(isEnabled());
    add(this.addRow);
    this.addRow.fadeIn();
  }

  public RowPanel getAddRow() {
    return this.addRow;
  }

  public RowPanel getHeaderRow() {
    return headerRow;
  }
  
  /**
   * Progress is set to 1 so the header is fully shown with no fade.
   */
  public void setHeaderRow(RowPanel headerRow, RowPanel hiddenEditor) {
    if(this.headerRow != null && this.headerRow != headerRow) {
      remove(this.headerRow);
    }
    this.headerRow = headerRow;
    this.hiddenHeaderRowEditor = hiddenEditor;
    this.headerRow.setProgress(1f);
    
    if(hiddenHeaderRowEditor != null) {
      viewPort.add(hiddenHeaderRowEditor);
    }
    add(this.headerRow);
  }
  
  /**
   * Column widths are recomputed before the relayout, so a model must already be set.
   */
  @Override
  public void setSize(int w, int h) {
    if(addRow != null) {
      addRow.setLocation(0, 0);    
    }
    super.setSize(w, h);
    model.ensureColumnWidths(-1, -1, false, true);
    layoutRows();
  }

  protected int getViewPortHeight() {
    return (scrollPane.getHeight());
  }
  
  protected int getViewPortY() {
    return (int) scrollPane.getVisibleRect().getY();
  }

  protected JScrollBar getScrollBar(int orientation) {
    switch (orientation) {
    case JScrollBar.HORIZONTAL:
      return scrollPane.getHorizontalScrollBar();
    case JScrollBar.VERTICAL:
      return scrollPane.getVerticalScrollBar();
    default:
      return null;
    }
  }

  /**
   * Rebuilds all positions from scratch. The result depends on the model, skin images, hidden
   * editors and the movement state of each row.
   */
  protected void layoutRows() {
    if (model == null) {
      return;
    }
    int currentY = 0;
    // The model's column width is checked against the width available; if they differ, the model
    // recomputes its widths and the layout uses the available width.
    int currentWidth = model.getColumnWidth(-1);
  //validate the preferred width before laying out the rows
    int viewSpace = getViewableWidth(false);
    if(currentWidth != viewSpace) {
      model.ensureColumnWidths(-1, 0, false, false);
      currentWidth = viewSpace;
    }

    // Centres the animation. Example: a 400x300 table and a 100x40 animation put it at (150,130).
    if(animater != null) {
      animater.setSize(animater.getPreferredSize());
      animater.setLocation((getWidth() - animater.getWidth()) / 2, (getHeight() - animater.getHeight()) / 2);
    }
    // The header goes straight under the add row, or under the top skin margin when there is no
    // add row. It is 20 px wider than the rows.
    if(addRow != null) {
      addRow.setSize(getWidth(), addRow.getPreferredHeight());
      headerRow.setLocation(skin.getImage11(Button.ButtonState.UP).getWidth() - 2, addRow.getY() + addRow.getHeight());
      headerRow.setSize(currentWidth + 20, headerRow.getPreferredHeight());
    }else {
      headerRow.setLocation(skin.getImage11(Button.ButtonState.UP).getWidth() - 2, skin.getImage21(Button.ButtonState.UP).getHeight() - 2);
      headerRow.setSize(currentWidth + 20, headerRow.getPreferredHeight());
    }
    // The hidden add editor sits at the top of the viewport and takes vertical space only while it
    // is expanded or animating.
    if(hiddenAddRowEditor != null) {
      hiddenAddRowEditor.setLocation(tableHorizontal_row_border, currentY);
      hiddenAddRowEditor.setSize(currentWidth, hiddenAddRowEditor.getPreferredHeight());
      if(hiddenAddRowEditor.isAnimating() || hiddenAddRowEditor.isExpanded()) {
        currentY += hiddenAddRowEditor.getHeight();
        currentY += tableVerticalGap;
      }
    }    

    // Its height counts only while the hidden add editor is open, so the two editors show
    // together.
    if(hiddenHeaderRowEditor != null) {
      hiddenHeaderRowEditor.setLocation(0, currentY);
      hiddenHeaderRowEditor.setSize(scrollPane.getWidth(), hiddenHeaderRowEditor.getPreferredHeight());
      if(hiddenAddRowEditor != null && (hiddenAddRowEditor.isAnimating() || hiddenAddRowEditor.isExpanded())) {
        currentY += hiddenHeaderRowEditor.getHeight();
      }
    }    
    // Leading gap before the first data row.
    currentY += tableVerticalGap;
    
    if (overrideComparator) {
      if (currentComparator != null) {
        // do nothing, keep the current comparator
      }
    } else {
      if (currentComparator == null) {
        currentComparator = ComparatorRegistry.getComparator(NodeChildIndexComparator.class);
      }
    }  
    // Sorts the model's own list in place, so later readers of the viewable rows see this order.
    Collections.sort(model.getViewableRows(), currentComparator);      
    
    // removed rows keep their space at their former position
    Map<Integer, RowPanel> positionIndex = new HashMap<Integer, RowPanel>();
    for (RowPanel row : model.getViewableRows()) {
      if(row.isRemoved()) {
        positionIndex.put(row.getRemoveIndex(), row);
      }
    }    
    
    // count walks slots for both live rows and reserved ones. Example: viewable rows A and B plus
    // a removed row with index 1: A takes slot 0, slot 1 reserves the removed row's height plus a
    // gap, and B lands in slot 2. The removed row itself is skipped without using a slot.
    int count = 0;
    for (RowPanel row : model.getViewableRows()) {
      while(positionIndex.get(count) != null) {
        RowPanel nr = positionIndex.get(count);
        nr.setSize(currentWidth, nr.getPreferredHeight());
        currentY += nr.getHeight();
        currentY += tableVerticalGap;
        count++;
      }
      
      if(row.isRemoved()) {
        continue;
      }
      
      // New rows slide in from x = -currentWidth to the border at their target y. When the move
      // finishes, the listener clears the movement flag and lays out again.
      if(row.isHasPosition() == false) {
        final RowPanel r = row;
        AnimationListener aniL = new AnimationListener() {
          @Override
          public void animationFinished(boolean wasFadin) {
            r.setInMovement(false);
            layoutRows();
          }
        };
        row.getMover().addAnimationListener(aniL);
        row.setInMovement(true);
        row.setLocationSmooth(-1 * currentWidth, currentY, tableHorizontal_row_border, currentY);
        row.setHasPosition(true);
      } else {
        // Rows already moving keep their target, and the layout pass that follows the move places
        // them.
        if (row.isInMovement() == false) {
          row.setLocationSmooth(tableHorizontal_row_border, currentY);
        }
      }
      row.setSize(currentWidth, row.getPreferredHeight());
      currentY += row.getHeight();
      currentY += tableVerticalGap;
      count++;
    }
    
    // Width includes both side borders and height is the accumulated y, which gives the scroll
    // pane its scroll extent.
    viewPort.setPreferredSize(new Dimension(currentWidth + 2 * tableHorizontal_row_border, currentY));
    viewPort.revalidate();
    scrollPane.revalidate();
    int scrollY = 0;
    // When the header is not in use, an add row must exist.
    if(isHeaderRowInUse) {
      scrollY = headerRow.getY() + headerRow.getHeight();
    }else {
      scrollY = addRow.getY() + addRow.getHeight();
    }
    scrollPane.setLocation(skin.getImage12(Button.ButtonState.UP).getWidth() - 2, scrollY);
    // The scroll pane spans the table minus both side skin margins and reaches down to the bottom
    // margin.
    scrollPane.setSize(getWidth() - 2 * (skin.getImage11(Button.ButtonState.UP).getWidth() - 2), getHeight() - (scrollPane.getY() + skin.getImage23(Button.ButtonState.UP).getHeight() - 2));
    // While data is loading, the parent is asked to repaint within 32 ms so the overlay stays
    // current.
    if(isLoadingData  & getParent() != null) {
      getParent().repaint(32);
    }
  }

  /**
   * Sorting is delegated to the outside connection; the table only re-sorts when the model changes
   * its rows.
   */
  protected void sortTable(final Enum<?> att, final boolean isAsc) {
    if(outsideReference != null) {
      outsideReference.sortColumn(att, isAsc);
    }
  }

  public void requestRelayout() {
    callBack4Layout();
  }

  protected void callBack4Layout() {
    layoutRows();
  }

  /**
   * Inserts at dy when 0 <= dy <= size, otherwise appends: with 3 rows, dy 2 inserts before the
   * third and dy 5 appends. A negative dy on a non-empty list throws IndexOutOfBoundsException. In
   * any state other than FADIN and MOVEIN, the row keeps the progress of 0 set here.
   */
  public void addRow(int dy, RowPanel aPanel, boolean fadin) {
    if(rows == null) {
      return;
    }
    aPanel.setProgress(0);
    if((rows.size() < dy) || (rows.size() <= 0)) {
      rows.add(aPanel);
    }else {
      rows.add(dy, aPanel);
    }
    // New rows stay disabled while another row is expanded.
    if(model.isARowExpanded()) {
      aPanel.setDisabled(true);
    }
    viewPort.add(aPanel);
    // In MOVEIN mode the row is marked after the layout pass, so the slide-in path runs on the
    // next layout. Without fadin there is no layout here, and MOVEIN behaves like FADIN.
    if (fadin) {
      layoutRows();
      switch (MainFrame.usedState) {
      case FADIN:
        aPanel.getFader().setMetaParent(this);
        aPanel.setProgress(0);
        aPanel.fadeIn();
        break;
      case MOVEIN:
        aPanel.setHasPosition(false);
        aPanel.setProgress(0);
        aPanel.getFader().setMetaParent(this);
        aPanel.getFader().fadeIn();
        break;
      default:
    }
    }else {
      switch (MainFrame.usedState) {
      case FADIN:
        aPanel.getFader().setMetaParent(this);
        aPanel.setProgress(0);
        aPanel.fadeIn();
        break;
      case MOVEIN:
        aPanel.getFader().setMetaParent(this);
        aPanel.setProgress(0);
        aPanel.fadeIn();
        break;
      default:
          break;
      }
    }
  }
  
  public void addRow(int dy, RowPanel aPanel) {
    addRow(dy, aPanel, true);
  }

  /**
   * Zero while the vertical bar is hidden.
   */
  protected int getViewableOffsetWidth() {
    if (scrollPane.getVerticalScrollBar().isVisible()) {
      return (int) scrollPane.getVerticalScrollBar().getPreferredSize().getWidth();
    } else {
      return 0;
    }
  }

  /**
   * Non-viewable rows leave the viewport, and viewable rows are added only if they are not already
   * children. Setting i to the array length ends the scan early.
   */
  protected void updateViewableRows(List<RowPanel<T>> viewableRows) {
    for (RowPanel row : rows) {
      if (!viewableRows.contains(row)) {
        viewPort.remove(row);
      } else {
        Component[] allComps = viewPort.getComponents();
        boolean isIn = false;
        for (int i = 0; i < allComps.length; i++) {
          if(allComps[i] == row) {
            isIn = true;
            i = allComps.length;
          }
        }
        if(isIn == false) {
          viewPort.add(row);
        }
      }
    }
    layoutRows();
  }

  /**
   * The listener sees key events from every window of the application, which is why the try
   * methods first check that the selected row has focus. The cast holds because only
   * KEY_EVENT_MASK is requested.
   */
  protected void registerKeyEvents() {
    listener = new AWTEventListener() {
      @Override
      public void eventDispatched(AWTEvent event) {
        if (((KeyEvent) event).getID() == KeyEvent.KEY_PRESSED) {
          if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_UP) {
            tryToMoveUp();
          } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN) {
            tryToMoveDown();
          } else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_ENTER) {
            tryToExpand();
          }
        }
      }
    };

    Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.KEY_EVENT_MASK);
  }

  protected void derestigerKeyEvents() {
    Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
  }

  /**
   * A shallow copy: callers can iterate while rows changes, but they share the panels.
   */
  protected ArrayList<RowPanel<T>> getRowsThreadSafe() {
    return (ArrayList<RowPanel<T>>) rows.clone();
  }
  protected ArrayList<RowPanel<T>> getRows() {
    return rows;
  }

  /**
   * If the scroll pane width is more than 5 px off the table width, the table width minus 4 is
   * used instead. Both borders are subtracted, and the vertical bar width too when the predicted
   * content exceeds the pane. Example: table 500, pane 0, border 5 gives 486; with content taller
   * than the pane and a 15 px bar it gives 471. Returns 0 without a scroll pane.
   */
  protected int getViewableWidth(boolean isHeader) {
    if (isHeader) {
      return scrollPane.getWidth();
    }
    if(scrollPane != null) {
    int aWidth = scrollPane.getWidth();
    if(Math.abs(getWidth() - aWidth) > 5) {
      aWidth = getWidth() - 4;
    }
    aWidth -= 2 * tableHorizontal_row_border;
    int preSize = (int) (preCalcViewPortHeight() + scrollPane.getHorizontalScrollBar().getPreferredSize().getHeight());
    int vH = scrollPane.getHeight();
    if (preSize > vH) {
      aWidth = (int) (aWidth - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
    }
    return aWidth;
    }else {
      return 0;
    }
  }

  public int getHorizontalRowBorder() {
    return tableHorizontal_row_border;
  }

  /**
   * Only the blanket change name reloads the three layout metrics; any other name is ignored.
   */
  @Override
  public void attributeChanged(String attributeName) {
    if ("All attributes changed".equals(attributeName)) {
      tableHorizontal_row_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_horizontal_row_border"));
      tableVerticalGap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_vertical_row_border"));
      headerRowHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_header_rowheight"));
      layoutRows();
    }
  }

  public JScrollBar getHorizontalScrollBar() {
    return scrollPane.getHorizontalScrollBar();
  }

  /**
   * Same sum as layoutRows, without the leading gap or reserved slots; -1 without a model. This
   * assumes a hidden header editor exists whenever the hidden add editor does.
   */
  private int preCalcViewPortHeight() {
    if (model == null) {
      return -1;
    }
    int currentY = 0;
    for (RowPanel row : model.getViewableRows()) {
      currentY += row.getPreferredHeight();
      currentY += tableVerticalGap;
    }
    if(hiddenAddRowEditor != null && (hiddenAddRowEditor.isAnimating() || hiddenAddRowEditor.isExpanded())) {
      currentY += hiddenAddRowEditor.getHeight();
      currentY += tableVerticalGap;
      currentY += hiddenHeaderRowEditor.getHeight();
      currentY += tableVerticalGap;
    }
    return currentY;
  }

  /**
   * Spreads the inner panel colour over the viewport, scroll pane, both bars and the table so no
   * seams show; the hidden header editor copies the header's background.
   */
  private class TableLafListener implements LafListener {

    @Override
    public void lafAttributeChanged(String att) {
      if(headerRow != null && hiddenHeaderRowEditor != null) {
        hiddenHeaderRowEditor.setBackground(headerRow.getBackground());
      }
      viewPort.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
      scrollPane.setBackground(viewPort.getBackground());
      scrollPane.getVerticalScrollBar().setBackground(viewPort.getBackground());
      scrollPane.getHorizontalScrollBar().setBackground(viewPort.getBackground());
      setBackground(viewPort.getBackground());
    }

  }

    /**
     * Unlike getViewableOffsetWidth, this reports the width even while the bar is hidden.
     */
    public int getPreferredScrollBarWidth() {
      return (int) scrollPane.getVerticalScrollBar().getPreferredSize().getWidth();
    }

  /**
   * No layout runs here. The repaint clears the viewport once the last viewable row is gone.
   */
  public void removeRow(RowPanel view) {
    if(rows.contains(view)) {
      rows.remove(view);
      viewPort.remove(view);
    }
    model.getViewableRows().remove(view);
    if(model.getViewableRows().isEmpty()) {
      viewPort.repaint(32);
    }   
    
  }

  public void selectNode(Node node, boolean isSilent) {
    model.selectNode(node, isSilent);
  }

  public void addRowSelectionListener(RowSelectionListener l) {
    model.addRowSelectionListener(l);
  }
  
  public void removeRowSelectionListener(RowSelectionListener l) {
    model.removeRowSelectionListener(l);
  }


  /**
   * Any fader that names this table as its container ends here, so the model rebuilds its data
   * table and fetches data again.
   */
  @Override
  public void removeScheduled(Fadable comp) {
    model.installDataTable();
    model.fetchData();
  }

  public void stopAnimationImmediately() {
    model.stopAnimationImmediately();
  }

  /**
   * Returns the selection only while its view is expanded; otherwise null.
   */
  public RowModel getExpandedRow() {
    if(model != null) {
      RowModel sModel = model.getSelectedRow();
      if(sModel != null && sModel.getView() != null && sModel.getView().isExpanded()) {
        return sModel;
      }
    }
    return null;
  }


  /**
   * Hiding gives the hidden header editor the header height and removes the visible header;
   * showing shrinks the editor to 0 and adds the header back. Column widths are propagated so the
   * editor lines up with the columns. A hidden header editor is required.
   */
  protected void switchHeaders(boolean hide) {
    if(hide) {
      hiddenHeaderRowEditor.getModel().setPreferredBlockHeight(headerRowHeight);
      hiddenHeaderRowEditor.refreshCalculatedHeight();
      hiddenHeaderRowEditor.getModel().propagateColumnWidth(true);
      
      isHeaderRowInUse = false;
      remove(headerRow);
    }else {
      hiddenHeaderRowEditor.getModel().setPreferredBlockHeight(0);
      hiddenHeaderRowEditor.refreshCalculatedHeight();
      hiddenHeaderRowEditor.getModel().propagateColumnWidth(true);
      
      isHeaderRowInUse = true;
      add(headerRow);
    }
    validate();
    layoutRows();
  }

  @Override
  public void scrollTo(Focusable f) {
    
  }


  /**
   * Always a one-element array; the element stays null without an outside connection.
   */
  public Object[] getAttributes(RowPanel p) {
    Object[] o = new Object[1];
    if (outsideReference != null) {
      o[0] = outsideReference.getValidationAttributes(p);
    }
    return o;
  }

}
