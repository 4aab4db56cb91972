/*
 * Declares the Restorer class, which has no fields or methods.
 */
package com.syrelio.mynote.util;

public class Restorer {
}
