package app.net;

public final class DefaultSchemes {
    /**
     * Get the default socket factory registry.
     *
     * @return the default registry
     */
    public static scheme.SchemeTable create() {
        // Each scheme name is registered with its default port and socket factory: http on 80 over
        // plain sockets, https on 443 over secure sockets.
        final scheme.SchemeTable registry = new scheme.SchemeTable();
        registry.add(new scheme.SocketScheme("http", 80, scheme.PlainSockets.getFactory()));
        registry.add(new scheme.SocketScheme("https", 443, ssl.SecureSockets.getFactory()));
        return registry;
    }
}
