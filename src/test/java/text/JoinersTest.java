/*
 * Checks that Joiners.newJoiner gives a StringJoiner that renders just prefix and suffix when
 * empty and separates added items inside them.
 */
package text;

import static org.junit.Assert.assertEquals;

import java.util.StringJoiner;

import org.junit.Test;

public class JoinersTest {

    @Test
    public void joinsBetweenPrefixAndSuffix() {
        StringJoiner joiner = Joiners.newJoiner(", ", "[", "]");
        assertEquals("[]", joiner.toString());
        assertEquals("[a, b]", joiner.add("a").add("b").toString());
    }
}
