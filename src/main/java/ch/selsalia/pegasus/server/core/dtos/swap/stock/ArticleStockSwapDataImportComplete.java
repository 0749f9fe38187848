/*
 * Extends the light import DTO with the uploaded sheet file, the list of stock swap entries and a
 * description. It inherits the XML field access setting from its superclass. As a result, sheet
 * and the list are bound as child elements, while description becomes an attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleStockSwapDataImport")
public class ArticleStockSwapDataImportComplete extends ArticleStockSwapDataImportLight {

    private PegasusFileComplete sheet;

    /**
     * Starts empty so callers can add entries straight away; the setter replaces the list by
     * reference, and a null argument leaves it null.
     */
    private List<ArticleStockSwapEntryComplete> articleStockSwaps = new ArrayList<ArticleStockSwapEntryComplete>();

    @XmlAttribute
    private String description;

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @return the articleStockSwaps
     */
    public List<ArticleStockSwapEntryComplete> getArticleStockSwaps() {
        return this.articleStockSwaps;
    }

    /**
     * @param articleSwaps the articleStockSwaps to set
     */
    public void setArticleStockSwaps(List<ArticleStockSwapEntryComplete> articleSwaps) {
        this.articleStockSwaps = articleSwaps;
    }

    /**
     * @return the sheet
     */
    public PegasusFileComplete getSheet() {
        return this.sheet;
    }

    /**
     * @param sheet the sheet to set
     */
    public void setSheet(PegasusFileComplete sheet) {
        this.sheet = sheet;
    }
}
