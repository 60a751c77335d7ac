/*
 * Empty final class with no fields or methods.
 */
package com.jallario.feminap;

public final class Constants {}
