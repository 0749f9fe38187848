/*
 * Edits the basic data of a stock check-in group: name, read-only number, cost center (labelled as
 * department), check-in date, description, a button that opens the customs documents popup, and
 * optionally eligible locations. setNode binds each widget to the matching child of the group's
 * node. validateParagraph then checks that node tree rather than the widgets, returning FATAL
 * validation objects and marking the offending fields invalid. The location field exists only when
 * the view settings' getShowLocation is TRUE, so each use of it repeats that check. The inner
 * Layout places the fields in three rows.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article.details;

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
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<StockCheckinGroupLight> implements
		InnerPopUpListener2 {
	
	private static final long						serialVersionUID	= 1L;
	
	private TitledItem<RDTextField>				name;
	
	private TitledItem<TextLabel>					number;
	
	private TitledItem<RDComboBox>				department;
	
	private TitledItem<RDDateChooser>				dateChooser;
	
	private TitledItem<RDTextField>					description;
	
	private TitledItem<EditButton>					documents;
	
	/**
	 * Created only when locations are shown; otherwise it stays null until kill, so every access
	 * is guarded by the same view-settings check.
	 */
	private TitledItem<RDMultiLocationComboBox>	locations;
	
	public SpecificationDetailsPanel(RowEditor<StockCheckinGroupLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.BasicData);
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
				TitledItemOrientation.NORTH);
		number = new TitledItem<TextLabel>(new TextLabel(), Words.Number,
				TitledItemOrientation.NORTH);
		// The number is displayed but not edited, so its text field is read-only.
		number.getElement().setReadOnlyTextField(true);
		department = new TitledItem<RDComboBox>(
				new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class)),
				Words.Department, TitledItemOrientation.NORTH);
		dateChooser = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.CheckinDate,
				TitledItemOrientation.NORTH);
		documents = new TitledItem<EditButton>(new EditButton(), Words.CustomsDocuments,
				TitledItemOrientation.WEST);
		description = new TitledItem<RDTextField>(new RDTextField(provider), Words.Description,
				TitledItemOrientation.NORTH);
		// Boolean.TRUE.equals treats a null setting as false, so locations are hidden unless the
		// setting is explicitly true.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations = new TitledItem<RDMultiLocationComboBox>(
					new RDMultiLocationComboBox(provider, true), Words.Locations,
					TitledItemOrientation.NORTH);
		}
		// The panel registers itself so that buttonPressed receives clicks on the documents
		// button.
		documents.getElement().addButtonListener(this);
		setCustomLayouter(new Layout());
		addToView(name);
		addToView(number);
		addToView(department);
		addToView(dateChooser);
		addToView(documents);
		addToView(description);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(locations);
		}
	}
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		// Compared by identity with the documents button; any other source is handled only by the
		// superclass call above.
		if (source == documents.getElement()) {
			// The popup edits the group's documents child node directly and opens at the click
			// coordinates.
			InnerPopupFactory.showCustomsDocumentsEditPopup(source, editor.getModel().getNode()
					.getChildNamed(StockCheckinGroupComplete_.documents), provider, true, x, y);
		}
	}
	
	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}
	
	/**
	 * Left empty; enabling and disabling the fields goes through setEnabled instead.
	 */
	@Override
	public void switchState(ButtonState newState) {
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// The first pass only records whether any check-in's article is bonded; a null getBonded
		// counts as not bonded.
		boolean hasBondedArticles = false;
		Iterator<Node<?>> it = editor.getModel().getNode()
				.getChildNamed(StockCheckinGroupComplete_.stockCheckins).getFailSafeChildIterator();
		while (it.hasNext()) {
			// The unchecked cast assumes every child of stockCheckins holds a
			// ManualStockCheckinComplete.
			Node<ManualStockCheckinComplete> next = (Node<ManualStockCheckinComplete>) it.next();
			BasicArticleLight article = next
					.getChildNamed(ManualStockCheckinComplete_.article).getValue(
							BasicArticleLight.class);
			if (Boolean.TRUE.equals(article.getBonded())) {
				hasBondedArticles = true;
			}
		}
		// The name, date and cost center checks do not stop at the first failure, so all missing
		// fields are reported and marked together.
		if (editor.getModel().getNode().getChildNamed(StockCheckinGroupComplete_.name).getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
			name.getElement().setInvalid();
		}
		if (editor.getModel().getNode().getChildNamed(StockCheckinGroupComplete_.checkinDate)
				.getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
					Words.EnsureDateIsSet));
			dateChooser.getElement().setInvalid();
		}
		if (editor.getModel().getNode().getChildNamed(StockCheckinGroupComplete_.costCenter)
				.getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
					Words.EnsureDepartmentIsSet));
			department.getElement().setInvalid();
		}
		// hasDocument is true as soon as the documents list has any child, even if that child
		// fails the id checks below.
		boolean hasDocument = false;
		it = editor.getModel().getNode()
				.getChildNamed(StockCheckinGroupComplete_.documents).getFailSafeChildIterator();
		if (it.hasNext()) {
			hasDocument = true;
		}
		while (it.hasNext()) {
			Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
			// A null or empty customs document id is FATAL, and no further checks run for that
			// document.
			if (n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue() == null
					|| n.getChildNamed(CustomsDocumentComplete_.customsDocumentId)
							.getValue().isEmpty()) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
						Words.EnsureCustomsDocsIdIsSet));
			} else {
				String value = n.getChildNamed(
						CustomsDocumentComplete_.customsDocumentId).getValue();
				try {
					// Ids such as "0" or "000" parse to zero and are rejected here. Non-numeric
					// ids throw, the exception is ignored, and only the format check below applies
					// to them. A zero id still reaches that check too, so it can add a second
					// entry.
					Integer integer = Integer.valueOf(value);
					if (integer == 0) {
						validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
								Words.EnsureCustomsDocsIdIsSet));
					}
				} catch (Exception e) {
				}
				// A null result means the document scan toolkit found nothing to report for this
				// number.
				ScreenValidationObject screenValidationObject = DocumentScanToolkit
						.validateDocumentNumber(value, null);
				if (screenValidationObject != null) {
					validationObjects.add(screenValidationObject);
				}
			}
		}
		// When the purchase-bonded restriction is on, documents are required exactly when a bonded
		// article exists. For example, one bonded article with no documents yields
		// AddCustomsDocumentsForBondedArticle, and documents with no bonded article yield
		// EnsureNoCustomsDocumentIsAdded.
		if (Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
			if (!hasDocument && hasBondedArticles) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
						Words.AddCustomsDocumentsForBondedArticle));
			}
			if (hasDocument && !hasBondedArticles) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
						Words.EnsureNoCustomsDocumentIsAdded));
			}
		}
		// Checked only when the field exists and is writable. The node must have exactly one
		// child, so both zero and two selected locations fail.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && locations.getElement().isWritable() && locations.getElement().getNode().getChildCount() != 1) {
			locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureExcaltyOneLocationIsSet));
		}
		return validationObjects;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// Each titled item is switched individually; the locations item only when it was created.
		super.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		dateChooser.setEnabled(isEnabled);
		documents.setEnabled(isEnabled);
		description.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.setEnabled(isEnabled);
		}
	}
	
	@Override
	public void kill() {
		// The guard makes repeated kill calls return early, before they could dereference the
		// fields already set to null below.
		if (isKilled()) {
			return;
		}
		super.kill();
		name.kill();
		name = null;
		number.kill();
		number = null;
		department.kill();
		department = null;
		dateChooser.kill();
		dateChooser = null;
		documents.kill();
		documents = null;
		description.kill();
		description = null;
		// locations is killed only if it was created, but it is set to null in either case.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		locations = null;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Focus order differs from the visual order (department before the date), and the
		// read-only number is left out.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, department);
		CheckedListAdder.addToList(focusList, dateChooser);
		CheckedListAdder.addToList(focusList, description);
		CheckedListAdder.addToList(focusList, documents);
		CheckedListAdder.addToList(focusList, locations);
		return focusList;
	}
	
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	}
	
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// A missing check-in date defaults to the current time. This happens before the date
		// chooser is bound, so the widget shows it and the date validation passes.
		if (node.getChildNamed(StockCheckinGroupComplete_.checkinDate).getValue() == null) {
			node.getChildNamed(StockCheckinGroupComplete_.checkinDate).setValue(
					new Date(System.currentTimeMillis()), 0l);
		}
		// Only a row being added has its DTO passed to LocationUtil.ensureCurrentLocation, and
		// this runs before the widgets below are bound.
		if(editor.getModel().isAddRow()) {
			StockCheckinGroupComplete dto = (StockCheckinGroupComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		name.getElement().setNode(node.getChildNamed(StockCheckinGroupComplete_.name));
		number.getElement().setNode(node.getChildNamed(StockCheckinGroupComplete_.number));
		dateChooser.getElement()
				.setNode(node.getChildNamed(StockCheckinGroupComplete_.checkinDate));
		department.getElement().setNode(node.getChildNamed(StockCheckinGroupComplete_.costCenter));
		// The department choices are reloaded from the cost center list every time a node is set.
		department.getElement().refreshPossibleValues(
				NodeToolkit.getAffixList(CostCenterComplete.class));
		description.getElement().setNode(node.getChildNamed(StockCheckinGroupComplete_.description));
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.getElement().setNode(
					node.getChildNamed(StockCheckinGroupComplete_.eligibleLocations));
		}
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height stacks the name, date and department rows with four vertical
			// borders. With borders of 5 and rows of 40, that is 5+40+5+40+5+40+5 = 140. The
			// compound += truncates each double height to int. Width 0 leaves the width to the
			// parent.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += dateChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			h += department.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			name.setLocation(horizontalBorder, verticalBorder);
			// wtl is one third of the width left after three borders, and the name takes two
			// thirds of it. With width 603 and border 5: wtl = (603-15)/3 = 196, so the name is
			// 392 wide at x=5. The number then starts at 402 and is 603-(402+5) = 196 wide.
			int wtl = (parent.getWidth() - 3 * horizontalBorder) / 3;
			name.setSize(wtl * 2, (int) name.getPreferredSize().getHeight());
			number.setLocation(name.getX() + name.getWidth() + horizontalBorder, name.getY());
			number.setSize(parent.getWidth() - (number.getX() + horizontalBorder),
					(int) number.getPreferredSize().getHeight());
			// The second row holds the date at its preferred size, with the description filling
			// the remaining width.
			dateChooser.setLocation(horizontalBorder, name.getY() + name.getHeight()
					+ verticalBorder);
			dateChooser.setSize(dateChooser.getPreferredSize());
			description.setLocation(dateChooser.getX() + dateChooser.getWidth() + horizontalBorder,
					dateChooser.getY());
			description.setSize(parent.getWidth() - (description.getX() + horizontalBorder),
					(int) description.getPreferredSize().getHeight());
			// The third row holds the documents button, then the department at a fixed 220 pixels,
			// then locations at their preferred size when shown.
			documents.setLocation(horizontalBorder, dateChooser.getY() + dateChooser.getHeight()
					+ verticalBorder);
			documents.setSize(documents.getPreferredSize());
			department.setLocation(documents.getX() + documents.getWidth() + horizontalBorder,
					documents.getY());
			department.setSize(220, (int) department.getPreferredSize().getHeight());
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				locations.setLocation(
						department.getX() + department.getWidth() + horizontalBorder,
						documents.getY());
				locations.setSize(locations.getPreferredSize());
			}
		}
		
	}
	
}
