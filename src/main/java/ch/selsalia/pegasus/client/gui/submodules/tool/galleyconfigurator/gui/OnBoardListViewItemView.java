/*
 * Shows one list row whose user objects are nodes that each carry a "quantity" child, painting the
 * item text plus the total of those quantities as a label such as "5x". install sums the
 * quantities on construction and again when a user object is added, and registers this view as a
 * listener on each quantity node. valueChanged recomputes the sum without registering again and
 * asks the list to repaint. paintView only reads the cached label, so the count shown is whatever
 * install computed last.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DefaultListViewItemView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Iterator;

public class OnBoardListViewItemView extends DefaultListViewItemView implements NodeListener {

	/**
	 * Cached count label: the quantity total followed by "x". It is replaced on every install
	 * call.
	 */
	private String theAttribute1 = "";

	public OnBoardListViewItemView(ListViewItem item, ListView list)
	{
		super(item, list);
		install(true);
	}

	private void install(boolean addListener)
	{
		// Sums every user object's quantity value, so nodes holding 3 and 2 give "5x". The loop
		// casts each user object to Node, so every user object must be a node with a "quantity"
		// child.
		Iterator<Object> it = this.theItem.getUserObjects();
		int count = 0;
		while (it.hasNext())
		{
			Node<String> node = (Node) it.next();
			Node<Integer> amount = node.getChildNamed("quantity");
			if (addListener)
			{
				// Removing before adding keeps a quantity node from holding this listener twice
				// when install(true) runs again after userObjectAdded.
				amount.removeNodeListener(this);
				amount.addNodeListener(this);
			}
			count += amount.getValue();
		}
		theAttribute1 = count + "x";
	}

	@Override
	public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("inner_table_panel_background_color")));
		g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
				.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
				"default_font_type")));
		if (isCloning)
		{
			// When cloning, the fill leaves out a strip as wide as the shadow skin's getImage32
			// image and as tall as its getImage23 image.
			g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h
					- theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
			g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"gc_galley_box_line_color")));
			// The extra -1 keeps the border on the filled area, because drawRect covers width + 1
			// by height + 1 pixels.
			g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h
					- theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
		}
		else
		{
			g2.fillRect(0, 0, w, h);
		}
		g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color")));
		// The item text is printed at offsets 30 and 12 and limited by the row width w.
		printString(g2, getPrintString(w, 30, 12), 30, 12, w);

		// The label uses the selected font type only when this item is both the list's selected
		// item and the global main selection. In every other case it uses the default font type.
		if (theList.getSelectedItem() == theItem)
		{
			if (theList.getGlobalSelectionController().getMainSelection() == theItem)
			{
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_selected_font_type")));
			}
			else
			{
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
			}
		}
		else
		{
			g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
					LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
							"default_font_type")));
		}
		g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color")));
		// The count label starts 50 pixels from the right edge of the row.
		printString(g2, theAttribute1, w - 50, 12, w);

	}

	public void childAdded(Node<?> parent, Node<?> child) {
	}

	public void childRemoved(Node<?> parent, Node<?> child) {
	}

	@Override
	public void userObjectAdded()
	{
		install(true);
	}

	/**
	 * Called when a quantity value changes, since install registered this view only on quantity
	 * nodes. Passing false recounts without adding listeners again, then the repaint shows the new
	 * label.
	 */
	public void valueChanged(Node<?> node) {
		install(false);
		theList.repaint(32L);
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	public boolean isSwingOnly()
	{
		return true;
	}

}
