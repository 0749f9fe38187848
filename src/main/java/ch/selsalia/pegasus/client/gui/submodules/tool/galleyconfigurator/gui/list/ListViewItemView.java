/*
 * Draws one list item and supplies its print text. ListViewItem calls paintView for every paint,
 * calls userObjectAdded when the item gains a user object, and calls kill when the item is killed.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;

import java.awt.Graphics;

public interface ListViewItemView {
	
	public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h);
	
	public void userObjectAdded();

	public String createPrintString();
	
	public String getPrintString(int index, int tab, int treeHeight);

	public void kill();

	public void setViewConverter(Converter viewNodeConverter);
	
}
