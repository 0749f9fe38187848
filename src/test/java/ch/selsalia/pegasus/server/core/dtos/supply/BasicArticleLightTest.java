/*
 * Checks the natural ordering of light articles using three articles that differ only in their
 * number.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class BasicArticleLightTest {

    private static BasicArticleLight article(Integer number) {
        BasicArticleLight article = new BasicArticleLight();
        article.setNumber(number);
        return article;
    }

    /** Articles sort by number, a new one without a number first. */
    @Test
    void articlesSortByNumberWithANewOneFirst() {
        // The mutable copy is needed because Collections.sort sorts in place and List.of is
        // immutable.
        List<BasicArticleLight> articles = new ArrayList<>(List.of(article(30), article(null), article(4)));

        Collections.sort(articles);

        // Arrays.asList is used because List.of would reject the null expected first.
        assertEquals(Arrays.asList(null, 4, 30), articles.stream().map(BasicArticleLight::getNumber).toList());
    }
}
