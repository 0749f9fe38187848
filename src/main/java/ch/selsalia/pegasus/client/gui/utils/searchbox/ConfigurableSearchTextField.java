/*
 * Extends the search field with a small combo box on its left that picks the search type. Choosing
 * an item fires the field's event and, when the parent is a TitledItem, replaces its title with
 * that type's alternative title or enum name. The inner Layout places the combo, the text field
 * and, during a search, the loader animation. paint draws the field skin only to the right of the
 * combo. setMiniComboBox must run before layout, because layoutContainer uses comboBox without a
 * null check.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBoxConfiguration;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckInOutGroupSearchTypeE;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class ConfigurableSearchTextField extends SearchTextField {

    private static final long serialVersionUID = 1L;

    /**
     * Used as both width and height of the square combo box and as its horizontal offset in paint
     * and layout.
     */
    private int comboWidth = 22;

    private int hGap = 3;

    /**
     * When true, changeTitleHeader upper-cases the title it writes to the parent.
     */
    private boolean useUpperCase;

    private MiniComboBox comboBox;

    public ConfigurableSearchTextField() {
        this.setLayout(new Layout());
    }

    public boolean isUseUpperCase() {
        return useUpperCase;
    }

    public void setUseUpperCase(boolean useUpperCase) {
        this.useUpperCase = useUpperCase;
    }

    public void setMiniComboBox(MiniComboBox combo) {
        this.comboBox = combo;
        this.add(comboBox);
        comboBox.setVisible(true);
        // The event is fired before the title changes. Only the five listed search-type enums are
        // accepted; any other item throws IllegalStateException inside the listener.
        comboBox.addItemListener(e -> {
        	fireEvent();

        	if (e.getItem() instanceof BasicArticleSearchTypeE) {
        		changeTitleHeader((BasicArticleSearchTypeE) e.getItem());
        	} else if (e.getItem() instanceof StockCheckInOutGroupSearchTypeE) {
        		changeTitleHeader((StockCheckInOutGroupSearchTypeE) e.getItem());
        	} else if (e.getItem() instanceof PurchaseOrderSearchTypeE) {
        		changeTitleHeader((PurchaseOrderSearchTypeE) e.getItem());
        	} else if (e.getItem() instanceof FlightSearchTypeE) {
        		changeTitleHeader((FlightSearchTypeE) e.getItem());
        	} else if (e.getItem() instanceof ProductSearchTypeE) {
        		changeTitleHeader((ProductSearchTypeE) e.getItem());
        	} else {
        		throw new IllegalStateException("Current Mini ComboBox type is not supported: " + e.getItem());
        	}
        });
	}

	@Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Applies the fader value as alpha, so the skin and children fade together.
        DrawToolkit.setAlphaComposite(g2, getFader());
        // The skin starts after the combo and gap and is 2*hGap plus comboWidth narrower than the
        // component. At width 200 it spans x=25 to 197, which is 172 px wide.
        skin.paint(g2, comboWidth + hGap, 0, getWidth() - 2 * hGap - comboWidth,
                state);
        paintChildren(g2);
    }

	private <E extends Enum<E>> void changeTitleHeader(E selection) {
    	// Does nothing unless the field sits directly inside a TitledItem.
    	if (this.getParent() instanceof TitledItem) {
            String t = "";
            MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(selection);
            // An alternative title from the configuration takes priority; otherwise the enum's
            // toString is used.
            if (mcbc.getAlternativeTitle(selection) != null) {
                t = mcbc.getAlternativeTitle(selection);
            } else {
                t = selection.toString();
            }
            if (useUpperCase) {
                t = t.toUpperCase();
            }
            ((TitledItem) this.getParent()).setTitleText(t);
        }
	}

	private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int tailing = 0;
            // While a search runs, the loader animation is placed vertically centred at the right
            // edge. Its width plus 5 px becomes the tailing space taken from the text field.
            if (isSearchActive) {
                tailing = (int) loaderAnimation.getPreferredSize().getWidth()
                        + 5;
                loaderAnimation.setLocation(parent.getWidth() - tailing,
                        (int) (parent.getHeight() - loaderAnimation
                                .getPreferredSize().getHeight()) / 2);
                loaderAnimation.setSize(loaderAnimation.getPreferredSize());
            }
            comboBox.setLocation(0, 0);
            comboBox.setSize(comboWidth, comboWidth);
            // x is the left skin width + 2 + xOffset + comboWidth + 2*hGap; with a 10 px left
            // image and xOffset 0 that is 40. y is fixed at 3.
            textField.setLocation(
                    skin.getImageLeft(Button.ButtonState.DISABLED).getWidth()
                            + 2
                            + xOffset
                            + comboWidth
                            + 2 * hGap,
                    3);
            // With parent width 200, left and right images of 10 px and no search, the width is
            // 200-3-22-(10+10+2+0-15) = 168. The height is the middle image height minus 6.
            textField.setSize(
                    parent.getWidth()
                            - hGap
                            - comboWidth
                            - (skin.getImageLeft(Button.ButtonState.DISABLED)
                                    .getWidth()
                                    + skin.getImageRight(Button.ButtonState.DISABLED)
                                            .getWidth() + 2 + tailing - 15),
                    skin.getImageMiddle(Button.ButtonState.DISABLED).getHeight() - 6);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Creates the skin on demand so the preferred size can be computed before anything
            // else has set it.
            if (skin == null) {
                skin = (Skin3Field) DefaultSkins.SearchFieldTexture
                        .createDynamicSkin();
            }
            return new Dimension(comboWidth + hGap + textField
                    .getPreferredSize().width, skin.getImageLeft(
                    Button.ButtonState.DISABLED).getHeight());
        }
    }

    /**
     * The cast is unchecked, so the caller's expected enum type must match the combo's selected
     * item.
     */
    public <E extends Enum<E>> E getSearchType() {
        return (E) comboBox.getSelectedItem();
	}

    public MiniComboBox getCombobox() {
        return comboBox;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The combo is absent before setMiniComboBox and after kill.
        if (comboBox != null) {
            comboBox.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        super.kill();
        if (comboBox != null) {
            comboBox.kill();
            // Cleared so that a later setEnabled skips the disposed combo.
            comboBox = null;
        }
    }
}
