/*
 * Provides the master-data screen for stowage position types. It has a table of rows loaded from
 * the master-data service, an editor panel bound to the selected row's node, and a check that runs
 * over all rows. loadData fetches every type off the calling thread through ThreadSafeLoader.
 * getNewObject supplies blank rows with a zeroed size. The inner panel binds code, name and the
 * three size children of a row node to text fields and places them by hand. validateInsert walks
 * every row of masterDataTable and reports missing codes, missing dimensions and repeated codes as
 * FATAL results.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete_;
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

public class StowagePositionConfig extends MasterDataInsert<StowagePositionTypeComplete> {

	private static final long serialVersionUID = 1L;

	public StowagePositionConfig(MasterDataModule module) {
		super(module);
	}

	@Override
	public void insertElements() {

	}

	@Override
	public DetailsPanel getDetails() {
		return new StowagePositionConfigPanel();
	}

	@Override
	public StowagePositionTypeComplete getNewObject() {
		StowagePositionTypeComplete result = new StowagePositionTypeComplete();
		// Every new row gets a size of 0.0 by 0.0 by 0.0 instead of none, so its width, height and
		// depth start at zero rather than null.
		Dimension3dComplete size = new Dimension3dComplete(0.0, 0.0, 0.0);
		result.setSize(size);
		result.setClientOId(ADTO.getNextId());
		return result;
	}

	@Override
	public Class<? extends StowagePositionTypeComplete> getMasterDataClass() {
		return StowagePositionTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Stowage Position Types";
	}

	@Override
	public void loadData() {
		// The base load runs first, and the remote fetch below is then handed to ThreadSafeLoader
		// instead of being called inline in this method.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				MasterDataServiceManager masterDataService = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class);
				// Fetches the whole list of types as one Node inside the executable; any exception
				// thrown here propagates out of loadData, as its signature allows.
				return masterDataService.getAllUnCached(StowagePositionTypeComplete.class, true);

			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports the outer insert, not the anonymous executable, as the RemoteLoader for
				// this load.
				return StowagePositionConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Editor for one stowage position type row: code and name are plain text fields, while width,
	 * height and depth are double-only number fields, each bound to a child of the row node in
	 * setNode.
	 */
	private class StowagePositionConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> code;
		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> name;

		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> d1;
		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> d2;
		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> d3;

		@SuppressWarnings("unchecked")
		public StowagePositionConfigPanel() {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));
			this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			this.d1 = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Width,
					TitledItem.TitledItemOrientation.NORTH);
			this.d2 = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Height,
					TitledItem.TitledItemOrientation.NORTH);
			this.d3 = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Depth,
					TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(this.code);
			add(this.name);
			// Adding d2 before d1 does not change where they appear, because AALayout sets every
			// position explicitly and places Width, Height, Depth from left to right.
			add(this.d2);
			add(this.d1);
			add(this.d3);
		}

		/**
		 * Code and name are stacked 200 px wide, and the three dimension fields sit 100 px wide in
		 * one row under name, all separated by the table's cell padding. With padding 5 and item
		 * height 40: code at (5,5), name at (5,50), d1 at (5,95), d2 at (110,95), d3 at (215,95).
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				StowagePositionConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(),
						masterDataTable.getCellPadding());
				StowagePositionConfigPanel.this.code.setSize(200,
						(int) StowagePositionConfigPanel.this.code.getPreferredSize().getHeight());
				// name reads the y and height of code that were just set above, so code must be
				// positioned first; every item's height is its own preferred height.
				StowagePositionConfigPanel.this.name.setLocation(masterDataTable.getCellPadding(),
						StowagePositionConfigPanel.this.code.getY()
								+ StowagePositionConfigPanel.this.code.getHeight()
								+ masterDataTable.getCellPadding());
				StowagePositionConfigPanel.this.name.setSize(200,
						(int) StowagePositionConfigPanel.this.name.getPreferredSize().getHeight());

				StowagePositionConfigPanel.this.d1.setLocation(StowagePositionConfigPanel.this.name.getX(),
						StowagePositionConfigPanel.this.name.getY()
								+ StowagePositionConfigPanel.this.name.getHeight()
								+ masterDataTable.getCellPadding());
				// Each later dimension field is placed relative to the one before it, so d1, d2
				// and d3 must be laid out in this order.
				StowagePositionConfigPanel.this.d1.setSize(100,
						(int) StowagePositionConfigPanel.this.d1.getPreferredSize().getHeight());
				StowagePositionConfigPanel.this.d2.setLocation(StowagePositionConfigPanel.this.d1.getX()
						+ StowagePositionConfigPanel.this.d1.getWidth()
						+ masterDataTable.getCellPadding(),
						StowagePositionConfigPanel.this.d1.getY());
				StowagePositionConfigPanel.this.d2.setSize(100,
						(int) StowagePositionConfigPanel.this.d2.getPreferredSize().getHeight());
				StowagePositionConfigPanel.this.d3.setLocation(StowagePositionConfigPanel.this.d2.getX()
						+ StowagePositionConfigPanel.this.d2.getWidth()
						+ masterDataTable.getCellPadding(),
						StowagePositionConfigPanel.this.d2.getY());
				StowagePositionConfigPanel.this.d3.setSize(100,
						(int) StowagePositionConfigPanel.this.d3.getPreferredSize().getHeight());

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension();
			}
		}

		/**
		 * Focus order is code, name, width, height, depth; the list returned by code's item is
		 * extended in place with the others.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = this.code.getFocusComponents();
			components.addAll(this.name.getFocusComponents());
			components.addAll(this.d1.getFocusComponents());
			components.addAll(this.d2.getFocusComponents());
			components.addAll(this.d3.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.code.setVisibleContainer(pane);
			this.name.setVisibleContainer(pane);
			this.d1.setVisibleContainer(pane);
			this.d2.setVisibleContainer(pane);
			this.d3.setVisibleContainer(pane);
		}

		/**
		 * The isKilled guard makes a second call return at once; after the first call the five
		 * items are killed and their references are null.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.code.kill();
			this.name.kill();
			this.d1.kill();
			this.d2.kill();
			this.d3.kill();
			this.d1 = null;
			this.d2 = null;
			this.d3 = null;
			this.code = null;
			this.name = null;
		}

		/**
		 * Fields are enabled only while a node is bound. With no node, any request becomes false;
		 * with a node, the requested state passes through to the panel and all five items.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void setEnabled(boolean isEnabled) {
			boolean enable = isEnabled;
			if (isNodeSet()) {
				enable = isEnabled;
			} else {
				enable = false;
			}
			super.setEnabled(enable);
			this.code.setEnabled(enable);
			this.name.setEnabled(enable);
			this.d1.setEnabled(enable);
			this.d2.setEnabled(enable);
			this.d3.setEnabled(enable);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@SuppressWarnings({ "unchecked" })
		@Override
		public void setNode(Node<?> node) {
			// The base node is set before the children are bound and before setEnabled(true),
			// which only enables fields when isNodeSet holds.
			super.setNode(node);
			this.code.getElement().setNode(node.getChildNamed(StowagePositionTypeComplete_.code));
			this.name.getElement().setNode(node.getChildNamed(StowagePositionTypeComplete_.name));
			// The dimension fields bind two levels down, through the size child to its width,
			// height and depth.
			this.d1.getElement().setNode(
					node.getChildNamed(StowagePositionTypeComplete_.size, Dimension3dComplete_.width));
			this.d2.getElement().setNode(
					node.getChildNamed(StowagePositionTypeComplete_.size, Dimension3dComplete_.height));
			this.d3.getElement().setNode(
					node.getChildNamed(StowagePositionTypeComplete_.size, Dimension3dComplete_.depth));
			setEnabled(true);
			// Enables the outer insert as well, not just this panel, once a row is shown.
			StowagePositionConfig.this.setEnabled(true);
		}

		/**
		 * Returns code as this panel's attribute; validateInsert also keys rows by code.
		 */
		@Override
		public DtoField getAttributeName() {
			return StowagePositionTypeComplete_.code;
		}

	}

	/**
	 * Checks every row in the table model, not just the edited one, and returns an empty list when
	 * all pass. Missing codes and missing dimensions each add one message however many rows are
	 * affected. Repeated codes add one message per extra occurrence, so codes A, B, A, A give two
	 * "Code A is not unique." entries.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		Iterator<Node> children = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<>();
		boolean codeSet = true;
		boolean dimensionSet = true;
		while (children.hasNext()) {
			Node child = children.next();
			// The dimension checks run before the code check, so a row with no code still counts
			// toward dimensionSet.
			if (child.getChildNamed(StowagePositionTypeComplete_.size, Dimension3dComplete_.width).getValue() == null) {
				dimensionSet = false;
			}
			if (child.getChildNamed(StowagePositionTypeComplete_.size, Dimension3dComplete_.height).getValue() == null) {
				dimensionSet = false;
			}
			if (child.getChildNamed(StowagePositionTypeComplete_.size, Dimension3dComplete_.depth).getValue() == null) {
				dimensionSet = false;
			}
			if (child.getChildNamed(StowagePositionTypeComplete_.code).getValue() == null) {
				codeSet = false;
				// Rows without a code are left out of the uniqueness check.
				continue;
			}
			if (codes.contains(child.getChildNamed(StowagePositionTypeComplete_.code).getValue())) {
				validationObjects
						.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
								+ child.getChildNamed(StowagePositionTypeComplete_.code).getValue()
								+ " is not unique."));
				continue;
			}
			// Only the first occurrence of a code is recorded; the cast assumes code values are
			// Strings.
			codes.add((String) child.getChildNamed(StowagePositionTypeComplete_.code).getValue());
		}
		if (!codeSet) {
			validationObjects
					.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		if (!dimensionSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Dimensions are set"));
		}
		return validationObjects;
	}
}
