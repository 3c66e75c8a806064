// Stands in for media3's progressive media extractor factory over an extractors factory.
package m0;

public final class b_2 {
    public final t1.m_2 a;
    public final int b;

    public b_2(t1.m_2 extractorsFactory, int id) {
        a = extractorsFactory;
        b = id;
    }
}
