/*
 * Lets a user edit one service product variant's specification: name, customer number, state,
 * sales price with currency and, unless isNoPro holds, a delivery airport. setNode binds each
 * field to a child of the variant node. It also fills a missing currency and, when isNoPro holds,
 * writes the home base as the delivery airport. setEnabled freezes every field except state
 * outside draft, and valueChanged sets a flag that keeps state editable until the next setNode.
 * validateParagraph reports fatal errors for an empty name or a non-positive price, and the inner
 * Layout places the fields in three rows.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class VariantSpecificationDetailsPanel extends StateDependantDetailsPanel<ServiceProductComplete> implements NodeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Evaluated once per instance, after the superclass constructor has run. When true,
	 * deliveryAirport is never created and stays null, so every use of it below is guarded by the
	 * same flag.
	 */
	private final boolean isNoPro = CompanyUtil.isNoPro(settings);

	private TitledItem<RDTextField> name;
	private TitledItem<RDTextField> customerNumber;
	private TitledItem<RDComboBox> state;
	private TitledItem<RDInputComboBox> salesPrice;
	private TitledItem<RDSearchTextField2<AirportComplete>> deliveryAirport;

	/**
	 * True once valueChanged has fired since the last setNode. setEnabled reads it to keep the
	 * state combo editable in a non-draft state.
	 */
	private boolean stateChangedNow;

	public VariantSpecificationDetailsPanel(final RowEditor<ServiceProductComplete> editor, final RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.VariantSpecification);

		this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		this.customerNumber = new TitledItem<RDTextField>(
				new RDTextField(provider), Words.CustomerServiceNumber, TitledItem.TitledItemOrientation.NORTH);
		this.state = new TitledItem<RDComboBox>(
				new RDComboBox(provider,
						ConverterRegistry.getConverter(ModificationStateEConverter.class)), Words.State,
				TitledItem.TitledItemOrientation.NORTH);
		Node n = new Node();
		n.setValue(new Date(System.currentTimeMillis()), 0);
		this.salesPrice = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider,
						FormatterRegistry.getDecimalFormat(Words.ExtendedPricePattern),
						InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.SalesPrice,
				TitledItem.TitledItemOrientation.NORTH);
		salesPrice.getElement().setMaxKommaStellen(3);
		salesPrice.getElement().setOverrideName(ServiceProductVariantComplete_.salesPrice);
		// The delivery airport field exists only for non-NoPro companies; the guards in
		// setEnabled, kill, setNode and Layout rely on this.
		if (!this.isNoPro) {
			deliveryAirport = new TitledItem<RDSearchTextField2<AirportComplete>>(new RDSearchTextField2<AirportComplete>(provider,
					RDSearchTextField2.SearchTypes.AIRPORT, true), Words.DeliveryAirport,
			        TitledItem.TitledItemOrientation.NORTH);
		}

		this.setCustomLayouter(new Layout());

		this.addToView(name);
		this.addToView(this.customerNumber);
		this.addToView(this.state);
		this.addToView(this.salesPrice);
		if (!this.isNoPro) {
			this.addToView(deliveryAirport);
		}

	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ServiceProductVariantComplete_.state;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		if (name.getElement().isWritable()) {
			Object o = name.getElement().getNode().getValue();
			if (o == null || ((String) o).isEmpty()) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
			}
		}

		if (salesPrice.getElement().isWritable()) {
			Double p = (Double) salesPrice.getElement().getValueNode().getValue();
			if (p == null || p <= 0) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsurePriceIsGreaterThanZero));
			}
		}

		return validationObjects;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// In draft, everything follows isEnabled. Outside draft, the data fields are always
		// disabled, while state stays enabled if isEnabled and either a value changed since
		// setNode or the REDRAFT_SERVICE right is writable. Example: non-draft, isEnabled true, no
		// change yet, right not writable: every field, state included, is disabled.
		boolean isDraft = isStateDraft();
		boolean changeAnyWay = true;
		if (!isDraft) {
			if (stateChangedNow) {
				changeAnyWay = true;
			} else {
				changeAnyWay = provider.isWritable(ServiceProductAccess.REDRAFT_SERVICE);
			}
		}
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);
		name.setEnabled(b);
		customerNumber.setEnabled(b);
		state.setEnabled(isEnabled && changeAnyWay);
		salesPrice.setEnabled(b);
		if (!this.isNoPro) {
			deliveryAirport.setEnabled(b);
		}
	}

	@Override
	public void kill() {
		// Returns early so a second kill does not kill the items again.
		if (this.isKilled()) {
			return;
		}
		super.kill();

		this.name.kill();
		this.customerNumber.kill();
		this.state.kill();
		this.salesPrice.kill();
		// deliveryAirport is null when isNoPro holds, so it is killed only in the other case;
		// assigning null below is harmless either way.
		if (!isNoPro) {
			deliveryAirport.kill();
		}

		this.name = null;
		this.customerNumber = null;
		this.state = null;
		this.salesPrice = null;
		deliveryAirport = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The list is built with customer number before name, unlike the visual order, and it
		// includes deliveryAirport even when that is null.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.customerNumber);
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.state);
		CheckedListAdder.addToList(focusList, this.salesPrice);
		CheckedListAdder.addToList(focusList, this.deliveryAirport);

		return focusList;
	}

	@Override
	public void setNode(final Node<?> node) {
		// Reset before binding so that a newly shown variant starts with the REDRAFT right, not an
		// earlier change, deciding whether state is editable.
		stateChangedNow = false;
		super.setNode(node);
		this.customerNumber.getElement().setNode(node.getChildNamed(ServiceProductVariantComplete_.customerProductNumber));
		this.name.getElement().setNode(node.getChildNamed(ServiceProductVariantComplete_.name));
		this.state.getElement().setNode(node.getChildNamed(ServiceProductVariantComplete_.state));
		// Offers the ModificationStateE values held by NodeToolkit as the combo's choices.
		this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		// default the sales price currency to the system currency
		if (node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.currency).getValue() == null) {
			SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			node.getChildNamed(ServiceProductVariantComplete_.salesPrice,
					PriceComplete_.currency).setValue(s.getCurrency(), 0);
		}
		this.salesPrice.getElement().setNode(node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.price),
				node.getChildNamed(ServiceProductVariantComplete_.salesPrice, PriceComplete_.currency));
		if (!this.isNoPro) {
			this.deliveryAirport.getElement().setNode(node.getChildNamed(ServiceProductVariantComplete_.deliveryAirport));
		} else {
			// With no airport field to edit, the variant's delivery airport is written from the
			// settings' home base every time a node is bound.
			node.getChildNamed(ServiceProductVariantComplete_.deliveryAirport).setValue(settings.getHomeBase(), 0);
		}
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height of three rows (name row, price row, state row) plus outer and inner borders.
			// Name stands for the first row and the sales price for the second. Width is 0,
			// leaving horizontal sizing to the parent.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += salesPrice.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += state.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Half the width left after three horizontal borders. Example: width 600, border 10
			// gives (600 - 30) / 2 = 285.
			int w2tl = (parent.getWidth() - (3 * horizontalBorder)) / 2;

			customerNumber.setLocation(horizontalBorder, verticalBorder);
			customerNumber.setSize(w2tl, (int) customerNumber.getPreferredSize().getHeight());

			// Name takes the rest of the first row. With the example above, name x = 10 + 285 + 10
			// = 305 and width = 600 - (305 + 10) = 285.
			name.setLocation(customerNumber.getX() + customerNumber.getWidth() + horizontalBorder, verticalBorder);
			name.setSize(parent.getWidth() - (name.getX() + horizontalBorder),
					(int) name.getPreferredSize().getHeight());

			// These defaults put the sales price directly under the first row, without the inner
			// border, when no delivery airport is shown.
			int currentX = horizontalBorder;
			int currentY = customerNumber.getY() + customerNumber.getHeight();
			if (!isNoPro) {
				// The airport field is a fixed 230 pixels wide. With border 10, the sales price
				// then starts at x = 10 + 230 + 10 = 250 on the same row.
				deliveryAirport.setLocation(horizontalBorder, customerNumber.getY()
						+ customerNumber.getHeight() + inner_verticalBorder);
				deliveryAirport.setSize(230, (int) deliveryAirport.getPreferredSize().getHeight());
				currentX = deliveryAirport.getX() + deliveryAirport.getWidth();
				currentY = deliveryAirport.getY();
			}
			salesPrice.setLocation(currentX + horizontalBorder, currentY);
			salesPrice.setSize(salesPrice.getPreferredSize());

			// State goes on its own row below the sales price, at a fixed 120 pixels wide.
			state.setLocation(horizontalBorder, salesPrice.getY() + salesPrice.getHeight() + inner_verticalBorder);
			state.setSize(120, (int) state.getPreferredSize().getHeight());

		}

	}

	@Override
	public void valueChanged(final Node<?> node) {
		// Sets the flag and re-applies the editor's current enabled value. With the flag set,
		// setEnabled leaves the state combo enabled even when the variant is not in draft.
		stateChangedNow = true;
		editor.setEnabled(editor.isEnabled());
	}

	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

}
