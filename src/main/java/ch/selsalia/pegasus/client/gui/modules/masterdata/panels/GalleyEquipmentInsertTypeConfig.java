/*
 * Provides the master-data editor for galley equipment insert types: it creates new records with
 * default values, builds a details panel that binds text fields and a color chooser to child nodes
 * of the selected record, and validates the whole table. The details panel shows nothing useful
 * until setNode is called. setNode connects each widget to its node and registers the panel as a
 * listener on the red, green and blue channel nodes, so any channel change redraws the color
 * swatch. kill removes those listeners and releases the widgets. validateInsert walks every row of
 * the table model and reports missing dimensions, missing names and repeated names.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.color.ColorChooser;
import ch.selsalia.pegasus.client.gui.utils.color.ColorPreview;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.utils.NumberUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GalleyEquipmentInsertTypeConfig extends MasterDataInsert<GalleyEquipmentInsertTypeComplete> {

	private static final long serialVersionUID = 1L;

	public GalleyEquipmentInsertTypeConfig(final MasterDataModule module) {
		super(module);
	}

	@Override
	public GalleyEquipmentInsertTypeComplete getNewObject() {
		// Defaults for a new row: a 1 x 1 x 1 dimension, a dishwash factor of 0 and a display
		// color of 0, 0, 0. updatePreview scales channels by 255, so this default draws as black.
		GalleyEquipmentInsertTypeComplete t = new GalleyEquipmentInsertTypeComplete();
		t.setDimension(new Dimension3dComplete(1D, 1D, 1D));
		// Each new record gets a client-side id from ADTO.getNextId.
		t.setClientOId(ADTO.getNextId());
		t.setDishwashFactor(0.0F);
		t.setDisplayColor(new Color3DComplete(0.0D, 0.0D, 0.0D));
		return t;
	}

	@Override
	public Class<? extends GalleyEquipmentInsertTypeComplete> getMasterDataClass() {
		return GalleyEquipmentInsertTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Inserts";
	}

	@Override
	public DetailsPanel getDetails() {
		return new GalleyEquipmentInsertTypeDetailsPanel();
	}

	/**
	 * Editor for one selected record; it listens to the three display color channel nodes so the
	 * preview follows edits made through the color chooser.
	 */
	class GalleyEquipmentInsertTypeDetailsPanel extends DetailsPanel implements NodeListener {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> name;
		private ColorChooser color;
		private TitledItem<TextField> xSize;
		private TitledItem<TextField> ySize;
		private TitledItem<TextField> zSize;
		private ColorPreview preview;
		/**
		 * Record node last passed to setNode; it stays null until then. updatePreview and kill
		 * reach the color channels through it.
		 */
		private Node node;

		public GalleyEquipmentInsertTypeDetailsPanel() {

			// The background color comes from the look-and-feel attribute, converted from its
			// string form.
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_panel_background_color")));

			name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			color = new ColorChooser();
			// Width, height and depth use number fields of type DOUBLE; every title sits above its
			// field (NORTH).
			xSize = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Width,
				TitledItem.TitledItemOrientation.NORTH);
			ySize = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Height,
				TitledItem.TitledItemOrientation.NORTH);
			zSize = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.DOUBLE), Words.Depth,
				TitledItem.TitledItemOrientation.NORTH);
			preview = new ColorPreview();
			// AALayout places every child by hand, so adding a widget also needs a matching step
			// in both of its layout methods.
			this.setLayout(new AALayout());

			name.setProgress(1.0f);
			color.setProgress(1.0f);
			xSize.setProgress(1.0f);
			ySize.setProgress(1.0f);
			zSize.setProgress(1.0f);

			this.add(name);
			this.add(color);
			this.add(xSize);
			this.add(ySize);
			this.add(zSize);
			this.add(preview);
		}

		@Override
		public DtoField getAttributeName() {
			return GalleyEquipmentInsertTypeComplete_.name;
		}

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
                                // The name spans the parent width minus padding on both sides.
                                // Example: with padding 5 and width 400, name sits at (5,5) with
                                // width 390, and the size fields start at x 5, 110 and 215.
                                name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                                name.setSize(parent.getWidth() - masterDataTable.getCellPadding() * 2, (int) name.getPreferredSize().getHeight());

                                color.setLocation(name.getX(), name.getY() + name.getHeight() + masterDataTable.getCellPadding());
                                color.setSize(color.getPreferredSize());

                                xSize.setLocation(name.getX(), color.getY() + color.getHeight() + masterDataTable.getCellPadding());
                                // The three size fields sit on one row at a fixed width of 100
                                // each, separated by the cell padding.
                                xSize.setSize(100, (int) xSize.getPreferredSize().getHeight());

                                ySize.setLocation(xSize.getX() + xSize.getWidth() + masterDataTable.getCellPadding(), xSize.getY());
                                ySize.setSize(100, (int) ySize.getPreferredSize().getHeight());

                                zSize.setLocation(ySize.getX() + ySize.getWidth() + masterDataTable.getCellPadding(), ySize.getY());
                                zSize.setSize(100, (int) zSize.getPreferredSize().getHeight());

                                // The preview sits 20 pixels to the right of the color chooser,
                                // top-aligned with it, at a fixed 50 by 75.
                                preview.setLocation(color.getX() + color.getWidth() + 20, color.getY());
                                preview.setSize(50, 75);
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// The height adds up the padding, name, padding, color, padding, size row and two
				// final paddings. The preview is not counted. A width of 0 leaves the width to the
				// parent.
				int h = masterDataTable.getCellPadding();
				h += name.getPreferredSize().getHeight();
				h += masterDataTable.getCellPadding();
				h += color.getPreferredSize().getHeight();
				h += masterDataTable.getCellPadding();
				h += xSize.getPreferredSize().getHeight();
				h += masterDataTable.getCellPadding();
				h += masterDataTable.getCellPadding();
				return new Dimension(0, h);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is name, color, width, height, depth. The preview takes no focus. The
			// other lists are appended to the one name returns.
			List<Component> components = name.getFocusComponents();
			components.addAll(color.getFocusComponents());
			components.addAll(xSize.getFocusComponents());
			components.addAll(ySize.getFocusComponents());
			components.addAll(zSize.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			name.requestFocusInWindowNow();
		}

		@Override
		public void setNode(final Node<?> newNode) {
			// Dimension fields are bound through a two-step path, dimension then width, height or
			// depth. The color chooser gets the whole displayColor node.
			super.setNode(newNode);
			this.node = newNode;
			name.getElement().setNode(newNode.getChildNamed(GalleyEquipmentInsertTypeComplete_.name));
			xSize.getElement().setNode(
				newNode.getChildNamed(GalleyEquipmentInsertTypeComplete_.dimension, Dimension3dComplete_.width));
			ySize.getElement().setNode(
				newNode.getChildNamed(GalleyEquipmentInsertTypeComplete_.dimension, Dimension3dComplete_.height));
			zSize.getElement().setNode(
				newNode.getChildNamed(GalleyEquipmentInsertTypeComplete_.dimension, Dimension3dComplete_.depth));
			color.setNode(newNode.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor));

			// All three channel nodes get this panel as listener, so valueChanged fires for each
			// of them.
			node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.red).addNodeListener(
				this);
			node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.blue).addNodeListener(
				this);
			node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.green).
				addNodeListener(
					this);
			// Drawing right after binding makes the preview show the stored color before any edit.
			// Enabling comes last because setEnabled stays off until a node is set.
			updatePreview();
			this.validate();
			this.setEnabled(true);
			GalleyEquipmentInsertTypeConfig.this.setEnabled(true);
		}

		// caps the color components at 255 and shows the resulting color in the preview
		private void updatePreview() {
			// Each channel is read through NumberUtils.getDoubleValue and then scaled by 255 and
			// truncated. Example: 0.5 gives 127.5, which becomes 127.
			double r =
				NumberUtils.getDoubleValue(node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor,
					Color3DComplete_.red).getValue());
			double g =
				NumberUtils.getDoubleValue(node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor,
					Color3DComplete_.green).getValue());
			double b =
				NumberUtils.getDoubleValue(node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor,
					Color3DComplete_.blue).getValue());
			int ri = (int) (255.0f * r);
			int gi = (int) (255.0f * g);
			int bi = (int) (255.0f * b);

			// Each displayed channel is capped at 255 separately: the node value is only written
			// back when the scaled value is above 255. Example: a red value of 1.2 gives 306,
			// which is stored as 1.0 and drawn as 255.
			if (ri > 255) {
				node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.red).setValue(1.0D,
					0);
			}
			if (gi > 255) {
				node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.green).setValue(
					1.0D,
					0);
			}
			if (bi > 255) {
				node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.blue).setValue(
					1.0D,
					0);
			}
			// The local values are clamped as well, because the write-backs above change the node
			// but not ri, gi or bi. A written value of 1.0 also notifies valueChanged, which calls
			// this method again.
			ri = Math.min(255, ri);
			gi = Math.min(255, gi);
			bi = Math.min(255, bi);
			// The clamped channels build the AWT color, and repaint(32) asks for a repaint within
			// 32 milliseconds.
			Color c = new Color(ri, gi, bi);
			preview.setColor(c);
			preview.repaint(32);
			preview.setColor(c);
			preview.repaint(32);
		}

		@Override
		public void kill() {
			// The early return makes a second kill harmless. Without it, the widget fields nulled
			// below would throw on the next call.
			if (isKilled()) {
				return;
			}
			super.kill();
			// Listeners are removed only when a node was set and it still has a displayColor
			// child.
			if (node != null && node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor) != null) {
				node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.red).
					removeNodeListener(this);
				node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.blue).
					removeNodeListener(this);
				node.getChildNamed(GalleyEquipmentInsertTypeComplete_.displayColor, Color3DComplete_.green).
					removeNodeListener(this);
			}
			name.kill();
			color.kill();
			xSize.kill();
			ySize.kill();
			zSize.kill();
			// After this, setEnabled, setVisibleContainer and the focus methods would fail on the
			// nulled fields.
			name = null;
			color = null;
			xSize = null;
			ySize = null;
			zSize = null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Without a node the panel and all fields are forced disabled, whatever was requested.
			// With a node, the requested state passes through.
			boolean b = isEnabled;
			if (isNodeSet()) {
				b = isEnabled;
			} else {
				b = false;
			}
			super.setEnabled(b);
			name.setEnabled(b);
			color.setEnabled(b);
			xSize.setEnabled(b);
			ySize.setEnabled(b);
			zSize.setEnabled(b);
		}

		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			// The visible container is passed to the five editable fields but not to the preview.
			name.setVisibleContainer(pane);
			color.setVisibleContainer(pane);
			xSize.setVisibleContainer(pane);
			ySize.setVisibleContainer(pane);
			zSize.setVisibleContainer(pane);
		}

		public boolean isSwingOnly() {
			return true;
		}

		@Override
		public Converter getConverter() {
			// Values are converted through the StringConverter fetched from the ConverterRegistry.
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		/**
		 * Called for a change on any of the three registered channels. Every call reads all three
		 * again and redraws.
		 */
		public void valueChanged(final Node<?> node) {
			updatePreview();
		}

		/**
		 * Structural changes to the channel nodes need no action, so these callbacks are empty.
		 */
		public void childAdded(final Node<?> source, final Node<?> child) {
		}

		public void childRemoved(final Node<?> source, final Node<?> child) {
		}

		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Every row of the table model is checked, not only the edited one, and all problems are
		// collected instead of stopping at the first.
		List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		// Both flags start true and fall to false at the first missing value. Each one then adds a
		// single message, however many rows are affected.
		boolean codeSet = true;
		boolean dimensionSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			// A dimension counts as missing when any of width, height or depth holds null.
			if (n.getChildNamed(GalleyEquipmentInsertTypeComplete_.dimension, Dimension3dComplete_.width).getValue() == null) {
				dimensionSet = false;
			}
			if (n.getChildNamed(GalleyEquipmentInsertTypeComplete_.dimension, Dimension3dComplete_.height).getValue() == null) {
				dimensionSet = false;
			}
			if (n.getChildNamed(GalleyEquipmentInsertTypeComplete_.dimension, Dimension3dComplete_.depth).getValue() == null) {
				dimensionSet = false;
			}
			if (n.getChildNamed(GalleyEquipmentInsertTypeComplete_.name).getValue() == null) {
				codeSet = false;
			} else {
				// The first occurrence of a name goes into the set, and each later one adds its
				// own FATAL entry. Example: names A, B, A, A give two "not unique" messages for A.
				// The check uses the raw value's equals.
				if (codes.contains(n.getChildNamed(GalleyEquipmentInsertTypeComplete_.name).getValue())) {
					result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Name "
						+ n.getChildNamed(GalleyEquipmentInsertTypeComplete_.name).getValue() + " is not unique."));
				} else {
					codes.add((String) n.getChildNamed(GalleyEquipmentInsertTypeComplete_.name).getValue());
				}
			}
		}
		if (!codeSet) {
			// This flag is cleared only by a null name, although the message speaks of codes.
			result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		if (!dimensionSet) {
			result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Dimensions are set"));
		}
		return result;
	}

}
