/*
 * Draws one row of a stowage position list, using a registry converter to turn the item into text.
 * paintView picks a background colour and a font from look-and-feel attributes, based on whether
 * this row is the list's selection and whether it is also the global main selection. When cloning,
 * the shadow skin is painted first, and the fill and outline are kept inside the skin's right and
 * bottom edges. The row text is drawn last, at a fixed offset.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DefaultListViewItemView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class StowagePosSelectionListViewItemView extends DefaultListViewItemView {

	public StowagePosSelectionListViewItemView(ListViewItem item, ListView list) {
		super(item, list);
		setViewConverter(ConverterRegistry.getConverter(GalleyEquipmentInsertTypeConverter.class));
	}

	@Override
	public void kill() {
		super.kill();
		// References are dropped after super.kill, so a killed view no longer holds its item or
		// list.
		theItem = null;
		theList = null;
	}

	@Override
	public void userObjectAdded() {
		
	}

	@Override
	public void paintView(Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (isCloning) {
			theShadowSkin.paint(g2, 0, 0, w, h, Button.ButtonState.UP);
		}
		// 7 = not selected, 3 = selected, 2 = main selection
		int selectType = 7;
		// A row selected in its list but not the global main selection gets 3, which uses the main
		// colour with the normal font; only 2 uses the selected font type.
		if (theList.getSelectedItem() == this.theItem) {
			if (theList.getGlobalSelectionController().getMainSelection() == this.theItem) {
				selectType = 2;
			} else {
				selectType = 3;
			}
		}
		switch (selectType) {
			case 7:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"inner_table_panel_background_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					// Right and bottom inset by the skin's edge images: w = 100 with an edge image
					// 6 wide gives a fill 94 wide.
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h -
							theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					// One pixel less than the fill, because drawRect covers width + 1 pixels, so
					// the outline ends on the fill's last column.
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h -
							theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 3:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h -
							theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h -
							theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
			case 2:
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_main_selection_color")));
				g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
								.getAttribute("default_selected_font_type")));
				if (isCloning) {
					g2.fillRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth(), h -
							theShadowSkin.getImage23(Button.ButtonState.UP).getHeight());
					g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
							"gc_galley_box_line_color")));
					g2.drawRect(0, 0, w - theShadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1, h -
							theShadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
				} else {
					g2.fillRect(0, 0, w, h);
				}
				break;
		}
		g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color")));
		// The text is drawn at x = 10, y = 12, and the 10 and 12 are also passed to
		// getPrintString.
		g2.drawString(getPrintString(w, 10, 12), 10, 12);	}

}
