/*
 * Light form of a store position content, identified by its store position and article on top of
 * the base DTO state. equals and hashCode both start from the ADTO results and then fold in those
 * two references, tolerating nulls, so the two methods stay consistent with each other.
 * StorePositionContentComplete adds no override, so its batches, quantity and charges never affect
 * equality or hashing.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target="ch.selsalia.pegasus.server.core.entities.store.StorePositionContent")
public class StorePositionContentLight extends ADTO {

    @ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight storePosition;

    @ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
    private BasicArticleComplete article;

    /**
     * @param storePosition the storePosition to set
     */
    public void setStorePosition(StorePositionLight storePosition) {

        this.storePosition = storePosition;
    }

    /**
     * @return the storePosition
     */
    public StorePositionLight getStorePosition() {

        return this.storePosition;
    }

    /**
     * @return the article
     */
    public BasicArticleComplete getArticle() {

        return this.article;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(BasicArticleComplete article) {

        this.article = article;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        // Seeds from the ADTO hash so base state and both references all contribute; each step
        // multiplies by 31 before adding the next part, and a null reference adds 0.
        int result = super.hashCode();
        result = prime * result + ((this.article == null) ? 0 : this.article.hashCode());
        result = prime * result + ((this.storePosition == null) ? 0 : this.storePosition.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Exact class match, so a Light and a Complete with identical fields are never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        StorePositionContentLight other = (StorePositionContentLight) obj;
        // A null article matches only another null article.
        if (this.article == null) {
            if (other.article != null) {
                return false;
            }
        } else if (!this.article.equals(other.article)) {
            return false;
        }
        if (this.storePosition == null) {
            if (other.storePosition != null) {
                return false;
            }
        } else if (!this.storePosition.equals(other.storePosition)) {
            return false;
        }
        return true;
    }
}
