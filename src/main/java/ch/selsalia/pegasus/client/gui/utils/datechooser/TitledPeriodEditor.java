/*
 * Edits a period as a start date chooser and an end date chooser joined by an arrow icon. In edit
 * mode the choosers are shown; otherwise read-only text labels bound to the same nodes are faded
 * in. A change on the start chooser becomes the end chooser's minimum date. An optional check box
 * and combo box sit to the left; toggling either notifies period listeners with null dates, and
 * clearing the check box makes the date getters return null. State is persisted as parts joined by
 * "<>" and restored with events suppressed.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Editor for a period made of a start date and an end date, connected by an arrow.
 */
public class TitledPeriodEditor extends JPanelFadable implements DateChooserListener, Focusable, ButtonListener,
		UIStateLoadable, Validatable, ItemListener, MutableFocusContainer {

	private static final long serialVersionUID = 1L;

	/**
	 * Edit-mode view of the start node; startLabel shows the same node read-only, and both get
	 * identical bounds so only the faded-in one is seen.
	 */
	private TitledItem<RDDateChooser> startDate;

	private TitledItem<RDDateChooser> endDate;

	private TitledItem<TextLabel> startLabel;

	private TitledItem<TextLabel> endLabel;

	/**
	 * Reported by shouldPersist; independent of ignorePersist, which blanks getPersistString and
	 * skips loadState.
	 */
	private boolean isPersistable = true;

	/**
	 * Used as the x of the first child only when isStartDateOffsetSet, which the setter keeps true
	 * exactly when the offset is nonzero.
	 */
	private int startDateOffset = 0;

	private final int connectorOffset = 0;

	/**
	 * When nonzero, the absolute x of the end chooser and label, replacing the default place after
	 * the connector.
	 */
	private int endDateOffset = 0;

	private boolean isStartDateOffsetSet = false;

	private boolean isEndDateOffsetSet = false;

	private boolean isFilterChain = false;

	/**
	 * Notified by fireEvent; fireEvent is only called with null dates, from the check box and
	 * combo box handlers.
	 */
	private final List<TitledPeriodListener> listeners = new ArrayList<TitledPeriodListener>();

	private List<MutableFocusContainerListener> focusCycleListener = new ArrayList<MutableFocusContainerListener>();

	private ArrowConnectorIcon connector;

	private Node<PeriodComplete> node;

	private Node<Date> startNode;

	private Node<Date> endNode;

	/**
	 * Starts false so the setEdit(true) at the end of the main constructor passes setEdit's change
	 * check and runs the fades.
	 */
	private boolean isEdit = false;

	private boolean hasTitle = true;

	private String id;

	private Date defaultStartDate = new Date(System.currentTimeMillis());

	private Date defaultEndDate = new Date(System.currentTimeMillis());

	private CheckBox checkBox;

	/**
	 * True only while loadState runs; fireEvent and dateChanged do nothing while it is set.
	 */
	private boolean isInit;

	/**
	 * Passed to both choosers through setOverrideName; stays null for the constructors that take
	 * no attribute name.
	 */
	private String overrideAttName;

	private RDProvider provider;

	private ComboBox comboBox;

	/**
	 * Zero means use the combo box's preferred width; the first layout pass caches that width
	 * here.
	 */
	private int comboBoxWidth = 0;

	private boolean ignorePersist;

	public TitledPeriodEditor(Node<Date> start, Node<Date> end, boolean withTitle, RDProvider provider,
			DtoField attName) {
		this(start, end, withTitle, provider, attName.getFieldName());
	}

	/**
	 * Fields read by initStartDate and initEndDate (provider, hasTitle, overrideAttName) are
	 * assigned before those calls, so they must stay in this order.
	 */
	public TitledPeriodEditor(Node<Date> start, Node<Date> end, boolean withTitle, RDProvider provider, String attName) {
		// Installs the Layout and makes the panel non-opaque; the children are created only by the
		// steps below.
		this();
		this.overrideAttName = attName;
		this.provider = provider;
		this.hasTitle = withTitle;
		this.startNode = start;
		initStartDate(startNode);
		this.endNode = end;
		initEndDate(endNode);
		initConnector();
		setProgress(1.0f);
		// Start node is null when built from a null period node; then the end chooser gets no
		// initial minimum.
		if (startNode != null) {
			// Null source because this is not a chooser event; isInit is false here, so a non-null
			// start value becomes the end minimum at once.
			dateChanged(null, startNode.getValue());
		}
		startDate.getFader().setPermanent(true);
		startLabel.getFader().setPermanent(true);
		endDate.getFader().setPermanent(true);
		endLabel.getFader().setPermanent(true);
		// Each date and its label are both added; setEdit decides which one is visible.
		add(startDate);
		add(startLabel);
		add(connector);
		add(endDate);
		add(endLabel);
		// Since isEdit is still false, this fades the labels out and the choosers in.
		setEdit(true);
	}

	public TitledPeriodEditor(Node<Date> start, Node<Date> end, boolean withTitle, RDProvider provider) {
		this(start, end, withTitle, provider, (String) null);
	}

	public TitledPeriodEditor(Node<PeriodComplete> n, boolean withTitle, RDProvider provider, DtoField attName) {
		this(n, withTitle, provider, attName.getFieldName());
	}

	/**
	 * A null period node gives null start and end nodes rather than failing.
	 */
	public TitledPeriodEditor(Node<PeriodComplete> n, boolean withTitle, RDProvider provider, String attName) {
		this(n != null ? n.getChildNamed(PeriodComplete_.startDate) : null, n != null ? n
				.getChildNamed(PeriodComplete_.endDate) : null, withTitle, provider, attName);
	}

	public TitledPeriodEditor(Node<PeriodComplete> n, boolean withTitle, RDProvider provider) {
		this(n, withTitle, provider, (String) null);
	}

	/**
	 * Builds an editor without titles and without an attribute name override.
	 */
	public TitledPeriodEditor(Node<PeriodComplete> n, RDProvider provider) {
		this(n != null ? n.getChildNamed(PeriodComplete_.startDate) : null, n != null ? n
				.getChildNamed(PeriodComplete_.endDate) : null, false, provider);

	}

	/**
	 * Only sets the layout; the date children stay null, so on its own this leaves an editor whose
	 * layout and getters cannot run.
	 */
	public TitledPeriodEditor() {
		init();
	}

	/**
	 * Null checks allow calls after kill or on an editor made by the no-argument constructor.
	 */
	public void setInnerGap(int gap) {
		if (this.endDate != null) {
			this.endDate.setInnerGap(gap);
		}
		if (this.startDate != null) {
			this.startDate.setInnerGap(gap);
		}
		if (this.startLabel != null) {
			this.startLabel.setInnerGap(gap);
		}
		if (this.endLabel != null) {
			this.endLabel.setInnerGap(gap);
		}
	}

	/**
	 * Turns on the chooser's own check box; the layout then sizes that chooser with the wider
	 * width.
	 */
	public void enableInfinity(boolean atStart, boolean atEnd) {
		if (atStart) {
			startDate.getElement().setCheckBoxEnabled();
		}
		if (atEnd) {
			endDate.getElement().setCheckBoxEnabled();
		}
	}

	@Override
	public String getPersistString() {
		if (this.ignorePersist) {
			return "";
		}
		String t = startDate.getElement().getPersistString();
		t += "<>";
		t += endDate.getElement().getPersistString();
		if (checkBox != null) {
			t += "<>" + checkBox.getPersistString();
		}
		return t;
	}

	/**
	 * Without a check box nothing happens; the combo box is left as is and no event fires, unlike
	 * a click handled in buttonPressed.
	 */
	public void setCheckBoxChecked(boolean b) {
		if (checkBox != null) {
			checkBox.setChecked(b);
			this.startDate.setEnabled(checkBox.isChecked());
			this.endDate.setEnabled(checkBox.isChecked());
		}
	}

	public void setIgnorePersist(boolean ignorePersist) {
		this.ignorePersist = ignorePersist;
	}

	public boolean isIgnorePersist() {
		return this.ignorePersist;
	}

	@Override
	public void loadState(String state, String id) {
		if (this.ignorePersist) {
			return;
		}
		isInit = true;
		String a[] = state.split("<>");
		if (checkBox != null && a.length > 2) {
			checkBox.loadState(a[2], null);
		}
		endDate.getElement().loadState(a[1], null);
		startDate.getElement().loadState(a[0], null);
		isInit = false;
	}

	@Override
	public String getID() {
		return this.getId();
	}

	/**
	 * Creates the check box once, already checked so both dates stay enabled; repeat calls only
	 * revalidate the layout.
	 */
	public void setCheckBoxEnabled() {
		if (checkBox == null) {
			checkBox = new CheckBox();
			checkBox.setChecked(true);
			checkBox.setEnabled(true);
			checkBox.addButtonListener(this);
			add(checkBox);
		}
		validate();
	}

	/**
	 * Kills and forgets the check box; later layout, getters and focus handling treat it as
	 * absent.
	 */
	public void setCheckBoxDisabled() {
		if (checkBox != null) {
			checkBox.kill();
			checkBox = null;
		}
	}

	/**
	 * Listeners run in registration order; nothing is sent while loadState is restoring state.
	 */
	private void fireEvent(Date s, Date e) {
		if (isInit) {
			return;
		}
		for (TitledPeriodListener l : listeners) {
			l.newPeriodSelected(s, e, this);
		}
	}

	public void addTitledPeriodListener(TitledPeriodListener l) {
		listeners.add(l);
	}

	public void removeTitledPeriodListener(TitledPeriodListener l) {
		listeners.remove(l);
	}

	/**
	 * Mutates the given date in place using the default time zone; for example 10:15:42.500
	 * becomes 10:15:00.000.
	 */
	private void removeSecondsAndMilliSeconds(Date date) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(date.getTime());
		instance.set(Calendar.SECOND, 0);
		instance.set(Calendar.MILLISECOND, 0);
		date.setTime(instance.getTimeInMillis());
	}

	/**
	 * Returns null when a check box exists and is unchecked. Otherwise the node's value wins over
	 * the chooser's selection, and the result is always a fresh truncated copy.
	 */
	public Date getStartDate() {
		if (checkBox == null || (checkBox != null && checkBox.isChecked())) {
			java.util.Date d = startDate.getElement().getSelectedDate();
			if (startDate.getElement().getNode() != null) {
				Object value = startDate.getElement().getNode().getValue();
				Date d2 = null;
				// A Timestamp extends java.util.Date, not java.sql.Date, so it fails this test and
				// is read in the else branch.
				if (value instanceof Date) {
					d2 = new Date(((Date) value).getTime());
				} else if (value != null) {
					d2 = new Date(((Timestamp) value).getTime());
				}
				if (d2 != null) {
					// This truncates a copy of the node's value, so the node's own value keeps
					// its seconds.
					this.removeSecondsAndMilliSeconds(d2);
					return d2;
				}
			}
			// Fallback when the chooser has no node or the node's value is null.
			if (d != null) {
				Date dd = new Date(d.getTime());
				this.removeSecondsAndMilliSeconds(dd);
				return dd;
			}
		}
		return null;
	}

	/**
	 * Same rules as getStartDate, except a node value that is neither a java.sql.Date nor a
	 * Timestamp falls through to the chooser's selection.
	 */
	public Date getEndDate() {
		if (checkBox == null || (checkBox != null && checkBox.isChecked())) {
			java.util.Date d = endDate.getElement().getSelectedDate();
			if (endDate.getElement().getNode() != null) {
				Object value = endDate.getElement().getNode().getValue();
				Date d2;
				if (value instanceof Date) {
					d2 = new Date(((Date) value).getTime());
				} else if (value instanceof Timestamp) {
					d2 = new Date(((Timestamp) value).getTime());
				} else {
					d2 = null;
				}
				if (d2 != null) {
					this.removeSecondsAndMilliSeconds(d2);
					return d2;
				}
			}
			if (d != null) {
				Date dd = new Date(d.getTime());
				this.removeSecondsAndMilliSeconds(dd);
				return dd;
			}
		}
		return null;
	}

	public Date getDefaultStartValue() {
		return this.defaultStartDate;
	}

	public Date getDefaultEndValue() {
		return this.defaultEndDate;
	}

	/**
	 * Only stored for the getters above; nothing in this class applies them to the choosers.
	 */
	public void setDefaultValues(Date start, Date end) {
		this.defaultEndDate = end;
		this.defaultStartDate = start;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public int getStartDateOffset() {
		return startDateOffset;
	}

	/**
	 * Example: 40 places the check box, or else the first child, at x 40; setting 0 restores
	 * placement from x 0.
	 */
	public void setStartDateOffset(int startDateOffset) {
		this.startDateOffset = startDateOffset;
		this.isStartDateOffsetSet = this.startDateOffset != 0;
	}

	public int getConnectorOffset() {
		return connectorOffset;
	}

	public void setFilterChain(boolean isFilterChain) {
		this.isFilterChain = isFilterChain;
	}

	public int getEndDateOffset() {
		return endDateOffset;
	}

	/**
	 * Example: 200 puts the end chooser at x 200 whatever the connector's position; 0 restores
	 * placement after the connector.
	 */
	public void setEndDateOffset(int endDateOffset) {
		this.endDateOffset = endDateOffset;
		this.isEndDateOffsetSet = this.endDateOffset != 0;
	}

	/**
	 * Does nothing when the mode is unchanged, so a repeated call does not restart fades.
	 */
	public void setEdit(boolean isEdit) {
		if (this.isEdit != isEdit) {
			this.isEdit = isEdit;
			if (this.isEdit) {
				this.startLabel.fadeOut(false);
				this.startDate.fadeIn();
				this.endLabel.fadeOut(false);
				this.endDate.fadeIn();
			} else {
				this.startDate.fadeOut(false);
				this.startLabel.fadeIn();
				this.endDate.fadeOut(false);
				this.endLabel.fadeIn();
			}
		}
	}

	/**
	 * The start chooser decides when present; the end one is asked only if start is gone; after
	 * kill both are null and the answer is true.
	 */
	public boolean isWritable() {
		if (startDate != null) {
			return startDate.getElement().isWritable();
		} else if (endDate != null) {
			return endDate.getElement().isWritable();
		}
		return true;
	}

	private void init() {
		setLayout(new Layout());
		setOpaque(false);
	}

	public void setTitleText(String titleStartDate, String titleEndDate) {
		this.startDate.setTitleText(titleStartDate);
		this.endDate.setTitleText(titleEndDate);
	}

	public void setTitleFont(Font f) {
		this.startDate.setTitleFont(f);
		this.endDate.setTitleFont(f);
	}

	public TitledItem<RDDateChooser> getStartDateTitledItem() {
		return startDate;
	}

	public TitledItem<RDDateChooser> getEndDateTitledItem() {
		return endDate;
	}

	public RDDateChooser getStartDateChooser() {
		return startDate.getElement();
	}

	public RDDateChooser getEndDateChooser() {
		return endDate.getElement();
	}

	/**
	 * When a check box exists, the children follow both the panel state and its checked state,
	 * while the check box itself follows only the panel. Example: enabled with the box unchecked
	 * leaves the dates disabled but the box clickable.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		boolean b = isEnabled;
		if (checkBox != null) {
			checkBox.setEnabled(isEnabled);
			b = checkBox.isChecked();
		}
		if (comboBox != null) {
			comboBox.setEnabled(isEnabled & b);
		}
		if (startDate != null) {
			startDate.setEnabled(isEnabled & b);
		}
		if (startLabel != null) {
			startLabel.setEnabled(isEnabled & b);
		}
		if (connector != null) {
			connector.setEnabled(isEnabled & b);
		}
		if (endDate != null) {
			endDate.setEnabled(isEnabled & b);
		}
		if (endLabel != null) {
			endLabel.setEnabled(isEnabled & b);
		}
	}

	private void initConnector() {
		connector = new ArrowConnectorIcon();

	}

	/**
	 * The title stays empty when hasTitle is false. Only the start chooser registers this editor,
	 * so only start changes reach dateChanged.
	 */
	private void initStartDate(Node<Date> s) {
		String title = "";
		if (hasTitle) {
			title = Words.StartDate;
		}
		startDate = new TitledItem<RDDateChooser>(new RDDateChooser(this.provider), title,
				TitledItem.TitledItemOrientation.NORTH);
		startDate.getElement().setOverrideName(overrideAttName);
		startDate.getElement().setNode(s);
		startDate.getElement().addDateChooserListener(this);
		startLabel = new TitledItem<TextLabel>(new TextLabel(s, (Converter) new DateConverter()), title,
				TitledItem.TitledItemOrientation.NORTH);
	}

	/**
	 * No DateChooserListener is added here, so end date changes never update anything in this
	 * editor.
	 */
	private void initEndDate(Node<Date> e) {
		String title = "";
		if (hasTitle) {
			title = Words.EndDate;
		}
		endDate = new TitledItem<RDDateChooser>(new RDDateChooser(this.provider), title,
				TitledItem.TitledItemOrientation.NORTH);
		endDate.getElement().setOverrideName(overrideAttName);
		endDate.getElement().setNode(e);
		endLabel = new TitledItem<TextLabel>(new TextLabel(e, (Converter) new DateConverter()), title,
				TitledItem.TitledItemOrientation.NORTH);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		startDate.kill();
		startLabel.kill();
		connector.kill();
		endDate.kill();
		endLabel.kill();
		if (checkBox != null) {
			checkBox.kill();
		}
		if (comboBox != null) {
			comboBox.kill();
			comboBox = null;
		}
		startDate = null;
		startLabel = null;
		connector = null;
		endDate = null;
		endLabel = null;
		checkBox = null;
	}

	/**
	 * Fixed 100 in edit mode; otherwise the start label's preferred width.
	 */
	public int getDateChoosersPrefWidth() {
		if (isEdit) {
			return 100;
		} else {
			return (int) startLabel.getPreferredSize().getWidth();
		}
	}

	/**
	 * Only writable choosers are checked, and their nodes must be non-null. Each is marked valid
	 * or invalid. The order check needs both values: start 2 and end 1 in millis adds a fatal
	 * entry, while equal times pass.
	 */
	public List<ScreenValidationObject> validateContent() {
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		Date sd = null;
		Date ed = null;
		if (startDate != null && startDate.getElement().isWritable()) {
			if (startDate.getElement().getNode().getValue() == null) {
				a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Start Date is not set"));
				this.startDate.getElement().setInvalid();
			} else {
				this.startDate.getElement().setValid();
				sd = (Date) startDate.getElement().getNode().getValue();
			}
		}
		if (endDate != null && endDate.getElement().isWritable()) {
			if (endDate.getElement().getNode().getValue() == null) {
				a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "End Date is not set"));
				this.endDate.getElement().setInvalid();
			} else {
				this.endDate.getElement().setValid();
				ed = (Date) endDate.getElement().getNode().getValue();
			}
		}

		if (sd != null && ed != null && sd.getTime() > ed.getTime()) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure Start Date is before End Date"));
		}

		return a;
	}

	public int getConnectorPrefWidth() {
		return (int) connector.getPreferredSize().getWidth();
	}

	@Override
	public void dateChanged(DateChooser source, java.util.Date selectedDate) {
		if (selectedDate != null && !isInit) {
			endDate.getElement().setMinimumDate(selectedDate);
		}
	}

	/**
	 * Places children left to right: check box, combo box, start date, arrow, end date.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Chooser width without and with its own check box; each date uses the wider one only
			// when that box is enabled.
			int w = DateChooser.getPreferredWidth(parent, false);
			int we = DateChooser.getPreferredWidth(parent, true);
			int sw = w;
			if (startDate.getElement().isCheckBoxEnabled()) {
				sw = we;
			}

			// Running x position, advanced past each optional control plus a 3 pixel gap.
			int aox = 0;
			if (isStartDateOffsetSet) {
				aox = startDateOffset;
			}
			if (checkBox != null) {
				// Bottom-aligned with a 4 pixel margin so it lines up with the choosers below
				// their titles.
				checkBox.setLocation(aox, (int) (parent.getHeight() - checkBox.getPreferredSize().getHeight()) - 4);
				checkBox.setSize(checkBox.getPreferredSize());
				aox += 3 + checkBox.getWidth();
			}
			if (comboBox != null) {
				// Caches the preferred width on the first pass, so later content changes do not
				// resize the combo box.
				if (comboBoxWidth == 0) {
					comboBoxWidth = (int) comboBox.getPreferredSize().getWidth();
				}
				comboBox.setLocation(aox, (int) (parent.getHeight() - comboBox.getPreferredSize().getHeight()) - 1);
				comboBox.setSize(comboBoxWidth, (int) comboBox.getPreferredSize().getHeight());
				aox += 3 + comboBox.getWidth();
			}

			// Chooser and label share bounds; only the faded-in one is visible.
			startDate.setLocation(aox, 2);
			startDate.setSize(sw, (int) startDate.getPreferredSize().getHeight());
			startLabel.setLocation(aox, 2);
			startLabel.setSize(sw, (int) startLabel.getPreferredSize().getHeight());
			// Five pixels right of the start date, and placed its height plus 9 pixels above the
			// bottom edge.
			connector.setLocation(startDate.getX() + startDate.getWidth() + 5,
					(int) (parent.getHeight() - (connector.getPreferredSize().getHeight() + 2 + 7)));
			connector.setSize(connector.getPreferredSize());
			int ew = w;
			if (endDate.getElement().isCheckBoxEnabled()) {
				ew = we;
			}
			if (isEndDateOffsetSet) {
				endDate.setLocation(endDateOffset, 2);
				endDate.setSize(ew, (int) endDate.getPreferredSize().getHeight());
				endLabel.setLocation(endDateOffset, 2);
				endLabel.setSize(ew, (int) endLabel.getPreferredSize().getHeight());
			} else {
				// Default placement: five pixels after the connector.
				endDate.setLocation(connector.getX() + connector.getWidth() + 5, 2);
				endDate.setSize(ew, (int) endDate.getPreferredSize().getHeight());
				endLabel.setLocation(connector.getX() + connector.getWidth() + 5, 2);
				endLabel.setSize(ew, (int) endLabel.getPreferredSize().getHeight());

			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the start item's plus 4. Offsets are not included in the width.
			int h = (int) startDate.getPreferredSize().getHeight() + 4;
			int w = getPreferredWidth(parent, startDate.getElement().isCheckBoxEnabled(), endDate.getElement()
					.isCheckBoxEnabled());
			if (checkBox != null) {
				w += checkBox.getPreferredSize().getWidth() + 3;
			}
			if (comboBox != null) {
				if (comboBoxWidth == 0) {
					w += comboBox.getPreferredSize().getWidth() + 3;
				} else {
					w += comboBoxWidth + 3;
				}
			}
			return new Dimension(w, h);
		}

	}

	public static int getPreferredWidth(Component comp) {
		return getPreferredWidth(comp, false, false);
	}

	/**
	 * Example: choosers 100 wide and an arrow 20 wide give 100 + 5 + 20 + 5 + 100 + 9 = 239.
	 */
	public static int getPreferredWidth(Component comp, boolean withNeverInStart, boolean withNeverInEnd) {
		int w = DateChooser.getPreferredWidth(comp, withNeverInStart);
		int w1 = DateChooser.getPreferredWidth(comp, withNeverInEnd);
		return w + 5 + ArrowConnectorIcon.getPreferredWidth() + 5 + w1 + 9;
	}

	/**
	 * Empty when not in edit mode, so the read-only labels take no focus; otherwise the order is
	 * check box, combo box, start, end.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		if (isEdit) {
			if (checkBox != null) {
				CheckedListAdder.addToList(a, checkBox);
			}
			if (comboBox != null) {
				CheckedListAdder.addToList(a, comboBox);
			}
			CheckedListAdder.addToList(a, startDate);
			CheckedListAdder.addToList(a, endDate);
		}
		return a;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		startDate.getElement().setVisibleContainer(pane);
		endDate.getElement().setVisibleContainer(pane);
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	/**
	 * Only the editor's own check box matters here. After changing enabled states it sends a null
	 * period event, and a focus cycle event so listeners can rebuild the cycle.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == checkBox) {
			startDate.setEnabled(checkBox.isChecked());
			endDate.setEnabled(checkBox.isChecked());
			if (comboBox != null) {
				comboBox.setEnabled(checkBox.isChecked());
			}
			fireEvent(null, null);
			fireFocusCycleEvent(this);
		}
	}

	@Override
	public void setInvalid() {
		if (comboBox != null) {
			comboBox.setInvalid();
		}
		if (startDate != null) {
			startDate.getElement().setInvalid();
		}
		if (endDate != null) {
			endDate.getElement().setInvalid();
		}
	}

	@Override
	public void setValid() {
		if (comboBox != null) {
			comboBox.setValid();
		}
		if (startDate != null) {
			startDate.getElement().setValid();
		}
		if (endDate != null) {
			endDate.getElement().setValid();
		}
	}

	/**
	 * Rebinds label and chooser but leaves the end minimum unchanged; setEndDateNode refreshes
	 * that from startNode.
	 */
	public void setStartDateNode(Node childNamed) {
		this.startNode = childNamed;
		this.startLabel.getElement().setNode(childNamed);
		this.startDate.getElement().setNode(childNamed);
	}

	public void setEndDateNode(Node childNamed) {
		this.endNode = childNamed;
		this.endLabel.getElement().setNode(childNamed);
		this.endDate.getElement().setNode(childNamed);
		if (startNode != null) {
			dateChanged(null, startNode.getValue());
		}

	}

	/**
	 * Start must be set before end, because the end setter reads startNode to set the end minimum.
	 */
	public void setNode(Node<PeriodComplete> periodNode) {
		setStartDateNode(periodNode.getChildNamed(PeriodComplete_.startDate));
		setEndDateNode(periodNode.getChildNamed(PeriodComplete_.endDate));
	}

	/**
	 * The check box takes focus first; without it the start chooser does so only in edit mode.
	 */
	@Override
	public void requestFocusInWindowNow() {
		if (checkBox != null) {
			checkBox.requestFocusInWindowNow();
		} else if (this.isEdit) {
			startDate.requestFocusInWindowNow();
		}
	}

	@Override
	public boolean shouldPersist() {
		return this.isPersistable;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {
		isPersistable = isPersisting;
	}

	public void setCommitOnFocusLost(boolean b) {
		this.startDate.getElement().setCommitOnFocusLost(b);
		this.endDate.getElement().setCommitOnFocusLost(b);
	}

	@Override
	public void setWarning() {
		if (startDate != null) {
			startDate.getElement().setWarning();
		}
		if (endDate != null) {
			endDate.getElement().setWarning();
		}
	}

	@Override
	public void setPermanent(boolean isPermantent) {

	}

	/**
	 * Either date is null when the check box is unchecked or nothing is selected.
	 */
	public PeriodComplete getPeriod() {
		return new PeriodComplete(this.getStartDate(), this.getEndDate());
	}

	/**
	 * A null argument fails at addItemListener. The previous combo box is removed from the panel
	 * before the new one is added.
	 */
	public void setComboBox(ComboBox d) {
		if (comboBox != null) {
			remove(comboBox);
		}
		this.comboBox = d;
		this.comboBox.addItemListener(this);
		add(d);
		validate();
	}

	public ComboBox getComboBox() {
		return comboBox;
	}

	public void setComboBoxWidth(int w) {
		this.comboBoxWidth = w;
	}

	/**
	 * Only events from the current combo box are forwarded, again as a null period.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(comboBox)) {
			fireEvent(null, null);
		}
	}

	/**
	 * Listeners are called in registration order with the given container.
	 */
	protected void fireFocusCycleEvent(MutableFocusContainer target) {
		for (MutableFocusContainerListener l : focusCycleListener) {
			l.focusCycleChanged(target);
		}
	}

	@Override
	public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
		this.focusCycleListener.remove(listener);
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		this.focusCycleListener.add(listener);
	}

}
