/*
 * Master-data editor for cabin classes on top of MasterDataInsert. It supplies the DTO class, new
 * records carrying only a fresh client id, and a details panel whose seven fields bind to child
 * nodes of the selected row. setNode on that panel binds each field and enables both the panel and
 * this insert; until a node is set the panel keeps itself disabled. validateInsert walks every row
 * node of masterDataTable and reports FATAL problems for a missing sequence number, a repeated
 * code, and, once for the whole table, any row without a code.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The panel for cabin class config
 */
public class CabinClassConfig extends MasterDataInsert<CabinClassComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of {@link CabinClassConfig}
	 *
	 * @param parent
	 *            to display in
	 */
	public CabinClassConfig(final MasterDataModule parent) {
		super(parent);
	}

	@Override
	public DetailsPanel getDetails() {
		// Each call builds a new panel instance.
		return new CabinClassConfigPanel();
	}

	@Override
	public String getInsertName() {
		return Words.CabinClasses;
	}

	@Override
	public CabinClassComplete getNewObject() {
		// Only the client id is set; every other field stays as the no-argument constructor leaves
		// it until the user fills it in.
		CabinClassComplete cabinClass = new CabinClassComplete();
		cabinClass.setClientOId(ADTO.getNextId());
		return cabinClass;
	}

	@Override
	public Class<? extends CabinClassComplete> getMasterDataClass() {
		return CabinClassComplete.class;
	}

	private class CabinClassConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;

		private TitledItem<TextField> description;

		private TitledItem<CheckBox> crewClass;

		private TitledItem<CheckBox> showSeparatelyOnReports;

		private TitledItem<TextField> sequenceNumber;

		private TitledItem<TextField> dailyOpsPaxColumn;

		private TitledItem<TextField> paxGroup;

		public CabinClassConfigPanel() {
			// Background colour comes from the look-and-feel attribute for inner panels.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));

			this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItem.TitledItemOrientation.NORTH);
			this.crewClass = new TitledItem<CheckBox>(new CheckBox(), Words.CrewClass, TitledItem.TitledItemOrientation.EAST);
			this.showSeparatelyOnReports = new TitledItem<CheckBox>(new CheckBox(), Words.ShowSeparatelyOnReports, TitledItem.TitledItemOrientation.EAST);
			// Sequence number and daily ops column use integer number fields, though they are held
			// as TextField items like the plain text fields.
			this.sequenceNumber = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.SequenceNumber, TitledItem.TitledItemOrientation.NORTH);
			this.dailyOpsPaxColumn = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.DailyOpsPaxColumn, TitledItem.TitledItemOrientation.NORTH);
			this.paxGroup = new TitledItem<TextField>(new TextField(), Words.PaxGroup, TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(this.code);
			add(this.description);
			add(this.crewClass);
			add(this.showSeparatelyOnReports);
			add(this.sequenceNumber);
			add(this.dailyOpsPaxColumn);
			add(this.paxGroup);
		}

		/**
		 * One column at the table's cell padding from the left, each item placed below the
		 * previous one plus that padding. Code and description get a fixed width of 200 and the
		 * rest keep their preferred size; with padding 5 and a code height of 40, description
		 * starts at y 5 + 40 + 5 = 50. preferredLayoutSize returns an empty Dimension.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				CabinClassConfigPanel.this.code.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(),
						CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.code.setSize(200, (int) CabinClassConfigPanel.this.code.getPreferredSize().getHeight());

				CabinClassConfigPanel.this.description.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(), CabinClassConfigPanel.this.code.getY()
						+ CabinClassConfigPanel.this.code.getHeight() + CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.description.setSize(200, (int) CabinClassConfigPanel.this.description.getPreferredSize().getHeight());

				CabinClassConfigPanel.this.crewClass.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(), CabinClassConfigPanel.this.description.getY()
						+ CabinClassConfigPanel.this.description.getHeight() + CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.crewClass.setSize(CabinClassConfigPanel.this.crewClass.getPreferredSize());

				CabinClassConfigPanel.this.showSeparatelyOnReports.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(), CabinClassConfigPanel.this.crewClass.getY()
						+ CabinClassConfigPanel.this.crewClass.getHeight() + CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.showSeparatelyOnReports.setSize(CabinClassConfigPanel.this.showSeparatelyOnReports.getPreferredSize());

				CabinClassConfigPanel.this.sequenceNumber.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(), CabinClassConfigPanel.this.showSeparatelyOnReports.getY()
						+ CabinClassConfigPanel.this.showSeparatelyOnReports.getHeight() + CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.sequenceNumber.setSize(CabinClassConfigPanel.this.sequenceNumber.getPreferredSize());

				CabinClassConfigPanel.this.dailyOpsPaxColumn.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(), CabinClassConfigPanel.this.sequenceNumber.getY()
						+ CabinClassConfigPanel.this.sequenceNumber.getHeight() + CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.dailyOpsPaxColumn.setSize(CabinClassConfigPanel.this.dailyOpsPaxColumn.getPreferredSize());

				CabinClassConfigPanel.this.paxGroup.setLocation(CabinClassConfig.this.masterDataTable.getCellPadding(), CabinClassConfigPanel.this.dailyOpsPaxColumn.getY()
						+ CabinClassConfigPanel.this.dailyOpsPaxColumn.getHeight() + CabinClassConfig.this.masterDataTable.getCellPadding());
				CabinClassConfigPanel.this.paxGroup.setSize(CabinClassConfigPanel.this.paxGroup.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus follows the same top-to-bottom order in which the items are added and laid
			// out.
			List<Component> focusList = new ArrayList<Component>();

			CheckedListAdder.addToList(focusList, this.code);
			CheckedListAdder.addToList(focusList, this.description);
			CheckedListAdder.addToList(focusList, this.crewClass);
			CheckedListAdder.addToList(focusList, this.showSeparatelyOnReports);
			CheckedListAdder.addToList(focusList, this.sequenceNumber);
			CheckedListAdder.addToList(focusList, this.dailyOpsPaxColumn);
			CheckedListAdder.addToList(focusList, this.paxGroup);

			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			// Each titled item is given the same visible container.
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
			this.crewClass.setVisibleContainer(pane);
			this.showSeparatelyOnReports.setVisibleContainer(pane);
			this.sequenceNumber.setVisibleContainer(pane);
			this.dailyOpsPaxColumn.setVisibleContainer(pane);
			this.paxGroup.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// Repeated calls return early; otherwise each item is killed and then its reference
			// cleared.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.code.kill();
			this.description.kill();
			this.crewClass.kill();
			this.sequenceNumber.kill();
			this.dailyOpsPaxColumn.kill();
			this.showSeparatelyOnReports.kill();
			this.paxGroup.kill();
			this.paxGroup = null;
			this.code = null;
			this.description = null;
			this.crewClass = null;
			this.sequenceNumber = null;
			this.dailyOpsPaxColumn = null;
			this.showSeparatelyOnReports = null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Without a node the panel and all fields are forced disabled, so setEnabled(true)
			// before setNode still disables everything.
			boolean enabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(enabled);
			this.paxGroup.setEnabled(enabled);
			this.code.setEnabled(enabled);
			this.description.setEnabled(enabled);
			this.crewClass.setEnabled(enabled);
			this.sequenceNumber.setEnabled(enabled);
			this.dailyOpsPaxColumn.setEnabled(enabled);
			this.showSeparatelyOnReports.setEnabled(enabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(final Node<?> node) {
			// The superclass call runs before the bindings below and before setEnabled(true),
			// which only lets true through when isNodeSet() reports a node.
			super.setNode(node);
			// Each field binds to the child node of the same-named CabinClassComplete attribute of
			// the selected row.
			this.code.getElement().setNode(node.getChildNamed(CabinClassComplete_.code));
			this.description.getElement().setNode(node.getChildNamed(CabinClassComplete_.description));
			this.crewClass.getElement().setNode(node.getChildNamed(CabinClassComplete_.crewClass));
			this.sequenceNumber.getElement().setNode(node.getChildNamed(CabinClassComplete_.sequenceNumber));
			this.dailyOpsPaxColumn.getElement().setNode(node.getChildNamed(CabinClassComplete_.dailyOpsPaxColumn));
			this.showSeparatelyOnReports.getElement().setNode(node.getChildNamed(CabinClassComplete_.showSeparatelyOnReports));
			this.paxGroup.getElement().setNode(node.getChildNamed(CabinClassComplete_.paxGroup));
			setEnabled(true);
			// Enables the enclosing insert as well as this details panel once a row is bound.
			CabinClassConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return CabinClassComplete_.code;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Problems are collected for all rows in one pass instead of stopping at the first one.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		Iterator<Node> children = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		// Stays true until any row has no code; a single combined message is added after the loop
		// however many rows lack one.
		boolean codeSet = true;
		while (children.hasNext()) {
			Node child = children.next();
			// A row without a sequence number gets its own FATAL message naming that row's code,
			// which can itself be null.
			if (child.getChildNamed(CabinClassComplete_.sequenceNumber).getValue() == null) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Phrase.getPhrase(Phrase.ensureSequenceNumberIsSet, new Object[] { child.getChildNamed(CabinClassComplete_.code).getValue() })));
			}
			// The first row with a given code records it in the set, and each later row with that
			// code adds a FATAL message. Codes Y, J, Y and one empty row give one duplicate
			// message for the second Y and one missing-code message.
			if (child.getChildNamed(CabinClassComplete_.code).getValue() == null) {
				codeSet = false;
			} else if (codes.contains(child.getChildNamed(CabinClassComplete_.code).getValue())) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.ensureCodeIsUnique,
						new Object[] { child.getChildNamed(CabinClassComplete_.code).getValue() })));
			} else {
				// The code value is cast to String; matching uses String equality in the HashSet,
				// so codes differing only in case count as distinct.
				codes.add((String) child.getChildNamed(CabinClassComplete_.code).getValue());
			}

		}

		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAllCodesAreSet));
		}
		return validationObjects;
	}

	
}
