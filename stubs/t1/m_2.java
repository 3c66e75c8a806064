// Stands in for media3's DefaultExtractorsFactory.
package t1;

public final class m_2 {
}
