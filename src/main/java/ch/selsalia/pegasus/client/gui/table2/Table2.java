/*
 * Shows a list of row panels, each with its own row model, as a table inside a scroll pane, with
 * an optional header row above it and an optional footer below it. Under the rows sit an optional
 * add button, an additional button or component, and a text label; the add button's presses go to
 * a Table2ButtonHandler. Rows are ordered by a custom comparator or by the column comparator, and
 * they are stacked by an inner view-port layout that also places the buttons and colours the rows
 * in alternation. The outer layout places the header, scroll pane, footer and loading animation.
 * setModel has to be called before rows are added or sorted, because adding, sorting, numbering
 * and view-port layout all call into the model; after kill most fields are null and the table must
 * not be used again.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.table2.columnsorter.TableRowPanelComparator;
import ch.selsalia.pegasus.client.gui.table2.special.ColumnSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizable;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.DisablePanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.ISkin;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the button listener for its own add and additional buttons, and as the listener for
 * look-and-feel and attribute changes. It also implements fading, resizing and focus handling,
 * delegating the animations to the fader and resizer created in the constructor.
 */
public class Table2 extends BorderedInletPanel implements ButtonListener, LafListener, AttributeListener, Fadable, Resizable,
		VisibleContainer, Focusable, MouseConsumer, RemoteLoader {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = LoggerFactory.getLogger(Table2.class);

	/* A Table2 model. */
	protected Table2Model model;

	/* The header´s of this table. */
	protected Table2RowPanel headerRow;

	/**
	 * Top-level row panels in display order; children of expanded rows are reached through each
	 * row's getChildren rather than stored here. The list is sorted in place, so several methods
	 * iterate over a clone so that changes made while looping do not disturb the iteration.
	 */
	protected List<Table2RowPanel> rows = new ArrayList<Table2RowPanel>();

	/**
	 * Scroll bar code kept for later checks: addRow and the view-port width calculation treat a
	 * value divisible by 3 as "no vertical bar".
	 */
	private int dontUseScrollBar;

	/**
	 * Row that is pinned to a vertical position; the view-port layout moves the running y to
	 * rowFixedAt times this row's default height when it reaches it, and the rows after it
	 * continue from there.
	 */
	private Table2RowPanel fixedRow;

	private int rowFixedAt = 0;

	private boolean isColorInversion;

	private Focusable detailsFocusView;

	/**
	 * Bottom of the last row placed by the view-port layout; the view-port paint starts its filler
	 * stripes here.
	 */
	private int maxY;

	/**
	 * When set, updateOrder sorts with this comparator instead of columnSorters.
	 */
	private Comparator comparator;

	private AlphaFader<Table2> fader;

	private Resizer<Table2> resizer;

	/**
	 * TYPE_DEFAULT makes the view port draw an outline around the rows; TYPE_PAXTABLE draws
	 * nothing extra.
	 */
	public static final int TYPE_DEFAULT = 3;

	public static final int TYPE_PAXTABLE = 5;

	private int currentType = TYPE_PAXTABLE;

	/**
	 * STATE_READWRITE also serves as the scroll bar code in the constructor.
	 */
	public static final int STATE_READONLY = 3;

	public static final int STATE_READWRITE = 5;

	private int currentState = STATE_READWRITE;

	/**
	 * Last width seen by the view-port layout; column widths are recomputed only when the width
	 * differs from this value.
	 */
	private int currentViewPortWidth = 0;

	/**
	 * Column indices whose right-hand boundary is drawn three pixels wide in the filler area below
	 * the rows.
	 */
	private List<Integer> fatLines = new ArrayList<Integer>();

	/**
	 * Skin painted over the selected column in the empty area under the rows; nothing is painted
	 * while it is null.
	 */
	private Skin9Field overlaySkin;

	private List<ColumnSelectionListener> columnSelectionListeners = new ArrayList<ColumnSelectionListener>();

	private VisibleContainer outerVisibleContainer;

	protected ScrollPane scrollPane;

	private JPanel viewPort;

	/**
	 * -1 means no row limit; otherwise ensureRowCount disables the add button once the limit is
	 * reached, and with fixHeight the preferred height is sized for exactly this many rows.
	 */
	protected int maxRows = -1;

	protected boolean fixHeight = false;

	protected int headerHeight = 23;

	protected int cellPadding = 5;

	protected Color lineColor = Color.LIGHT_GRAY;

	protected Color fontColor;

	protected Font textFont;

	protected TextButton addButton;

	protected TextButton secondButton;

	private Component additionalButton;

	private TextLabel tableText;

	private Table2ButtonHandler buttonHandler;

	protected LoadingAnimation loadingAnimation;

	private int defaultRowHeight;

	private boolean isPrefSizeSet;

	private Dimension userPrefSize;

	private DisablePanel disablePanel;

	private ParentRowFinder parentRowFinder;

	/**
	 * Column index last reported by fireColumnSelectionEvent, or -1 when none has been selected
	 * yet.
	 */
	private int currentColumnSelection = -1;

	private Color rowEvenColor;

	private Color rowOddColor;

	protected FootablePanel footerPanel;

	private boolean isExpandable;

	private boolean hasLastLine;

	private boolean requestFocusOnAdd;

	private int inner_cellPadding;

	/**
	 * Default sorter; the view-port layout sorts with it on every pass while sortedColumn is above
	 * -1.
	 */
	private TableRowPanelComparator columnSorters = new TableRowPanelComparator();

	private int sortedColumn = -1;

	private RDProvider provider;

	private boolean hasAddButton;

	private String buttonText;

	private String overrideName;

	private boolean useWrite;

	private boolean useAccessRight;

	private boolean useAddButton = true;

	private boolean isScrollDownOnAdd = true;

	private boolean isFadebleAdd;

	private boolean isEditable;

	private boolean sortable = true;

	/**
	 * Sort direction kept here so that it can be handed to a replacement comparator in
	 * setColumnSorters.
	 */
	private boolean toggle = false;

	private List<Integer> defaultSearchColumns = new ArrayList<Integer>();

	public Table2(boolean hasAddButton, String name) {
		this(hasAddButton, name, false);
	}

	public Table2(boolean hasAddButton, String name, boolean hasBackground) {
		this(hasAddButton, name, hasBackground, false);
	}

	public Table2(boolean hasAddButton, String name, boolean hasBackground, boolean hasTitlbar) {
		this(hasAddButton, name, hasBackground, hasTitlbar, name);
	}

	/**
	 * Builds the table in a fixed order: layout, fader and resizer first, then the look-and-feel
	 * values, then the scroll pane and view port. The colours and the row height are loaded before
	 * the add button is created, and the fader is set to full opacity at the end.
	 */
	public Table2(boolean hasAddButton, String name, boolean hasBackground, boolean hasTitlbar, String titleName) {
		super(hasTitlbar, hasBackground);
		this.hasAddButton = hasAddButton;
		// With an add button but no name, the button gets the default add label.
		if (hasAddButton && name == null) {
			name = Words.Add;
		}
		this.buttonText = name;

		// Scrolling to the bottom after an add is on by default only when there is an add button.
		setScrollDownOnAdd(this.hasAddButton);

		setLayout(getTableLayouter());
		disablePanel = new DisablePanel();
		fader = new AlphaFader<Table2>(this, true);
		resizer = new Resizer<Table2>(this);
		if (hasBackground) {
			this.hasSkin = true;
			this.hasBackground = true;
			setTitleText(titleName);
		} else {
			this.hasSkin = false;
			this.hasBackground = false;
			this.useCliping = false;
		}
		// Foreground colour and font come from the look-and-feel attributes and are read back by
		// rows through getFontColor and getTextFont.
		this.fontColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		this.textFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));

		scrollPane = new ScrollPane();

		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		// The view port paints its own background, outline, column overlay and filler stripes, and
		// then its children.
		viewPort = new JPanel() {

			@Override
			public void paint(Graphics g) {

				Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(viewPort.getBackground());
				g2.fillRect(0, 0, this.getWidth(), this.getHeight());
				// Uses the row height taken from the table2_default_row_height attribute, not the
				// rows' actual heights.
				int usedHeight = getDefaultRowHeight();
				g2.setColor(lineColor);

				if (currentType == TYPE_DEFAULT) {
					// Counts only top-level rows, so the outline height is rows.size() times the
					// default height.
					int h = rows.size() * usedHeight;
					g2.drawRect(0, 0, this.getWidth() - 1, h);
				} else if (currentType == TYPE_PAXTABLE) {

				}

				if (hasLastLine && addButton != null) {
					g2.drawLine(0, addButton.getY() - 5, this.getWidth(), addButton.getY() - 5);
				}

				// The overlay's x is the sum of the widths of the columns before the selected one.
				// For widths 50, 80 and 60 with column 2 selected, x is 130 and w is 65, drawn
				// from x 128.
				if (getCurrentColumnSelection() != -1 && overlaySkin != null) {
					int i = getCurrentColumnSelection();
					int x = 0;
					int w = 0;
					int c = 0;

					while (c < i) {
						x += model.getColumnWidth(c++);
					}
					w = model.getColumnWidth(i);
					w += 5;
					// The overlay starts below the view port's preferred height, which is below
					// the rows and buttons, and it fills the rest of the visible height.
					int y = (int) this.getPreferredSize().getHeight();
					overlaySkin.paint(g2, x - 2, y, w, this.getHeight() - y, Button.ButtonState.UP);
				}
				// Filler stripes and column lines are drawn only when there is no add button.
				if (addButton == null) {
					// fill the empty space below the rows with alternating row stripes and column lines
					int currentY = maxY;
					int ny = currentY;
					// Parity continues the row alternation, including expanded children: with 3
					// rows, i is 1, so the first filler stripe gets the odd colour just as a
					// fourth row would.
					int i = getCurrentRowCount() % 2;
					while (currentY < this.getHeight()) {
						if (i == 0) {
							g2.setColor(getEvenColor());
							i = 1;
						} else {
							g2.setColor(getOddColor());
							i = 0;
						}
						g2.fillRect(0, currentY, this.getWidth(), usedHeight);
						currentY += usedHeight;
					}
					int currentX = 0;
					g2.setColor(lineColor);
					// Draws one line fewer than the number of columns, so no line is drawn after
					// the last column.
					int stop = model.getColumnCount();
					stop--;
					for (int j = 0; stop > j; j++) {
						int cx = model.getColumnWidth(j);
						currentX += cx;
						g2.drawLine(currentX, ny, currentX, this.getHeight());

						// A fat line adds one extra line on each side of the boundary.
						if (fatLines != null && fatLines.contains(j)) {
							g2.drawLine(currentX - 1, ny, currentX - 1, this.getHeight());
							g2.drawLine(currentX + 1, ny, currentX + 1, this.getHeight());
						}
					}
				}
				// Children are painted after the background so that rows and buttons appear on top
				// of the stripes.
				paintChildren(g);
			};
		};

		viewPort.setLayout(new ViewPortLayout());

		scrollPane.setViewportView(viewPort);

		// Loads colours, padding and row height before anything that lays out or paints reads
		// them.
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		setOpaque(false);

		ensureAddButton(buttonText, hasAddButton);

		this.setTableBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_table_panel_background_color")));

		// Scroll pane at index 0; the disable panel is appended at the end and stays hidden until
		// it is used.
		add(scrollPane, 0);
		disablePanel.setVisible(false);

		add(disablePanel, -1);

		this.setProgress(1);

		// With 5, the vertical bar shows as needed (5 % 3 is not 0) and the horizontal bar is
		// never shown (5 % 5 is 0).
		this.setDontUseScrollBar(STATE_READWRITE);

		this.setRequestFocusOnAdd(true);

	}

	public void setUseAddButton(boolean b) {
		this.useAddButton = b;
	}

	/**
	 * Creates the add button only when both the constructor flag and hasAdd are true, and
	 * otherwise kills any existing one. Calling it again with true keeps the existing button, so
	 * name is used only on creation.
	 */
	public void ensureAddButton(String name, boolean hasAdd) {
		if (hasAddButton && hasAdd) {

			if (addButton == null) {
				addButton = new TextButton(name);
				addButton.addButtonListener(this);

				addButton.fadeIn();
				viewPort.add(addButton);
			}
		} else {
			if (addButton != null) {
				addButton.kill();
				addButton = null;
			}
		}
		revalidate();
	}

	/**
	 * The view-port layout sets no bounds for this button; it keeps whatever bounds it is given.
	 */
	public void setSecondButton(TextButton button) {
		secondButton = button;
		viewPort.add(secondButton);
	}

	/**
	 * Applies the fader's alpha before painting the children, so the whole table fades as one.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, this.getFader());
		super.paint(g2);
	}

	public void setHasAddButton(boolean b) {
		this.hasAddButton = b;
	}

	public LayoutManager2 getTableLayouter() {
		return new TableLayout();
	}

	/**
	 * Kills the previous footer before adding the new one; TableLayout pins the footer to the
	 * bottom at full width and shrinks the scroll pane by its height.
	 */
	public void setFooterPanel(FootablePanel panel) {
		if (footerPanel != null) {
			footerPanel.kill();
			footerPanel = null;
		}

		footerPanel = panel;
		this.add(footerPanel);
	}

	/**
	 * Copies the current sorted column and direction into the new comparator, so that switching
	 * sorters keeps the sort state.
	 */
	public void setColumnSorters(TableRowPanelComparator columnSorters) {
		this.columnSorters = columnSorters;
		this.columnSorters.setSortedColumn(sortedColumn);
		this.columnSorters.setToggle(this.toggle);
	}

	public void allInstalled() {
		for (Table2RowPanel p : rows) {
			p.allInstalled();
		}
	}

	/**
	 * Sets the direction first and then the column without toggling, so the initial direction is
	 * exactly the one passed in.
	 */
	public void initSortedColumn(int c, boolean toggle) {

		this.toggle = toggle;
		if (columnSorters != null) {
			columnSorters.setToggle(toggle);
		}
		setSortedColumn(c, false);

	}

	/**
	 * Choosing the column that is already sorted flips the direction only when withToggle is true;
	 * choosing another column switches to it and keeps the direction. For example, with column 2
	 * sorted, setSortedColumn(2) reverses the order and setSortedColumn(3) sorts by 3. The header
	 * row, if set, must be a Table2HeaderPanel. The validate at the end runs the view-port layout,
	 * which does the sort.
	 */
	public void setSortedColumn(int c, boolean withToggle) {
		sortedColumn = c;
		if (columnSorters != null) {
			if (columnSorters.getSortedColumn() == c) {

				if (withToggle) {
					columnSorters.toggle();
				}
				if (headerRow != null) {
					((Table2HeaderPanel) headerRow).setSortedColumn(c);
				}

			} else {
				if (headerRow != null) {
					((Table2HeaderPanel) headerRow).setSortedColumn(c);
				}
				columnSorters.setSortedColumn(sortedColumn);
			}
		}

		viewPort.invalidate();
		viewPort.validate();

	}

	public void setSortedColumn(int c) {
		setSortedColumn(c, true);
	}

	public void setSortDirection(boolean up) {
		toggle = up;
		if (columnSorters != null) {
			columnSorters.setToggle(up);
		}
	}

	/**
	 * Stored so that setHeaderRow applies it to a header added later.
	 */
	public void setSortable(boolean b) {
		sortable = b;
		if (headerRow != null) {
			((Table2HeaderPanel) headerRow).setSortable(b);
		}
	}

	/**
	 * Creates and fades in the button on the first call; later calls only change its text. An
	 * additional component set earlier must be a TextButton here.
	 */
	public void enableAdditionalButton(String text) {
		if (additionalButton == null) {
			additionalButton = new TextButton(text);
			((TextButton) additionalButton).addButtonListener(this);
			viewPort.add(additionalButton);

			((TextButton) additionalButton).fadeIn();
		}
		((TextButton) additionalButton).setText(text);

	}

	/**
	 * Kills any earlier additional button first, then places comp next to the add button, or at
	 * the left padding when there is none.
	 */
	public void enableAdditionalComponent(Component comp) {
		hideAdditionalButton();
		additionalButton = comp;
		viewPort.add(additionalButton);
		if (additionalButton instanceof Fadable) {
			((Fadable) additionalButton).fadeIn();
		}
	}

	public String getButtonText() {
		return this.buttonText;
	}

	public void hideAdditionalButton() {
		if (additionalButton != null && additionalButton instanceof Killable) {

			((Killable) additionalButton).kill();
		}
		additionalButton = null;
	}

	/**
	 * The animation is created once, at index 0 so it lies above the other children, and text is
	 * used only when it is created; later calls just restart it.
	 */
	public void showLoadingAnimation(String text) {
		if (loadingAnimation == null) {
			loadingAnimation = new LoadingAnimation();
			loadingAnimation.stateChanged(text);
			this.add(loadingAnimation, 0);
			revalidate();
			loadingAnimation.fadeIn();
		}
		loadingAnimation.start();
	}

	public void updateLoadingAnimation(String text) {
		if (loadingAnimation != null) {
			loadingAnimation.stateChanged(text);
		}
	}

	/**
	 * Fades out and destroys the animation, then clears the field so that the next show creates a
	 * new one.
	 */
	public void hideLoadingAnimation() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation.fadeOut(true);
			loadingAnimation = null;

			revalidate();
		}
	}

	/**
	 * Counts top-level rows plus the direct children of expanded rows; grandchildren are not
	 * counted. For example, 3 rows with the second one expanded and having 2 children gives 5.
	 */
	private int getCurrentRowCount() {
		List<Table2RowPanel> r = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone();
		Iterator<Table2RowPanel> it = r.iterator();
		int i = r.size();
		try {
			while (it.hasNext()) {
				Table2RowPanel p = it.next();
				if (p != null) {
					if (p.isExpanded()) {
						i += p.getChildren().size();
					}
				}
			}
		} catch (NoSuchElementException e) {
			logger.error("No such element Exception within while(hasNext)");
		}

		return i;
	}

	public int getDefaultRowHeight() {
		return defaultRowHeight;
	}

	public void setDefaultRowHeight(int defaultRowHeight) {
		this.defaultRowHeight = defaultRowHeight;
	}

	public void setOverlayClass(Class<? extends ISkin> clazz) {
		overlaySkin = (Skin9Field) SkinRegistry.getSkin(clazz);
	}

	public void setDetailsFocusView(Focusable f) {
		detailsFocusView = f;
	}

	public void writeNumber(DtoField dtoField, int start) {
		writeNumber(dtoField.getFieldName(), start);
	}

	/**
	 * Gives the att child of each row's node consecutive numbers from start, in current row order,
	 * all with the same timestamp. Rows without a node are skipped and use no number, while a node
	 * lacking att still uses one. For example, start 1 over A (has att), B (no node), C (node
	 * without att) and D gives A=1 and D=3. It does nothing while the model is resetting and
	 * re-sorts afterwards.
	 */
	public void writeNumber(String att, int start) {
		if (model.isReseting()) {
			return;
		}
		int count = start;
		long currentID = System.currentTimeMillis();
		List<Table2RowPanel> rclone = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone();
		for (Table2RowPanel p : rclone) {
			if (p.getModel().getNode() != null) {
				Node n = p.getModel().getNode().getChildNamed(att);
				if (n != null) {
					n.setValue(count, currentID);
				}
				count++;
			}
		}
		updateOrder();
	}

	public Focusable getDetailsFocusView() {
		return detailsFocusView;
	}

	public void setHasLastLine(boolean hasLastLine) {
		this.hasLastLine = hasLastLine;
	}

	/**
	 * Only switches the skin; the hasBackground field set in the constructor is left unchanged.
	 */
	@Override
	public void setHasBackground(boolean hasBackground) {
		this.hasSkin = hasBackground;
	}

	public void addColumnSelectionListener(ColumnSelectionListener l) {
		columnSelectionListeners.add(l);
	}

	public void removeColumnSelectionListener(ColumnSelectionListener l) {
		columnSelectionListeners.remove(l);
	}

	/**
	 * Stores the column before notifying listeners, so listeners and the next paint see the new
	 * selection.
	 */
	public void fireColumnSelectionEvent(Table2RowPanel effectedPanel, int columnNr) {
		currentColumnSelection = columnNr;
		for (ColumnSelectionListener l : columnSelectionListeners) {
			l.newColumnSelected(this, effectedPanel, columnNr);
		}
	}

	public int getCurrentColumnSelection() {
		return currentColumnSelection;
	}

	public int getRowFixedAt() {
		return rowFixedAt;
	}

	public void setRowFixedAt(int rowFixedAt) {
		this.rowFixedAt = rowFixedAt;
	}

	public Table2RowPanel getFixedRow() {
		return fixedRow;
	}

	public void setFixedRow(Table2RowPanel fixedRow) {
		this.fixedRow = fixedRow;
	}

	/**
	 * Each call adds a new label to the view port; only the newest one is kept in tableText and
	 * placed by the layout.
	 */
	public void enableTableText(Node aNv, Converter viewC) {
		enableTableText();
		tableText.setViewConverter(viewC);
		tableText.setNode(aNv);
	}

	public void enableTableText() {
		tableText = new TextLabel();
		viewPort.add(tableText);
	}

	/**
	 * Checks every top-level row without stopping early, so each row's isRowValid runs.
	 */
	public boolean isTableValid() {
		boolean isValid = true;
		for (Table2RowPanel p : rows) {
			if (!p.isRowValid()) {
				isValid = false;
			}
		}
		return isValid;
	}

	public boolean isColorInversion() {
		return isColorInversion;
	}

	public void setColorInversion(boolean isColorInversion) {
		this.isColorInversion = isColorInversion;
	}

	public void setTableText(String t) {
		if (tableText != null) {
			tableText.setText(t);
		}
	}

	public void setButtonText(String t) {
		if (addButton != null) {
			addButton.setText(t);
		}
	}

	/**
	 * Returns null for any index outside 0 to size minus 1 instead of throwing.
	 */
	public Table2RowPanel getRowAt(int i) {
		if (i <= rows.size() - 1 && i >= 0) {
			return rows.get(i);
		}
		return null;
	}

	public Comparator getComparator() {
		return comparator;
	}

	public void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	/**
	 * Appends to the existing list rather than replacing it.
	 */
	public void setDefaultSearchColumns(int... c) {
		for (int column : c) {
			defaultSearchColumns.add(column);
		}
	}

	/**
	 * A custom comparator takes priority over columnSorters; a failure during sorting is printed
	 * and the method carries on. Afterwards each row refreshes its own order and the model
	 * rebuilds the focus cycle, so the model must be set.
	 */
	public void updateOrder() {
		if (comparator != null) {
			try {
				Collections.sort(rows, comparator);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (columnSorters != null && rows != null) {
			try {
				Collections.sort(rows, columnSorters);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		List<Table2RowPanel> crows = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone();
		for (Table2RowPanel p : crows) {
			if (p != null) {
				p.updateRowOrder();
			}
		}
		model.fireFocusCycleCreatorEvent(null, false);
	}

	public boolean isExpandable() {
		return isExpandable;
	}

	public void setExpandable(boolean isExpandable) {
		this.isExpandable = isExpandable;
	}

	public void setState(int newState) {
		currentState = newState;
		viewPort.validate();
	}

	/**
	 * Moves the row to index; while sortedColumn is above -1, the next view-port layout sorts
	 * again and can override the position.
	 */
	public void setRowIndex(Table2RowPanel p, int index) {
		rows.remove(p);
		rows.add(index, p);
	}

	public int getType() {
		return currentType;
	}

	public boolean getToggle() {
		return columnSorters.isToggled();
	}

	public void setType(int currentType) {
		this.currentType = currentType;
	}

	public void enableAddButton(boolean isEnabled) {
		if (addButton != null) {
			addButton.setEnabled(isEnabled);
		}
	}

	public Color getFontColor() {
		return fontColor;
	}

	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	public Font getTextFont() {
		return textFont;
	}

	public void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	/**
	 * Once called, getPreferredSize always returns this fixed size instead of the layout's size.
	 */
	public void setPreferredSize(int w, int h) {
		this.isPrefSizeSet = true;
		this.userPrefSize = new Dimension(w, h);
	}

	/*
	 * A value divisible by 3 hides the vertical scroll bar, a value divisible by 5 hides the horizontal one.
	 */
	public void setDontUseScrollBar(int dontUseScrollBar) {
		if (dontUseScrollBar % 3 == 0) {
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		} else {
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		}

		if (dontUseScrollBar % 5 == 0) {
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		} else {
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}

		this.dontUseScrollBar = dontUseScrollBar;
	}

	public int getRowCount() {
		return rows.size();
	}

	public TextButton getAddButton() {
		return addButton;
	}

	public Table2ButtonHandler getButtonHandler() {
		return buttonHandler;
	}

	public void setButtonHandler(Table2ButtonHandler buttonHandler) {
		this.buttonHandler = buttonHandler;
	}

	public int getCellPadding() {
		return cellPadding;
	}

	public int getInnerCellPadding() {
		return inner_cellPadding;
	}

	public Table2Model getModel() {
		return model;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public int getRowIndex(Table2RowPanel p) {
		return rows.indexOf(p);
	}

	public boolean isEditable() {
		return isEditable;
	}

	/**
	 * Becoming editable reapplies the maxRows limit to the add button; becoming read-only disables
	 * the add button. The additional button follows the flag either way.
	 */
	public void setEditable(boolean isEditable) {

		this.isEditable = isEditable;
		for (Table2RowPanel row : rows) {
			row.setEnabled(isEditable);
		}

		if (isEditable) {
			ensureRowCount(useAddButton);
		} else if (addButton != null) {
			addButton.setEnabled(isEditable);
		}
		if (additionalButton != null) {
			additionalButton.setEnabled(isEditable);
		}
		repaint(32);
	}

	/**
	 * Enables the panel first so that the editable state, not the enabled state, decides the
	 * buttons.
	 */
	public void setLocked(boolean isEditable) {
		this.setEnabled(true);
		this.setEditable(isEditable);
	}

	/**
	 * Enabling reapplies the row limit to the add button; disabling turns it off. Scroll bars,
	 * rows and footer follow the flag.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);

		if (isEnabled) {
			ensureRowCount(isEnabled && useAddButton);
		} else if (addButton != null) {
			addButton.setEnabled(isEnabled);
		}

		if (scrollPane != null) {
			if (scrollPane.getVerticalScrollBar() != null) {
				scrollPane.getVerticalScrollBar().setEnabled(isEnabled);
			}
			if (scrollPane.getHorizontalScrollBar() != null) {
				scrollPane.getHorizontalScrollBar().setEnabled(isEnabled);
			}
		}

		if (rows != null) {
			List<Table2RowPanel> r = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone();
			Iterator<Table2RowPanel> it = r.iterator();
			while (it.hasNext()) {
				Table2RowPanel row = it.next();
				row.setEnabled(isEnabled);
			}
		}

		if (footerPanel != null) {
			footerPanel.setEnabled(isEnabled);
		}

		repaint(32);
	}

	public void relayoutRequested() {
		revalidate();
		invalidate();
		validate();
	}

	public void updateTable() {
		for (Table2RowPanel row : rows) {
			row.updateRow(null);
		}
	}

	public void resortTable() {
		updateOrder();
		viewPort.revalidate();
	}

	public void setFadebleAdd(boolean b) {
		isFadebleAdd = b;
	}

	/**
	 * Focus is requested later on the event thread, after the row is part of the view port. The
	 * row is sorted into place right away, so its index depends on the comparator. The scroll to
	 * the bottom is also deferred so that the bar's maximum reflects the new layout, and it is
	 * skipped when the vertical bar is hidden.
	 */
	public void addRow(Table2RowPanel row) {
		if (requestFocusOnAdd && !isKilled()) {
			SwingUtilities.invokeLater(() -> row.requestFocusInWindowNow());
		}

		rows.add(row);
		updateOrder();
		row.setVisibleContainer(this);
		viewPort.add(row);

		row.setProgress(1);
		viewPort.invalidate();
		viewPort.validate();

		viewPort.revalidate();
		row.setEnabled(isEnabled());
		ensureRowCount(isEnabled());

		model.fireFocusCycleCreatorEvent(null, true);

		if (!row.wasInstallCalled()) {
			row.allInstalled();
		}

		if (isScrollDownOnAdd) {
			if (scrollPane != null && scrollPane.getVerticalScrollBar() != null && dontUseScrollBar % 3 != 0) {
				SwingUtilities.invokeLater(() -> {
					if (scrollPane != null && scrollPane.getVerticalScrollBar() != null) {
						scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
					}
				});
			}
		}
	}

	/**
	 * With a limit, reaching it always disables the add button; below it, a disabled button is set
	 * to b. For example, with maxRows 3, 3 rows disable the button and 2 rows enable it when b is
	 * true. The focus cycle is rebuilt only when the enabled state is changed this way. Without a
	 * limit the button simply takes b.
	 */
	public void ensureRowCount(boolean b) {
		if (maxRows != -1) {
			if (rows.size() >= this.maxRows) {
				if (addButton != null) {
					boolean now = addButton.isEnabled();
					addButton.setEnabled(false & b);
					if (now != addButton.isEnabled()) {
						model.recreateFocusCycle();
					}
				}
			} else {
				if (addButton != null && !addButton.isEnabled()) {
					addButton.setEnabled(true & b);
					model.recreateFocusCycle();
				}
			}
		} else {
			if (addButton != null) {
				addButton.setEnabled(b);
			}
		}
	}

	public void setRequestFocusOnAdd(boolean request) {
		requestFocusOnAdd = request;
	}

	/**
	 * Puts the row in the view port but not in rows; the view-port layout places it only if it is
	 * a child of an expanded row in rows.
	 */
	public void addRowToViewPort(Table2RowPanel row) {
		viewPort.add(row);
		viewPort.validate();
		row.setVisibleContainer(this);
		row.fadeIn();
		row.allInstalled();
	}

	public void removeRowFromViewPort(Table2RowPanel row) {
		viewPort.remove(row);
	}

	/**
	 * Removes the row from the list only, leaving its panel in the view port, while its children
	 * are removed completely; the button handler is not told while the model is resetting.
	 */
	protected void removeFromList(Table2RowPanel row) {
		rows.remove(row);
		if (getButtonHandler() != null) {
			if (!model.isReseting()) {
				getButtonHandler().childRemoved();
			}
		}
		for (Table2RowPanel r : row.getChildren()) {
			removeRow(r, false);
		}
	}

	/**
	 * Fully removes one row: list, view port, its model in the table model, and its panel through
	 * kill. Pass doValidate false when removing many rows and validate once at the end, as
	 * resetTable does; the button handler is told even during a reset.
	 */
	public void removeRow(Table2RowPanel row, boolean doValidate) {
		rows.remove(row);
		row.setVisible(false);
		row.kill();
		viewPort.remove(row);
		model.models.remove(row.getModel());
		if (buttonHandler != null) {
			buttonHandler.childRemoved();
		}
		if (doValidate) {
			viewPort.validate();
			viewPort.repaint(32);
		}
		ensureRowCount(isEnabled());

		model.fireFocusCycleCreatorEvent(null, true);
	}

	public ParentRowFinder getParentRowFinder() {
		return parentRowFinder;
	}

	public void setParentRowFinder(ParentRowFinder parentRowFinder) {
		this.parentRowFinder = parentRowFinder;
	}

	/**
	 * Creates the default finder on first use.
	 */
	public Table2RowPanel getRowPanel4Node(Node n) {
		if (parentRowFinder == null) {
			parentRowFinder = new DefaultParentRowFinder(this);
		}
		return parentRowFinder.getRowPanel4Node(n);
	}

	public List<Table2RowPanel> getRows() {
		return rows;
	}

	/**
	 * Returns a shallow copy, so callers can change the table while iterating over it.
	 */
	public List<Table2RowPanel> getRowsFailSafe() {
		return (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone();
	}

	public void setTableBackground(Color c) {
		setBackground(c);
		viewPort.setBackground(c);
		scrollPane.setBackground(c);
		scrollPane.getHorizontalScrollBar().setBackground(c);
		scrollPane.getVerticalScrollBar().setBackground(c);
	}

	/**
	 * The row must be a Table2HeaderPanel; it replaces any earlier header and gets the stored
	 * sortable flag.
	 */
	public void setHeaderRow(Table2RowPanel row) {
		if (headerRow != null) {
			this.remove(headerRow);
		}
		headerRow = row;
		((Table2HeaderPanel) headerRow).setSortable(sortable);
		this.add(headerRow, 0);
		headerRow.fadeIn();
		this.validate();
	}

	public void reLayoutUpperContainer() {
	}

	/**
	 * Links model and table both ways; the model must be set before rows are added or laid out.
	 */
	public void setModel(Table2Model model) {
		this.model = model;
		this.model.setTable(this);
	}

	/**
	 * Column widths are recomputed for the new size, and the disable panel is kept covering the
	 * whole table.
	 */
	@Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
		viewPort.invalidate();
		if (model != null) {
			model.ensureColumnWidths(-1, 0, false, true);
		}
		if (disablePanel != null) {
			disablePanel.setSize(w, h);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPrefSizeSet) {
			return userPrefSize;
		}

		return getLayout().preferredLayoutSize(this);
	}

	/**
	 * ViewPortLayout ignores its parent argument, so passing this still yields the view port's
	 * width.
	 */
	public int getViewableWidth() {
		return (int) ((ViewPortLayout) viewPort.getLayout()).preferredLayoutSize(this).getWidth();
	}

	private class TableLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Insets are 1 with a skin and title, or 2 with a skin and no title. For example, at
			// 400 by 300 with a skin and no title, header height 23 and a 40-pixel footer, the
			// header is 396 by 23 at (2,2) and the scroll pane is at (2,25) with height 300 - (25
			// + 42) = 233.
			int w = parent.getWidth();
			int h = parent.getHeight();
			int currentX = 0;
			int currentY = 0;
			int endAdded = 0;
			layoutTitle(parent);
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

			if (headerRow != null) {
				headerRow.setLocation(currentX, currentY);
				if (headerRow.isPrefSizeSet()) {
					headerRow.setSize(w - (2 * currentX), (int) headerRow.getPreferredSize().getHeight());
				} else {
					headerRow.setSize(w - (2 * currentX), headerHeight);
				}
				currentY += headerRow.getHeight();
			}

			if (footerPanel != null) {
				// The footer ignores the side insets and spans the full width at the bottom.
				footerPanel.setLocation(0, (int) (parent.getHeight() - footerPanel.getPreferredSize().getHeight()));
				footerPanel.setSize(parent.getWidth(), (int) footerPanel.getPreferredSize().getHeight());

				endAdded += footerPanel.getHeight();
			}

			scrollPane.setLocation(currentX, currentY);

			scrollPane.setSize(w - (2 * currentX), h - (currentY + endAdded));

			if (loadingAnimation != null) {
				// Centres the loading animation in the table at its preferred size.
				loadingAnimation.setLocation((int) ((parent.getWidth() - loadingAnimation.getPreferredSize().getWidth()) / 2),
						(int) ((parent.getHeight() - loadingAnimation.getPreferredSize().getHeight()) / 2));

				loadingAnimation.setSize(loadingAnimation.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			Dimension d = null;
			int i = getDefaultRowHeight();
			// Width is a fixed 30 and only the height matters. With a fixed height, for example 5
			// rows of 20 and a header of 23, the height is 123. Otherwise it is the sum of the row
			// heights, one level of expanded children, the header, 4 extra pixels, and the add
			// button with padding above and below.
			if (maxRows != -1 && fixHeight) {
				d = new Dimension(30, maxRows * i + headerHeight);
			} else {
				if (rows != null) {
					int h = 0;
					for (Table2RowPanel p : rows) {
						h += p.getPreferredSize().getHeight();
						if (p.isExpanded() && p.isLayoutInnerChildsSelf()) {
							for (Table2RowPanel p1 : p.getChildren()) {
								h += p1.getPreferredSize().getHeight();
							}
						}
					}

					d = new Dimension(30, h + headerHeight + 4);

					if (addButton != null) {
						d.setSize(30, d.getHeight() + addButton.getPreferredSize().getHeight() + (2 * cellPadding));
					}
				}
			}

			return d;

		}
	}

	private class ViewPortLayout extends DefaultLayout {

		public void layoutContainer(Container parent) {
			// A width change triggers a column width recalculation before the rows are sized to
			// that width.
			int w = (int) preferredLayoutSize(parent).getWidth();
			if (currentViewPortWidth != w) {
				currentViewPortWidth = w;
				model.ensureColumnWidths(-1, -1, false, false);
			}
			// Sorting with columnSorters happens on every pass while a column is sorted, even when
			// a custom comparator is set, and any exception is ignored.
			if (columnSorters != null) {
				if (sortedColumn > -1) {
					try {
						Collections.sort(rows, columnSorters);
					} catch (Exception e) {
					}
				}
			}

			int currentX = 0;
			int currentY = 0;
			int verticalGap = 0;
			// count is each row's colour index and also advances for every child placed, so the
			// stripes continue through expanded children.
			int count = 0;
			List<Table2RowPanel> r = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone();
			Iterator<Table2RowPanel> it = r.iterator();
			while (it.hasNext()) {
				Table2RowPanel p = it.next();
				if (p == null) {
					continue;
				}
				// For example, with rowFixedAt 4 and a row height of 20, the pinned row lands at y
				// 80 and the rows after it follow from there.
				if (p == fixedRow) {
					currentY = rowFixedAt * p.getDefaultRowHeight();
				}

				p.setLocation(currentX, currentY);
				p.setSize(w, (int) p.getPreferredSize().getHeight());
				currentY += p.getHeight() + verticalGap;
				p.setColorIndex(count);
				// Places children and grandchildren of expanded rows that lay out their own
				// children; deeper levels are not placed here.
				if (p.isExpanded() && p.isLayoutInnerChildsSelf()) {
					for (Iterator<Table2RowPanel> iter = p.getChildren().iterator(); iter.hasNext();) {
						Table2RowPanel p2 = iter.next();
						count++;
						p2.applyInset();
						p2.setColorIndex(count);
						p2.setLocation(currentX, currentY);
						p2.setSize(w, (int) p2.getPreferredSize().getHeight());
						currentY += p2.getHeight() + verticalGap;
						if (p2.isExpanded() && p2.isLayoutInnerChildsSelf()) {
							for (Iterator<Table2RowPanel> iter2 = p2.getChildren().iterator(); iter2.hasNext();) {
								Table2RowPanel p3 = iter2.next();
								count++;
								p3.applyInset();
								p3.setColorIndex(count);
								p3.setLocation(currentX, currentY);
								p3.setSize(w, (int) p3.getPreferredSize().getHeight());
								currentY += p3.getHeight() + verticalGap;
							}
						}
					}
				}
				count++;
			}

			maxY = currentY;
			int cx = 0;
			// For example, with padding 5, rows ending at 100 and an 80-pixel add button, the add
			// button goes to (5,105) and the additional button to x 95.
			if (addButton != null) {
				addButton.setLocation(cellPadding, currentY + cellPadding);
				addButton.setSize(addButton.getPreferredSize());
				cx = addButton.getX() + addButton.getWidth() + 10;
			}
			if (additionalButton != null) {
				if (addButton == null) {
					cx += getCellPadding();
				}
				additionalButton.setLocation(cx, currentY + cellPadding);
				additionalButton.setSize(additionalButton.getPreferredSize());
			}
			if (tableText != null) {
				// The label takes the right-most 150 pixels, less the padding.
				tableText.setLocation(w - 150, currentY + cellPadding);
				tableText.setSize(150 - getCellPadding(), (int) tableText.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int currentY = 0;
			int maxWidth = 0;
			int verticalGap = 0;

			try {
				// The height mirrors layoutContainer's stacking, including the pinned-row jump.
				// The additional button counts only when there is no add button, since both share
				// a line.
				if (maxRows != -1 && fixHeight) {
					currentY = maxRows * getDefaultRowHeight();
				} else {

					for (Table2RowPanel p : rows) {

						if (p == fixedRow) {
							currentY = rowFixedAt * p.getDefaultRowHeight();
						}

						currentY += p.getPreferredSize().getHeight() + verticalGap;
						if (p.isExpanded() && p.isLayoutInnerChildsSelf()) {
							for (Iterator<Table2RowPanel> iter = p.getChildren().iterator(); iter.hasNext();) {
								Table2RowPanel p2 = iter.next();
								currentY += p2.getPreferredSize().getHeight() + verticalGap;
								if (p2.isExpanded() && p2.isLayoutInnerChildsSelf()) {
									for (Iterator<Table2RowPanel> iter2 = p2.getChildren().iterator(); iter2.hasNext();) {
										Table2RowPanel p3 = iter2.next();
										currentY += p3.getPreferredSize().getHeight() + verticalGap;

									}
								}
							}
						}
					}

					if (addButton != null) {
						currentY += cellPadding;
						currentY += addButton.getPreferredSize().getHeight();
						currentY += cellPadding;
					} else {
						if (additionalButton != null) {
							currentY += cellPadding;
							currentY += additionalButton.getPreferredSize().getHeight();
							currentY += cellPadding;
						}
					}
				}

				// When the content is at least as tall as the scroll pane and a vertical bar is
				// allowed, the bar's width is subtracted; for example, a 400-pixel pane and a
				// 15-pixel bar give 385. Any exception leaves the values computed so far.
				if (currentY >= scrollPane.getHeight() && dontUseScrollBar % 3 != 0) {
					maxWidth = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
				} else {
					maxWidth = scrollPane.getWidth();
				}
			} catch (Exception e) {
			}
			return new Dimension(maxWidth, currentY);
		}
	}

	/**
	 * Does not update the add button itself; the limit takes effect on the next ensureRowCount
	 * call.
	 */
	public void setMaxRows(int i, boolean fixHeight) {
		this.maxRows = i;
		this.fixHeight = fixHeight;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public Table2RowModel getHeader() {
		return headerRow.getModel();
	}

	// Hooks
	public void buttonPressed(Button source, int x, int y) {
		if (buttonHandler != null) {
			buttonHandler.addButtonPressed(x, y, source);
		}
	}

	/**
	 * Reloads the stripe colours, line colour and inner background from the look-and-feel.
	 */
	public void lafAttributeChanged(String att) {
		super.lafAttributeChanged(att);
		rowEvenColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_row_color_even"));
		rowOddColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_row_color_odd"));
		lineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("leg_table_line_color"));

		innerBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_table_panel_background_color"));

	}

	/**
	 * Colour inversion swaps the even and odd colours.
	 */
	public Color getEvenColor() {
		if (isColorInversion) {
			return rowOddColor;
		}
		return rowEvenColor;
	}

	public Color getOddColor() {
		if (isColorInversion) {
			return rowEvenColor;
		}
		return rowOddColor;
	}

	/**
	 * Returns true for rows at even indices; a row not in the list gives -1, and -1 % 2 is -1, so
	 * it returns false.
	 */
	public boolean isOddColor(Table2RowPanel p) {
		if (rows.indexOf(p) % 2 == 0) {
			return true;
		}
		return false;
	}

	/**
	 * A row that is not in the list gives index -1, which gets the odd colour.
	 */
	public Color getColor4Row(Table2RowPanel p) {
		return getColor4Index(rows.indexOf(p));
	}

	public Color getColor4Index(int index) {
		if (index % 2 == 0) {
			return getEvenColor();
		}
		return getOddColor();
	}

	/**
	 * Reloads the row height, header height and padding values that both layouts use.
	 */
	public void attributeChanged(String attributeName) {
		super.attributeChanged(attributeName);
		defaultRowHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table2_default_row_height"));
		headerHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_header_rowheight"));
		cellPadding = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_default_cellpadding"));
		inner_cellPadding = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_default_innercellpadding"));
	}

	public void fadeIn() {
		fader.fadeIn();
	}

	public void fadeIn(long animationTime) {
		fader.fadeIn(animationTime);
	}

	/**
	 * The fader takes the time first and the destroy flag second.
	 */
	public void fadeOut(boolean destroy, long animationTime) {
		fader.fadeOut(animationTime, destroy);
	}

	public void fadeOut(boolean destroy) {
		fader.fadeOut(destroy);
	}

	public AlphaFader<Table2> getFader() {
		return fader;
	}

	public float getProgress() {
		return fader.getProgress();
	}

	public boolean isAnimating(AlphaFader.FadeType fadeIn) {
		return fader.isAnimating(fadeIn);
	}

	/**
	 * Runs only once. The model is marked as resetting before it is killed so that row removal
	 * does not notify the button handler. Afterwards almost every field is null, so no other
	 * method may be called.
	 */
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();

		if (headerRow != null) {
			headerRow.kill();
		}
		headerRow = null;

		if (model != null) {
			model.setReseting(true);
			model.kill();
		}

		model = null;

		if (rows != null) {
			for (Table2RowPanel r : rows) {
				r.kill();
			}
			rows.clear();
		}
		rows = null;

		if (fixedRow != null) {
			fixedRow.kill();
		}
		fixedRow = null;

		detailsFocusView = null;

		comparator = null;

		if (fader != null) {
			fader.kill();
		}
		fader = null;

		if (resizer != null) {
			resizer.kill();
		}
		resizer = null;

		fatLines = null;

		overlaySkin = null;

		columnSelectionListeners.clear();
		columnSelectionListeners = null;

		outerVisibleContainer = null;

		if (addButton != null) {
			addButton.kill();
		}
		addButton = null;

		if (secondButton != null) {
			secondButton.kill();
		}
		secondButton = null;

		if (additionalButton != null && additionalButton instanceof Killable) {
			((Killable) additionalButton).kill();
		}
		additionalButton = null;

		if (tableText != null) {
			tableText.kill();
		}
		tableText = null;

		buttonHandler = null;

		if (loadingAnimation != null) {
			loadingAnimation.kill();
		}
		loadingAnimation = null;

		scrollPane.kill();
		scrollPane = null;

		viewPort.removeAll();
		viewPort = null;

		if (disablePanel != null) {
			disablePanel.kill();
		}
		disablePanel = null;

		parentRowFinder = null;

		if (footerPanel != null) {
			footerPanel.kill();
		}
		footerPanel = null;

		columnSorters = null;
		provider = null;

		defaultSearchColumns.clear();
		defaultSearchColumns = null;
	}

	public void setProgress(float progress) {
		fader.setProgress(progress);
	}

	public void resetTable() {
		// Iterates over a copy because removeRow changes rows, and validates once at the end.
		for (Table2RowPanel p : (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) rows).clone()) {
			removeRow(p, false);
		}
		viewPort.validate();
	}

	// Focusable
	public List<Component> getFocusComponents() {
		// Focus order is the rows, then the add button, then a focusable additional button; the
		// footer is added outside the try, so it is included even if the earlier steps fail.
		List<Component> focusList = new ArrayList<Component>();
		try {
			Iterator<Table2RowPanel> it = rows.iterator();
			Table2RowPanel p;
			while (it.hasNext()) {
				p = it.next();
				CheckedListAdder.addToList(focusList, p);
			}
			CheckedListAdder.addToList(focusList, addButton);
			if (additionalButton instanceof Focusable) {
				CheckedListAdder.addToList(focusList, (Focusable) additionalButton);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		CheckedListAdder.addToList(focusList, footerPanel);

		return focusList;
	}

	/**
	 * Keeps a 10-pixel margin. For example, with the bar at 100 and a 200-pixel viewport the
	 * visible range ends at 300: a component at y 295 gives 305, which moves the bar to 110, and
	 * one at y 105 gives 95, which moves it to 95.
	 */
	public void scrollTo(Focusable f) {
		if (f instanceof Component) {
			if (f != null && viewPort != null) {
				if (SwingUtilities.isDescendingFrom((Component) f, viewPort)) {
					Point p = SwingUtilities.convertPoint((Component) f, 0, 0, viewPort);
					int i = (int) (scrollPane.getVerticalScrollBar().getValue() + scrollPane.getViewport().getBounds().getHeight());
					int y = (int) (p.getY() - 10);
					if (y < scrollPane.getVerticalScrollBar().getValue()) {
						scrollPane.getVerticalScrollBar().setValue(y);
					} else {
						y = (int) (p.getY() + 10);
						if (y > i) {
							int dif = y - i;
							dif += 5;
							dif = scrollPane.getVerticalScrollBar().getValue() + dif;
							scrollPane.getVerticalScrollBar().setValue(dif);
						}
					}
				}
			}
		}

	}

	/**
	 * Passes pane to the buttons and rows, whereas addRow gives new rows this table as their
	 * container.
	 */
	public void setVisibleContainer(VisibleContainer pane) {
		this.outerVisibleContainer = pane;
		if (addButton != null) {
			addButton.setVisibleContainer(pane);
		}
		if (additionalButton != null && additionalButton instanceof Focusable) {
			((Focusable) additionalButton).setVisibleContainer(pane);
		}
		for (Table2RowPanel p : rows) {
			p.setVisibleContainer(pane);
		}

	}

	public Selectable getSelectDelegationComponent() {
		return null;
	}

	/**
	 * Focuses the first row, or the add button when there are no rows.
	 */
	@Override
	public void requestFocusInWindowNow() {
		if (rows.size() > 0) {
			rows.get(0).requestFocusInWindowNow();
		} else {
			if (addButton != null) {
				addButton.requestFocusInWindowNow();
			}
		}
	}

	// View Component
	public TextLabel getLabelText() {
		return tableText;
	}

	public void enableAdditionalButton(boolean b) {
		if (additionalButton != null) {
			additionalButton.setEnabled(b);
		}
	}

	public boolean getIsSearchToggled() {
		return this.columnSorters.isToggled();
	}

	/*
	 * Access to internal components to manipulate this table. These methods should only be used by implementations which actually know what
	 * they do. Implenters of the generic skeletton code should never use these methods.
	 */
	public FootablePanel getFootablePanel() {
		return footerPanel;
	}

	@Deprecated
	public JPanel getViewPort() {
		return viewPort;
	}

	@Deprecated
	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	// end access section

	public boolean isWritable() {
		// overrideName takes precedence over the model node's name; with useAccessRight the
		// sub-right is checked instead of write access. Without a provider or a name to check, the
		// table counts as writable.
		if (provider != null) {
			if (overrideName != null) {
				if (useAccessRight) {
					return provider.hasSubRight(overrideName);
				}
				return provider.isWritable(overrideName);
			}
			if (getModel().getNode() != null) {
				if (useAccessRight) {
					return provider.hasSubRight(getModel().getNode().getName());
				}
				return provider.isWritable(getModel().getNode().getName());
			}
		}
		return true;
	}

	public void setScrollDownOnAdd(boolean b) {
		isScrollDownOnAdd = b;
	}

	public void setProvider(RDProvider provider) {
		this.provider = provider;
	}

	public RDProvider getProvider() {
		return provider;
	}

	public void setOverrideName(String overrideName) {
		this.overrideName = overrideName;
	}

	public void setOverrideName(DtoField overrideName) {
		// A null field keeps the previous override name.
		if (overrideName != null) {
			this.overrideName = overrideName.getFieldName();
		}
	}

	public String getOverrideName() {
		return overrideName;
	}

	public void setUseWriteAccessRight(boolean b) {
		useWrite = b;
	}

	public boolean useWrite() {
		return useWrite;
	}

	public boolean isUseAccessRight() {
		return useAccessRight;
	}

	public void setUseAccessRight(boolean useAccessRight) {
		this.useAccessRight = useAccessRight;
	}

	public boolean isInnerComponent(Component c) {
		if (headerRow != null && headerRow.isInnerComponent(c)) {
			return true;
		}

		for (Table2RowPanel p : rows) {
			if (p.isInnerComponent(c)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {

	}

	@Override
	public void errorOccurred(ClientException exception) {
		// Shows the error first and then stops and removes the loading animation.
		InnerPopupFactory.showErrorDialog(exception.getMessage(), this);
		hideLoadingAnimation();
	}

	/**
	 * Only removes the button; passing true does nothing, and hasAddButton is unchanged, so
	 * ensureAddButton can create it again.
	 */
	public void showAddButton(boolean b) {
		if (b == false) {
			if (addButton != null) {
				addButton.kill();
				addButton = null;
			}
		}

	}

	/**
	 * May be null, since the view-port paint checks for that; the list is kept as given.
	 */
	public void setFatLines(List<Integer> fatLines) {
		this.fatLines = fatLines;
	}

	public List<Integer> getFatLines() {
		return fatLines;
	}

	public Resizer getResizer() {
		return resizer;
	}

	/**
	 * The resizer moves toward the new size over time instead of setting it at once.
	 */
	public void setSizeSmooth(int w, int h) {
		resizer.setSizeSmooth(w, h);
	}

}
