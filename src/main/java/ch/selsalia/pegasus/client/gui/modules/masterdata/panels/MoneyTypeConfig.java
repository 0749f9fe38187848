/*
 * Configures the master-data insert for money types: each row carries a code and a description,
 * edited in a details panel bound to the selected row's child nodes. New rows only get a fresh
 * client id, so their code and description start unset. The panel stays disabled until setNode
 * binds a row, and setNode then also enables the enclosing insert. validateInsert checks across
 * all rows that every code is set and unique.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete_;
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

public class MoneyTypeConfig extends MasterDataInsert<MoneyTypComplete> {

	private static final long serialVersionUID = 1L;

	public MoneyTypeConfig(MasterDataModule panel) {
		super(panel);
	}

	@Override
	public DetailsPanel getDetails() {
		return new MealTypeConfigPanel();
	}

	@Override
	public String getInsertName() {
		return "Money Types";
	}

	@Override
	public MoneyTypComplete getNewObject() {
		MoneyTypComplete newMoneyType = new MoneyTypComplete();
		newMoneyType.setClientOId(ADTO.getNextId());
		return newMoneyType;
	}

	@Override
	public Class<? extends MoneyTypComplete> getMasterDataClass() {
		return MoneyTypComplete.class;
	}

	private class MealTypeConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;

		private TitledItem<TextField> description;

		public MealTypeConfigPanel() {
			super();
			this.setBackground(
					AttributesConverter.getColor4String(LafLoader.getLafLoader()
							.getAttribute("inner_panel_background_color")));
			this.code = new TitledItem<>(new TextField(null), Words.Code,
					TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);

			// The layout places children at fixed positions rather than deriving them from the
			// panel's size.
			this.setLayout(new AALayout());

			this.add(this.code);
			this.add(this.description);

		}

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Puts code at (padding, padding) with a fixed width of 200. Description sits one
				// padding below it: with padding 5 and a code height of 40, description lands at y
				// = 50.
				MealTypeConfigPanel.this.code.setLocation(
						MoneyTypeConfig.this.masterDataTable.getCellPadding(),
						MoneyTypeConfig.this.masterDataTable.getCellPadding());
				MealTypeConfigPanel.this.code.setSize(200,
						(int) MealTypeConfigPanel.this.code.getPreferredSize().getHeight());
				MealTypeConfigPanel.this.description.setLocation(
						MoneyTypeConfig.this.masterDataTable.getCellPadding(),
						MealTypeConfigPanel.this.code.getY()
								+ MealTypeConfigPanel.this.code.getHeight()
								+ MoneyTypeConfig.this.masterDataTable.getCellPadding());
				MealTypeConfigPanel.this.description.setSize(200,
						(int) MealTypeConfigPanel.this.description.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Reports a zero preferred size; only layoutContainer decides where the two fields
				// go.
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Appends description's focus components to the list returned for code, so focus moves
			// from code to description.
			List<Component> list = this.code.getFocusComponents();
			list.addAll(this.description.getFocusComponents());
			return list;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();

		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.code.kill();
			this.description.kill();
			this.code = null;
			this.description = null;
		}

		@Override
		public void setEnabled(boolean enabled) {
			// Ends up equal to enabled only when a node is set; otherwise the panel and both
			// fields are disabled.
			boolean isEnabled = enabled;
			if (this.isNodeSet()) {
				isEnabled = enabled;
			} else {
				isEnabled = false;
			}
			super.setEnabled(isEnabled);
			this.code.setEnabled(isEnabled);
			this.description.setEnabled(isEnabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		/**
		 * Binds both fields to the row's child nodes, then enables this panel and the enclosing
		 * insert, so the fields can be edited only after a row has been chosen.
		 */
		@Override
		public void setNode(Node<?> stringNode) {
			super.setNode(stringNode);
			this.code.getElement().setNode(stringNode.getChildNamed(MoneyTypComplete_.code));
			this.description.getElement().setNode(stringNode.getChildNamed(MoneyTypComplete_.description));
			this.setEnabled(true);
			MoneyTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return MoneyTypComplete_.code;
		}

	}

	/**
	 * Compares codes exactly as stored, with no trimming or case folding, so "EUR" and "eur" both
	 * pass. Each repeat after the first gets its own FATAL message. Rows with a null code are
	 * skipped and produce a single message at the end, however many there are. For example, the
	 * codes EUR, EUR, null, EUR yield two not-unique messages and one "Ensure all Codes are set".
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> list = new ArrayList<>();
		Iterator<Node> iterator = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<>();
		boolean codeSet = true;
		while (iterator.hasNext()) {
			Node node = iterator.next();
			// Only null counts as unset here, so an empty code passes this check; two empty codes
			// are then reported as not unique.
			if (node.getChildNamed(MoneyTypComplete_.code).getValue() == null) {
				codeSet = false;
				continue;
			}
			if (codes.contains(node.getChildNamed(MoneyTypComplete_.code).getValue())) {
				list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Code " +
								node.getChildNamed(MoneyTypComplete_.code).getValue()
								+ " is not unique."));
			} else {
				codes.add((String) node.getChildNamed(MoneyTypComplete_.code).getValue());
			}
		}
		if (!codeSet) {
			list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Codes are set"));
		}
		return list;
	}

}
