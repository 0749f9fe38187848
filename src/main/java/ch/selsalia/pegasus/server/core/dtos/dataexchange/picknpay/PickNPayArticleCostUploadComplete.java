/*
 * An article cost upload that adds a list of product-and-price lines to the transfer data
 * inherited from PickNPayTransferComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayArticleCostUpload")
public class PickNPayArticleCostUploadComplete extends PickNPayTransferComplete {

        /**
         * Starts as an empty ArrayList, so getArticles returns an empty list rather than null.
         */
        private List<PickNPayArticleCostArticleUploadComplete> articles = new ArrayList<PickNPayArticleCostArticleUploadComplete>();

        /**
         * @return the articles
         */
        public List<PickNPayArticleCostArticleUploadComplete> getArticles() {
                return articles;
        }

        /**
         * @param articles the articles to set
         */
        public void setArticles(List<PickNPayArticleCostArticleUploadComplete> articles) {
                // Keeps the caller's list reference, not a copy, so passing null makes getArticles
                // return null.
                this.articles = articles;
        }
}
