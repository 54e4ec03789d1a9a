/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.api.remoting;

/** Exposes an interface as a bean that other server nodes call. */
public @interface RemoteManager {
    String beanName();

    NodeFilter nodeType();

    MessageType destinationType();

    boolean async();
}
