package com.dorlevo.misc;

/**
 * Declares no fields or methods, so instances carry no segment data.
 */
public class RunningSegment {
}
