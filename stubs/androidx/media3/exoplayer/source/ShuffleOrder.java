// Stands in for media3's ShuffleOrder.
package androidx.media3.exoplayer.source;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public interface ShuffleOrder {
    /** Stands in for ShuffleOrder.DefaultShuffleOrder. */
    final class DefaultShuffleOrder implements ShuffleOrder {
        public final Random random;
        public final int[] shuffled;

        public DefaultShuffleOrder(int[] shuffled, Random random) {
            this.shuffled = shuffled;
            this.random = random;
        }

        /** A copy with insertionCount new entries at the front of the playlist, at random places. */
        public DefaultShuffleOrder cloneAndInsert(int insertionCount) {
            // Media3's cloneAndInsert also takes an insertion index, but this stub always inserts
            // at index 0 and shifts every old entry up.
            List<Integer> order = new ArrayList<>();
            for (int value : shuffled) {
                order.add(value + insertionCount);
            }
            for (int index = 0; index < insertionCount; index++) {
                order.add(random.nextInt(order.size() + 1), index);
            }
            int[] newShuffled = new int[order.size()];
            for (int index = 0; index < newShuffled.length; index++) {
                newShuffled[index] = order.get(index);
            }
            return new DefaultShuffleOrder(newShuffled, new Random(random.nextLong()));
        }
    }
}
