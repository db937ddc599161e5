// Stands in for vanniktech emoji's Emoji (decompiled name ie.b_2): its text M and its variants P.
package ie;

import java.util.Arrays;
import java.util.List;

public final class b_2 {
    public final String M;
    public final List<b_2> P;

    public b_2(String unicode, b_2... variants) {
        M = unicode;
        P = Arrays.asList(variants);
    }
}
