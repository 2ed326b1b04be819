/*
 * Declares an annotation type with no elements, keeping default class retention.
 */
package annotations;

public @interface Marker {}
