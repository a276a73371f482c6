/*
 * String-keyed map of request values that the typed parameter classes fill in.
 */
package com.dortatec.api.service;

import java.util.HashMap;

public class Params extends HashMap<String, Object> {

}
