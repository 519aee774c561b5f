/*
 * Holds an empty HashMap and a TreeMap copied from it when built.
 */
package com.tn.sdk.util;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class StringParamsMap {

	Map<Integer, String> map = new HashMap<Integer, String>();
	TreeMap treemap = new TreeMap(map);
}
