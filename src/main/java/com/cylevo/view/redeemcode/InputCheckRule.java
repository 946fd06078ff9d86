package com.cylevo.view.redeemcode;

import java.io.Serializable;

/**
 * A rule for the float editor's input, passed with openEditor (may be null).
 */
public class InputCheckRule implements Serializable {
}
