/*
 * Serializable wrapper around one non-null status string.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

class H5AutoValidStatus(val status: String):Serializable
