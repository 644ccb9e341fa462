/*
 * Supplies a static factory for java.util.StringJoiner; passing any null argument throws
 * NullPointerException.
 */
package text;

import java.util.StringJoiner;

public abstract  class Joiners {

    public static StringJoiner newJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
   
}
