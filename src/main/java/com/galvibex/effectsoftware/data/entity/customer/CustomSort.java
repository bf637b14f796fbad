/*
 * An empty class with no fields or methods beyond the implicit default constructor.
 */
package com.galvibex.effectsoftware.data.entity.customer;

public class CustomSort {
}
