// Stands in for Guava's ImmutableList (the empty one).
package com.google.common.collect;

import java.util.AbstractList;

public final class f1_2 extends AbstractList<Object> {
    public static final f1_2 EMPTY = new f1_2();

    public static f1_2 of() {
        return EMPTY;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
