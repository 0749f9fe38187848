/*
 * Draws a table cell that shows a recipe variant's modification state as an icon: green when the
 * state is accepted and orange otherwise. A red "!" is drawn in front of the icon when the variant
 * reports a yield validation warning. The constructor takes the state once, builds the skin, loads
 * the padding attributes and sets the tooltip; paint and getStringValue then work only from those
 * cached values. A null recipe is accepted: the state falls back to DRAFT, no tooltip is set and
 * no warning mark is drawn.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultTwoStateSkin1Field;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewRecipeStateERenderer extends CellRenderer implements AttributeListener {
    
    private static final long serialVersionUID = 1L;
    
    private DefaultTwoStateSkin1Field skin;
    
    /**
     * Left offset of the content in cells that are not in the first column, read from
     * table_cell_horizontal_padding by attributeChanged.
     */
    private int xInsert;
    
    private RecipeVariantLight recipe;
    
    /**
     * Pixels reserved to the left of the icon for the "!" mark. paint always shifts the icon by
     * this amount, even when no mark is drawn, so cells in one column stay aligned.
     */
    private int calculationWarningInset = 8;
    
    /**
     * State captured in the constructor; paint, getStringValue and getFlightStateE read this copy
     * rather than asking the recipe again.
     */
    private ModificationStateE currentState;
    
    public CellViewRecipeStateERenderer(RecipeVariantLight recipe) {
        this.currentState = recipe != null ? recipe.getState() : ModificationStateE.DRAFT;
        this.recipe = recipe;
        skin = (DefaultTwoStateSkin1Field) DefaultSkins.TwoStateIcon.createDynamicSkin();
        // Loads the padding and first-column inset before the first paint; until this runs,
        // xInsert is 0.
        this.attributeChanged("All attributes changed");
        this.updateTooltip(recipe != null ? recipe.getState() : null);
    }
    
    public RecipeVariantLight getFlight() {
        return recipe;
    }
    
    private void updateTooltip(ModificationStateE state) {
        // With a null state the tooltip is left unchanged.
        if (state != null) {
            String tt = "Flight State is: ";
            switch (state) {
            
                case ACCEPTED:
                    tt += Words.Accepted;
                    break;
                case DRAFT:
                    tt += Words.Draft;
                    break;
                // For any other state the prefix is dropped and the tooltip is just "-".
                default:
                    tt = "-";
                    break;
            }
            this.setToolTipText(tt);
        }
    }
    
    public void setCalculationWarningInset(int calculationWarningInset) {
        this.calculationWarningInset = calculationWarningInset;
    }
    
    @Override
    public Dimension getPreferredSize() {
        int width = skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green).getWidth();
        int height = skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green).getHeight();
        // Room for four icon widths plus 3 pixels plus the warning inset. For example, a 16-pixel
        // icon with the default inset of 8 gives 16*4+3+8 = 75. The height is the icon height, and
        // the green image is used for sizing whatever the state.
        int w = (width * 4) + 3;
        w = w + calculationWarningInset;
        return new Dimension(w, height);
        
    }
    
    public ModificationStateE getFlightStateE() {
        return currentState;
    }
    
    @Override
    public String getStringValue() {
        return getValueString(currentState);
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        int currentX = 0;
        int currentY = 0;
        
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        
        // Only ACCEPTED maps to Green; DRAFT and every other state paint Orange.
        StateSkin.StateType aState = currentState == ModificationStateE.ACCEPTED ? StateSkin.StateType.Green
                : StateSkin.StateType.Orange;
        
        // Centres the icon vertically; a 24-pixel cell with a 16-pixel icon gives y = 4.
        currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, aState).getHeight()) / 2;
        
        String t = "";
        if (recipe != null) {
            // Boolean.TRUE.equals counts a null flag as no warning.
            if (Boolean.TRUE.equals(recipe.getHasYieldValidationWarning())) {
                t += "!";
            }
        }
        
        if (!t.isEmpty()) {
            g2.setColor(Color.red);
            
            g2.setFont(AttributesConverter.getDefaultBoldFont());
            // Approximate baseline that centres the mark; a 24-pixel cell with a 12-point font
            // draws at y = (24+12)/2-1 = 17.
            g2.drawString(t, currentX, ((this.getHeight() + g2.getFont().getSize()) / 2) - 1);
        }
        currentX += calculationWarningInset;
        
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, aState);
        
        paintChildren(g2);
    }
    
    public void attributeChanged(String attributeName) {
        // Reacts only to the full-reload key and ignores every other attribute name; the repaint
        // is requested within 32 ms.
        if ("All attributes changed".equals(attributeName)) {
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            this.repaint(32L);
        }
    }
    
    /**
     * value must be non-null, because toString is called on it directly.
     */
    public static String getValueString(ModificationStateE value) {
        return value.toString();
    }
    
}
