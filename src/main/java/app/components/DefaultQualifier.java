package app.components;

/** A qualifier annotation type to represent the default (unqualified) case. */
public @interface DefaultQualifier {
}
