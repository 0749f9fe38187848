/*
 * An article data import that adds a list of imported article lines to the transfer data inherited
 * from PickNPayTransferComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayArticleDataImport")
public class PickNPayArticleImportComplete extends PickNPayTransferComplete {

        /**
         * Starts empty rather than null; setArticles later keeps the caller's list reference, not
         * a copy.
         */
        private List<PickNPayArticleDataArticleImportComplete> articles = new ArrayList<PickNPayArticleDataArticleImportComplete>();

        /**
         * @return the articles
         */
        public List<PickNPayArticleDataArticleImportComplete> getArticles() {
                return articles;
        }

        /**
         * @param articles the articles to set
         */
        public void setArticles(List<PickNPayArticleDataArticleImportComplete> articles) {
                this.articles = articles;
        }

}
