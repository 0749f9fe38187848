/*
 * Shows a season's name in a table cell, or the localized "not set" word when no season is given.
 * The label is placed by hand: layoutCell centres it vertically and pads it on both sides, and
 * each setSize call runs layoutCell again so the label follows the cell size. getValueString is a
 * static text form for a season that needs no renderer.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class CellViewSeasonsRenderer extends CellRenderer {
    
    private SeasonComplete season;
    
    private TextLabel label;
    
    public CellViewSeasonsRenderer(SeasonComplete period, Component dC) {
        season = period;
        label = new TextLabel();
        label.setDelegateComponent(dC);
        if (period != null) {
            label.setText(period.getName());
        } else {
            // getStringValue returns the label text, so a null season yields Words.NotSet here,
            // while getValueString(null) returns an empty string.
            label.setText(Words.NotSet);
        }
        setLayout(null);
        setOpaque(false);
        
        add(label);
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        // After kill the label is null, so the cell must not be laid out or asked for its text
        // again.
        label = null;
    }
    
    @Override
    public String getStringValue() {
        return label.getText();
    }
    
    public SeasonComplete getSeason() {
        return season;
    }
    
    @Override
    protected void layoutCell() {
        if (isFirstColumn) {
            // Centres vertically; a 24-pixel cell with a 16-pixel label gives y = 4.
            label.setLocation(firstColumnInset, (int) ((getHeight() - label.getPreferredSize().getHeight()) / 2d));
        } else {
            label.setLocation(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding")), (int) ((getHeight() - label.getPreferredSize().getHeight()) / 2d));
        }
        // Mirrors the left offset on the right; a width of 120 with x = 6 gives a label 108 pixels
        // wide.
        label.setSize(getWidth() - 2 * label.getX(), (int) label.getPreferredSize().getHeight());
    }
    
    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        layoutCell();
    }
    
    public static String getValueString(SeasonComplete value) {
        if (value != null) {
            return value.getName();
        }
        return "";
    }
}
