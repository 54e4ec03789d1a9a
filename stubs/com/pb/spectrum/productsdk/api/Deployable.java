/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.productsdk.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names a component that the server deploys. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Deployable {
    String name();
}
