package com.dorlevo.misc;

/**
 * Declares no fields or methods, so instances carry no lap data.
 */
public class RunningLap {
}
