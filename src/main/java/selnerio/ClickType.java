/*
 * Declares the enum constants MANUAL, TIMED and REMOTE, with no fields or methods.
 */
package selnerio;

public enum ClickType { MANUAL, TIMED, REMOTE };
