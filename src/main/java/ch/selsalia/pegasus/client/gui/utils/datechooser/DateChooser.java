/*
 * Provides a date input built from a date text field and a calendar button, optionally with a
 * "never" checkbox (none) or a filter checkbox, and keeps a selected date in step with a bound
 * Node. Dates arrive from the calendar popup, the checkboxes, node value notifications, loadState
 * and text injection. All but injection pass through setSelectedDate, which writes the date into
 * the text field's node and re-applies the infinity-date rules. Most paths then call fireEvent,
 * which notifies DateChooserListeners and commits to the node. The invert flag reverses what a
 * checked checkbox means, and an inner layout places the parts from the right edge inwards.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateChooser extends JPanelFadable implements AttributeListener, ButtonListener, NodeListener, Focusable,
	Validatable, InnerPopUpListener2, UIStateLoadable, Nodable {

    private static final long serialVersionUID = 1L;

    private TextField inputField;

    private CalendarButton calendarIcon;

    /**
     * Returned by shouldPersist; the persisted form is the DateConverter string built in
     * getPersistString.
     */
    private boolean isPersistable = true;

    /**
     * True while a never checkbox was requested; drives the preferred width and which child
     * requestFocusInWindowNow targets.
     */
    private boolean withNeverExpires;

    /**
     * Stays null until setNeverExpires(true) runs, either called directly or triggered by
     * validateInfinityDate when the infinity marker date is selected.
     */
    private TitledItem<CheckBox> none;

    /**
     * Created by setCheckboxEnabled; layout, setEnabled and validateInfinityDate consult it only
     * when none is null.
     */
    private CheckBox filterCheckbox;

    /**
     * Chooses between Timestamp and java.sql.Date in popUpClosed and is passed to
     * getDateWithoutTime.
     */
    private boolean isTimestamp;

    /**
     * Static, so every chooser lays out with the value loaded most recently by any instance's
     * attributeChanged.
     */
    private static int text_icon_gap;

    /**
     * -1 marks the shared widths as not yet computed; ensurePrefWidth fills both fields once for
     * all instances.
     */
    private static int prefWidth = -1;
    private static int prefWidth_with_never;

    /**
     * Local copy of the date; getSelectedDate prefers the node's value when that is a
     * java.sql.Date.
     */
    private Date selectedDate;

    /**
     * 0 means no caller-supplied undo id; fireEvent substitutes a timestamp for that case.
     */
    private long unDoId;

    private ArrayList<DateChooserListener> listeners = new ArrayList<DateChooserListener>();

    private String cId;

    private java.sql.Date defaultDate;

    /**
     * When true, popUpClosed keeps the popup's time of day instead of passing it through
     * getDateWithoutTime.
     */
    private boolean isSharedDate = false;

    private Node node;

    /**
     * False: a checked checkbox means "never". True: a checked checkbox means a real date is
     * active.
     */
    private boolean invert;

    /**
     * The popup opened most recently; isInnerComponent delegates to it.
     */
    private InnerPopUp2 currentPopup;

    public DateChooser(Node node) {
	// The no-argument constructor runs first so inputField exists when setNode hands the node to
	// it.
	this();
	this.setNode(node);
    }

    public DateChooser(Node node, boolean sharedDate) {
	this(node);
	// Set after binding, so it only affects later popup results, not the initial date taken from
	// the node.
	this.isSharedDate = sharedDate;
    }

    public DateChooser() {
	// Injected text calls fireEvent(true): listeners hear the current selectedDate, but nothing is
	// written to the node.
	this.inputField = new DateTimeTextField(TextFieldType.DATE) {

	    @Override
	    public void fireInjected() {
		DateChooser.this.fireEvent(true);
	    }
	};
	this.inputField.setProgress(1f);
	this.calendarIcon = new CalendarButton();
	// The "All attributes changed" key makes attributeChanged load the shared icon gap before any
	// layout uses it.
	this.attributeChanged("All attributes changed");
	this.setLayout(new DateChooserLayout1());
	this.setOpaque(false);
	// Presses on the calendar button reach buttonPressed, which opens the popup.
	this.calendarIcon.addButtonListener(this);

	this.add(this.inputField);
	this.add(this.calendarIcon);

    }

    public void setNeverExpires(boolean withNeverExpires) {
	this.setNeverExpires(withNeverExpires, "None");
    }

    public boolean isInnerComponent(Component component) {
	if (this.currentPopup != null) {
	    return this.currentPopup.isInnerComponent(component);
	}
	return false;
    }

    /**
     * The checkbox gets an empty title on the east side, and its presses go to buttonPressed,
     * which switches between the infinity date and now.
     */
    public void setNeverExpires(boolean withNeverExpires, String name) {
	this.withNeverExpires = withNeverExpires;
	if (this.withNeverExpires) {
	    this.none = new TitledItem<CheckBox>(new CheckBox(), "", TitledItem.TitledItemOrientation.EAST);
	    this.none.getElement().addButtonListener(this);
	    this.add(this.none);
	} else {
	    if (this.none != null) {
		this.none.kill();
	    }
	}
    }

    public boolean isNeverExpires() {
	return this.withNeverExpires;
    }

    public void setIsTimestamp(boolean isTimestamp) {
	this.isTimestamp = isTimestamp;
    }

    @Override
    public String getPersistString() {
	String t = "";
	// Converts the selectedDate field, not getSelectedDate, so a newer node value that has not yet
	// reached the field is not what gets persisted.
	DateConverter c = ConverterRegistry.getConverter(DateConverter.class);
	t = c.convert(this.selectedDate, null, new Object[0]);
	return t;
    }

    @Override
    public void loadState(String state, String persitedData) {
	DateConverter c = ConverterRegistry.getConverter(DateConverter.class);
	java.sql.Date d = null;
	if (state != null && !state.isEmpty()) {
	    // The cast assumes the converter's inverse yields a java.sql.Date.
	    d = (java.sql.Date) c.inverseConvert(state, null);
	} else {
	    d = new java.sql.Date(System.currentTimeMillis());
	}
	if (d == null) {
	    d = new java.sql.Date(System.currentTimeMillis());
	}
	if (this.node != null) {
	    this.node.setValue(new java.sql.Date(d.getTime()), 0L);
	} else {
	    this.setSelectedDate(d);
	}
	this.fireEvent(false);
    }

    @Override
    public String getID() {
	return this.getCId();
    }

    @Override
    public void setNode(Node n) {
	// The old node is detached first so its later changes no longer reach valueChanged.
	if (this.node != null) {
	    this.node.removeNodeListener(this);
	}
	this.node = n;
	if (this.node != null) {
	    this.inputField.setNode(this.node);
	    if (this.node.getValue() != null) {
		// The seeded date equals the node value, so setSelectedDate does not write it back to the
		// node.
		this.setSelectedDate((Date) this.node.getValue());
	    }
	    // Added after seeding, so the initial setSelectedDate triggers no notification loop.
	    this.node.addNodeListener(this);
	}
    }

    public long getUnDoId() {
	return this.unDoId;
    }

    public void setUnDoId(long unDoId) {
	this.unDoId = unDoId;
    }

    public void setCId(String id) {
	this.cId = id;
    }

    public String getCId() {
	return this.cId;
    }

    public java.sql.Date getDefaultDate() {
	return this.defaultDate;
    }

    public void setDefaultDate(java.sql.Date defaultDate) {
	this.defaultDate = defaultDate;
    }

    public void setMinimumDate(Date d) {
	// Delegates to validateMinimumDate, which calls setValid.
	this.validateMinimumDate();
    }

    @Override
    public void kill() {
	// Makes kill idempotent. Afterwards inputField and calendarIcon are null; the null checks in
	// setSelectedDate, setValid and validateInfinityDate cover that state.
	if (this.isKilled()) {
	    return;
	}
	super.kill();
	this.selectedDate = null;
	this.listeners.clear();
	if (this.node != null) {
	    this.node.removeNodeListener(this);
	}
	this.node = null;
	this.inputField.kill();
	this.inputField = null;
	this.calendarIcon.kill();
	this.calendarIcon = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	// Invert mode needs a checked checkbox to enable editing. Example: none is null and
	// filterCheckbox exists but is unchecked, so both field and button are disabled.
	if (this.invert) {
	    this.inputField.setEnabled((isEnabled && (this.none == null || this.none.getElement().isChecked()))
		    && (this.filterCheckbox == null || this.filterCheckbox.isChecked()));
	    // When none exists, the button follows only none; the filter checkbox is ignored.
	    this.calendarIcon.setEnabled(isEnabled && (this.none != null ? this.none.getElement().isChecked()
		    : this.filterCheckbox == null || this.filterCheckbox.isChecked()));
	    if (this.none != null) {
		this.none.setEnabled(isEnabled);
	    }
	} else {
	    // Normal mode disables editing while "never" is checked and does not consult the filter
	    // checkbox.
	    this.inputField.setEnabled(isEnabled && (this.none == null || !this.none.getElement().isChecked()));
	    this.calendarIcon.setEnabled(isEnabled && (this.none == null || !this.none.getElement().isChecked()));
	    if (this.none != null) {
		this.none.setEnabled(isEnabled);
	    }
	}
    }

    public void addDateChooserListener(DateChooserListener l) {
	// ArrayList allows duplicates; a listener added twice is notified twice.
	this.listeners.add(l);
    }

    public void removeDateChooserListener(DateChooserListener l) {
	this.listeners.remove(l);
    }

    /**
     * notifies the listeners and possibly commits the selected Date to the
     * bound node
     * 
     * @param isSilent
     *            true: does not commit the selected Date to the bound node
     */
    private void fireEvent(boolean isSilent) {
	// Listeners are told before the node commit and receive the selectedDate field.
	for (DateChooserListener l : this.listeners) {
	    l.dateChanged(this, this.selectedDate);
	}
	boolean isUnDoSet = true;
	// An unDoId of 0 means no caller-supplied undo id. A timestamp is used for this commit, then
	// cleared again so each later commit gets a distinct id. A caller-supplied id is left
	// unchanged and reused for every commit.
	if (this.unDoId == 0l) {
	    isUnDoSet = false;
	    this.unDoId = System.currentTimeMillis();
	}
	// Silent calls and unbound choosers skip the commit, but listeners were still notified.
	if (!isSilent && this.node != null && this.node instanceof Node<?>) {
	    this.node.setValue(this.selectedDate, this.unDoId);
	}
	if (!isUnDoSet) {
	    this.unDoId = 0l;
	}
    }

    @Override
    public void setSize(int w, int h) {
	super.setSize(w, h);
    }

    /**
     * 
     * @return the bound node's value if it is a java.sql.Date, otherwise the
     *         currently selected date
     */
    public Date getSelectedDate() {
	// A Timestamp value is not a java.sql.Date, so Timestamp-valued nodes fall back to the
	// selectedDate field.
	if (this.node != null && this.node.getValue() instanceof java.sql.Date) {
	    java.sql.Date d = (java.sql.Date) this.node.getValue();
	    if (d != null) {
		return d;
	    }
	}
	return this.selectedDate;
    }

    @Override
    public Dimension getPreferredSize() {
	// Width is five icon widths plus the never checkbox. Example: icon 20 and checkbox 60 give 160
	// × icon height. This branch expects none to be non-null.
	if (this.withNeverExpires) {
	    return new Dimension((int) ((this.calendarIcon.getPreferredSize().getWidth()) * 5 + this.none
		    .getPreferredSize().getWidth()), (int) this.calendarIcon.getPreferredSize().getHeight());
	}
	return new Dimension((int) this.calendarIcon.getPreferredSize().getWidth() * 5, (int) this.calendarIcon
		.getPreferredSize().getHeight());
    }

    /**
     * sets the date (now if null) and updates the state of the Never checkbox
     * 
     * @param selectedDate
     */
    public void setSelectedDate(Date selectedDate) {
	// A null argument means now, so selectedDate is never null after this call.
	if (selectedDate == null) {
	    this.selectedDate = new Date(System.currentTimeMillis());
	} else {
	    this.selectedDate = selectedDate;
	}

	// Only a node already holding a different, non-null value is updated, with the current time as
	// undo id; a node whose value is null is left untouched.
	if (this.inputField != null && this.inputField.getNode() != null
		&& this.inputField.getNode().getValue() != null
		&& !this.inputField.getNode().getValue().equals(this.selectedDate)) {
	    // remove and readd listener so we don't get reg. Update!
	    this.inputField.getNode().removeNodeListener(this);
	    this.inputField.getNode().setValue(this.selectedDate, System.currentTimeMillis());
	    this.inputField.getNode().addNodeListener(this);
	}

	// Runs after storing the date because it reads selectedDate to decide checkbox, visibility and
	// enablement.
	this.validateInfinityDate();
	this.validateMinimumDate();
    }

    /**
     * Re-applies the checkbox-driven enablement and visibility without changing the date.
     */
    public void validateInners() {
	this.validateInfinityDate();
    }

    private void validateInfinityDate() {
	// Invert mode ignores the date itself. none is preferred over the filter checkbox, and with
	// neither present the field stays shown and enabled.
	if (this.invert) {
	    boolean b = true;
	    if (this.none != null) {
		b = this.none.getElement().isChecked();
	    } else if (this.filterCheckbox != null) {
		b = this.filterCheckbox.isChecked();
	    }

	    if (this.inputField != null) {
		this.inputField.setEnabled(b);
		this.calendarIcon.setEnabled(b);
		this.inputField.getTextField().setVisible(b);
	    }
	} else {
	    Calendar c = TimeUtil.createCalendar();
	    // Requires selectedDate to be non-null, which setSelectedDate guarantees.
	    c.setTimeInMillis(this.selectedDate.getTime());
	    int d = c.get(Calendar.DATE);
	    int m = c.get(Calendar.MONTH);
	    int y = c.get(Calendar.YEAR);
	    // infinity date marker
	    if (d == 6 && m == 6 && y == 6666) {
		// Matching the marker creates the never checkbox on demand, even if setNeverExpires was
		// never called.
		if (this.none == null) {
		    this.setNeverExpires(true);
		}
		if (this.inputField != null) {
		    this.none.getElement().setChecked(true);
		    this.inputField.setEnabled(false);
		    this.calendarIcon.setEnabled(false);
		    this.inputField.getTextField().setVisible(false);
		}
	    } else {
		if (this.none != null) {
		    this.none.getElement().setChecked(false);
		}
		if (this.inputField != null) {
		    this.inputField.getTextField().setVisible(true);
		}
	    }
	    // Final enablement: follow the never checkbox if it exists; otherwise mirror the panel's
	    // own enabled state.
	    if (this.none != null) {
		if (this.inputField != null) {
		    this.inputField.setEnabled(!this.none.getElement().isChecked());
		    this.calendarIcon.setEnabled(!this.none.getElement().isChecked());
		}
	    } else if (this.inputField != null) {
		this.inputField.setEnabled(this.isEnabled());
		this.calendarIcon.setEnabled(this.isEnabled());
	    }
	}
    }

    private void validateMinimumDate() {
	this.setValid();
    }

    @Override
    public Node getNode() {
	return this.node;
    }

    @Override
    public void attributeChanged(String attributeName) {
	// Only the all-attributes key reloads the gap; other attribute names are ignored.
	if ("All attributes changed".equals(attributeName)) {
	    text_icon_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
		    "calendar_textfield_icon_gap"));
	}
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {

	if (this.none != null && source == this.none.getElement()) {
	    if (this.invert) {
		if (this.none.getElement().isChecked()) {
		    this.setSelectedDate(new java.sql.Date(System.currentTimeMillis()));
		} else {
		    this.setSelectedDate(CalendarUtil.getInfinityDate());
		}
	    } else {
		if (this.none.getElement().isChecked()) {
		    this.setSelectedDate(CalendarUtil.getInfinityDate());
		} else {
		    this.setSelectedDate(new java.sql.Date(System.currentTimeMillis()));
		}
	    }
	    this.fireEvent(false);
	} else if (this.filterCheckbox != null && this.filterCheckbox == source) {

	    if (this.invert) {
		if (this.filterCheckbox.isChecked()) {
		    this.setSelectedDate(new java.sql.Date(System.currentTimeMillis()));
		} else {
		    this.setSelectedDate(CalendarUtil.getInfinityDate());
		}
	    } else {
		if (this.filterCheckbox.isChecked()) {
		    this.setSelectedDate(CalendarUtil.getInfinityDate());
		} else {
		    this.setSelectedDate(new java.sql.Date(System.currentTimeMillis()));
		}
	    }
	    this.fireEvent(false);
	} else {
	    // The popup needs a starting date to display.
	    if (this.selectedDate == null) {
		this.selectedDate = new java.sql.Date(System.currentTimeMillis());
	    }
	    this.currentPopup = InnerPopUp2.getInnerPopUp();
	    this.currentPopup.setAttributes(null, false, false, Words.Date);
	    DateChooserPopup widget = new DateChooserPopup(this.selectedDate);
	    int prefH = (int) widget.getPreferredSize().getHeight();
	    prefH += 1;
	    this.currentPopup.setView(widget);
	    // Opens at the press coordinates, 300 wide and one pixel taller than the popup view's
	    // preferred height.
	    this.currentPopup.showPopUp(x, y, 300, prefH, this, source, PopupType.NORMAL);
	}
    }

    @SuppressWarnings("serial")
    private class DateChooserLayout1 extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {

	    int w = parent.getWidth();

	    if (DateChooser.this.none != null) {
		DateChooser.this.none.setLocation((int) (w - DateChooser.this.none.getPreferredSize().getWidth()),
			(int) ((parent.getHeight() - DateChooser.this.none.getElement().getPreferredSize()
				.getHeight()) / 2));
		DateChooser.this.none.setSize(DateChooser.this.none.getPreferredSize());
		// Reads none.getX after setLocation, so this call must follow the checkbox placement.
		DateChooser.this.calendarIcon.setLocation((int) (DateChooser.this.none.getX() - (DateChooser.this.calendarIcon
			.getPreferredSize().getWidth() + DateChooser.text_icon_gap)), 0);
		DateChooser.this.calendarIcon.setSize(DateChooser.this.calendarIcon.getPreferredSize());
		DateChooser.this.inputField.setLocation(0, 0);
		DateChooser.this.inputField.setSize(w
			- (2 * DateChooser.text_icon_gap + DateChooser.this.none.getWidth() + DateChooser.this.calendarIcon
				.getWidth()), (int) DateChooser.this.inputField.getPreferredSize().getHeight());
	    } else {
		// Without one: the filter checkbox sits at the left and the field starts 3 px after it.
		// Example: w 200, filter 16, icon 20, gap 4 gives cx 19, icon at 180, field width 157.
		int cx = 0;
		if (DateChooser.this.filterCheckbox != null) {
		    DateChooser.this.filterCheckbox
			    .setLocation(
				    0,
				    (int) ((parent.getHeight() - DateChooser.this.filterCheckbox.getPreferredSize()
					    .getHeight()) / 2.0));
		    DateChooser.this.filterCheckbox.setSize(DateChooser.this.filterCheckbox.getPreferredSize());
		    cx = DateChooser.this.filterCheckbox.getWidth() + 3;
		}
		DateChooser.this.calendarIcon.setLocation(
			(int) (w - DateChooser.this.calendarIcon.getPreferredSize().getWidth()), 0);
		DateChooser.this.calendarIcon.setSize(DateChooser.this.calendarIcon.getPreferredSize());
		DateChooser.this.inputField.setLocation(cx, 0);
		DateChooser.this.inputField.setSize(
			w
				- (DateChooser.this.calendarIcon.getWidth() + DateChooser.text_icon_gap + DateChooser.this.inputField
					.getX()), (int) DateChooser.this.inputField.getPreferredSize().getHeight());
	    }
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    return null;
	}

    }

    /**
     * Child events are ignored; only value changes affect the chooser.
     */
    public void childAdded(Node<?> source, Node<?> child) {

    }

    public void childRemoved(Node<?> source, Node<?> child) {

    }

    public void valueChanged(Node<?> node) {
	// Null nodes and null values are ignored, so the chooser keeps its last date.
	if (node != null) {
	    if (node.getValue() != null) {
		this.setSelectedDate((Date) node.getValue());
	    }
	}
    }

    @Override
    public List<Component> getFocusComponents() {
	// Focus order is text field, calendar button, never checkbox; the filter checkbox is not
	// included.
	List<Component> a = new ArrayList<Component>();
	CheckedListAdder.addToList(a, this.inputField);
	CheckedListAdder.addToList(a, this.calendarIcon);
	CheckedListAdder.addToList(a, this.none);
	return a;
    }

    @Override
    public void setInvalid() {
	this.inputField.setInvalid();
    }

    @Override
    public void setValid() {
	if (this.inputField != null) {
	    this.inputField.setValid();
	}
    }

    @Override
    public void setWarning() {
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	// The cast relies on the view set in buttonPressed being a DateChooserPopup.
	DateChooserPopup view = (DateChooserPopup) source.getView();

	if (!this.isSharedDate) {
	    this.setSelectedDate(CalendarUtil.getDateWithoutTime(view.getSelectedDate().getTimeInMillis(),
		    this.isTimestamp));
	} else {
	    if (this.isTimestamp) {
		this.setSelectedDate(new Timestamp(view.getSelectedDate().getTimeInMillis()));
	    } else {
		this.setSelectedDate(new java.sql.Date(view.getSelectedDate().getTimeInMillis()));
	    }
	}

	// Popup selections are always committed to the node.
	this.fireEvent(false);
    }

    public void childrenAdded(Node<?> source, Node<?>... children) {

    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
	// Only the text field and the button receive the container; the checkboxes do not.
	this.inputField.setVisibleContainer(pane);
	this.calendarIcon.setVisibleContainer(pane);
    }

    @Override
    public Selectable getSelectDelegationComponent() {
	return null;
    }

    private static void ensurePrefWidth(Component c) {
	// Computed once from the width of the "datechooser_min_text" attribute in the default font,
	// plus both texture edges, the icon gap, the icon and 8 px. Example: 60+6+4+20+8 gives 98. c
	// only supplies font metrics. The result is not recomputed if the gap changes later.
	if (prefWidth == -1) {
	    String t = AttributeLoader.getAttributeLoader().getAttribute("datechooser_min_text");
	    Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
		    .getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
		    "default_font_type"));
	    Skin3Field skin = (Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin();
	    Skin1Field skinIcon = (Skin1Field) DefaultSkins.CalendarOpenIcon.createDynamicSkin();
	    int image = skin.getImageLeft(Button.ButtonState.UP).getWidth()
		    + skin.getImageRight(Button.ButtonState.UP).getWidth();

	    int alphanuerics = c.getFontMetrics(f).stringWidth(t);
	    prefWidth = alphanuerics + image + text_icon_gap + skinIcon.getImage(Button.ButtonState.UP).getWidth() + 8;

	    // The never variant adds the checkbox width and 15 px; getPreferredWidth adds another 2.
	    prefWidth_with_never = prefWidth + CheckBox.getPreferredWidth() + 15;
	}
    }

    public static int getPreferredWidth(Component c, boolean withNever) {
	ensurePrefWidth(c);
	if (withNever) {
	    return prefWidth_with_never + 2;
	}
	return prefWidth;
    }

    public void setUncheckable() {
	// setEnabled later re-enables the checkbox, so call this after it.
	if (this.none != null) {
	    this.none.setEnabled(false);
	}
    }

    @Override
    public void requestFocusInWindowNow() {
	// The never checkbox takes focus whenever it was requested, rather than the text field.
	if (this.withNeverExpires) {
	    this.none.requestFocusInWindowNow();
	} else {
	    if (this.inputField != null) {
		this.inputField.requestFocusInWindowNow();
	    }
	}
    }

    @Override
    public boolean shouldPersist() {
	return this.isPersistable;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
	this.isPersistable = isPersisting;
    }

    /**
     * disables the text to the right of the "none" checkbox
     */
    public void disbableNeverText() {
	if (this.none != null) {
	    this.none.setTitleText("");
	}
    }

    public void setInvert(boolean b) {
	// Nothing is re-applied here; call validateInners or setEnabled afterwards for the new mode to
	// take effect.
	this.invert = b;
    }

    public static java.sql.Date getFirstDayOfMonthDate(long currentTimeMillis) {
	// Keeps the time of day and moves to day 1. Example: the 15th at 10:00 becomes the 1st at
	// 10:00.
	Calendar c = TimeUtil.createCalendar();
	c.setTimeInMillis(currentTimeMillis);
	c.set(Calendar.DATE, 1);
	return new java.sql.Date(c.getTimeInMillis());
    }

    public static java.sql.Date getLastDayOfMonthDate(long currentTimeMillis) {
	Calendar c = TimeUtil.createCalendar();
	c.setTimeInMillis(currentTimeMillis);
	// getActualMaximum follows the month's length, e.g. 29 for February in a leap year.
	c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
	return new java.sql.Date(c.getTimeInMillis());
    }

    public boolean isSwingOnly() {
	return true;
    }

    public void setCheckboxEnabled() {
	// Idempotent; a second call adds no second checkbox.
	if (this.filterCheckbox == null) {
	    this.filterCheckbox = new CheckBox();
	    this.filterCheckbox.addButtonListener(this);
	    this.add(this.filterCheckbox);

	}
    }

    public boolean isCheckboxEnabled() {
	return this.filterCheckbox != null;
    }

    public void setCommitOnFocusLost(boolean commitOnFocusLost) {
	// Must be called before kill, since kill nulls inputField.
	this.inputField.setCommitOnFocusLost(commitOnFocusLost);
    }

    @Override
    public void setPermanent(boolean isPermantent) {
    }
    
}
