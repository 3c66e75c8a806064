// Stands in for Guava's ImmutableMap (the empty one).
package com.google.common.collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class r1_2 extends AbstractMap<Object, Object> {
    public static final r1_2 EMPTY = new r1_2();

    public static r1_2 of() {
        return EMPTY;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
