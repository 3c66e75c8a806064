/*
 * Subclasses RequestInterceptor without changes, so it logs in exactly the same way.
 */
package network;

/** The player client's interceptor, in the same role as RequestInterceptor. */
public class AppInterceptor extends RequestInterceptor {
    public AppInterceptor(int id) {
        super(id);
    }
}
