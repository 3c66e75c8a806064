// Stands in for media3's DefaultShuffleOrder.
package n1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class o0_2 {
    public final Random a;
    public final int[] b;

    public o0_2(int[] shuffled, Random random) {
        b = shuffled;
        a = random;
    }

    /** A copy with insertionCount new entries at the front of the playlist, at random places. */
    public o0_2 a(int insertionCount) {
        List<Integer> order = new ArrayList<>();
        for (int value : b) {
            order.add(value + insertionCount);
        }
        for (int index = 0; index < insertionCount; index++) {
            order.add(a.nextInt(order.size() + 1), index);
        }
        int[] shuffled = new int[order.size()];
        for (int index = 0; index < shuffled.length; index++) {
            shuffled[index] = order.get(index);
        }
        return new o0_2(shuffled, new Random(a.nextLong()));
    }
}
