/*
 * Shows and edits the settings of one product catalog row: number, internal name, title, customer,
 * title image, validity period, optional eligible locations, catalog type, modification state and
 * the release-for-printing flag. The constructor builds titled right-dependent widgets and
 * installs a fixed-geometry layout, and setNode then binds each widget to the matching child node
 * of the row's node. The location widget exists only when viewSettings.getShowLocation() is TRUE,
 * and the layout, binding, enabling, validation and kill code repeat that check before touching
 * it. setEnabled makes the fields editable only while the catalog is a draft, with a right-based
 * exception for the state box.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.ProductCatalogTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SettingsDetailsPanel extends StateDependantDetailsPanel<ProductCatalogLight> {

	/**
	 * Places children by absolute coordinates in seven rows: number and title, name, customer,
	 * image, period with locations beside it, type with state beside it, then the checkbox. Each
	 * row starts one verticalBorder below the row above.
	 */
	private class Layout extends DefaultLayout {

		public Layout() {
			super();
		}

		@Override
		public void layoutContainer(Container parent) {
			number.setLocation(horizontalBorder, verticalBorder);
			number.setSize(75, (int) number.getPreferredSize().getHeight());

			// The title begins after the 75-pixel number column and fills the rest of the row;
			// with parent width 500 and horizontalBorder 5 it gets x = 85 and width 500 - 90 =
			// 410.
			title.setLocation(horizontalBorder + 75 + horizontalBorder, verticalBorder);
			title.setSize(parent.getWidth() - (horizontalBorder + 75 + horizontalBorder + horizontalBorder),
					(int) title.getPreferredSize().getHeight());

			// The row is measured from the title, not the number, so the title's preferred height
			// sets the first row's height.
			name.setLocation(horizontalBorder, title.getY() + title.getHeight() + verticalBorder);
			name.setSize(parent.getWidth() - 2 * horizontalBorder, (int) name.getPreferredSize().getHeight());

			customerSearch.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			customerSearch.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) customerSearch.getPreferredSize().getHeight());

			imageChooser.setLocation(horizontalBorder, customerSearch.getY() + customerSearch.getHeight() + verticalBorder);
			imageChooser.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) imageChooser.getPreferredSize().getHeight());

			validPeriod.setLocation(horizontalBorder, imageChooser.getY() + imageChooser.getHeight() + verticalBorder);
			validPeriod.setSize((int) validPeriod.getPreferredSize().getWidth(),
					(int) validPeriod.getPreferredSize().getHeight());

			// When locations are hidden the field is null, so it must not be positioned.
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				locations.setLocation(validPeriod.getX() + validPeriod.getWidth() + horizontalBorder, validPeriod.getY());
				// Stretches the location box from just right of the period editor to one border
				// short of the right edge.
				locations.setSize(parent.getWidth() - (locations.getX() + horizontalBorder),
						(int) locations.getPreferredSize().getHeight());
			}

			catalogType.setLocation(horizontalBorder, validPeriod.getY() + validPeriod.getHeight() + verticalBorder);
			catalogType.setSize(120, (int) catalogType.getPreferredSize().getHeight());

			state.setLocation(catalogType.getX() + catalogType.getWidth() + horizontalBorder, catalogType.getY());
			state.setSize(120, (int) state.getPreferredSize().getHeight());

			releaseForPrinting.setLocation(horizontalBorder, state.getY() + state.getHeight() + verticalBorder);
			releaseForPrinting.setSize(releaseForPrinting.getPreferredSize());

		}

		/**
		 * Adds one preferred height per row plus eight borders, seven rows and one trailing.
		 * Number, locations and state share rows with other widgets, so they are not counted. The
		 * width of 200 is only a hint; layoutContainer derives real widths from the parent.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += title.getPreferredSize().getHeight();
			h += verticalBorder;

			h += customerSearch.getPreferredSize().getHeight();
			h += verticalBorder;
			h += imageChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			h += validPeriod.getPreferredSize().getHeight();
			h += verticalBorder;
			h += catalogType.getPreferredSize().getHeight();
			h += verticalBorder;
			h += releaseForPrinting.getPreferredSize().getHeight();
			h += verticalBorder;

			return new Dimension(200, h);
		}
	}

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> title;

	private TitledItem<RDSearchTextField2> customerSearch;

	private TitledItem<TextLabel> number;

	private TitledItem<RDImageChooser> imageChooser;

	private TitledPeriodEditor validPeriod;

	/**
	 * Stays null unless locations are shown.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;

	private TitledItem<RDComboBox> catalogType;

	private TitledItem<RDComboBox> state;

	private TitledItem<RDCheckBox> releaseForPrinting;

	public SettingsDetailsPanel(final RowEditor<ProductCatalogLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.CatalogSettings);

		// Read-only label, so the catalog number is displayed through the integer converter but
		// never typed in.
		number = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)),
				Words.Number, TitledItem.TitledItemOrientation.NORTH);
		number.getElement().setReadOnlyTextField(true);
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.InternalName,
				TitledItem.TitledItemOrientation.NORTH);
		title = new TitledItem<RDTextField>(new RDTextField(provider), Words.Title, TitledItem.TitledItemOrientation.NORTH);
		customerSearch = new TitledItem<RDSearchTextField2>(new RDSearchTextField2(provider,
				RDSearchTextField2.SearchTypes.CUSTOMER), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		// The location widget is created only when the view settings ask for it.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItem.TitledItemOrientation.NORTH);
		}
		imageChooser = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.TitleImage,
				TitledItem.TitledItemOrientation.NORTH);
		validPeriod = new TitledPeriodEditor(null, null, true, provider);
		catalogType = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ProductCatalogTypeConverter.class)),
				WordsToolkit.toCapitalLetter(Words.Type), TitledItem.TitledItemOrientation.NORTH);
		state = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ModificationStateEConverter.class)),
				WordsToolkit.toCapitalLetter(Words.State), TitledItem.TitledItemOrientation.NORTH);
		releaseForPrinting = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ReleaseForPrinting,
				TitledItem.TitledItemOrientation.EAST);

		// All positioning comes from Layout, which reads the fields directly, so every widget it
		// touches must already exist here.
		setCustomLayouter(new Layout());

		addToView(number);
		addToView(name);
		addToView(customerSearch);
		addToView(imageChooser);
		addToView(validPeriod);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(locations);
		}
		addToView(catalogType);
		addToView(state);
		addToView(releaseForPrinting);
		addToView(title);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductCatalogLight_.state;
	}

	@Override
	public void setNode(final Node<?> node) {
		// The base class binds first. For a row being added, the new DTO gets the current location
		// ensured before the widgets are bound to its children.
		super.setNode(node);
		if (editor.getModel().isAddRow()) {
			ProductCatalogLight dto = (ProductCatalogLight) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}

		name.getElement().setNode(node.getChildNamed(ProductCatalogLight_.internalName));
		title.getElement().setNode(node.getChildNamed(ProductCatalogLight_.title));
		customerSearch.getElement().setNode(node.getChildNamed(ProductCatalogLight_.customer));
		imageChooser.getElement().setNode(node.getChildNamed(ProductCatalogComplete_.titleImage));

		validPeriod.setStartDateNode(node.getChildNamed(ProductCatalogLight_.startDate));
		validPeriod.setEndDateNode(node.getChildNamed(ProductCatalogLight_.endDate));
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.getElement().setNode(node.getChildNamed(ProductCatalogComplete_.eligibleLocations));
		}
		// The combo's choices are filled with all constants of the enum before the node is bound.
		// The state combo follows the same order.
		catalogType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ProductCatalogTypeE.class));
		catalogType.getElement().setNode(node.getChildNamed(ProductCatalogLight_.catalogType));
		state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		state.getElement().setNode(node.getChildNamed(ProductCatalogLight_.state));
		number.getElement().setNode(node.getChildNamed(ProductCatalogLight_.number));
		releaseForPrinting.getElement().setNode(node.getChildNamed(ProductCatalogLight_.releasedForPrinting));
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		return imageChooser.getElement().commitImage();
	}

	/**
	 * Returns null while no customer has been chosen.
	 */
	public CustomerLight getCustomer() {
		return (CustomerLight) customerSearch.getElement().getNode().getValue();
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	/**
	 * Each check runs without short-circuiting, so every faulty field is marked. For example, a
	 * missing customer and a missing end date mark both widgets and return false.
	 */
	public boolean validateUpdateInfo() {
		boolean isValid = true;
		if (getCustomer() == null) {
			customerSearch.getElement().setInvalid();
			isValid = false;
		}
		if (validPeriod.getStartDate() == null || validPeriod.getEndDate() == null) {
			validPeriod.setInvalid();
			isValid = false;
		}
		return isValid;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The list gives the focus order. locations is passed to CheckedListAdder even when it was
		// never created.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, title);
		CheckedListAdder.addToList(focusList, customerSearch);
		CheckedListAdder.addToList(focusList, imageChooser);
		CheckedListAdder.addToList(focusList, validPeriod);
		CheckedListAdder.addToList(focusList, locations);
		CheckedListAdder.addToList(focusList, catalogType);
		CheckedListAdder.addToList(focusList, state);
		CheckedListAdder.addToList(focusList, releaseForPrinting);
		return focusList;
	}

	@Override
	public void kill() {
		// Makes repeated calls harmless. After the first call the fields are null, and a second
		// pass would fail on them.
		if (isKilled()) {
			return;
		}
		super.kill();
		number.kill();
		number = null;

		title.kill();
		title = null;

		name.kill();
		customerSearch.kill();
		name = null;
		customerSearch = null;
		imageChooser.kill();
		imageChooser = null;
		validPeriod.kill();
		validPeriod = null;
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		// Cleared in every case, since it is already null when it was never created.
		locations = null;
		catalogType.kill();
		catalogType = null;
		state.kill();
		state = null;
		releaseForPrinting.kill();
		releaseForPrinting = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		boolean isDraft = isStateDraft();
		// Non-draft catalogs lock every field. For example, with isEnabled true and an accepted
		// catalog, eb becomes false.
		boolean eb = isDraft ? isEnabled : false;
		name.setEnabled(eb);
		customerSearch.setEnabled(eb);
		imageChooser.setEnabled(eb);
		validPeriod.setEnabled(eb);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.setEnabled(eb);
		}
		catalogType.setEnabled(eb);
		number.setEnabled(eb);
		title.setEnabled(eb);
		if (!isDraft) {
			// a non-draft catalog's state may only be changed with the redraft right
			boolean changeAnyway = provider.isWritable(ProductCatalogAccess.REDRAFT_ACCEPTED);
			// Holders of the redraft right may still change the state of a non-draft catalog, so
			// it can be moved back; everyone else stays locked.
			eb = changeAnyway ? isEnabled : false;
		}
		state.setEnabled(eb);
		// The print-release flag ignores the draft rule and follows isEnabled alone.
		releaseForPrinting.setEnabled(isEnabled);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// The period is checked on every call, whether or not its editor is writable.
		PeriodComplete period = validPeriod.getPeriod();
		validationObjects.addAll(ValidationUtil.validatePeriod(period.getStartDate(), period.getEndDate(), validPeriod));
		// A writable name fails if its field is invalid, its value is null, or its value is the
		// empty string; each case adds one FATAL entry.
		if (name.getElement().isWritable()
				&& (!name.getElement().isFieldValid() || name.getElement().getNode().getValue() == null || ((String) name
						.getElement().getNode().getValue()).equals(""))) {
			name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		}
		if (customerSearch.getElement().isWritable() && customerSearch.getElement().getNode().getValue() == null) {
			customerSearch.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.CustomerNotSet));
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			// At least one location must be present. In the else branch a valid or read-only box
			// is explicitly marked valid, which clears a mark left by an earlier failed run.
			if (locations.getElement().isWritable() && locations.getElement().getNode().getChildCount() < 1) {
				locations.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.AtLeastOneLocationMustBeSet));
			} else {
				locations.getElement().setValid();
			}
		}
		// An empty list means every check on this panel passed.
		return validationObjects;
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// The image chooser keeps its own focus cycle, so the listener is also registered on it to
		// follow focus changes there.
		imageChooser.getElement().addFocusCycleChangeListener(listener);
	}

	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the title, although name comes first in getFocusComponents.
		this.title.requestFocusInWindowNow();
	}

	public Date getStartDate() {
		// Returns null while the start date is unset, which validateUpdateInfo treats as invalid.
		return validPeriod.getStartDate();
	}

	public Date getEndDate() {
		// Returns null while the end date is unset, which validateUpdateInfo treats as invalid.
		return validPeriod.getEndDate();
	}

}
