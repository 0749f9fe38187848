/*
 * Edits an inventory's header data: name, a read-only number, date and time, an optional partly
 * flag and optional eligible locations. The constructor decides once which optional fields exist:
 * locations when the view settings show locations, and partly unless CompanyUtil.isNoPro holds.
 * setNode binds each field to a child of the inventory node and registers the panel on the state
 * child, so every state change re-runs setEnabled, which locks fields according to the inventory
 * state. The inner Layout stacks the rows vertically, and validateParagraph reports a missing
 * name, date or time, or a location count other than one.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<InventoryLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every instance shares it, and each constructor call overwrites it with the value
	 * for the current settings.
	 */
	private static boolean isNoPro;

	private TitledItem<RDTextField> name;

	private TitledItem<TextLabel> no;

	private TitledItem<RDDateChooser> inventoryDate;

	private TitledItem<RDTextField> inventoryTime;

	private TitledItem<CheckBox> partly;

	private TitledItem<RDMultiLocationComboBox> locations;

	public SpecificationDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(ch.selsalia.pegasus.server.core.i18n.Words.Specification);

		name = new TitledItem<RDTextField>(new RDTextField(provider), ch.selsalia.pegasus.server.core.i18n.Words.Name, TitledItem.TitledItemOrientation.NORTH);
		no = new TitledItem<TextLabel>(new TextLabel(), Words.NoNumber, TitledItem.TitledItemOrientation.NORTH);
		no.getElement().setReadOnlyTextField(true);
		// locations is only created when showLocation is TRUE and stays null otherwise, which is
		// why every later use re-checks the same setting.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), ch.selsalia.pegasus.server.core.i18n.Words.Locations,
					TitledItem.TitledItemOrientation.NORTH);
		}
		isNoPro = CompanyUtil.isNoPro(settings);

		// The date and time fields start bound to detached nodes holding the current date and
		// time; setNode later rebinds them to the inventory's own children.
		Node<Date> n = new Node<Date>();
		n.setValue(new Date(System.currentTimeMillis()), 0L);

		Node<Time> n2 = new Node<Time>();
		n2.setValue(new Time(System.currentTimeMillis()), 0L);

		inventoryDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider, true), ch.selsalia.pegasus.server.core.i18n.Words.Date, TitledItem.TitledItemOrientation.NORTH);
		inventoryDate.getElement().setNode(n);
		inventoryTime = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME), ch.selsalia.pegasus.server.core.i18n.Words.Time,
				TitledItem.TitledItemOrientation.NORTH);
		inventoryTime.getElement().setNode(n2);

		// The partly checkbox exists only when isNoPro is false; without it, setNode forces the
		// partly value to false.
		if (!isNoPro) {
			partly = new TitledItem<CheckBox>(new CheckBox(), ch.selsalia.pegasus.server.core.i18n.Words.Partly, TitledItem.TitledItemOrientation.EAST);
		}
		name.setProgress(1.0f);
		no.setProgress(1.0f);
		inventoryDate.setProgress(1.0f);
		inventoryTime.setProgress(1.0f);
		if (partly != null) {
			partly.setProgress(1.0f);
		}

		setCustomLayouter(new SpecificationDetailsPanel.Layout());

		addToView(name);
		addToView(no);
		addToView(inventoryDate);
		addToView(inventoryTime);
		if (partly != null) {
			addToView(partly);
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(locations);
		}
	}

	/**
	 * Focus moves through name, date, time, locations and partly; the read-only number is left
	 * out, and locations or partly may be null when they were not created.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, inventoryDate);
		CheckedListAdder.addToList(focusList, inventoryTime);
		CheckedListAdder.addToList(focusList, locations);
		CheckedListAdder.addToList(focusList, partly);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The superclass applies the general enabled state first; the switch below then narrows it
		// per inventory state.
		super.setEnabled(isEnabled);

		// take care of the state. IF the state is not equal to PLANNED some
		// fields may not be editable any more
		InventoryStateE state = (InventoryStateE) editor.getModel().getNode().getChildNamed(new String[]{"state"}).getValue();
		switch (state) {
			// An approved inventory locks every editable field whatever isEnabled says.
			case APPROVED:
				name.setEnabled(false);
				inventoryDate.setEnabled(false);
				inventoryTime.setEnabled(false);
				if (partly != null) {
					partly.setEnabled(false);
				}
				if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
					locations.setEnabled(false);
				}
				break;
			// Once counting has started or finished, only the name stays editable.
			case COUNTED:
			case STARTED:
				name.setEnabled(isEnabled);
				inventoryDate.setEnabled(false);
				inventoryTime.setEnabled(false);
				if (partly != null) {
					partly.setEnabled(false);
				}
				if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
					locations.setEnabled(false);
				}
				break;
			case PLANNED:
				name.setEnabled(isEnabled);
				inventoryDate.setEnabled(isEnabled);
				inventoryTime.setEnabled(isEnabled);
				if (partly != null) {
					// In PLANNED, the partly flag also depends on the OVERRIDE_PARTLY right, so it
					// is editable only when the panel is enabled and the right is granted.
					partly.setEnabled(isEnabled && provider.isWritable(InventoryAccess.OVERRIDE_PARTLY));
				}
				if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
					locations.setEnabled(isEnabled);
				}
				break;
			// Any other state leaves the fields as the superclass call set them.
			default:
				break;
		}

		// The number follows isEnabled in every state, but its text field was made read-only in
		// the constructor.
		no.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// A second call returns early, so the fields are not killed twice after they have been set
		// to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		name.kill();
		no.kill();
		inventoryDate.kill();
		inventoryTime.kill();
		if (partly != null) {
			partly.kill();
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		name = null;
		no = null;
		inventoryDate = null;
		inventoryTime = null;
		partly = null;
		locations = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);

		// The superclass still sees a null node, but the fields keep their previous bindings.
		if (node == null) {
			return;
		}

		// For a new row, ensureCurrentLocation runs on the DTO before any field is bound to it.
		if (editor.getModel().isAddRow()) {
			InventoryLight dto = (InventoryLight) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}

		name.getElement().setNode(node.getChildNamed(InventoryLight_.name));
		no.getElement().setNode(node.getChildNamed(InventoryLight_.number));
		inventoryDate.getElement().setNode(node.getChildNamed(InventoryLight_.inventoryDate));
		inventoryTime.getElement().setNode(node.getChildNamed(InventoryLight_.inventoryTime));

		if (partly != null) {
			partly.getElement().setNode(node.getChildNamed(InventoryLight_.partly));
		} else {
			node.getChildNamed(InventoryLight_.partly).setValue(false, 0L);
		}

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.getElement().setNode(node.getChildNamed(InventoryLight_.eligibleLocations));
		}

		// The panel listens to the state node so that valueChanged can re-apply the state rules.
		node.getChildNamed(InventoryLight_.state).addNodeListener(this);

		// The state rules are applied to the new node straight away instead of waiting for a state
		// change.
		setEnabled(isEnabled());
	}

	/**
	 * This is the main layout for the Specification Panel<br>
	 * <br>
	 *  __________________________ ______<br>
	 * |         Name             |  No. |<br>
	 * |__________________________|______|<br>
	 *  _______________ _______<br>
	 * |     Date      |  Time |<br>
	 * |_______________|_______|<br>
	 *  ____________________<br>
	 * |     Locations      |<br>
	 * |____________________|<br>
	 *  ____________________<br>
	 * | [] Complete/Partly |<br>
	 * |____________________|<br>
	 *
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height sums a border, the name row, a border, the date row and a border, then
			// adds each optional row with its border; for example, with a border of 5 and rows of
			// 40, the result is 95 without the optional rows.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += inventoryDate.getPreferredSize().getHeight();
			h += verticalBorder;
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				h += locations.getPreferredSize().getHeight();
				h += verticalBorder;
			}

			if (partly != null) {
				h += partly.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {

			int w = parent.getWidth();

			// Quarter of the width left after the outer borders and three doubled borders; for
			// example, with w = 400 and a border of 5, (400 - 40) / 4 = 90, which is used as the
			// number field's width.
			int w4tl = (w - (2 * horizontalBorder + 3 * (horizontalBorder * 2))) / 4;

			name.setLocation(horizontalBorder, verticalBorder);
			// The name takes whatever width remains after the outer borders, the inner gap and the
			// number field's width.
			name.setSize(w - (2 * horizontalBorder + inner_horizontalBorder + w4tl), (int) name.getPreferredSize().getHeight());

			no.setLocation(name.getX() + name.getWidth() + inner_horizontalBorder, verticalBorder);
			no.setSize(w4tl, (int) no.getPreferredSize().getHeight());

			inventoryDate.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			inventoryDate.setSize(inventoryDate.getPreferredSize());

			inventoryTime.setLocation(inventoryDate.getX() + inventoryDate.getWidth() + inner_horizontalBorder, inventoryDate.getY());
			inventoryTime.setSize(inventoryTime.getPreferredSize());

			// cy tracks the bottom of the last placed row, so partly goes below the locations when
			// they are shown and below the date row otherwise.
			int cy = (inventoryDate.getY() + inventoryDate.getHeight());

			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				// The locations row is placed under the time field, which shares the date row's y.
				locations.setLocation(horizontalBorder, inventoryTime.getY() + inventoryTime.getHeight() + verticalBorder);
				locations.setSize(locations.getPreferredSize());

				cy = locations.getY() + locations.getHeight();
			}

			if (partly != null) {
				partly.setLocation(horizontalBorder, cy + verticalBorder);
				partly.setSize(partly.getPreferredSize());
			}

		}

	}

	/**
	 * Any change to the state node re-runs setEnabled with the panel's current enabled flag.
	 */
	public void valueChanged(Node<?> node) {
		setEnabled(isEnabled());
	}

	public void childAdded(Node<?> source, Node<?> child) {
		// nothing to do;
	}

	public void childRemoved(Node<?> source, Node<?> child) {
		// nothing to do
	}

	public void childrenAdded(Node<?> source, Node<?> ... nodes) {
		// nothing to do
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
		if (name.getElement().isWritable() && name.getElement().getNode().getValue() == null) {
			name.getElement().setInvalid();
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.EnsureNameIsSet));
		}
		if (inventoryTime.getElement().isWritable() && inventoryTime.getElement().getNode().getValue() == null) {
			inventoryTime.getElement().setInvalid();
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureTimeIsSet));
		}
		if (inventoryDate.getElement().isWritable() && inventoryDate.getElement().getNode().getValue() == null) {
			inventoryDate.getElement().setInvalid();
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDateIsSet));
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && locations.getElement().isWritable() && locations.getElement().getNode().getChildCount() != 1) {
			locations.getElement().setInvalid();
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureExcaltyOneLocationIsSet));
		}
		return o;
	}

	public boolean isSwingOnly() {
		// Always returns true.
		return true;
	}

}
