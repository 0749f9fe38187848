/*
 * Configures the master-data insert for mobile device settings. New rows get a fresh client id and
 * an empty allowed-apps string. A details panel edits the selected row, and validateInsert checks
 * every row in the table. The panel binds name and code text fields to the row's child nodes and
 * shows one checkbox per module app from MobileAccess. The checked set is stored in the row's
 * allowedApps node as one comma-separated string of app names. Edits reach the row only after
 * setNode has run, because the checkbox listeners do nothing while no allowedApps node is bound.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mobile.MobileDeviceSettingComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.MobileDeviceSettingComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MobileAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MobileDeviceSettingConfig extends MasterDataInsert<MobileDeviceSettingComplete> {

	private static final long serialVersionUID = 1L;

	public MobileDeviceSettingConfig(MasterDataModule panel) {
		super(panel);
	}

	@Override
	public DetailsPanel getDetails() {
		return new MobileDeviceSettingPanel();
	}

	@Override
	public String getInsertName() {
		return Words.MobileDeviceSettings;
	}

	@Override
	public MobileDeviceSettingComplete getNewObject() {
		MobileDeviceSettingComplete setting = new MobileDeviceSettingComplete();
		setting.setClientOId(ADTO.getNextId());
		// Starts the row with no app allowed, so a fresh row shows every checkbox unchecked.
		setting.setAllowedApps("");
		return setting;
	}

	@Override
	public Class<? extends MobileDeviceSettingComplete> getMasterDataClass() {
		return MobileDeviceSettingComplete.class;
	}

	private class MobileDeviceSettingPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> name;

		private TitledItem<TextField> code;

		/**
		 * Keyed by app name in the order getModuleApps returns them, which fixes the order of the
		 * stored string, the focus order and the grid positions.
		 */
		private final Map<String, TitledItem<CheckBox>> appCheckboxes = new LinkedHashMap<>();

		/**
		 * Null until setNode runs and again after kill; updateAllowedApps writes nothing while it
		 * is null.
		 */
		private Node<String> allowedAppsNode;

		MobileDeviceSettingPanel() {
			super();
			this.setBackground(
					AttributesConverter.getColor4String(LafLoader.getLafLoader()
							.getAttribute("inner_panel_background_color")));
			this.name = new TitledItem<>(new TextField(null), Words.Name,
					TitledItem.TitledItemOrientation.NORTH);
			this.code = new TitledItem<>(new TextField(null), Words.Code,
					TitledItem.TitledItemOrientation.NORTH);

			this.add(this.name);
			this.add(this.code);

			for (DtoField<Boolean> app : MobileAccess.getModuleApps()) {
				TitledItem<CheckBox> checkbox = new TitledItem<>(new CheckBox(), app.getName(),
						TitledItem.TitledItemOrientation.EAST);
				// Every toggle rebuilds the whole stored string from all checkboxes, not just the
				// one that changed.
				checkbox.getElement().addButtonListener((b, ev, state) -> {
					updateAllowedApps();
				});
				this.appCheckboxes.put(app.getName(), checkbox);
				this.add(checkbox);
			}

			this.setLayout(new DeviceLayout());
		}

		/**
		 * Joins the names of all checked boxes in map order: with apps A, B, C and only A and C
		 * checked, the node receives "A,C", stamped with the current time.
		 */
		private void updateAllowedApps() {
			if (this.allowedAppsNode == null) {
				return;
			}
			List<String> selected = new ArrayList<>();
			for (Map.Entry<String, TitledItem<CheckBox>> entry : this.appCheckboxes.entrySet()) {
				if (entry.getValue().getElement().isChecked()) {
					selected.add(entry.getKey());
				}
			}
			this.allowedAppsNode.setValue(String.join(",", selected),
					System.currentTimeMillis());
		}

		/**
		 * Clears every box when there is no node or no value. Each stored name is trimmed and
		 * lower-cased with the root locale before matching, so " Foo" checks the box for "foo".
		 * Stored names that match no checkbox are ignored.
		 */
		private void selectAllowedApps() {
			Set<String> selected = new HashSet<>();
			if (this.allowedAppsNode != null && this.allowedAppsNode.getValue() != null) {
				for (String app : this.allowedAppsNode.getValue().split(",")) {
					selected.add(app.trim().toLowerCase(java.util.Locale.ROOT));
				}
			}
			for (Map.Entry<String, TitledItem<CheckBox>> entry : this.appCheckboxes.entrySet()) {
				entry.getValue().getElement()
						.setChecked(selected.contains(entry.getKey().toLowerCase(java.util.Locale.ROOT)));
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> list = new ArrayList<>();
			CheckedListAdder.addToList(list, this.name);
			CheckedListAdder.addToList(list, this.code);
			for (TitledItem<CheckBox> checkbox : this.appCheckboxes.values()) {
				CheckedListAdder.addToList(list, checkbox);
			}
			return list;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.name.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer visibleContainer) {
			this.name.setVisibleContainer(visibleContainer);
			this.code.setVisibleContainer(visibleContainer);
			for (TitledItem<CheckBox> checkbox : this.appCheckboxes.values()) {
				checkbox.setVisibleContainer(visibleContainer);
			}
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.name.kill();
			this.code.kill();
			for (TitledItem<CheckBox> checkbox : this.appCheckboxes.values()) {
				checkbox.kill();
			}
			this.appCheckboxes.clear();
			this.allowedAppsNode = null;
			this.name = null;
			this.code = null;
		}

		@Override
		public void setEnabled(boolean enabled) {
			// Stays disabled until a node has been set, whatever the caller passes.
			boolean isEnabled = this.isNodeSet() && enabled;
			super.setEnabled(isEnabled);
			this.name.setEnabled(isEnabled);
			this.code.setEnabled(isEnabled);
			for (TitledItem<CheckBox> checkbox : this.appCheckboxes.values()) {
				checkbox.setEnabled(isEnabled);
			}
		}

		@Override
		public ch.selsalia.pegasus.client.converter.Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		/**
		 * Binds name and code, captures the allowedApps node, and loads the checkboxes from it
		 * before enabling. Enabling comes last because setEnabled depends on isNodeSet.
		 */
		@Override
		public void setNode(Node<?> stringNode) {
			super.setNode(stringNode);
			this.name.getElement()
					.setNode(stringNode.getChildNamed(MobileDeviceSettingComplete_.name));
			this.code.getElement()
					.setNode(stringNode.getChildNamed(MobileDeviceSettingComplete_.code));
			this.allowedAppsNode = stringNode.getChildNamed(MobileDeviceSettingComplete_.allowedApps);
			this.selectAllowedApps();
			this.setEnabled(true);
			// Also enables the enclosing insert, not only this panel.
			MobileDeviceSettingConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return MobileDeviceSettingComplete_.name;
		}

		private class DeviceLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container container) {
				// Splits the width into two columns of at least 220 pixels. For example, width 500
				// and padding 10 give (500 - 30) / 2 = 235.
				int padding = MobileDeviceSettingConfig.this.masterDataTable.getCellPadding();
				int columnWidth = Math.max(220, (container.getWidth() - padding * 3) / 2);

				MobileDeviceSettingPanel.this.name.setBounds(padding, padding, columnWidth,
						(int) MobileDeviceSettingPanel.this.name.getPreferredSize().getHeight());
				MobileDeviceSettingPanel.this.code.setBounds(padding,
						MobileDeviceSettingPanel.this.name.getY()
								+ MobileDeviceSettingPanel.this.name.getHeight() + padding,
						columnWidth, (int) MobileDeviceSettingPanel.this.code.getPreferredSize()
								.getHeight());

				int index = 0;
				// Checkboxes start below the code field with double padding, one extra gap more
				// than between name and code.
				int y = MobileDeviceSettingPanel.this.code.getY()
						+ MobileDeviceSettingPanel.this.code.getHeight() + padding * 2;
				for (TitledItem<CheckBox> checkbox : MobileDeviceSettingPanel.this.appCheckboxes
						.values()) {
					// Fills the grid row by row: index 0 goes to the left column of row 0, index 1
					// to the right column of row 0, and index 2 to the left column of row 1.
					int column = index % 2;
					int row = index / 2;
					int x = padding + column * (columnWidth + padding);
					// Row spacing uses each checkbox's own preferred height, so the rows stay
					// aligned only while all the checkboxes report the same height.
					int appY = y + row * (checkbox.getPreferredSize().height + padding);
					checkbox.setBounds(x, appY, columnWidth, checkbox.getPreferredSize().height);
					index++;
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container container) {
				// Rounds the row count up, so 5 apps give 3 rows and a preferred size of 480 x
				// (110 + 90) = 480 x 200.
				int rows = (MobileDeviceSettingPanel.this.appCheckboxes.size() + 1) / 2;
				return new Dimension(480, 110 + rows * 30);
			}

		}

	}

	/**
	 * Walks every row in the table. A blank name or blank code gives its own FATAL message for
	 * each row. A blank code skips that row's uniqueness check.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> list = new ArrayList<>();
		Set<String> codes = new HashSet<>();
		Iterator<Node> iterator = this.masterDataTable.getModel().getNode().getChilds();
		while (iterator.hasNext()) {
			Node node = iterator.next();
			String name = (String) node.getChildNamed(MobileDeviceSettingComplete_.name).getValue();
			String code = (String) node.getChildNamed(MobileDeviceSettingComplete_.code).getValue();
			if (name == null || name.trim().isEmpty()) {
				list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureAllNamesAreSet));
			}
			if (code == null || code.trim().isEmpty()) {
				list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureAllCodesAreSet));
				continue;
			}
			// Compares the trimmed, lower-cased code: "AB " collides with an existing "ab".
			String normalizedCode = code.trim().toLowerCase(java.util.Locale.ROOT);
			// Reports a duplicate on the second and every later occurrence, quoting the code as
			// the user typed it.
			if (!codes.add(normalizedCode)) {
				list.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Device code is not unique: " + code));
			}
		}
		return list;
	}

}
