package com.dorlevo.misc;

/**
 * Declares no fields or methods, so instances carry no session data.
 */
public class RunningSession {
}
