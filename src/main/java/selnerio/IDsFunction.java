/*
 * Single-method callback with no arguments and no result, so it fits lambdas.
 */
package selnerio;

interface IDsFunction { public void invoke(); }
