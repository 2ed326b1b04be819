package model;

/** What ResultListener hands on. */
public final class Result {
}
