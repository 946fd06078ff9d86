package com.dorlevo.misc;

/**
 * Declares no fields or methods, so instances carry no split data.
 */
public class RunningSplit {
}
