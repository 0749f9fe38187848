/*
 * Implements the galley box drag gestures by moving boxes between galley grid panels and the
 * sub-module. startDragging detaches the box from its grid and reparents it, moveBox moves it and
 * previews the target field, checkUnderground tries to drop it on the grid under the drag point,
 * and stopDragging ends the drag. The probe point is always the box position plus its drag offset,
 * converted to grid coordinates by subtracting the grid rectangle's origin. The value of
 * getCurrentState picks branches, with 7 and 3 treated specially.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.DragController;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGridPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.TopLevelRepainter;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class GalleyBoxDragController implements DragController {

	private PegasusSubModule thePegasus;

	public GalleyBoxDragController(PegasusSubModule pegasus) {
		this.thePegasus = pegasus;
	}

	@Override
	public void startDragging(GalleyBox box, boolean isResize) {

		GalleyGridPanel aGridPanel;

		aGridPanel = this.thePegasus.getGridPanel4Box(box);
		// The flag is set only for a box on a main grid while the state is 7; every other case
		// clears it, so a value left over from an earlier drag is reset.
		if (aGridPanel != null && this.thePegasus.getCurrentState() == 7 && !aGridPanel.isSubGrid()) {
			box.setSpecialState(true);
		}
		else {
			box.setSpecialState(false);
		}

		// Without a grid panel the box keeps its parent and position.
		if (aGridPanel != null) {
			this.thePegasus.startGalleyBoxDragging(box, aGridPanel, box.getNode());

			Rectangle aGridRect = aGridPanel.getGridRectangle();
			if (aGridRect != null) {
				if (!isResize) {
					box.expandShadowSize(true);
				}

				// On resize the box stays in its grid panel at index 0, and the editor is then
				// moved back to the front so it stays above the box. convertPoint keeps the box in
				// the same spot on screen across the reparent.
				if (isResize) {
					Point p = SwingUtilities.convertPoint(box.getParent(), box.getLocation(), aGridPanel);
					box.setLocation((int) p.getX(), (int) p.getY());
					box.getParent().remove(box);
					aGridPanel.add(box, 0);
					aGridPanel.setComponentZOrder(aGridPanel.getEditor(), 0);
				}
				else {
					// On move the box is lifted into the sub-module at index 0 so it can be
					// dragged across grids, and the drag start point is recorded in sub-module
					// coordinates.
					Point p = SwingUtilities.convertPoint(box.getParent(), box.getLocation(), this.thePegasus);
					box.setLocation((int) p.getX(), (int) p.getY());
					box.setDragStartPoint(box.getX(), box.getY());
					box.getParent().remove(box);
					this.thePegasus.add(box, 0);
				}

				// Runs after the reparent in both branches.
				aGridPanel.removeBox(box);
			}
		}
	}

	@Override
	public void stopDragging(GalleyBox box) {
		this.thePegasus.stopGalleyBoxDragging();
	}

	@Override
	public boolean checkUnderground(GalleyBox item) {
		GalleyGridPanel aGridPanel;

		// For example, a box at (100,40) with drag offset (10,5) probes (110,45).
		int dragItemX = item.getX() + item.getDragOffsetX();
		int dragItemY = item.getY() + item.getDragOffsetY();

		aGridPanel = this.thePegasus.getIntersectingGalleyGrid(dragItemX, dragItemY);

		if (aGridPanel != null) {

			if (!aGridPanel.isGridActiv()) {
				return false;
			}

			Rectangle gridRect = aGridPanel.getGridRectangle();
			// With the grid rectangle at (80,20), the probe becomes (30,25).
			dragItemX = (int) (dragItemX - gridRect.getX());
			dragItemY = (int) (dragItemY - gridRect.getY());

			double aXSize = 0;
			double aYSize = item.getDHeight();
			double aZSize = 0;

			// A sub-grid measures the box by depth and height with no Z extent, while a main grid
			// uses width, height and depth.
			if (aGridPanel.isSubGrid()) {
				aXSize = item.getDDepth();
			}
			else {
				aXSize = item.getDWidth();
				aZSize = item.getDDepth();
			}

			// Only Y is shifted back, so Y refers to the box top while X stays at the probe point:
			// (30,25) becomes (30,20).
			dragItemY -= item.getDragOffsetY();

			// A result above 0 means the box fits. It returns false when there is no grid, the
			// grid is inactive, the field is not free, or the input rule refuses the box.
			int res = aGridPanel.isEmptyField(dragItemX, dragItemY, aXSize, aYSize, aZSize);
			if (res > 0) {
				item.expandShadowSize(false);
				if (this.thePegasus.getCurrentState() == 7 && !aGridPanel.isSubGrid()) {

					if (aGridPanel.getModel().getNode().getName().equals("Balley")) {
						aGridPanel.addBox(dragItemX, dragItemY, item);
					}
					else {
						// A result above 1 on a galley not named "Balley" links the dropped box in
						// front of the box already at that field and marks it as a second trolley.
						if (res > 1) {
							GalleyBox box = aGridPanel.getBox4ConcretCoordinates(dragItemX, dragItemY);
							item.setBehindBox(box);
							box.setFrontBox(item);
							item.setSecondTrolley(true);
						}
						aGridPanel.addSpecialBox(dragItemX, dragItemY, item);
					}
				}
				else if (this.thePegasus.getCurrentState() == 7) {
					Node<String> dragNode = item.getNode();
					Node<String> galleyNode = aGridPanel.getModel().getNode();

					// In state 7 on a sub-grid the input rule can refuse the drop; the box is then
					// not added.
					if (!this.thePegasus.getItemInputRule().isInputAllowed(galleyNode, dragNode)) {
						return false;
					}
					aGridPanel.addBox(dragItemX, dragItemY, item);
					aGridPanel.highlightGrid(-1, -1);
				}
				else {
					aGridPanel.addBox(dragItemX, dragItemY, item);
					aGridPanel.highlightGrid(-1, -1);
				}

				return true;
			}
		}
		return false;
	}

	@Override
	public void moveBox(int x, int y, GalleyBox item) {
		GalleyGridPanel aGridPanel;

		Rectangle oldRect = new Rectangle();
		oldRect.setBounds(item.getX(), item.getY(), item.getWidth(), item.getHeight());

		Rectangle newRect = new Rectangle();
		// The old and new bounds are joined later so both areas get repainted; old (0,0,50,30) and
		// new (10,5,50,30) give (0,0,60,35).
		newRect.setBounds(x, y, item.getWidth(), item.getHeight());

		item.movePanel(x, y, false);

		int dragItemX = item.getX() + item.getDragOffsetX();
		int dragItemY = item.getY() + item.getDragOffsetY();
		aGridPanel = this.thePegasus.getIntersectingGalleyGrid(dragItemX, dragItemY);
		if (aGridPanel != null) {

			Rectangle gridRect = aGridPanel.getGridRectangle();
			dragItemX = (int) (dragItemX - gridRect.getX());
			dragItemY = (int) (dragItemY - gridRect.getY());

			if (this.thePegasus.getCurrentState() == 7 && !aGridPanel.isSubGrid()) {
			}

			boolean isPreview = false;

			// A field preview is shown only over a sub-grid or in state 3, and the sub-grid
			// multiplier uses depth for both X and Z. Otherwise the highlight is cleared.
			if (aGridPanel.isSubGrid()) {
				isPreview = true;
				aGridPanel.setMultiplier(item.getDDepth(), item.getDHeight(), item.getDDepth());
			}
			else if (this.thePegasus.getCurrentState() == 3) {
				isPreview = true;
				aGridPanel.setMultiplier(item.getDWidth(), item.getDHeight(), item.getDDepth());
			}

			if (isPreview) {
				dragItemY -= item.getDragOffsetY();
				this.thePegasus.highlightGridPanel(aGridPanel, dragItemX, dragItemY);
			}
			else {
				this.thePegasus.highlightGridPanel(null, -1, -1);
			}
		}
		else {
			this.thePegasus.highlightGridPanel(null, -1, -1);
		}

		Rectangle unionRect = oldRect.union(newRect);

		TopLevelRepainter.simpleRepaint(this.thePegasus, 32L, unionRect);
	}

	public void newNodeSelected(Node<String> node, GalleyGridPanel panel) {
	}

	@Override
	public String getSelectedGalleyName() {
		return this.thePegasus.getGalley().getTitleString();
	}

	@Override
	public void removeBox(GalleyBox box) {
		// Clears the sub-galley's node only for a box of the current galley whose isSelected
		// returns 2.
		if (box.getGalley() == this.thePegasus.getGalley() && box.isSelected() == 2) {
			this.thePegasus.getGalleySubGalley().getModel().setNode(null);
		}
	}

}
