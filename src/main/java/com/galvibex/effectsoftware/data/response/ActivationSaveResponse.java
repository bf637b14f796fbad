/*
 * Response type with no fields, so parsing into it keeps none of the body's values.
 */
package com.galvibex.effectsoftware.data.response;

public class ActivationSaveResponse{
}
