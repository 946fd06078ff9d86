package com.pa.health.lib.photo.bean;

import java.io.Serializable;

/**
 * Answer to a case (medical record) image commit; the callers only need to know it succeeded.
 */
public class CaseImage implements Serializable {
}
