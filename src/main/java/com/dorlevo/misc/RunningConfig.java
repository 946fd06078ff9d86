package com.dorlevo.misc;

/**
 * Declares no fields or methods, so it holds no configuration state.
 */
public class RunningConfig {
}
