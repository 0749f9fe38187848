/*
 * Builds the customer specification section of a details view from a read-only number label, name
 * and code text fields, an optional multi-location picker, and two image choosers for a logo and
 * an icon. The constructor creates and registers the items. setNode binds each item to a named
 * child of the customer node, validateParagraph checks the bound values, and commitParagraph
 * gathers the image committers. The inner Layout places the items by absolute coordinates. The
 * location picker exists only when the view settings show locations and the company is not a solar
 * company, and each method that touches it repeats that test.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The spec panel for the customer details view.
 */
public class SpecDetailsPanel extends DefaultDetailsPanel<CustomerLight> {

	/**
	 * Generated SerialUID.
	 */
	private static final long serialVersionUID = 1L;

	/** Number TitledItem. */
	private TitledItem<TextLabel> number;
	/** name TitledItem. */
	private TitledItem<RDTextField> name;
	/** code TitledItem. */
	private TitledItem<RDTextField> code;
	/** locations TitledItem. */
	private TitledItem<RDMultiLocationComboBox> locations;
	/** ImageChooser (Logo) TitledItem. */
	private TitledItem<RDImageChooser> imageChooser;
	/** ImageChooser (Icon) TitledItem. */
	private TitledItem<RDImageChooser> imageIconChooser;

	/** Whether the company has the solar company type set. */
	private final boolean isSolarCompany;

