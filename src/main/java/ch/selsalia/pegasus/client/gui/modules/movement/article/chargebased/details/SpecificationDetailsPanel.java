/*
 * Edits the basic data of a stock movement group: a name, a read-only number, a date, a cost
 * center, its customs documents, a document scan, and eligible locations when the view settings
 * enable location display. The constructor builds the widgets, and setNode later binds each one to
 * a child of the edited group node. validateParagraph reports the fields that are missing or
 * wrong. The inner Layout places the widgets in rows. Button presses come back through
 * buttonPressed and the scan button's own listener, and both open popups that work on child nodes
 * of the editor model's node.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanSelectionPopup;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.MovementDocumentScanSelectionPopup;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.CustomDocumentsPopup;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AGroupMovementAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<StockMovementGroupLight> implements
		InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> number;
	private TitledItem<RDDateChooser> date;
	private TitledItem<RDComboBox> costCenter;
	private TitledItem<EditButton> customsDocuments;

	/**
	 * Created only when the view settings show locations and null otherwise, so code that touches
	 * it first checks the same setting.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;

	private TextButton scanDocument;

	public SpecificationDetailsPanel(RowEditor<StockMovementGroupLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.BasicData);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		// The number is shown for reading only and is never edited here.
		this.number.getElement().setReadOnlyTextField(true);

		// Gives the date chooser the current time as a java.sql.Date until setNode binds it to the
		// group's movement date.
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);

		this.date = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.Date, TitledItem.TitledItemOrientation.NORTH);
		this.date.getElement().setNode(n);
		CostCenterConverter costCenterConverter = ConverterRegistry.getConverter(CostCenterConverter.class);
		this.costCenter = new TitledItem<RDComboBox>(new RDComboBox(provider, costCenterConverter), Words.Department,
				TitledItem.TitledItemOrientation.NORTH);
		this.customsDocuments = new TitledItem<EditButton>(new EditButton(), Words.CustomsDocuments,
				TitledItem.TitledItemOrientation.WEST);
		// The panel itself listens, so a press arrives in buttonPressed, which matches on this
		// element.
		this.customsDocuments.getElement().addButtonListener(this);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true),
					Words.Locations, TitledItem.TitledItemOrientation.NORTH);
		}

		this.scanDocument = new TextButton(Words.DocumentScan);
		this.scanDocument.addButtonListener((source, x, y) -> {
			// For a row being added, the picked scan is written into the in-memory node when the
			// popup closes. For an existing row, the shared scan popup is opened, with write
			// access taken from the provider's rights.
			if (editor.getModel().isAddRow()) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				DocumentScanSelectionPopup insert = new MovementDocumentScanSelectionPopup(
						DocumentScanTypeE.MOVEMENT, editor.getModel().getNode());
				popUp.setAttributes(source, true, true, Words.DocumentScan);
				popUp.setView(insert);
				// Shows an 800 by 600 popup in the middle of the screen. On close it stores the
				// chosen document's value in the documentScan child, or null if nothing was
				// picked, so cancelling clears an earlier choice.
				popUp.showPopUpWithinScreenMiddle(800, 600, (source1, xargs) -> {
					if (insert.getDocument() != null) {
						editor.getModel().getNode().getChildNamed(StockMovementGroupComplete_.documentScan)
								.setValue(insert.getDocument().getValue(), 0L);
					} else {
						editor.getModel().getNode().getChildNamed(StockMovementGroupComplete_.documentScan)
								.setValue(null, 0L);
					}
				}, source, PopupType.NORMAL);
			} else {
				// Only users with the change-scan right get a writable popup for existing rows.
				boolean writable = provider.isWritable(AGroupMovementAccess.CHANGE_SCAN_DOCUMENT);
				InnerPopupFactory.showScanDocumentPopup(source, editor.getModel().getNode()
						.getChildNamed(StockMovementGroupComplete_.documentScan), provider, writable, "Movement Sheet");
			}
		});
		// Positions are computed by the inner Layout rather than by the default details layout.
		this.setCustomLayouter(new Layout());
		this.addToView(name);
		this.addToView(number);
		this.addToView(date);
		this.addToView(costCenter);
		this.addToView(customsDocuments);
		this.addToView(scanDocument);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.addToView(locations);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The base class handles the press first, and the customs popup opens only when the source
		// is this panel's own button.
		super.buttonPressed(source, x, y);
		if (source == customsDocuments.getElement()) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, Words.CustomsDocuments);
			popUp.setView(new CustomDocumentsPopup(editor.getModel().getNode()
					.getChildNamed(StockMovementGroupLight_.documents), provider, true));
			// Opens at the click position with size 450 by 300, with this panel as listener;
			// popUpClosed does nothing.
			popUp.showPopUp(x, y, 450, 300, this, source, PopupType.FRAMELESS);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		date.setEnabled(isEnabled);
		costCenter.setEnabled(isEnabled);
		customsDocuments.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.setEnabled(isEnabled);
		}
		scanDocument.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// A second kill returns at once, which keeps it from calling kill on fields that the first
		// call set to null.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		name.kill();
		number.kill();
		date.kill();
		costCenter.kill();
		customsDocuments.kill();
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		scanDocument.kill();
		// The widget references are dropped after each one is killed, so the panel must not be
		// used after kill.
		name = null;
		number = null;
		date = null;
		costCenter = null;
		customsDocuments = null;
		locations = null;
		scanDocument = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The focus order starts from the name's components and then follows date, cost center,
		// customs documents, locations and scan; the read-only number is left out.
		List<Component> focusList = name.getFocusComponents();
		CheckedListAdder.addToList(focusList, date);
		CheckedListAdder.addToList(focusList, costCenter);
		CheckedListAdder.addToList(focusList, customsDocuments);
		CheckedListAdder.addToList(focusList, locations);
		CheckedListAdder.addToList(focusList, scanDocument);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		// The base class binds the node first; a new row then has the current location set on its
		// DTO before the widgets read it.
		super.setNode(node);
		if (editor.getModel().isAddRow() && node != null) {
			StockMovementGroupLight dto = (StockMovementGroupLight) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		name.getElement().setNode(node.getChildNamed(StockMovementGroupLight_.name));
		number.getElement().setNode(node.getChildNamed(StockMovementGroupLight_.number));
		date.getElement().setNode(node.getChildNamed(StockMovementGroupLight_.movementDate));
		costCenter.getElement().setNode(node.getChildNamed(StockMovementGroupLight_.costCenter));
		// The cost center choices are reloaded from the CostCenterComplete affix list each time a
		// node is bound.
		costCenter.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.getElement().setNode(node.getChildNamed(StockMovementGroupLight_.eligibleLocations));
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the name field, the first entry in the focus order.
		name.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		if (name.getElement().isWritable()
				&& (name.getElement().getNode().getValue() == null || name.getElement().getNode().getValue()
						.equals(""))) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		} else if (date.getElement().isWritable() && date.getElement().getNode().getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureDateIsSet));
		}
		// Set when any customs document has an id that is empty, null, or numerically zero; one
		// shared error is added after the loop, however many documents fail.
		boolean b = false;
		Iterator<Node<?>> it = editor.getModel().getNode()
				.getChildNamed(StockMovementGroupLight_.documents).getChilds();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked") Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
			if (n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue() != null
					&& !n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue().equals("")) {
				String value = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
				try {
					Integer integer = Integer.valueOf(value);
					// Any id that parses to zero, such as "0" or "000", counts as unset. Ids that
					// do not parse, such as "A00012", skip this check.
					if (integer == 0) {
						b = true;
					}
				} catch (Exception e) {
					// don't need to do anything here, string probably is valid like "A00012"
				}
				// Every non-empty id is also checked for number format, and each problem found is
				// added as its own validation object.
				ScreenValidationObject screenValidationObject = DocumentScanToolkit.validateDocumentNumber(value, null);
				if (screenValidationObject != null) {
					validationObjects.add(screenValidationObject);
				}
			} else {
				b = true;
			}
		}
		if (b) {
			customsDocuments.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureCustomsDocsIdIsSet));
		}
		// When shown and writable, exactly one location must be chosen. Zero or two entries make
		// the field invalid and add a fatal error.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && locations.getElement().isWritable()
				&& locations.getElement().getNode().getChildCount() != 1) {
			locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureExcaltyOneLocationIsSet));
		}
		return validationObjects;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height adds a border above and below each row of name, date, cost center and, if
			// shown, locations. The number, scan and customs widgets share those rows and add
			// nothing. A width of 0 leaves the width to the parent.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += date.getPreferredSize().getHeight();
			h += verticalBorder;
			h += costCenter.getPreferredSize().getHeight();
			h += verticalBorder;
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				h += locations.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The name takes two thirds of the width left after three borders, rounded down by
			// integer division. For example, a width of 330 with a border of 10 gives (330 - 30) /
			// 3 * 2 = 200.
			int w = parent.getWidth() - 3 * horizontalBorder;
			w /= 3;
			w *= 2;
			name.setLocation(horizontalBorder, verticalBorder);
			name.setSize(w, (int) name.getPreferredSize().getHeight());
			// The number fills the rest of the first row to the right of the name, keeping one
			// border at the right edge.
			number.setLocation(name.getX() + name.getWidth() + horizontalBorder, verticalBorder);
			number.setSize(parent.getWidth() - (number.getX() + horizontalBorder), (int) number.getPreferredSize()
					.getHeight());
			date.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			date.setSize(date.getPreferredSize());
			// The scan button sits right of the date. Its bottom lines up with the date's bottom,
			// 2 pixels lower.
			scanDocument.setLocation(date.getX() + date.getWidth() + inner_horizontalBorder, (int) (date.getY()
					+ date.getHeight() - scanDocument.getPreferredSize().getHeight() + 2));
			scanDocument.setSize(scanDocument.getPreferredSize());
			// The cost center takes half of the width left after three borders. For example, a
			// width of 330 with a border of 10 gives (330 - 30) / 2 = 150.
			w = parent.getWidth() - 3 * horizontalBorder;
			w /= 2;
			costCenter.setLocation(horizontalBorder, date.getY() + date.getHeight() + verticalBorder);
			costCenter.setSize(w, (int) costCenter.getPreferredSize().getHeight());
			// The customs documents button sits right of the cost center, bottom-aligned with it,
			// 2 pixels lower.
			customsDocuments.setLocation(costCenter.getX() + costCenter.getWidth() + horizontalBorder,
					(int) (costCenter.getY() + costCenter.getHeight()
							- customsDocuments.getPreferredSize().getHeight() + 2));
			customsDocuments.setSize(customsDocuments.getPreferredSize());
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				// Locations continue the same row to the right of the customs button, at the
				// button's y position.
				locations.setLocation(customsDocuments.getX() + customsDocuments.getWidth() + horizontalBorder,
						customsDocuments.getY());
				locations.setSize(locations.getPreferredSize());
			}
		}
	}

	/**
	 * Closing a popup needs no follow-up in this panel.
	 */
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {

	}

}
