/*
 * Shows one galley's equipment layout in the equipment configurator, with a selection editor
 * overlaid on the chosen box. install builds a grid whose column and row counts come from
 * attributes, plus a galley combo box, a type combo box offering CABINE and HOLD, and an
 * EquipmentGalleyBoxEditor; the galley registers itself as item listener on both combo boxes. The
 * inner Layout positions these components only while the galley is expanded and the model reports
 * state 3. activateEditor4Box moves and sizes the editor around the selected box and chooses its
 * toggle icon from the box node's alternatives.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGrid;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;

import java.awt.Container;
import java.awt.Dimension;

/**
 * The Galley Container for Galley Equipment Box Editor
 * 
 * 
 */
public class GalleyEquipmentGalley extends Galley {

	/** serial. */
	private static final long
		serialVersionUID = 1L;

	/**
	 * Create a Galley Equipment Galley for the Equipment Configurator.
	 * 
	 * @param pegasus
	 *            the module associated with this submodule.
	 * @param peg
	 *            the model associated with this view.
	 */
	public GalleyEquipmentGalley(PegasusSubModule pegasus, GalleyModel peg) {
		super(pegasus, peg);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley#install()
	 */
	@Override
	protected void install() {
		// oldGrid and theGrid refer to the same grid instance here, so later layout code can use
		// either.
		oldGrid = new GalleyGrid(this);
		setHasBackground(true);
		theGrid = oldGrid;
		int width = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"gc_default_gridsize_h"));
		int height = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"gc_default_gridsize_v"));

		oldGrid.setGridXCount(width);
		oldGrid.setGridYCount(height);

		// The editor's owning submodule comes from the model, so theModel must already be a
		// PegasusGalleyModel when install runs.
		galleyBoxEditor = new EquipmentGalleyBoxEditor(((PegasusGalleyModel) theModel).getPegasus());
		theProgress = 1.0f;
		String galleySName = "";
		galleySelection = new TitledItem<ComboBox>(new ComboBox(), galleySName, TitledItem.TitledItemOrientation.NORTH);
		typeSelection = new TitledItem<ComboBox>(new ComboBox(), "", TitledItem.TitledItemOrientation.NORTH);
		typeSelection.getElement().addItem(GalleyEquipmentSetTypeE.CABINE);
		typeSelection.getElement().addItem(GalleyEquipmentSetTypeE.HOLD);
		galleySelection.getElement().addItemListener(this);
		typeSelection.getElement().addItemListener(this);
		setLayout(new GalleyEquipmentGalley.Layout());
		add(theGrid);
		add(galleySelection);
		// Index 0 puts the editor first in the z-order, so it paints over the grid and boxes added
		// after it.
		add(galleyBoxEditor, 0);
		add(typeSelection);
	}

	/**
	 * Local Layouter of container.
	 * 
	 * 
	 */
	private class Layout extends DefaultLayout {

		/**
		 * {@inheritDoc}
		 * 
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			int h = parent.getHeight();
			int w = parent.getWidth();
			layoutTitle(parent);
			if (isExpanded()) {
				int aBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"gc_grid_default_inset"));
				switch (theModel.getState()) {
					// State 3 is the inner state GalleyEquipmentModel reports once the host
					// submodule switches to state 7; in any other state nothing is placed except
					// the title.
					case 3:
						int titleHeight = 0;
						titleHeight = getTitleHeight();
						// The galley combo box gets the width left after four borders and two
						// 90-pixel columns for the type selector and loose-position box, e.g.
						// width 600 with border 10 gives 600 - 220 = 380.
						int gw = parent.getWidth() - (aBorder + aBorder + 90 + aBorder + 90 + aBorder);
						galleySelection.setLocation(aBorder, titleHeight + aBorder);
						galleySelection.setSize(gw, (int) galleySelection.getPreferredSize().getHeight());
						typeSelection.setLocation(galleySelection.getX() + galleySelection.getWidth() + 10,
								galleySelection.getY());
						typeSelection.setSize(90, (int) typeSelection.getPreferredSize().getHeight());
						if (losePositionBox != null) {
							// The loose-position box sits in the right-hand 90-pixel column, level
							// with the type selector.
							losePositionBox.setLocation((parent.getWidth() - (90 + aBorder)), typeSelection.getY());
							losePositionBox.setSize(90, typeSelection.getHeight());
						}
						theGrid.setVisible(true);
						// The grid is inset by half the editor icon width on the left and below
						// the combo boxes, so icons drawn at a box corner stay inside the galley.
						theGrid.setLocation(galleyBoxEditor.getHalfIconWidth(),
								galleySelection.getY() + galleySelection.getHeight() + galleyBoxEditor.getHalfIconWidth());
						// Width and height subtract that inset on both sides, e.g. width 600 and
						// half-icon 12 leave a grid 576 wide.
						theGrid.layoutGrid(
								(w - (2 * galleyBoxEditor.getHalfIconWidth())),
								(h - (theGrid.getY() + galleyBoxEditor.getHalfIconWidth())));

						break;
					default:
						break;
				}
			} else {
				theGrid.setVisible(false);
			}
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

	}

	/**
	 * Activate the Editor for the Box.
	 * 
	 * @param box
	 *            the box to be edited.
	 */
	@Override
	public void activateEditor4Box(GalleyBox box) {
		// Both a current selection and a new box are needed to show the editor; otherwise the
		// selection's editor is disabled and the overlay fades out.
		if ((theSelectedBox != null) && (box != null)) {
			theSelectedBox.setEditorEnabled(true);
			Node alts = box.getBoxNode().getChildNamed("alternativeEquipment");
			// Any child under alternativeEquipment makes the editor show its toggle icon, which
			// lets the user switch to an alternative.
			if (alts.getChildCount() > 0) {
				galleyBoxEditor.setState(EquipmentGalleyBoxEditor.STATE_TOGGLE);
			} else {
				galleyBoxEditor.setState(EquipmentGalleyBoxEditor.STATE_NONE);
			}
			// Progress 0 means the editor is fully faded out, so only this branch starts a fade-in
			// after placement; the other branch just repositions it.
			if (galleyBoxEditor.getProgress() == 0) {
				setComponentZOrder(galleyBoxEditor, 0);
				// The loose-position box is laid out directly in the galley, not inside the grid,
				// so its coordinates need no grid offset.
				if (box == losePositionBox) {
					galleyBoxEditor.setLocation(
							(box.getX() - galleyBoxEditor.getXOffset()),
							(box.getY() - galleyBoxEditor.getYOffset()));
				} else {
					galleyBoxEditor.setLocation(
							((box.getX() + theGrid.getX()) - galleyBoxEditor.getXOffset()),
							(box.getY() + theGrid.getY()) - galleyBoxEditor.getYOffset());
				}
				// The editor is the box grown by the icon half-size on every side, e.g. a 100x40
				// box with a 20x20 icon gives offsets 10 and 10, an origin 10 pixels up-left and a
				// size of 120x60.
				galleyBoxEditor.setSize((box.getWidth() + (2 * galleyBoxEditor.getXOffset())),
						(box.getHeight() + (2 * galleyBoxEditor.getYOffset())));
				galleyBoxEditor.fadeIn();
			} else {
				setComponentZOrder(galleyBoxEditor, 0);
				if (box == losePositionBox) {
					galleyBoxEditor.setLocation(
							(box.getX() - galleyBoxEditor.getXOffset()),
							(box.getY() - galleyBoxEditor.getYOffset()));
				} else {
					galleyBoxEditor.setLocation(
							((box.getX() + theGrid.getX()) - galleyBoxEditor.getXOffset()),
							(box.getY() + theGrid.getY()) - galleyBoxEditor.getYOffset());
				}
				galleyBoxEditor.setSize((box.getWidth() + (2 * galleyBoxEditor.getXOffset())),
						(box.getHeight() + (2 * galleyBoxEditor.getYOffset())));
			}
		} else {
			if (theSelectedBox != null) {
				theSelectedBox.setEditorEnabled(false);
			}
			// Fading out only when progress is positive avoids restarting the fade on an editor
			// that is already hidden.
			if (galleyBoxEditor.getProgress() > 0) {
				galleyBoxEditor.fadeOut(false);
			}
		}
	}

}
