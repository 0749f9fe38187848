/*
 * Edits the specification part of a service product: a read-only number, the customer, the
 * validity period, hourly-work and fix-work flags, and optionally the eligible locations. The
 * constructor builds the fields, and setNode binds each one to a child of the given node under its
 * service product. validateParagraph reports fatal input errors, setEnabled limits editing by
 * draft state, and the inner Layout places the fields in two rows. Whether the view settings show
 * locations decides whether the locations field is created, and code that dereferences it checks
 * that setting first. kill ends the panel's life and nulls every field.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ServiceProductSpecificationDetailsPanel extends StateDependantDetailsPanel<ServiceProductComplete>
		implements NodeListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> number;
	private TitledItem<RDSearchTextField2> customer;
	private TitledPeriodEditor period;
	/**
	 * Stays null unless the view settings show locations.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;
	private TitledItem<RDCheckBox> hourlyWork;
	private TitledItem<RDCheckBox> fixWork;

	public ServiceProductSpecificationDetailsPanel(final RowEditor<ServiceProductComplete> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);

		/* initialize the forms */
		this.number = new TitledItem<>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		// The number is only displayed here and never typed in.
		this.number.getElement().setReadOnlyTextField(true);

		this.hourlyWork = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.HourlyWork,
				TitledItem.TitledItemOrientation.EAST);

		this.customer = new TitledItem<RDSearchTextField2>(new RDSearchTextField2(provider,
				RDSearchTextField2.SearchTypes.CUSTOMER, true), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		Node n = new Node();
		// Gives the period editor a node holding the current date. setNode later binds the editor
		// to the real start and end date nodes.
		n.setValue(new Date(System.currentTimeMillis()), 0L);
		this.period = new TitledPeriodEditor(n, true, provider, ServiceProductComplete_.period);
		this.period.enableInfinity(false, true);

		// Only here is locations created, so its later uses repeat the same showLocation check.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItem.TitledItemOrientation.NORTH);
		}
		this.fixWork = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.FixWork, TitledItem.TitledItemOrientation.EAST);

		// The custom layouter must be set before the fields are added, since it positions them by
		// field rather than by order of addition.
		setCustomLayouter(new Layout());

		addToView(this.number);
		addToView(this.customer);
		addToView(this.period);
		addToView(this.hourlyWork);
		addToView(this.fixWork);

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(this.locations);
		}
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		// The panel's node is a service product variant, so its state is read from the variant and
		// not from the service product.
		return ServiceProductVariantComplete_.state;
	}

	@Override
	public void requestFocusInWindowNow() {

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// The customer is only required while its field is writable, so a read-only panel with no
		// customer passes this check.
		if (this.customer.getElement().isWritable() && this.customer.getElement().getNode().getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.CustomerNotSet));
		}

		// The showLocation check comes first. When locations are hidden the field is never
		// created, and this check keeps it from being dereferenced.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			if (this.locations.getElement().isWritable()
					&& this.locations.getElement().getNode().getChildCount() < 1) {
				// Marks the field invalid as well as reporting it, and the else branch clears that
				// mark once a location exists or the field is read-only.
				this.locations.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.AtLeastOneLocationMustBeSet));
			} else {
				this.locations.getElement().setValid();
			}
		}

		// Fix work and hourly work are mutually exclusive, but leaving both unchecked is accepted.
		if (this.fixWork.getElement().isChecked()
				&& this.hourlyWork.getElement().isChecked()) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure only 'Fix Work' or 'Hourly Work' is selected (not both)"));
		}

		// Start and end dates are taken from the editor model's node via the period path, not from
		// the variant-relative path that setNode binds to the period editor.
		validationObjects
				.addAll(ValidationUtil.validatePeriod(
						this.editor.getModel().getNode().getChildNamed(
								ServiceProductComplete_.period,
								PeriodComplete_.startDate), editor.getModel().getNode().getChildNamed(ServiceProductComplete_.period,
										PeriodComplete_.endDate), this.period));

		return validationObjects;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Draft state gates only locations, number and customer.
		boolean isDraft = isStateDraft();

		final boolean b = isEnabled && isDraft;

		super.setEnabled(b);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.setEnabled(b);
		}
		this.number.setEnabled(b);
		this.customer.setEnabled(b);
		// Period and the two work flags are set after the super call and use isEnabled alone, so
		// they stay editable outside draft state while the panel is enabled.
		this.period.setEnabled(isEnabled);
		this.hourlyWork.setEnabled(isEnabled);
		this.fixWork.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// A guard that makes repeated kill calls do nothing.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.number.kill();
		this.customer.kill();
		this.period.kill();
		// The locations field is only killed when it was created.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.kill();
		}
		this.hourlyWork.kill();
		this.fixWork.kill();

		// Once the fields are nulled, no other method of this panel may run, since each
		// dereferences at least one of them.
		this.number = null;
		this.customer = null;
		this.period = null;
		this.locations = null;
		this.hourlyWork = null;
		this.fixWork = null;

	}

	@Override
	public List<Component> getFocusComponents() {
		final List<Component> focusList = new ArrayList<Component>();
		// For the customer, the inner search field is listed rather than its titled wrapper. The
		// number label is left out because it is read-only.
		CheckedListAdder.addToList(focusList, this.customer.getElement());
		CheckedListAdder.addToList(focusList, this.period);
		CheckedListAdder.addToList(focusList, this.locations);
		CheckedListAdder.addToList(focusList, this.hourlyWork);
		CheckedListAdder.addToList(focusList, this.fixWork);
		return focusList;
	}

	@Override
	public void setNode(final Node<?> node) {
		// The superclass binding runs first so that editor.getModel() reflects the new row before
		// the add-row checks below.
		super.setNode(node);

		// Only a new row gets the current location ensured on its DTO, and this happens before the
		// locations field is bound so the field shows it.
		if (this.editor.getModel().isAddRow()) {
			ServiceProductComplete dto = (ServiceProductComplete) this.editor.getModel().getNode().getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.getElement().setNode(
					node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
							ServiceProductComplete_.eligibleLocations));
		}
		boolean isNoPro = CompanyUtil.isNoPro(settings);
		// For a new row in a NoPro company, the customer is preset from the NoPro exchange
		// settings before the customer field is bound below, so the field opens with that
		// customer.
		if (isNoPro && this.editor.getModel().isAddRow()) {
			NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(NoProExchangeSettingsComplete.class)
					.getValue();
			Node n = node;
			n.getChildNamed(
							ServiceProductVariantComplete_.serviceProduct,
							ServiceProductComplete_.customer).setValue(noProSettings.getNoProAsCustomer(), 0L);
		}
		
		// Each field binds to a child path that starts at the variant node and runs through
		// serviceProduct.
		this.customer.getElement().setNode(
				node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
						ServiceProductComplete_.customer));
		this.number.getElement().setNode(
				node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
						ServiceProductComplete_.number));
		this.period.setStartDateNode(node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
				ServiceProductComplete_.period,
				PeriodComplete_.startDate));
		this.period.setEndDateNode(node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
				ServiceProductComplete_.period,
				PeriodComplete_.endDate));
		
		this.hourlyWork.getElement().setNode(
				node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
						ServiceProductComplete_.hourlyWork));
		
		this.fixWork.getElement().setNode(
				node.getChildNamed(ServiceProductVariantComplete_.serviceProduct,
						ServiceProductComplete_.fixWork));
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container c) {
			// The height is border + customer height + inner border + (locations or period height)
			// + border. With a border of 5, customer 40, inner border 3 and period 50, that is
			// 5+40+3+50+5 = 103. Each double height is truncated by the compound += on an int.
			int h = verticalBorder;
			h += ServiceProductSpecificationDetailsPanel.this.customer
					.getPreferredSize().getHeight();
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				h += inner_verticalBorder;
				h += ServiceProductSpecificationDetailsPanel.this.locations
						.getPreferredSize().getHeight();
			} else {
				h += inner_verticalBorder;
				h += ServiceProductSpecificationDetailsPanel.this.period
						.getPreferredSize().getHeight();
			}
			h += verticalBorder;
			// A width of 0 leaves the width to the parent container.
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// This is half of the width left after three horizontal borders. A width of 600 with a
			// border of 10 gives (600-30)/2 = 285, and the customer field uses it.
			final int w2tl = ((parent.getWidth() - (3 * horizontalBorder)) / 2);
			
			ServiceProductSpecificationDetailsPanel.this.number.setLocation(horizontalBorder,
					verticalBorder);
			// The number keeps a fixed width of 80 pixels, and the customer's x position depends
			// on it.
			ServiceProductSpecificationDetailsPanel.this.number
					.setSize(80, (int) ServiceProductSpecificationDetailsPanel.this.number
							.getPreferredSize().getHeight());
			
			ServiceProductSpecificationDetailsPanel.this.customer.setLocation(
					ServiceProductSpecificationDetailsPanel.this.number.getX()
							+ ServiceProductSpecificationDetailsPanel.this.number.getWidth()
							+ inner_horizontalBorder, verticalBorder);
			ServiceProductSpecificationDetailsPanel.this.customer.setSize(w2tl,
					(int) ServiceProductSpecificationDetailsPanel.this.customer.getPreferredSize()
							.getHeight());
			
			
			// The second row starts under the number at the left border.
			ServiceProductSpecificationDetailsPanel.this.period
					.setLocation(
							horizontalBorder,
							ServiceProductSpecificationDetailsPanel.this.number.getY()
									+ ServiceProductSpecificationDetailsPanel.this.number
									.getHeight()
									+ inner_verticalBorder);
			ServiceProductSpecificationDetailsPanel.this.period
					.setSize(ServiceProductSpecificationDetailsPanel.this.period
							.getPreferredSize());
			
			// The checkbox sits right of the period editor with its bottom aligned to the period's
			// bottom edge. A period at y 50 with height 40 and a checkbox 20 high gives y =
			// 50+40-20 = 70.
			ServiceProductSpecificationDetailsPanel.this.hourlyWork
					.setLocation(
							ServiceProductSpecificationDetailsPanel.this.period.getX()
									+ ServiceProductSpecificationDetailsPanel.this.period
									.getWidth()
									+ horizontalBorder,
							(int) (ServiceProductSpecificationDetailsPanel.this.period
									.getY()
									+ ServiceProductSpecificationDetailsPanel.this.period
									.getHeight() - ServiceProductSpecificationDetailsPanel.this.hourlyWork
									.getPreferredSize().getHeight()));
			ServiceProductSpecificationDetailsPanel.this.hourlyWork
					.setSize(ServiceProductSpecificationDetailsPanel.this.hourlyWork
							.getPreferredSize());
			
			// Fix work follows hourly work on the same bottom line, so its x position depends on
			// hourlyWork having been sized just above.
			ServiceProductSpecificationDetailsPanel.this.fixWork
					.setLocation(
							ServiceProductSpecificationDetailsPanel.this.hourlyWork.getX()
									+ ServiceProductSpecificationDetailsPanel.this.hourlyWork
									.getWidth()
									+ horizontalBorder,
							(int) (ServiceProductSpecificationDetailsPanel.this.period
									.getY()
									+ ServiceProductSpecificationDetailsPanel.this.period
									.getHeight() - ServiceProductSpecificationDetailsPanel.this.fixWork
									.getPreferredSize().getHeight()));
			ServiceProductSpecificationDetailsPanel.this.fixWork
					.setSize(ServiceProductSpecificationDetailsPanel.this.fixWork
							.getPreferredSize());
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				// Locations start right of the fix-work checkbox on the second row, so they follow
				// the period editor and both checkboxes without overlapping them.
				ServiceProductSpecificationDetailsPanel.this.locations
						.setLocation(
								ServiceProductSpecificationDetailsPanel.this.fixWork.getX()
										+ ServiceProductSpecificationDetailsPanel.this.fixWork
										.getWidth() + inner_horizontalBorder,
								ServiceProductSpecificationDetailsPanel.this.number.getY()
										+ ServiceProductSpecificationDetailsPanel.this.number
										.getHeight()
										+ inner_verticalBorder);
				ServiceProductSpecificationDetailsPanel.this.locations
						.setSize(ServiceProductSpecificationDetailsPanel.this.locations
								.getPreferredSize());
			}
		}
	}

	@Override
    public void valueChanged(Node<?> node) {
		// Sets the editor's enabled flag to its own current value on every value change. The flag
		// itself does not change, but whatever the editor does in setEnabled runs again.
		this.editor.setEnabled(editor.isEnabled());
    }

	@Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

	@Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

	@Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

	@Override
	public boolean isSwingOnly() {
		return true;
	}
}