	/**
	 * The default constructor.
	 *
	 * @param editor
	 *            The editor for this panel
	 * @param provider
	 *            The RDProvider
	 */
	public SpecDetailsPanel(final RowEditor<CustomerLight> editor, final RDProvider provider) {
		super(editor, provider);
		this.setOpaque(false);
		// Boolean.TRUE.equals treats a null solar flag as false, so only an explicit TRUE removes
		// the location picker.
		this.isSolarCompany = Boolean.TRUE.equals(this.settings.getCompany().getSolarCompanyType());
		this.setTitleText(Words.Specification);
		// Layout places children by fixed coordinates, so any item added here also needs a
		// position in Layout.layoutContainer.
		this.setCustomLayouter(new Layout());
		this.number = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)),
				Words.Number, TitledItemOrientation.NORTH);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
				TitledItemOrientation.NORTH);
		this.name.getElement().setValidateAfterTypeing();
		this.code = new TitledItem<RDTextField>(new RDTextField(provider), Words.Code, TitledItemOrientation.NORTH);
		// A null showLocation setting counts as false; when the condition fails, locations stays
		// null for the panel's whole life.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany) {
			this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItemOrientation.NORTH);
		}
		this.imageChooser = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.CustomerLogo,
				TitledItemOrientation.NORTH);
		this.imageIconChooser = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.CustomerIcon,
				TitledItemOrientation.NORTH);

		// The number is display-only, which is also why getFocusComponents leaves it out.
		this.number.getElement().setReadOnlyTextField(true);

		this.addToView(this.number);
		this.addToView(this.name);
		this.addToView(this.code);
		// Only a created picker is added, because locations is null otherwise.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany) {
			this.addToView(this.locations);
		}
		this.addToView(this.imageChooser);
		this.addToView(this.imageIconChooser);
	}


	@Override
	public void setNode(final Node<?> node) {
		// In add mode the value is cast to CustomerComplete and passed to LocationUtil before any
		// child is bound; a node holding another type would throw ClassCastException here.
		if (this.editor.getModel().isAddRow()) {
			CustomerComplete dto = ((CustomerComplete) node.getValue());
			LocationUtil.ensureCurrentLocation(dto);
		}
		// Each item is bound to the child node named by the CustomerComplete_ constant, so edits
		// in an item act on that child.
		this.number.getElement().setNode(node.getChildNamed(CustomerComplete_.number));
		this.name.getElement().setNode(node.getChildNamed(CustomerComplete_.name));
		this.code.getElement().setNode(node.getChildNamed(CustomerComplete_.code));
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany) {
			this.locations.getElement().setNode(node.getChildNamed(CustomerComplete_.eligibleLocations));
		}
		this.imageChooser.getElement().setNode(node.getChildNamed(CustomerComplete_.image));
		this.imageIconChooser.getElement().setNode(node.getChildNamed(CustomerComplete_.imageIcon));
	}

	@Override
	public boolean grabsFocus() {
		// Always returns true, whatever the panel's state.
		return true;
	}

	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		// The two image choosers get the same listener as the panel itself.
		super.addFocusCycleChangeListener(listener);
		this.imageChooser.getElement().addFocusCycleChangeListener(listener);
		this.imageIconChooser.getElement().addFocusCycleChangeListener(listener);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// The list gets one FATAL entry per failed rule, and an empty list means the paragraph
		// passed. Read-only fields are not checked.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		if (this.name.getElement().isWritable()) {
			// The value is read from the editor model's current node, not from the text field, and
			// cast to String.
			String t = (String) this.editor.getModel().getNode().getChildNamed(CustomerComplete_.name).getValue();
			// The name check is trimmed like the code check below, so a name of only spaces is
			// rejected.
			if (t == null || t.trim().isEmpty()) {
				this.name.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
			}
		}

		if (this.code.getElement().isWritable()) {
			String t = (String) this.editor.getModel().getNode().getChildNamed(CustomerComplete_.code).getValue();
			if (t == null || t.trim().isEmpty()) {
				this.code.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureCodeIsSet));
			}
		}

		// The location rule fails when the bound location node has no children, for example zero
		// eligible locations. Because && short-circuits, locations is only dereferenced after the
		// show and solar checks pass, when it is non-null.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany
				&& this.locations.getElement().isWritable() && this.locations.getElement().getNode().getChildCount() < 1) {
			this.locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureLocationIsSet));
		}
		return validationObjects;
	}

	/**
	 * Button state changes are ignored here; the body is empty.
	 */
	@Override
	public void switchState(final ButtonState newState) {
	}

	@Override
	public void kill() {
		// The guard lets kill run only once, so a second call returns before super.kill.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.number.kill();
		this.name.kill();
		this.code.kill();
		// The same show and solar test keeps kill from dereferencing a locations field that was
		// never created.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany) {
			this.locations.kill();
		}
		this.imageChooser.kill();
		this.imageIconChooser.kill();
		// Each field is cleared after its item is killed.
		this.imageChooser = null;
		this.imageIconChooser = null;
		this.number = null;
		this.name = null;
		this.code = null;
		this.locations = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.number.setEnabled(isEnabled);
		this.name.setEnabled(isEnabled);
		this.code.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany) {
			this.locations.setEnabled(isEnabled);
		}
		this.imageChooser.setEnabled(isEnabled);
		this.imageIconChooser.setEnabled(isEnabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		// The focus order is name, code, locations, logo, icon, and the number label is not in it.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.code);
		CheckedListAdder.addToList(focusList, this.locations);
		CheckedListAdder.addToList(focusList, this.imageChooser);
		CheckedListAdder.addToList(focusList, this.imageIconChooser);
		return focusList;
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		// Despite the names, imageCommitter comes from the logo chooser and logoCommitter from the
		// icon chooser.
		List<RemoteCommitter> imageCommitter = this.imageChooser.getElement().commitImage();
		List<RemoteCommitter> logoCommitter = this.imageIconChooser.getElement().commitImage();
		// Null results are skipped, so the returned list is never null but may be empty.
		List<RemoteCommitter> committerList = new ArrayList<RemoteCommitter>();
		if (imageCommitter != null) {
			committerList.addAll(imageCommitter);
		}
		if (logoCommitter != null) {
			committerList.addAll(logoCommitter);
		}
		return committerList;
	}

	/**
	 * The layout for SpecDetailsPanel.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The number sits at the top-left border corner with a fixed width of 50.
			SpecDetailsPanel.this.number.setLocation(SpecDetailsPanel.this.horizontalBorder,
					SpecDetailsPanel.this.verticalBorder);
			SpecDetailsPanel.this.number.setSize(50, (int) SpecDetailsPanel.this.number.getPreferredSize().getHeight());

			// Name sits right of the number and fills the rest of the row. With a parent width of
			// 400 and horizontalBorder 10, number is at x=10 and width 50, and name is at x=70
			// with width 400-(70+10)=320.
			SpecDetailsPanel.this.name.setLocation(SpecDetailsPanel.this.number.getX() + SpecDetailsPanel.this.number.getWidth()
					+ SpecDetailsPanel.this.horizontalBorder, SpecDetailsPanel.this.verticalBorder);
			SpecDetailsPanel.this.name
					.setSize(parent.getWidth() - (SpecDetailsPanel.this.name.getX() + SpecDetailsPanel.this.horizontalBorder),
							(int) SpecDetailsPanel.this.name.getPreferredSize().getHeight());

			// Code starts a second row at the number's x, half a vertical border below the name.
			SpecDetailsPanel.this.code.setLocation(SpecDetailsPanel.this.number.getX(), SpecDetailsPanel.this.name.getY()
					+ SpecDetailsPanel.this.name.getHeight() + SpecDetailsPanel.this.verticalBorder / 2);
			// The width leaves room for a 75-wide location picker and three borders. With the same
			// numbers, code is 400-(30+75)=295 wide, the picker starts at 10+295+10=315 and ends
			// at 390, and a right border of 10 is left.
			SpecDetailsPanel.this.code.setSize(
					parent.getWidth() - (3 * SpecDetailsPanel.this.horizontalBorder + 75),
					(int) SpecDetailsPanel.this.code.getPreferredSize().getHeight());
			// The image row starts three inner borders below the code by default. When the picker
			// is shown, it starts below the picker instead, which shares code's y but may be
			// taller.
			int y = SpecDetailsPanel.this.code.getY() + SpecDetailsPanel.this.code.getHeight()
					+ 3 * SpecDetailsPanel.this.inner_verticalBorder;
			if (Boolean.TRUE.equals(SpecDetailsPanel.this.viewSettings.getShowLocation()) && !SpecDetailsPanel.this.isSolarCompany) {
				SpecDetailsPanel.this.locations.setLocation(SpecDetailsPanel.this.code.getX() + SpecDetailsPanel.this.code.getWidth()
						+ SpecDetailsPanel.this.horizontalBorder, SpecDetailsPanel.this.code.getY());
				SpecDetailsPanel.this.locations
						.setSize(75, (int) SpecDetailsPanel.this.locations.getPreferredSize().getHeight());
				y = SpecDetailsPanel.this.locations.getY() + SpecDetailsPanel.this.locations.getHeight()
						+ 3 * SpecDetailsPanel.this.inner_verticalBorder;
			}

			// x equals the number's x, so the image choosers are left-aligned with the first
			// column.
			int x = SpecDetailsPanel.this.code.getX();

			SpecDetailsPanel.this.imageChooser.setLocation(x, y);
			SpecDetailsPanel.this.imageChooser.setSize(SpecDetailsPanel.this.imageChooser.getPreferredSize());
			// The icon chooser goes one inner border below the logo chooser, and both use their
			// preferred sizes.
			SpecDetailsPanel.this.imageIconChooser.setLocation(SpecDetailsPanel.this.number.getX(), SpecDetailsPanel.this.imageChooser.getY()
					+ SpecDetailsPanel.this.imageChooser.getHeight() + SpecDetailsPanel.this.inner_verticalBorder);
			SpecDetailsPanel.this.imageIconChooser.setSize(SpecDetailsPanel.this.imageIconChooser.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Only name, code and the two image heights are summed, because number and locations
			// share rows with name and code. Five full vertical borders are added. With
			// verticalBorder 10 and heights 30, 30, 100, 100, h = 310.
			int h = SpecDetailsPanel.this.verticalBorder;
			h += SpecDetailsPanel.this.name.getPreferredSize().getHeight();
			h += SpecDetailsPanel.this.verticalBorder;
			h += SpecDetailsPanel.this.code.getPreferredSize().getHeight();
			h += SpecDetailsPanel.this.verticalBorder;
			h += SpecDetailsPanel.this.imageChooser.getPreferredSize().getHeight();
			h += SpecDetailsPanel.this.verticalBorder;
			h += SpecDetailsPanel.this.imageIconChooser.getPreferredSize().getHeight();
			h += SpecDetailsPanel.this.verticalBorder;
			// The preferred width is the icon chooser's preferred width plus a border on each
			// side.
			return new Dimension((int) (SpecDetailsPanel.this.horizontalBorder
					+ SpecDetailsPanel.this.imageIconChooser.getPreferredSize().getWidth()
					+ SpecDetailsPanel.this.horizontalBorder), h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus is always sent to the name field.
		this.name.requestFocusInWindowNow();
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// Only forwards the press to the superclass.
		super.buttonPressed(source, x, y);
	}

}
