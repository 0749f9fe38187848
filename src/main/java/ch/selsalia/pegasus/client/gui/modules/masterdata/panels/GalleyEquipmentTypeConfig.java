/*
 * Edits the galley equipment type master data in one screen: a table of rows, a details panel
 * bound to the selected row, and validation, saving and loading. Every row in the table is a child
 * of the table model's root node; the details panel and validateInsert read those child nodes by
 * DtoField paths, and saveIt commits them and sends each to the master data service. Loading and
 * saving run through ThreadSafeLoader with this config as the invoker, after the superclass's own
 * loadData or saveIt has run.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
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
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete_;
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

public class GalleyEquipmentTypeConfig extends DTODataInsert<GalleyEquipmentTypeComplete> {

	private static final long serialVersionUID = 1L;

	public GalleyEquipmentTypeConfig(MasterDataModule p) {
		super(p);
	}

	@Override
	public GalleyEquipmentTypeComplete getNewObject() {
		// Builds a fresh row with a client-side id from ADTO.getNextId and an empty
		// Dimension3dComplete as its size, so the nested size paths for width, height and depth
		// have an object to hold their values.
		GalleyEquipmentTypeComplete t = new GalleyEquipmentTypeComplete();
		t.setClientOId(ADTO.getNextId());
		Dimension3dComplete d3d = new Dimension3dComplete();
		t.setSize(d3d);
		return t;
	}

	@Override
	public void insertElements() {
	}

	@Override
	public final void saveIt() {
		// The superclass step runs first; the service calls below then run inside the executable
		// handed to ThreadSafeLoader.
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
				List<Exception> errors = new ArrayList<Exception>();
				while (it.hasNext()) {
					Node n = it.next();
					// Commits the row's pending edits into its value before the value is read, so
					// the service gets what is on screen.
					n.commitThis(getMasterDataClass());
					AMasterDataComplete a = (AMasterDataComplete) n.getValue(getMasterDataClass());
					try {
						// Picks the service call from the id and delete state: no id means a new
						// row and is created whatever its delete flag; deleted with no delete user
						// is deleted; not deleted but with a delete user is restored; every other
						// case is updated.
						if (a.getId() == null) {
							a = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class).create(a).getValue();
						} else if (a.getIsDeleted() && a.getDeleteUser() == null) {
							a = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class).delete(a).getValue();
						} else if (!a.getIsDeleted() && a.getDeleteUser() != null) {
							a = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class).restore(a).getValue();
						} else {
							a = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class).update(a).getValue();
						}
						// The value the service returns replaces the row's value, so
						// server-assigned fields such as the id reach the table.
						updateNode(n, a);
					} catch (Exception e) {
						// A failure on one row is collected and the loop goes on, so the other
						// rows are still saved.
						errors.add(e);
					}

				}
				// Reports all collected failures together in a single ClientExceptionCollection
				// after every row has been tried.
				if (!errors.isEmpty()) {
					throw new ClientExceptionCollection("<b>Error while updating Masterdatas<b>", errors);
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return GalleyEquipmentTypeConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public final void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Replaces the table's content with every GalleyEquipmentTypeComplete the master
				// data service returns from getAllUnCached.
				return ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllUnCached(GalleyEquipmentTypeComplete.class, true);
			}

			@Override
			public RemoteLoader getInvoker() {
				return GalleyEquipmentTypeConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Class<? extends GalleyEquipmentTypeComplete> getMasterDataClass() {
		return GalleyEquipmentTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Equipment Types";
	}

	@Override
	public DetailsPanel getDetails() {
		return new GalleyEquipmentTypeDetailsPanel();
	}

	/**
	 * Editor for the selected row: one titled field per attribute, bound to that row's child nodes
	 * by setNode and positioned by AALayout.
	 */
	class GalleyEquipmentTypeDetailsPanel extends DetailsPanel {
		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;
		private TitledItem<TextField> name;
		private TitledItem<TextField> d1;
		private TitledItem<TextField> d2;
		private TitledItem<TextField> d3;
		private TitledItem<TextField> numLayers;
		private TitledItem<TextField> svgImageData;
		private TitledItem<CheckBox> isDefault;
		private TitledItem<TextField> numSeals;

		public GalleyEquipmentTypeDetailsPanel() {

			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));
			code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			// d1, d2 and d3 are the width, height and depth of the size; they accept DOUBLE input,
			// while the layer and seal counts accept INT.
			d1 = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Width,
					TitledItem.TitledItemOrientation.NORTH);
			d2 = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Height,
					TitledItem.TitledItemOrientation.NORTH);
			d3 = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Depth,
					TitledItem.TitledItemOrientation.NORTH);
			numLayers = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.INT), Words.NumberOfLayers,
					TitledItem.TitledItemOrientation.NORTH);
			numSeals = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.INT), Words.NumberOfSeals,
					TitledItem.TitledItemOrientation.NORTH);
			svgImageData = new TitledItem<TextField>(new TextField(null), Words.Svg, TitledItem.TitledItemOrientation.NORTH);
			isDefault = new TitledItem<CheckBox>(new CheckBox(), Words.DefaultEquipmentInNewStowagePosition,
					TitledItem.TitledItemOrientation.EAST);
			// Positions come from AALayout, not from the add order below.
			setLayout(new AALayout());
			add(code);
			add(name);
			add(d2);
			add(d1);
			add(d3);
			add(numLayers);
			add(numSeals);
			add(svgImageData);
			add(isDefault);

		}

		@Override
		public DtoField getAttributeName() {
			return GalleyEquipmentTypeComplete_.code;
		}

		@Override
		public void setNode(Node<?> n) {
			super.setNode(n);
			// Binds each editor to the child node at its DtoField path, so edits go straight into
			// the row's node.
			code.getElement().setNode(n.getChildNamed(GalleyEquipmentTypeComplete_.code));
			name.getElement().setNode(n.getChildNamed(GalleyEquipmentTypeComplete_.name));
			// The dimension fields use a two-step path, first the size, then the width, height or
			// depth inside it.
			d1.getElement().setNode(
					n.getChildNamed(new DtoField[] { GalleyEquipmentTypeComplete_.size, Dimension3dComplete_.width }));
			d2.getElement().setNode(
					n.getChildNamed(new DtoField[] { GalleyEquipmentTypeComplete_.size, Dimension3dComplete_.height }));
			d3.getElement().setNode(
					n.getChildNamed(new DtoField[] { GalleyEquipmentTypeComplete_.size, Dimension3dComplete_.depth }));
			numLayers.getElement().setNode(n.getChildNamed(GalleyEquipmentTypeComplete_.numLayers));
			numSeals.getElement().setNode(n.getChildNamed(GalleyEquipmentTypeComplete_.numberOfSeals));
			svgImageData.getElement().setNode(n.getChildNamed(GalleyEquipmentTypeComplete_.svgImageData));
			isDefault.getElement().setNode(n.getChildNamed(GalleyEquipmentTypeComplete_.isDefaultEquipment));
			// Binding a node is what enables the panel, since setEnabled keeps it disabled while
			// no node is set; the outer config is enabled too.
			setEnabled(true);
			GalleyEquipmentTypeConfig.this.setEnabled(true);
		}

		/**
		 * Places the fields at fixed widths, each one cellPadding below or right of the previous.
		 * With a padding of 5, code starts at (5,5); d1 starts at x 5, d2 at 5+100+5=110 and d3 at
		 * 110+100+5=215, all three on one row.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				code.setSize(200, (int) code.getPreferredSize().getHeight());
				name.setLocation(masterDataTable.getCellPadding(),
						code.getY() + code.getHeight() + masterDataTable.getCellPadding());
				name.setSize(200, (int) name.getPreferredSize().getHeight());
				d1.setLocation(name.getX(), name.getY() + name.getHeight() + masterDataTable.getCellPadding());
				d1.setSize(100, (int) d1.getPreferredSize().getHeight());
				// Height (d2) sits between width (d1) and depth (d3) on the row, even though d2 is
				// added to the panel before d1.
				d2.setLocation(d1.getX() + d1.getWidth() + masterDataTable.getCellPadding(), d1.getY());
				d2.setSize(100, (int) d2.getPreferredSize().getHeight());
				d3.setLocation(d2.getX() + d2.getWidth() + masterDataTable.getCellPadding(), d2.getY());
				d3.setSize(100, (int) d3.getPreferredSize().getHeight());
				numLayers.setLocation(d1.getX(), d1.getY() + d1.getHeight() + masterDataTable.getCellPadding());
				numLayers.setSize(200, (int) numLayers.getPreferredSize().getHeight());
				numSeals.setLocation(d1.getX(), numLayers.getY() + numLayers.getHeight() + masterDataTable.getCellPadding());
				numSeals.setSize(200, (int) numSeals.getPreferredSize().getHeight());
				svgImageData.setLocation(numSeals.getX(), numSeals.getY() + numSeals.getHeight()
						+ masterDataTable.getCellPadding());
				svgImageData.setSize(400, (int) svgImageData.getPreferredSize().getHeight());
				// The checkbox goes back to the left padding, not to the x of the field above it.
				isDefault.setLocation(masterDataTable.getCellPadding(), svgImageData.getY() + svgImageData.getHeight()
						+ masterDataTable.getCellPadding());
				isDefault.setSize(isDefault.getPreferredSize());

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Reports a zero preferred size; positions and sizes come only from
				// layoutContainer.
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Appends every other field's focus components to the list that code returns, in the
			// screen's top-to-bottom order.
			List<Component> a = code.getFocusComponents();
			a.addAll(name.getFocusComponents());
			a.addAll(d1.getFocusComponents());
			a.addAll(d2.getFocusComponents());
			a.addAll(d3.getFocusComponents());
			a.addAll(numLayers.getFocusComponents());
			a.addAll(numSeals.getFocusComponents());
			a.addAll(svgImageData.getFocusComponents());
			a.addAll(isDefault.getFocusComponents());
			return a;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			code.setVisibleContainer(pane);
			name.setVisibleContainer(pane);
			d1.setVisibleContainer(pane);
			d2.setVisibleContainer(pane);
			d3.setVisibleContainer(pane);
			numLayers.setVisibleContainer(pane);
			numSeals.setVisibleContainer(pane);
			svgImageData.setVisibleContainer(pane);
			isDefault.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// The isKilled guard makes a second call return before the fields, which are set to
			// null below, are used again.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			code.kill();
			name.kill();
			d1.kill();
			d2.kill();
			d3.kill();
			numLayers.kill();
			numSeals.kill();
			svgImageData.kill();
			isDefault.kill();
			code = null;
			name = null;
			d1 = null;
			d2 = null;
			d3 = null;
			numLayers = null;
			numSeals = null;
			svgImageData = null;
			isDefault = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			boolean b= isEnabled;
			// Without a bound node, every field is disabled whatever the caller asks for; with
			// one, the requested state is passed to each field.
			if (isNodeSet()) {
				b= isEnabled;
			}else {
				b= false;
			}
			super.setEnabled(b);
			code.setEnabled(b);
			name.setEnabled(b);
			d1.setEnabled(b);
			d2.setEnabled(b);
			d3.setEnabled(b);
			numLayers.setEnabled(b);
			numSeals.setEnabled(b);
			svgImageData.setEnabled(b);
			isDefault.setEnabled(b);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Checks every row in the table and returns one FATAL message per unset attribute kind,
		// not one per row, plus one per repeated name.
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		boolean nameSet = true;
		boolean numLayersSet = true;
		boolean numSealSet = true;
		boolean dimensionSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			// Each flag is cleared by the first row with a null value and stays cleared for the
			// rest of the loop.
			if (n.getChildNamed(GalleyEquipmentTypeComplete_.code).getValue() == null) {
				codeSet = false;
			}
			if (n.getChildNamed(GalleyEquipmentTypeComplete_.numLayers).getValue() == null) {
				numLayersSet = false;
			}
			if (n.getChildNamed(GalleyEquipmentTypeComplete_.numberOfSeals).getValue() == null) {
				numSealSet = false;
			}
			// A missing width, height or depth all clear the same flag, giving one combined
			// dimensions message.
			if (n.getChildNamed(new DtoField[] { GalleyEquipmentTypeComplete_.size, Dimension3dComplete_.width })
					.getValue() == null) {
				dimensionSet = false;
			}
			if (n.getChildNamed(new DtoField[] { GalleyEquipmentTypeComplete_.size, Dimension3dComplete_.height })
					.getValue() == null) {
				dimensionSet = false;
			}
			if (n.getChildNamed(new DtoField[] { GalleyEquipmentTypeComplete_.size, Dimension3dComplete_.depth })
					.getValue() == null) {
				dimensionSet = false;
			}
			if (n.getChildNamed(GalleyEquipmentTypeComplete_.name).getValue() == null) {
				nameSet = false;
				// A row without a name skips the uniqueness check below.
				continue;
			}
			// Uniqueness is checked on the name values, collected in the codes set. With three
			// rows all named A, the first is stored and the other two each add a message that A is
			// not unique.
			if (codes.contains(n.getChildNamed(GalleyEquipmentTypeComplete_.name).getValue())) {
				a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Name "
						+ n.getChildNamed(GalleyEquipmentTypeComplete_.name).getValue() + " is not unique."));
			} else {
				codes.add((String) n.getChildNamed(GalleyEquipmentTypeComplete_.name).getValue());
			}
		}
		if (!codeSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		if (!nameSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Names are set"));
		}
		if (!numLayersSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Num Layers are set"));
		}
		if (!numSealSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Seal Counts are set"));
		}
		if (!dimensionSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Dimensions are set"));
		}
		return a;
	}
}
