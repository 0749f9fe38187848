/*
 * Edits print configurations as master data. A details panel edits one configuration at a time: a
 * name field, three check boxes and a table of alias strings. setNode binds each of these widgets
 * to the matching named child of the selected node. New objects only receive a client id.
 * validateInsert scans every configuration row in the master-data table and reports fatal errors
 * for missing or repeated names. The panel's setEnabled keeps every widget disabled until a node
 * has been set, so setNode must run before anything can be edited.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete_;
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

public class PrinterConfigurationConfig extends MasterDataInsert<PrintConfigurationComplete> {
	private static final long serialVersionUID = 1L;

	public PrinterConfigurationConfig(MasterDataModule module) {
		super(module);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public DetailsPanel getDetails() {
		PrinterConfigPanel details = new PrinterConfigPanel();
		return details;
	}

	@Override
	public PrintConfigurationComplete getNewObject() {
		PrintConfigurationComplete object = new PrintConfigurationComplete();
		// Each new configuration gets its client id from ADTO.getNextId when it is created; no
		// other field is filled in here.
		object.setClientOId(ADTO.getNextId());
		return object;
	}

	@SuppressWarnings("rawtypes")
	private class PrinterConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		@SuppressWarnings("unchecked")
		public PrinterConfigPanel() {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			this.mirrorY = new TitledItem<CheckBox>(new CheckBox(), Words.FlipY, TitledItem.TitledItemOrientation.EAST);
			// The field named rotations carries the FlipX label and is bound to flipXaxis in
			// setNode, while mirrorY carries FlipY and is bound to flipYaxis.
			this.rotations = new TitledItem<CheckBox>(new CheckBox(), Words.FlipX, TitledItem.TitledItemOrientation.EAST);
			Table2 table = new Table2(true, "Add Alias", true, false);
			table.setButtonHandler(new Table2ButtonHandler() {
				@Override
				public void childRemoved() {
					// Revalidates so the panel lays out again once a row has gone.
					revalidate();
				}

				@Override
				public void addButtonPressed(int x, int y, Button button) {
					// Adds a node holding an empty string under the alias list node. The model's
					// row factory then shows it as a new editable row, and the revalidate makes
					// the layout account for it.
					Node<String> node = new Node<String>();
					node.setValue("", 0);
					aliases.getElement().getModel().getNode().addChild(node, 0);
					revalidate();
				}
			});
			List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
			columns.add(new TableColumnInfo(Words.Name2, null, null, null, "", 40, 40, 40));

			// The delete column is exactly wide enough for a MEDIUM delete button with cell
			// padding on both sides. For example, a 20-pixel button with padding 3 gives tw = 26,
			// used as the minimum, preferred and maximum width.
			int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding();
			columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

			// Only the name column takes up extra width; the delete column stays fixed at tw.
			columns.get(0).setxExpand(1.0);
			columns.get(1).setxExpand(0.0);

			// Every row the table model creates is rendered by a TableRowImpl.
			table.setModel(new Table2Model(columns, (rowModel) -> {
				return new TableRowImpl(rowModel);
			}));
			this.aliases = new TitledItem<Table2>(table, Words.Aliases, TitledItem.TitledItemOrientation.NORTH);
			this.aliases.setIgnorePrefHeight(true);
			this.landscape = new TitledItem<CheckBox>(new CheckBox(), Words.LandscapePaperFeeder, TitledItem.TitledItemOrientation.EAST);
			// The order of the add calls does not decide placement; AALayout sets every position
			// explicitly.
			setLayout(new AALayout());
			add(name);
			add(rotations);
			add(aliases);
			add(landscape);
			add(mirrorY);
		}

		/**
		 * Renders one alias row: a text field bound directly to the row's node, plus a delete
		 * button that removes that node from its parent.
		 */
		private class TableRowImpl extends Table2RowPanel implements ButtonListener {

			/**
			 * serialVersionUID
			 */
			private static final long serialVersionUID = 1L;

			private TextField field;
			private DeleteButton delete;

			public TableRowImpl(Table2RowModel model) {
				super(model);
				setUseControlSkin(TableControlsType.ONE);
				field = new TextField(model.getNode());
				delete = new DeleteButton();
				delete.addButtonListener(this);
				setLayout(new Layout());
				add(field);
				add(delete);
			}

			@Override
			public List<Component> getFocusComponents() {
				List<Component> clients = field.getFocusComponents();
				clients.addAll(delete.getFocusComponents());
				return clients;
			}

			private class Layout extends DefaultLayout {

				@Override
				public Dimension preferredLayoutSize(Container parent) {
					// Width is 0 because the column widths come from the table model; only the
					// height counts.
					return new Dimension(0, getDefaultRowHeight());
				}

				@Override
				public void layoutContainer(Container parent) {

					// The field fills column 0 minus padding on both sides and is centred
					// vertically. For example, a 30-pixel row with a 20-pixel field puts the field
					// at y = 5.
					int width = model.getParentModel().getColumnWidth(0);
					int currentX = 0;

					field.setLocation(getCellPadding(), (int) ((parent.getHeight() - field.getPreferredSize().getHeight()) / 2));
					field.setSize(width - 2 * getCellPadding(),
							(int) field.getPreferredSize().getHeight());
					currentX += width;

					width = model.getParentModel().getColumnWidth(1);

					// currentX now equals the width of column 0, which is where the delete column
					// starts.
					setControlsX(currentX);

					delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
					delete.setSize(delete.getPreferredSize());

				}
			}

			@Override
			public Object getObject4Column(int column) {
				// No column value is exposed; the alias text lives in the node the text field
				// edits.
				return null;
			}

			@Override
			public void setEnabled(boolean isEnabled) {
				super.setEnabled(isEnabled);
				field.setEnabled(isEnabled);
				delete.setEnabled(isEnabled);
			}

			@Override
			public void kill() {
				// Repeated kill calls return early. Otherwise the row kills its own children and
				// then drops its references to them.
				if (isKilled()) {
					return;
				}
				super.kill();
				field.kill();
				delete.kill();
				field = null;
				delete = null;
			}

			@Override
			public void buttonPressed(Button source, int x, int y) {
				if (source == delete) {
					// Removes this row's node from the alias list node, which deletes that alias
					// from the configuration.
					this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
				}

			}
		}

		/**
		 * All five are bound to children of the current node in setNode and released in kill.
		 */
		private TitledItem<TextField> name;
		private TitledItem<CheckBox> rotations;
		private TitledItem<Table2> aliases;
		private TitledItem<CheckBox> landscape;
		private TitledItem<CheckBox> mirrorY;

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Stacks the items top to bottom in the order name, rotations, landscape, mirrorY,
				// aliases, each one cell padding below the previous one. For example, padding 4
				// and a 40-pixel name item put rotations at y = 48. Name has a fixed width of 200
				// and the alias table a fixed size of 250 by 300.
				name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				name.setSize(200, (int) name.getPreferredSize().getHeight());
				rotations.setLocation(masterDataTable.getCellPadding(), name.getY() + name.getHeight() + masterDataTable.getCellPadding());
				rotations.setSize(rotations.getPreferredSize());
				landscape.setLocation(masterDataTable.getCellPadding(), rotations.getY() + rotations.getHeight() + masterDataTable.getCellPadding());
				landscape.setSize(landscape.getPreferredSize());
				mirrorY.setLocation(masterDataTable.getCellPadding(), landscape.getY() + landscape.getHeight() + masterDataTable.getCellPadding());
				mirrorY.setSize(mirrorY.getPreferredSize());
				aliases.setLocation(masterDataTable.getCellPadding(), mirrorY.getY() + mirrorY.getHeight() + masterDataTable.getCellPadding());
				aliases.setSize(250, 300);
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Returns an empty preferred size, since every child gets explicit bounds.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the vertical order of AALayout rather than the order of the add
			// calls.
			List<Component> filling = name.getFocusComponents();
			filling.addAll(rotations.getFocusComponents());
			filling.addAll(landscape.getFocusComponents());
			filling.addAll(mirrorY.getFocusComponents());
			filling.addAll(aliases.getFocusComponents());
			return filling;
		}

		@Override
		public void requestFocusInWindowNow() {
			// Initial focus always goes to the name field.
			name.requestFocusInWindowNow();

		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			name.setVisibleContainer(pane);
			rotations.setVisibleContainer(pane);
			aliases.setVisibleContainer(pane);
			landscape.setVisibleContainer(pane);
			mirrorY.setVisibleContainer(pane);

		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			rotations.kill();
			aliases.kill();
			landscape.kill();
			mirrorY.kill();
			name = null;
			rotations = null;
			aliases = null;
			landscape = null;
			mirrorY = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Without a bound node, every widget is forced to disabled whatever the caller asked
			// for.
			isEnabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			rotations.setEnabled(isEnabled);
			aliases.setEnabled(isEnabled);
			mirrorY.setEnabled(isEnabled);
			landscape.setEnabled(isEnabled);
		}

		@SuppressWarnings("unchecked")
		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// Binds each widget to its named child. The alias table instead binds its model to the
			// printerNames node, so each alias is a child of that node.
			name.getElement().setNode(node.getChildNamed(PrintConfigurationComplete_.name));
			rotations.getElement().setNode(node.getChildNamed(PrintConfigurationComplete_.flipXaxis));
			aliases.getElement().getModel().setNode(node.getChildNamed(PrintConfigurationComplete_.printerNames));
			landscape.getElement().setNode(node.getChildNamed(PrintConfigurationComplete_.landscape));
			mirrorY.getElement().setNode(node.getChildNamed(PrintConfigurationComplete_.flipYaxis));
			// Enables both this panel and the enclosing insert once a configuration is shown.
			setEnabled(true);
			PrinterConfigurationConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return PrintConfigurationComplete_.name;
		}

	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> list = new ArrayList<ScreenValidationObject>();
		// Checks every configuration currently in the master-data table, not just the one in the
		// details panel.
		Iterator<Node> childs = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (childs.hasNext()) {
			Node<?> next = childs.next();
			// A null name marks the screen as invalid and skips the uniqueness check. However many
			// names are missing, only one message is produced. An empty string is not null and is
			// therefore checked like any other name.
			if (next.getChildNamed(PrintConfigurationComplete_.name).getValue() == null) {
				codeSet = false;
				continue;
			}
			// Names are compared with HashSet equality, so the check is case-sensitive. Every
			// repeat after the first occurrence adds its own message: for names A, B, A, A, two
			// messages for A are produced.
			if (codes.contains(next.getChildNamed(PrintConfigurationComplete_.name).getValue())) {
				list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Name " + next.getChildNamed(PrintConfigurationComplete_.name).getValue() + " is not unique."));
			} else {
				codes.add(next.getChildNamed(PrintConfigurationComplete_.name).getValue());
			}
		}
		if (!codeSet) {
			list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Name are set"));
		}
		return list;
	}

	@Override
	public String getInsertName() {
		return "Printer Configurations";
	}

	@Override
	public Class<? extends PrintConfigurationComplete> getMasterDataClass() {
		return PrintConfigurationComplete.class;
	}


}
