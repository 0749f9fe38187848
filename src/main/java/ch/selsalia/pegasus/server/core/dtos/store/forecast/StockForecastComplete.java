/*
 * Extends the light stock forecast with its list of article forecasts, held as a proxy list.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.StockForecast")
public class StockForecastComplete extends StockForecastLight {

    /**
     * Starts as an empty ArrayList so a fresh instance does not return null. setArticleForecasts
     * replaces the list outright without any null check.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ArticleForecastComplete> articleForecasts = new ArrayList<>();

    /**
     * Hands out the stored list itself, so a caller's edits change this object directly.
     */
    public List<ArticleForecastComplete> getArticleForecasts() {
        return articleForecasts;
    }

    public void setArticleForecasts(final List<ArticleForecastComplete> articleForecasts) {
        this.articleForecasts = articleForecasts;
    }

}
