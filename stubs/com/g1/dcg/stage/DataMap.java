/* Stand-in for the profiling server's API, which can't be had here. */
package com.g1.dcg.stage;

import java.util.HashMap;

/** A row of named values. */
public class DataMap extends HashMap<String, Object> {
}
