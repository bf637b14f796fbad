/*
 * Declares no fields, so a parsed body keeps none of its values.
 */
package com.galvibex.effectsoftware.data.response;

public class PhraseActionResponse{
}
