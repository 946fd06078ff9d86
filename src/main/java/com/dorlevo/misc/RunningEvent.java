package com.dorlevo.misc;

/**
 * Declares no fields or methods, so instances carry no event data.
 */
public class RunningEvent {
}
