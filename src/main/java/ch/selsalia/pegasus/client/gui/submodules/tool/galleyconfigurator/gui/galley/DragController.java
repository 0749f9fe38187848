/*
 * Declares the calls a galley view makes while a box is dragged, moved and removed, and supplies
 * the selected galley name that DefaultGalleyModel puts in its title.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

public interface DragController {

	public void startDragging(GalleyBox selectedComponent, boolean keepWidthRule);

	public void stopDragging(GalleyBox gb);

	public boolean checkUnderground(GalleyBox gb);

	public void moveBox(int x, int y, GalleyBox selectedComponent);

	public String getSelectedGalleyName();

	public void removeBox(GalleyBox b);

}
